/*
 * Connects each annotated view field of PreviewPublishActivity to the view with the matching id in
 * the given source, and releases those references again. bind looks up every view with
 * findRequiredView, then casts it to the field's declared type with castView before assigning it,
 * so each field gets exactly one lookup and one cast. unbind sets the same eighteen fields back to
 * null. bind can only succeed once the layout holding these ids is in place.
 */
package com.landevio.job.jobs.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.landevio.job.R;

public class PreviewPublishActivity$$ViewBinder<T extends com.landevio.job.jobs.ui.PreviewPublishActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The string passed with each id names the target field and is used to build the error message,
   * so a failed lookup or cast points straight at the field concerned.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // One local is reused for every lookup, because each value is consumed by the castView call
    // that follows before the next lookup overwrites it.
    View view;
    // findRequiredView never hands back null: if the layout has no view with this id, binding
    // stops with an exception instead of leaving the field empty.
    view = finder.findRequiredView(source, R.id.tv_preview_place, "field 'tvPreviewPlace'");
    target.tvPreviewPlace = finder.castView(view, R.id.tv_preview_place, "field 'tvPreviewPlace'");
    view = finder.findRequiredView(source, R.id.tv_preview_years, "field 'tvPreviewYears'");
    target.tvPreviewYears = finder.castView(view, R.id.tv_preview_years, "field 'tvPreviewYears'");
    view = finder.findRequiredView(source, R.id.tv_preview_education, "field 'tvPreviewEducation'");
    target.tvPreviewEducation = finder.castView(view, R.id.tv_preview_education, "field 'tvPreviewEducation'");
    view = finder.findRequiredView(source, R.id.tv_preview_prop, "field 'tvPreviewProp'");
    target.tvPreviewProp = finder.castView(view, R.id.tv_preview_prop, "field 'tvPreviewProp'");
    view = finder.findRequiredView(source, R.id.tv_preview_time, "field 'tvPreviewTime'");
    target.tvPreviewTime = finder.castView(view, R.id.tv_preview_time, "field 'tvPreviewTime'");
    // ftlPreview is the only FlowTagLayout bound here, and castView takes its target type from the
    // field, so a layout using another widget class under this id fails at this point rather than
    // later in the activity.
    view = finder.findRequiredView(source, R.id.ftl_preview, "field 'ftlPreview'");
    target.ftlPreview = finder.castView(view, R.id.ftl_preview, "field 'ftlPreview'");
    view = finder.findRequiredView(source, R.id.tv_preview_duty, "field 'tvPreviewDuty'");
    target.tvPreviewDuty = finder.castView(view, R.id.tv_preview_duty, "field 'tvPreviewDuty'");
    view = finder.findRequiredView(source, R.id.tv_preview_require, "field 'tvPreviewRequire'");
    target.tvPreviewRequire = finder.castView(view, R.id.tv_preview_require, "field 'tvPreviewRequire'");
    // The two avatar fields are ImageViews, and every other field bound here apart from ftlPreview
    // is a TextView.
    view = finder.findRequiredView(source, R.id.img_avatar_company, "field 'imgAvatarCompany'");
    target.imgAvatarCompany = finder.castView(view, R.id.img_avatar_company, "field 'imgAvatarCompany'");
    view = finder.findRequiredView(source, R.id.tv_avatar_company_name, "field 'tvAvatarCompanyName'");
    target.tvAvatarCompanyName = finder.castView(view, R.id.tv_avatar_company_name, "field 'tvAvatarCompanyName'");
    view = finder.findRequiredView(source, R.id.tv_avatar_company_desc, "field 'tvAvatarCompanyDesc'");
    target.tvAvatarCompanyDesc = finder.castView(view, R.id.tv_avatar_company_desc, "field 'tvAvatarCompanyDesc'");
    view = finder.findRequiredView(source, R.id.tv_preview_country, "field 'tvPreviewCountry'");
    target.tvPreviewCountry = finder.castView(view, R.id.tv_preview_country, "field 'tvPreviewCountry'");
    view = finder.findRequiredView(source, R.id.img_avatar_publisher, "field 'imgAvatarPublisher'");
    target.imgAvatarPublisher = finder.castView(view, R.id.img_avatar_publisher, "field 'imgAvatarPublisher'");
    view = finder.findRequiredView(source, R.id.tv_avatar_publisher_name, "field 'tvAvatarPublisherName'");
    target.tvAvatarPublisherName = finder.castView(view, R.id.tv_avatar_publisher_name, "field 'tvAvatarPublisherName'");
    view = finder.findRequiredView(source, R.id.tv_avatar_publisher_desc, "field 'tvAvatarPublisherDesc'");
    target.tvAvatarPublisherDesc = finder.castView(view, R.id.tv_avatar_publisher_desc, "field 'tvAvatarPublisherDesc'");
    view = finder.findRequiredView(source, R.id.tv_preview_job, "field 'tvPreviewJob'");
    target.tvPreviewJob = finder.castView(view, R.id.tv_preview_job, "field 'tvPreviewJob'");
    view = finder.findRequiredView(source, R.id.tv_preview_pay, "field 'tvPreviewPay'");
    target.tvPreviewPay = finder.castView(view, R.id.tv_preview_pay, "field 'tvPreviewPay'");
    view = finder.findRequiredView(source, R.id.tv_preview_detail_place, "field 'tvPreviewDetailPlace'");
    target.tvPreviewDetailPlace = finder.castView(view, R.id.tv_preview_detail_place, "field 'tvPreviewDetailPlace'");
  }

  /**
   * Clears the fields in the same order bind set them, so after this call any access to these
   * fields through target finds null.
   */
  @Override public void unbind(T target) {
    target.tvPreviewPlace = null;
    target.tvPreviewYears = null;
    target.tvPreviewEducation = null;
    target.tvPreviewProp = null;
    target.tvPreviewTime = null;
    target.ftlPreview = null;
    target.tvPreviewDuty = null;
    target.tvPreviewRequire = null;
    target.imgAvatarCompany = null;
    target.tvAvatarCompanyName = null;
    target.tvAvatarCompanyDesc = null;
    target.tvPreviewCountry = null;
    target.imgAvatarPublisher = null;
    target.tvAvatarPublisherName = null;
    target.tvAvatarPublisherDesc = null;
    target.tvPreviewJob = null;
    target.tvPreviewPay = null;
    target.tvPreviewDetailPlace = null;
  }
}
