/*
 * Connects ChangePhoneActivity to its layout. bind fetches the new-phone, code and old-phone
 * fields and stores them on the target. It then attaches debounced click listeners to two buttons
 * that both call onViewClicked with the clicked view, leaving the activity to tell them apart by
 * id. unbind nulls the three fields but leaves the listeners on their views.
 */
package com.landevio.job.setting.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landevio.job.R;

public class ChangePhoneActivity$$ViewBinder<T extends ChangePhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_change_phone_new_phone, "field 'etChangePhoneNewPhone'");
    target.etChangePhoneNewPhone = finder.castView(view, R.id.et_change_phone_new_phone, "field 'etChangePhoneNewPhone'");
    view = finder.findRequiredView(source, R.id.et_change_phone_confirm, "field 'etChangePhoneConfirm'");
    target.etChangePhoneConfirm = finder.castView(view, R.id.et_change_phone_confirm, "field 'etChangePhoneConfirm'");
    view = finder.findRequiredView(source, R.id.et_change_phone_old, "field 'etChangePhoneOld'");
    target.etChangePhoneOld = finder.castView(view, R.id.et_change_phone_old, "field 'etChangePhoneOld'");
    // This button and the next share one handler; the view handed to onViewClicked is the one
    // clicked, which the activity switches on.
    view = finder.findRequiredView(source, R.id.btn_change_phone_confirm, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // Registered the same way as the one above; a missing id for either button makes bind fail
    // before any click can reach the activity.
    view = finder.findRequiredView(source, R.id.btn_change_phone_sure, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override public void unbind(T target) {
    target.etChangePhoneNewPhone = null;
    target.etChangePhoneConfirm = null;
    target.etChangePhoneOld = null;
  }
}
