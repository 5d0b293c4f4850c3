/*
 * Connects a ReporterActivity to its views. bind looks up the recycler view and the floating
 * button by id, stores them in the activity's fields and sends button clicks to the activity's
 * onClick. unbind clears both fields so the activity stops holding the views.
 */
package com.landevio.job.reporter.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landevio.job.R;

public class ReporterActivity$$ViewBinder<T extends ReporterActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target,
      Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcv_reporter, "field 'rcvReporter'");
    target.rcvReporter = finder.castView(view, R.id.rcv_reporter, "field 'rcvReporter'");
    // findRequiredView throws when the id is absent, and the quoted description names the field
    // and method in that error.
    view = finder.findRequiredView(source, R.id.fab_new_report,
        "field 'fabNewReport' and method 'onClick'");
    target.fabNewReport = finder.castView(view, R.id.fab_new_report, "field 'fabNewReport'");
    // The debouncing listener drops repeated taps that arrive in quick succession, so one burst of
    // taps opens the editor once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override public void unbind(T target) {
    target.rcvReporter = null;
    target.fabNewReport = null;
  }
}
