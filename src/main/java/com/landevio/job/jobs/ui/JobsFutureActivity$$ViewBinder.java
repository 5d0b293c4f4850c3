/*
 * Finds the TabLayout and ViewPager in JobsFutureActivity's layout by id and stores them in its
 * tablayout and viewpager fields. unbind sets both fields back to null.
 */
package com.landevio.job.jobs.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.landevio.job.R;

public class JobsFutureActivity$$ViewBinder<T extends JobsFutureActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup stops binding with the quoted field name if its id is missing, so both
    // views must be present in the layout.
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override public void unbind(T target) {
    target.tablayout = null;
    target.viewpager = null;
  }
}
