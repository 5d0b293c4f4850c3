/*
 * Binds SettingActivity to its layout. bind stores the cache-size text view on the target and
 * gives six rows and buttons debounced click listeners. Each listener forwards the clicked view to
 * onViewClicked, where the activity dispatches on the view id. unbind clears only the text view
 * field, and the click listeners stay attached to their views.
 */
package com.landevio.job.setting.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landevio.job.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The cache-size label is the only view stored on the target; the activity writes into it when
    // computing the size and after clearing the cache.
    view = finder.findRequiredView(source, R.id.tv_setting_cache, "field 'tvSettingCache'");
    target.tvSettingCache = finder.castView(view, R.id.tv_setting_cache, "field 'tvSettingCache'");
    // Each lookup below reuses the same local and registers an identical forwarding listener; a
    // layout missing any of the six ids makes bind fail.
    view = finder.findRequiredView(source, R.id.ll_setting_account, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_setting_push, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_setting_clear_cache, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_setting_about, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_setting_user_agreement, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_setting_exit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvSettingCache = null;
  }
}
