/*
 * Finds MainFragment's recycler view and linear layout by resource id in the source and casts each
 * to its field's type. unbind nulls both fields. No click listeners are set here.
 */
package com.landevio.job.main.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.landevio.job.R;

public class MainFragment$$ViewBinder<T extends MainFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcv_main, "field 'rcvMain'");
    target.rcvMain = finder.castView(view, R.id.rcv_main, "field 'rcvMain'");
    view = finder.findRequiredView(source, R.id.ll_main, "field 'llMain'");
    target.llMain = finder.castView(view, R.id.ll_main, "field 'llMain'");
  }

  @Override public void unbind(T target) {
    target.rcvMain = null;
    target.llMain = null;
  }
}
