/*
 * Binds AddJobBenefitActivity's benefit text field and tag layout to layout views by id, and
 * unbind nulls both fields. No click listeners are attached.
 */
package com.landevio.job.jobs.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.landevio.job.R;

public class AddJobBenefitActivity$$ViewBinder<T extends AddJobBenefitActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_job_benefit, "field 'etJobBenefit'");
    target.etJobBenefit = finder.castView(view, R.id.et_job_benefit, "field 'etJobBenefit'");
    view = finder.findRequiredView(source, R.id.flow_tag_layout, "field 'flowTagLayout'");
    target.flowTagLayout = finder.castView(view, R.id.flow_tag_layout, "field 'flowTagLayout'");
  }

  @Override public void unbind(T target) {
    target.etJobBenefit = null;
    target.flowTagLayout = null;
  }
}
