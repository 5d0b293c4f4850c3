/*
 * Connects AddJobInfoActivity to its layout. bind looks up six EditText views by id and stores
 * each one in the matching field of the target. It also routes clicks on five of them to the
 * target's onClick(View), and unbind clears the fields again. bind has to run after the layout is
 * inflated, because findRequiredView fails on any id it cannot find and uses the description
 * string to name the missing field.
 */
package com.landevio.job.jobs.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landevio.job.R;

public class AddJobInfoActivity$$ViewBinder<T extends com.landevio.job.jobs.ui.AddJobInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // etJobName gets no click listener; it is the only field the user types into directly.
    view = finder.findRequiredView(source, R.id.et_job_name, "field 'etJobName'");
    target.etJobName = finder.castView(view, R.id.et_job_name, "field 'etJobName'");
    view = finder.findRequiredView(source, R.id.et_select_job_type, "field 'etSelectJobType' and method 'onClick'");
    target.etSelectJobType = finder.castView(view, R.id.et_select_job_type, "field 'etSelectJobType'");
    // DebouncingOnClickListener passes the tapped view on to onClick, so onClick can tell the five
    // selectors apart by id. Quick repeated taps are dropped instead of each reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_select_job_pay, "field 'etSelectJobPay' and method 'onClick'");
    target.etSelectJobPay = finder.castView(view, R.id.et_select_job_pay, "field 'etSelectJobPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_select_job_experience, "field 'etSelectJobExperience' and method 'onClick'");
    target.etSelectJobExperience = finder.castView(view, R.id.et_select_job_experience, "field 'etSelectJobExperience'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_select_job_education, "field 'etSelectJobEducation' and method 'onClick'");
    target.etSelectJobEducation = finder.castView(view, R.id.et_select_job_education, "field 'etSelectJobEducation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_select_job_property, "field 'etSelectJobProperty' and method 'onClick'");
    target.etSelectJobProperty = finder.castView(view, R.id.et_select_job_property, "field 'etSelectJobProperty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to the
   * views themselves.
   */
  @Override
  public void unbind(T target) {
    target.etJobName = null;
    target.etSelectJobType = null;
    target.etSelectJobPay = null;
    target.etSelectJobExperience = null;
    target.etSelectJobEducation = null;
    target.etSelectJobProperty = null;
  }
}
