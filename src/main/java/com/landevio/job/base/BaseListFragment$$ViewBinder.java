/*
 * Binds the rcv_base_list view of a BaseListFragment into mRcvBaseList, failing if the view is
 * absent, and clears that field again on unbind.
 */
package com.landevio.job.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.landevio.job.R;

public class BaseListFragment$$ViewBinder<T extends BaseListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string names the field in the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.rcv_base_list, "field 'mRcvBaseList'");
    target.mRcvBaseList = finder.castView(view, R.id.rcv_base_list, "field 'mRcvBaseList'");
  }

  @Override
  public void unbind(T target) {
    target.mRcvBaseList = null;
  }
}
