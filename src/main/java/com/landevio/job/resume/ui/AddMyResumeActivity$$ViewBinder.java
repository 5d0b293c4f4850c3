/*
 * Connects the resume screen's image and five section views to the target's fields, and its
 * avatar-change row to target.onClick, by looking each one up by id in the given source; unbind
 * clears those fields again. bind needs the layout to be in place already, since every lookup here
 * is required.
 */
package com.landevio.job.resume.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landevio.job.R;
import com.landevio.job.widget.AddThingView;

public class AddMyResumeActivity$$ViewBinder<T extends AddMyResumeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with the quoted description as its message when the id is absent,
    // so a layout missing any of these views stops binding at that point.
    view = finder.findRequiredView(source, R.id.img_resume_avatar, "field 'imgResumeAvatar'");
    target.imgResumeAvatar = finder.castView(view, R.id.img_resume_avatar, "field 'imgResumeAvatar'");
    view = finder.findRequiredView(source, R.id.atv_resume_info, "field 'atvResumeInfo'");
    target.atvResumeInfo = finder.castView(view, R.id.atv_resume_info, "field 'atvResumeInfo'");
    view = finder.findRequiredView(source, R.id.atv_resume_experience, "field 'atvResumeExperience'");
    target.atvResumeExperience = finder.castView(view, R.id.atv_resume_experience, "field 'atvResumeExperience'");
    view = finder.findRequiredView(source, R.id.atv_resume_education, "field 'atvResumeEducation'");
    target.atvResumeEducation = finder.castView(view, R.id.atv_resume_education, "field 'atvResumeEducation'");
    view = finder.findRequiredView(source, R.id.atv_resume_hope_job, "field 'atvResumeHopeJob'");
    target.atvResumeHopeJob = finder.castView(view, R.id.atv_resume_hope_job, "field 'atvResumeHopeJob'");
    view = finder.findRequiredView(source, R.id.atv_resume_desc, "field 'atvResumeDesc'");
    target.atvResumeDesc = finder.castView(view, R.id.atv_resume_desc, "field 'atvResumeDesc'");
    // The avatar-change row gets a debouncing listener, which drops repeated clicks arriving
    // before the first is handled and forwards the rest to target.onClick.
    view = finder.findRequiredView(source, R.id.ll_change_resume_avatar, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the six view fields are cleared; the click listener stays attached to its view.
    target.imgResumeAvatar = null;
    target.atvResumeInfo = null;
    target.atvResumeExperience = null;
    target.atvResumeEducation = null;
    target.atvResumeHopeJob = null;
    target.atvResumeDesc = null;
  }
}
