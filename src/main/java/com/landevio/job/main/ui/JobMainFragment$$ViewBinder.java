/*
 * Connects JobMainFragment's rcvMain and swipeLayout fields to the rcv_main and swipeLayout views
 * of its layout when bound, and sets both back to null in unbind.
 */
package com.landevio.job.main.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.landevio.job.R;

public class JobMainFragment$$ViewBinder<T extends com.landevio.job.main.ui.JobMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcv_main, "field 'rcvMain'");
    target.rcvMain = finder.castView(view, R.id.rcv_main, "field 'rcvMain'");
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipeLayout, "field 'swipeLayout'");
  }

  @Override public void unbind(T target) {
    target.rcvMain = null;
    target.swipeLayout = null;
  }
}
