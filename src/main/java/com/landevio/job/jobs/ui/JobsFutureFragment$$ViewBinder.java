/*
 * Finds the RecyclerView with id rcv_jobs_future and stores it in the fragment's rcvJobsFuture
 * field; unbind sets that field back to null.
 */
package com.landevio.job.jobs.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.landevio.job.R;

public class JobsFutureFragment$$ViewBinder<T extends JobsFutureFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Binding stops with the quoted field name if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.rcv_jobs_future, "field 'rcvJobsFuture'");
    target.rcvJobsFuture = finder.castView(view, R.id.rcv_jobs_future, "field 'rcvJobsFuture'");
  }

  @Override public void unbind(T target) {
    target.rcvJobsFuture = null;
  }
}
