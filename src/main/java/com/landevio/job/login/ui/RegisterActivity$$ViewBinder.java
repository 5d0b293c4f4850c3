/*
 * Wires the registration layout's views to a RegisterActivity. bind stores three text fields and
 * the clear-input image in the activity. It sends taps on five views (clear image, back button,
 * already-have-account text, get-code text, OK button) to the one onViewClicked handler, which
 * tells them apart by id. unbind nulls the four stored fields.
 */
package com.landevio.job.login.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landevio.job.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with its quoted description if the layout lacks the id or holds a
    // different view type, so a layout change must keep these ids and types.
    view = finder.findRequiredView(source, R.id.et_login_phone, "field 'etLoginPhone'");
    target.etLoginPhone = finder.castView(view, R.id.et_login_phone, "field 'etLoginPhone'");
    view = finder.findRequiredView(source, R.id.et_login_confirm, "field 'etLoginConfirm'");
    target.etLoginConfirm = finder.castView(view, R.id.et_login_confirm, "field 'etLoginConfirm'");
    view = finder.findRequiredView(source, R.id.et_login_password, "field 'etLoginPassword'");
    target.etLoginPassword = finder.castView(view, R.id.et_login_password, "field 'etLoginPassword'");
    // The clear image is both a field and a click target, so the same view is first cast and
    // stored, then given a listener.
    view = finder.findRequiredView(source, R.id.img_clear_input, "field 'imgClearInput' and method 'onViewClicked'");
    target.imgClearInput = finder.castView(view, R.id.img_clear_input, "field 'imgClearInput'");
    // The debouncing listener passes on only the first of rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgBtn_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_already, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_get_confirm, "method 'onViewClicked'");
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
   * Only the fields are cleared; the listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.etLoginPhone = null;
    target.etLoginConfirm = null;
    target.etLoginPassword = null;
    target.imgClearInput = null;
  }
}
