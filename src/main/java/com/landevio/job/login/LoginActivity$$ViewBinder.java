/*
 * Binds LoginActivity's views and clicks for ButterKnife. bind looks up each required view by id,
 * stores four of them in the activity's fields, and sends clicks on five ids to the activity's
 * single onClick through debouncing listeners. unbind nulls those four fields and leaves the
 * listeners on the views.
 */
package com.landevio.job.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landevio.job.R;

public class LoginActivity$$ViewBinder<T extends com.landevio.job.login.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup; the description string names the field or method in the
    // failure raised when a required id is missing from the layout.
    View view;
    view = finder.findRequiredView(source, R.id.img_resume_pre_avatar, "field 'imgResumePreAvatar'");
    target.imgResumePreAvatar = finder.castView(view, R.id.img_resume_pre_avatar, "field 'imgResumePreAvatar'");
    view = finder.findRequiredView(source, R.id.et_login_phone, "field 'etLoginPhone'");
    target.etLoginPhone = finder.castView(view, R.id.et_login_phone, "field 'etLoginPhone'");
    view = finder.findRequiredView(source, R.id.et_login_password, "field 'etLoginPassword'");
    target.etLoginPassword = finder.castView(view, R.id.et_login_password, "field 'etLoginPassword'");
    // img_clear_input is both a field and a click target, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.img_clear_input, "field 'imgClearInput' and method 'onClick'");
    target.imgClearInput = finder.castView(view, R.id.img_clear_input, "field 'imgClearInput'");
    // The debouncing listener drops repeat clicks that arrive in quick succession before passing
    // the view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining ids need only a click handler, so they are never cast or stored.
    view = finder.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_register, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_forget_password, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgBtn_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners still hold the target.
    target.imgResumePreAvatar = null;
    target.etLoginPhone = null;
    target.etLoginPassword = null;
    target.imgClearInput = null;
  }
}
