/*
 * Wires PersonFragment's layout to its fields and click handler. bind looks up four required views
 * and stores them, cast to the field types, in the fragment. It then attaches a click listener to
 * six row views, and every one forwards to the single onViewClicked method, which tells the rows
 * apart by view id. unbind clears only the four view fields; the click listeners stay on the
 * views.
 */
package com.landevio.job.preson.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landevio.job.R;

public class PersonFragment$$ViewBinder<T extends com.landevio.job.preson.ui.PersonFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // source layout, so each of these ids must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.tv_resume_complete_cal, "field 'tvResumeCompleteCal'");
    target.tvResumeCompleteCal = finder.castView(view, R.id.tv_resume_complete_cal, "field 'tvResumeCompleteCal'");
    view = finder.findRequiredView(source, R.id.img_person_avatar, "field 'imgPersonAvatar'");
    target.imgPersonAvatar = finder.castView(view, R.id.img_person_avatar, "field 'imgPersonAvatar'");
    view = finder.findRequiredView(source, R.id.tv_person_main_desc, "field 'tvPersonMainDesc'");
    target.tvPersonMainDesc = finder.castView(view, R.id.tv_person_main_desc, "field 'tvPersonMainDesc'");
    view = finder.findRequiredView(source, R.id.tv_person_desc, "field 'tvPersonDesc'");
    target.tvPersonDesc = finder.castView(view, R.id.tv_person_desc, "field 'tvPersonDesc'");
    view = finder.findRequiredView(source, R.id.ll_change_person_avatar, "method 'onViewClicked'");
    // DebouncingOnClickListener drops clicks that arrive before the main thread has re-enabled
    // clicking after the previous one, so a quick double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_online_resume, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_online_collect, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_person_job_manager, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_person_company_info, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_person_setting, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the fragment drop its references to the old view hierarchy once the
    // view is gone.
    target.tvResumeCompleteCal = null;
    target.imgPersonAvatar = null;
    target.tvPersonMainDesc = null;
    target.tvPersonDesc = null;
  }
}
