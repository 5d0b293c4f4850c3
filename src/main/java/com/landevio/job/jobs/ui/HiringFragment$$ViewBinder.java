/*
 * Finds the RecyclerView with id rcv_hiring in the source and stores it in the fragment's
 * rcvHiring field; unbind sets that field back to null.
 */
package com.landevio.job.jobs.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.landevio.job.R;

public class HiringFragment$$ViewBinder<T extends HiringFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is absent, findRequiredView stops binding with an error that quotes the field
    // name.
    view = finder.findRequiredView(source, R.id.rcv_hiring, "field 'rcvHiring'");
    target.rcvHiring = finder.castView(view, R.id.rcv_hiring, "field 'rcvHiring'");
  }

  @Override public void unbind(T target) {
    target.rcvHiring = null;
  }
}
