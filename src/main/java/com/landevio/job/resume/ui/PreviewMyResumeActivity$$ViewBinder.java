/*
 * Connects PreviewMyResumeActivity's ten view fields (the avatar, four header text views and five
 * AddThingView sections) to views in its layout through ButterKnife. No click handlers are
 * attached. bind assigns the fields and unbind clears the same ten.
 */
package com.landevio.job.resume.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.landevio.job.R;
import com.landevio.job.widget.AddThingView;

/**
 * Typed to T so the binder applies to PreviewMyResumeActivity and its subclasses.
 */
public class PreviewMyResumeActivity$$ViewBinder<T extends PreviewMyResumeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field description if the id is missing from source or the
    // view cannot be cast to the field's type.
    view = finder.findRequiredView(source, R.id.img_resume_pre_avatar, "field 'imgResumePreAvatar'");
    target.imgResumePreAvatar = finder.castView(view, R.id.img_resume_pre_avatar, "field 'imgResumePreAvatar'");
    view = finder.findRequiredView(source, R.id.tv_resume_pre_name, "field 'tvResumePreName'");
    target.tvResumePreName = finder.castView(view, R.id.tv_resume_pre_name, "field 'tvResumePreName'");
    view = finder.findRequiredView(source, R.id.tv_resume_pre_job, "field 'tvResumePreJob'");
    target.tvResumePreJob = finder.castView(view, R.id.tv_resume_pre_job, "field 'tvResumePreJob'");
    view = finder.findRequiredView(source, R.id.tv_resume_pre_experience, "field 'tvResumePreExperience'");
    target.tvResumePreExperience = finder.castView(view, R.id.tv_resume_pre_experience, "field 'tvResumePreExperience'");
    view = finder.findRequiredView(source, R.id.tv_resume_pre_state, "field 'tvResumePreState'");
    target.tvResumePreState = finder.castView(view, R.id.tv_resume_pre_state, "field 'tvResumePreState'");
    // The atv_ ids are cast to AddThingView, so the layout must use that widget for these ids.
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
  }

  /**
   * Nulls every field that bind set, so views are not held through these references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.imgResumePreAvatar = null;
    target.tvResumePreName = null;
    target.tvResumePreJob = null;
    target.tvResumePreExperience = null;
    target.tvResumePreState = null;
    target.atvResumeInfo = null;
    target.atvResumeExperience = null;
    target.atvResumeEducation = null;
    target.atvResumeHopeJob = null;
    target.atvResumeDesc = null;
  }
}
