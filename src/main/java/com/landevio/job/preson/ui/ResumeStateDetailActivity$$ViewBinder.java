/*
 * Binds the activity's single RecyclerView field to its layout view, failing if the id is missing,
 * and clears the field again on unbind.
 */
package com.landevio.job.preson.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.landevio.job.R;

public class ResumeStateDetailActivity$$ViewBinder<T extends com.landevio.job.preson.ui.ResumeStateDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcv_resume_state_detail, "field 'rcvResumeStateDetail'");
    target.rcvResumeStateDetail = finder.castView(view, R.id.rcv_resume_state_detail, "field 'rcvResumeStateDetail'");
  }

  @Override
  public void unbind(T target) {
    target.rcvResumeStateDetail = null;
  }
}
