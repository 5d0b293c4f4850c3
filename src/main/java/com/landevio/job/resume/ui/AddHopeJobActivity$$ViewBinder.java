/*
 * Screen for entering one job expectation: the desired position, work type, location and pay. When
 * the screen is opened with existing data, a sticky SendMessageEvent fills the fields and stores
 * ids in params. The pickers write chosen values into the fields, and the location picker also
 * writes them into params. When the title bar's submit is tapped, requestSubmit adds the text
 * fields and user id to params and posts them to the server. On success it sends a sticky
 * ResultMessageEvent back and closes the screen.
 */
package com.landevio.job.resume.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landevio.job.R;

public class AddHopeJobActivity$$ViewBinder<T extends AddHopeJobActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout, so
    // every view bound here must exist.
    view = finder.findRequiredView(source, R.id.et_hope_job, "field 'etHopeJob'");
    target.etHopeJob = finder.castView(view, R.id.et_hope_job, "field 'etHopeJob'");
    view = finder.findRequiredView(source, R.id.et_select_hope_job_type, "field 'etSelectHopeJobType' and method 'onClick'");
    target.etSelectHopeJobType = finder.castView(view, R.id.et_select_hope_job_type, "field 'etSelectHopeJobType'");
    // The debouncing listener drops a click that comes right after another, so a quick double tap
    // opens only one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_select_hope_city, "field 'etSelectHopeCity' and method 'onClick'");
    target.etSelectHopeCity = finder.castView(view, R.id.et_select_hope_city, "field 'etSelectHopeCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_select_hope_pay, "field 'etSelectHopePay' and method 'onClick'");
    target.etSelectHopePay = finder.castView(view, R.id.et_select_hope_pay, "field 'etSelectHopePay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields stops the activity from holding the views after unbind.
    target.etHopeJob = null;
    target.etSelectHopeJobType = null;
    target.etSelectHopeCity = null;
    target.etSelectHopePay = null;
  }
}
