/*
 * Wires the forgot-password layout's views to a ForgotActivity. bind stores the three text fields
 * in the activity and routes taps on the get-code text and the OK button to its one onViewClicked
 * handler. unbind nulls those fields, so the activity reads them only between the two calls.
 */
package com.landevio.job.login.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landevio.job.R;

public class ForgotActivity$$ViewBinder<T extends ForgotActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView and castView fail with the quoted description if the layout lacks this id
    // or holds a view of another type.
    view = finder.findRequiredView(source, R.id.et_forgot_phone, "field 'etForgotPhone'");
    target.etForgotPhone = finder.castView(view, R.id.et_forgot_phone, "field 'etForgotPhone'");
    view = finder.findRequiredView(source, R.id.et_forgot_confirm, "field 'etForgotConfirm'");
    target.etForgotConfirm = finder.castView(view, R.id.et_forgot_confirm, "field 'etForgotConfirm'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.tv_get_confirm, "method 'onViewClicked'");
    // The debouncing listener passes on only the first of a fast double tap, so one tap sends one
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.etForgotPhone = null;
    target.etForgotConfirm = null;
    target.etPassword = null;
  }
}
