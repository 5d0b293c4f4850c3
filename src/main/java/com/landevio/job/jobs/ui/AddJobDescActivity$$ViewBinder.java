/*
 * Binds AddJobDescActivity's duty and requirement editors to layout views by id, and unbind nulls
 * both fields. No click listeners are attached.
 */
package com.landevio.job.jobs.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.landevio.job.R;

public class AddJobDescActivity$$ViewBinder<T extends AddJobDescActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_job_duty, "field 'etJobDuty'");
    target.etJobDuty = finder.castView(view, R.id.et_job_duty, "field 'etJobDuty'");
    view = finder.findRequiredView(source, R.id.et_job_requirement, "field 'etJobRequirement'");
    target.etJobRequirement = finder.castView(view, R.id.et_job_requirement, "field 'etJobRequirement'");
  }

  @Override public void unbind(T target) {
    target.etJobDuty = null;
    target.etJobRequirement = null;
  }
}
