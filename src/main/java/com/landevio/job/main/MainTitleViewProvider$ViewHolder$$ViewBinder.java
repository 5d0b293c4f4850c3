/*
 * Fills tvItemMainTitleText of MainTitleViewProvider.ViewHolder from the heading layout when the
 * holder is built, throwing if the id is missing, and unbind sets it back to null.
 */
package com.landevio.job.main;

import android.view.View;

import butterknife.ButterKnife;

import com.landevio.job.R;

public class MainTitleViewProvider$ViewHolder$$ViewBinder<T extends MainTitleViewProvider.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_main_title_text, "field 'tvItemMainTitleText'");
    target.tvItemMainTitleText = finder.castView(view, R.id.tv_item_main_title_text, "field 'tvItemMainTitleText'");
  }

  @Override public void unbind(T target) {
    target.tvItemMainTitleText = null;
  }
}
