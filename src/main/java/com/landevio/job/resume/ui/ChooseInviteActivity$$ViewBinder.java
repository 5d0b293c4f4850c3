/*
 * Binds the six invite fields of a ChooseInviteActivity and routes clicks on the job, date and
 * time fields to its onClick. The address, name and phone fields are bound without any listener.
 * unbind sets all six fields back to null.
 */
package com.landevio.job.resume.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landevio.job.R;

public class ChooseInviteActivity$$ViewBinder<T extends ChooseInviteActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so an error for a missing id mentions
    // both uses.
    view = finder.findRequiredView(source, R.id.et_select_invite_job, "field 'etSelectInviteJob' and method 'onClick'");
    target.etSelectInviteJob = finder.castView(view, R.id.et_select_invite_job, "field 'etSelectInviteJob'");
    // DebouncingOnClickListener drops clicks that arrive before the previous one is done on the
    // main thread, so a double tap opens one picker, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view is passed on unchanged, and onClick switches on its id to pick the
        // action.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_select_invite_date, "field 'etSelectInviteDate' and method 'onClick'");
    target.etSelectInviteDate = finder.castView(view, R.id.et_select_invite_date, "field 'etSelectInviteDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_select_invite_time, "field 'etSelectInviteTime' and method 'onClick'");
    target.etSelectInviteTime = finder.castView(view, R.id.et_select_invite_time, "field 'etSelectInviteTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain text fields: each is only looked up and cast, with no click handling.
    view = finder.findRequiredView(source, R.id.et_invite_address, "field 'etInviteAddress'");
    target.etInviteAddress = finder.castView(view, R.id.et_invite_address, "field 'etInviteAddress'");
    view = finder.findRequiredView(source, R.id.et_invite_name, "field 'etInviteName'");
    target.etInviteName = finder.castView(view, R.id.et_invite_name, "field 'etInviteName'");
    view = finder.findRequiredView(source, R.id.et_invite_phone, "field 'etInvitePhone'");
    target.etInvitePhone = finder.castView(view, R.id.et_invite_phone, "field 'etInvitePhone'");
  }

  @Override public void unbind(T target) {
    // Only the fields are cleared; the listeners stay on the views themselves.
    target.etSelectInviteJob = null;
    target.etSelectInviteDate = null;
    target.etSelectInviteTime = null;
    target.etInviteAddress = null;
    target.etInviteName = null;
    target.etInvitePhone = null;
  }
}
