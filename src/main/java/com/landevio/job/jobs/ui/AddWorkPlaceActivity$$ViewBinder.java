/*
 * Looks up AddWorkPlaceActivity's two address text fields in the given source and stores them on
 * the target. Clicks on the province-city field go to the target's onClick through a debouncing
 * listener, and unbind clears both fields.
 */
package com.landevio.job.jobs.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landevio.job.R;

public class AddWorkPlaceActivity$$ViewBinder<T extends com.landevio.job.jobs.ui.AddWorkPlaceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout, so
    // a renamed id breaks binding at once rather than later.
    view = finder.findRequiredView(source, R.id.et_select_work_place, "field 'etSelectWorkPlace' and method 'onClick'");
    target.etSelectWorkPlace = finder.castView(view, R.id.et_select_work_place, "field 'etSelectWorkPlace'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_work_detail_place, "field 'etWorkDetailPlace'");
    target.etWorkDetailPlace = finder.castView(view, R.id.et_work_detail_place, "field 'etWorkDetailPlace'");
  }

  @Override
  public void unbind(T target) {
    target.etSelectWorkPlace = null;
    target.etWorkDetailPlace = null;
  }
}
