/*
 * Attaches CollectActivity's recycler field to R.id.rcv_collect when views are bound, and sets it
 * back to null when they are unbound.
 */
package com.landevio.job.preson.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.landevio.job.R;

public class CollectActivity$$ViewBinder<T extends CollectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming field 'rcvCollect' when the layout has no view
    // with this id.
    view = finder.findRequiredView(source, R.id.rcv_collect, "field 'rcvCollect'");
    target.rcvCollect = finder.castView(view, R.id.rcv_collect, "field 'rcvCollect'");
  }

  @Override public void unbind(T target) {
    target.rcvCollect = null;
  }
}
