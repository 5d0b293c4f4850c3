/*
 * Puts WebViewActivity's web view into its wvContent field, looked up by R.id.wv_content when
 * views are bound, and sets the field back to null on unbind.
 */
package com.landevio.job;

import android.view.View;

import butterknife.ButterKnife;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming field 'wvContent' when the layout has no view
    // with this id.
    view = finder.findRequiredView(source, R.id.wv_content, "field 'wvContent'");
    target.wvContent = finder.castView(view, R.id.wv_content, "field 'wvContent'");
  }

  @Override public void unbind(T target) {
    target.wvContent = null;
  }
}
