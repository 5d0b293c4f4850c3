/*
 * Fills and clears the sub-title TextView field of JobMainSubTitleViewBinder.ViewHolder, and is
 * run by ButterKnife.bind from the holder's constructor.
 */
package com.landevio.job.main;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.landevio.job.R;

public class JobMainSubTitleViewBinder$ViewHolder$$ViewBinder<T extends JobMainSubTitleViewBinder.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This lookup is required: if the inflated layout has no view with this id, binding throws and
    // names the quoted field.
    view = finder.findRequiredView(source, R.id.tv_job_main_sub_title, "field 'tvJobMainSubTitle'");
    target.tvJobMainSubTitle = finder.castView(view, R.id.tv_job_main_sub_title, "field 'tvJobMainSubTitle'");
  }

  @Override public void unbind(T target) {
    target.tvJobMainSubTitle = null;
  }
}
