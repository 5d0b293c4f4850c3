/*
 * Binds PublishJobActivity's six AddThingView fields to their views by id and routes clicks on the
 * publish button to the activity's onClick. Each field lookup uses findRequiredView and castView,
 * so a missing id or a wrong widget type stops binding with an error. unbind nulls the same six
 * fields.
 */
package com.landevio.job.jobs.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landevio.job.R;

public class PublishJobActivity$$ViewBinder<T extends com.landevio.job.jobs.ui.PublishJobActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final because the anonymous click listener below captures it.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.atv_job_info, "field 'atvJobInfo'");
    target.atvJobInfo = finder.castView(view, R.id.atv_job_info, "field 'atvJobInfo'");
    view = finder.findRequiredView(source, R.id.atv_job_desc, "field 'atvJobDesc'");
    target.atvJobDesc = finder.castView(view, R.id.atv_job_desc, "field 'atvJobDesc'");
    view = finder.findRequiredView(source, R.id.atv_job_benefit, "field 'atvJobBenefit'");
    target.atvJobBenefit = finder.castView(view, R.id.atv_job_benefit, "field 'atvJobBenefit'");
    view = finder.findRequiredView(source, R.id.atv_company_info, "field 'atvCompanyInfo'");
    target.atvCompanyInfo = finder.castView(view, R.id.atv_company_info, "field 'atvCompanyInfo'");
    view = finder.findRequiredView(source, R.id.atv_work_location, "field 'atvWorkLocation'");
    target.atvWorkLocation = finder.castView(view, R.id.atv_work_location, "field 'atvWorkLocation'");
    view = finder.findRequiredView(source, R.id.atv_publisher, "field 'atvPublisher'");
    target.atvPublisher = finder.castView(view, R.id.atv_publisher, "field 'atvPublisher'");
    // The button is looked up only to attach the listener, and no field on target holds it.
    view = finder.findRequiredView(source, R.id.btn_publish_ok, "method 'onClick'");
    // DebouncingOnClickListener collapses taps that arrive in quick succession into one doClick,
    // so a fast double tap does not call onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.atvJobInfo = null;
    target.atvJobDesc = null;
    target.atvJobBenefit = null;
    target.atvCompanyInfo = null;
    target.atvWorkLocation = null;
    target.atvPublisher = null;
  }
}
