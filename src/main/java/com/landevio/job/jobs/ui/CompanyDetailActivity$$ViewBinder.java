/*
 * ButterKnife binder that connects CompanyDetailActivity's annotated fields to views looked up by
 * id and routes clicks on four of them to the activity's single onViewClicked method. bind runs
 * one find-and-cast pair per field and fills the target's fields in layout-id order. unbind clears
 * the same fields again. A view that is missing or has the wrong type stops bind with an exception
 * whose message carries the quoted field description.
 */
package com.landevio.job.jobs.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landevio.job.R;

public class CompanyDetailActivity$$ViewBinder<T extends CompanyDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder hides where views come from; source is the object searched and target receives the
   * results. findRequiredView throws when the id is absent, and castView throws when the view does
   * not fit the field's declared type. The quoted strings are used only in those error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    // ftl_preview is cast to FlowTagLayout, so the layout must use that widget under this id or
    // bind fails here.
    view = finder.findRequiredView(source, R.id.ftl_preview, "field 'ftlPreview'");
    target.ftlPreview = finder.castView(view, R.id.ftl_preview, "field 'ftlPreview'");
    view = finder.findRequiredView(source, R.id.tv_preview_duty, "field 'tvPreviewDuty'");
    target.tvPreviewDuty = finder.castView(view, R.id.tv_preview_duty, "field 'tvPreviewDuty'");
    view = finder.findRequiredView(source, R.id.tv_preview_require, "field 'tvPreviewRequire'");
    target.tvPreviewRequire = finder.castView(view, R.id.tv_preview_require, "field 'tvPreviewRequire'");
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
    // The description names both the field and the method because this view is needed for the
    // field and for the click handler; the same view object then gets the listener.
    view = finder.findRequiredView(source, R.id.ll_company_layout, "field 'llCompanyLayout' and method 'onViewClicked'");
    target.llCompanyLayout = finder.castView(view, R.id.ll_company_layout, "field 'llCompanyLayout'");
    // DebouncingOnClickListener lets one click through, then ignores clicks on every debounced
    // view until a re-enable it posts to the main thread has run. A quick double tap therefore
    // cannot start two screens or send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same wiring as the company row. All four buttons share onViewClicked, which tells them apart
    // by view id.
    view = finder.findRequiredView(source, R.id.btn_send_resume, "field 'btnSendResume' and method 'onViewClicked'");
    target.btnSendResume = finder.castView(view, R.id.btn_send_resume, "field 'btnSendResume'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_job_edit, "field 'btnJobEdit' and method 'onViewClicked'");
    target.btnJobEdit = finder.castView(view, R.id.btn_job_edit, "field 'btnJobEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_job_state, "field 'btnJobState' and method 'onViewClicked'");
    target.btnJobState = finder.castView(view, R.id.btn_job_state, "field 'btnJobState'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_job_bottom gets no listener; the activity only changes its visibility.
    view = finder.findRequiredView(source, R.id.ll_job_bottom, "field 'llJobBottom'");
    target.llJobBottom = finder.castView(view, R.id.ll_job_bottom, "field 'llJobBottom'");
  }

  /**
   * Nulls every bound field so the activity stops referencing its views. The click listeners set
   * in bind stay attached to the views themselves.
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
    target.llCompanyLayout = null;
    target.btnSendResume = null;
    target.btnJobEdit = null;
    target.btnJobState = null;
    target.llJobBottom = null;
  }
}
