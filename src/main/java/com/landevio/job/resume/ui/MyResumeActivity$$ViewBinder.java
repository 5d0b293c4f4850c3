/*
 * Binds the completion text of a MyResumeActivity and sends clicks on the edit and preview buttons
 * to its onViewClicked. The buttons are not kept as fields, so unbind clears only the text view.
 */
package com.landevio.job.resume.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landevio.job.R;

public class MyResumeActivity$$ViewBinder<T extends MyResumeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_my_resume_process, "field 'tvMyResumeProcess'");
    target.tvMyResumeProcess = finder.castView(view, R.id.tv_my_resume_process, "field 'tvMyResumeProcess'");
    // The description names only the method, because this view needs a listener and no field.
    view = finder.findRequiredView(source, R.id.btn_edit_my_resume, "method 'onViewClicked'");
    // Debounced, so a quick double tap starts one activity, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_preview_my_resume, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // The buttons keep their listeners; only the field reference is dropped.
    target.tvMyResumeProcess = null;
  }
}
