/*
 * Fills and clears the title TextView field of JobMainTitleViewBinder.ViewHolder, and is run by
 * ButterKnife.bind from the holder's constructor.
 */
package com.landevio.job.main;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.landevio.job.R;

public class JobMainTitleViewBinder$ViewHolder$$ViewBinder<T extends JobMainTitleViewBinder.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_job_main_title, "field 'tvItemJobMainTitle'");
    target.tvItemJobMainTitle = finder.castView(view, R.id.tv_item_job_main_title, "field 'tvItemJobMainTitle'");
  }

  /**
   * Setting the field to null drops the holder's reference to the view, so reading it afterwards
   * gives null.
   */
  @Override public void unbind(T target) {
    target.tvItemJobMainTitle = null;
  }
}
