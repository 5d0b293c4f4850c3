/*
 * Connects PersonDetailActivity's view fields to views in its layout through ButterKnife, and
 * sends clicks on the unfit image and the send-interview button to the activity's onViewClicked.
 * bind looks up each id as a required view, casts it to the field's type, and stores it on the
 * target. unbind clears those fields again, so bind must run before the fields are read.
 */
package com.landevio.job.resume.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landevio.job.R;

/**
 * Typed to T so the binder works for PersonDetailActivity and any subclass of it.
 */
public class PersonDetailActivity$$ViewBinder<T extends PersonDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source. The quoted description names the
    // field in that error, and castView uses the same description if the view's type does not
    // match the field.
    view = finder.findRequiredView(source, R.id.img_resume_avatar, "field 'imgResumeAvatar'");
    target.imgResumeAvatar = finder.castView(view, R.id.img_resume_avatar, "field 'imgResumeAvatar'");
    view = finder.findRequiredView(source, R.id.ll_change_resume_avatar, "field 'llChangeResumeAvatar'");
    target.llChangeResumeAvatar = finder.castView(view, R.id.ll_change_resume_avatar, "field 'llChangeResumeAvatar'");
    view = finder.findRequiredView(source, R.id.tv_exp_pay, "field 'tvExpPay'");
    target.tvExpPay = finder.castView(view, R.id.tv_exp_pay, "field 'tvExpPay'");
    view = finder.findRequiredView(source, R.id.tv_exp_job, "field 'tvExpJob'");
    target.tvExpJob = finder.castView(view, R.id.tv_exp_job, "field 'tvExpJob'");
    view = finder.findRequiredView(source, R.id.tv_exp_city, "field 'tvExpCity'");
    target.tvExpCity = finder.castView(view, R.id.tv_exp_city, "field 'tvExpCity'");
    view = finder.findRequiredView(source, R.id.tv_exp_type, "field 'tvExpType'");
    target.tvExpType = finder.castView(view, R.id.tv_exp_type, "field 'tvExpType'");
    view = finder.findRequiredView(source, R.id.rcv_pre_experiences, "field 'rcvPreExperiences'");
    target.rcvPreExperiences = finder.castView(view, R.id.rcv_pre_experiences, "field 'rcvPreExperiences'");
    view = finder.findRequiredView(source, R.id.tv_edu_time, "field 'tvEduTime'");
    target.tvEduTime = finder.castView(view, R.id.tv_edu_time, "field 'tvEduTime'");
    view = finder.findRequiredView(source, R.id.tv_edu_school, "field 'tvEduSchool'");
    target.tvEduSchool = finder.castView(view, R.id.tv_edu_school, "field 'tvEduSchool'");
    view = finder.findRequiredView(source, R.id.tv_edu_education, "field 'tvEduEducation'");
    target.tvEduEducation = finder.castView(view, R.id.tv_edu_education, "field 'tvEduEducation'");
    view = finder.findRequiredView(source, R.id.tv_edu_subject, "field 'tvEduSubject'");
    target.tvEduSubject = finder.castView(view, R.id.tv_edu_subject, "field 'tvEduSubject'");
    view = finder.findRequiredView(source, R.id.tv_pre_desc, "field 'tvPreDesc'");
    target.tvPreDesc = finder.castView(view, R.id.tv_pre_desc, "field 'tvPreDesc'");
    view = finder.findRequiredView(source, R.id.tv_pre_name, "field 'tvPreName'");
    target.tvPreName = finder.castView(view, R.id.tv_pre_name, "field 'tvPreName'");
    view = finder.findRequiredView(source, R.id.tv_pre_main, "field 'tvPreMain'");
    target.tvPreMain = finder.castView(view, R.id.tv_pre_main, "field 'tvPreMain'");
    // This view is both a bound field and a click target, so its description names the field and
    // the handler method.
    view = finder.findRequiredView(source, R.id.img_person_unfit, "field 'imgPersonUnfit' and method 'onViewClicked'");
    target.imgPersonUnfit = finder.castView(view, R.id.img_person_unfit, "field 'imgPersonUnfit'");
    // DebouncingOnClickListener drops a click that follows too quickly after an earlier one and
    // passes the rest to doClick. The anonymous listener holds the final target so it can call
    // back into the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The send-interview button has only a click handler and no field, so it is looked up but not
    // stored, and unbind does not clear it.
    view = finder.findRequiredView(source, R.id.btn_send_interview, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every field that bind assigned, in the same set. The click listeners stay attached to
   * the views.
   */
  @Override public void unbind(T target) {
    target.imgResumeAvatar = null;
    target.llChangeResumeAvatar = null;
    target.tvExpPay = null;
    target.tvExpJob = null;
    target.tvExpCity = null;
    target.tvExpType = null;
    target.rcvPreExperiences = null;
    target.tvEduTime = null;
    target.tvEduSchool = null;
    target.tvEduEducation = null;
    target.tvEduSubject = null;
    target.tvPreDesc = null;
    target.tvPreName = null;
    target.tvPreMain = null;
    target.imgPersonUnfit = null;
  }
}
