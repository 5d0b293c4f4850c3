/*
 * Connects ChoiceDialog's fields and click handler to the views in its content. bind looks up each
 * id as a required view, assigns the title and content TextViews, and routes both buttons to
 * onViewClicked through debouncing listeners. unbind clears the two fields.
 */
package com.landevio.job.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landevio.job.R;

public class ChoiceDialog$$ViewBinder<T extends ChoiceDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so every id here
    // must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.tv_dialog_title, "field 'tvDialogTitle'");
    target.tvDialogTitle = finder.castView(view, R.id.tv_dialog_title, "field 'tvDialogTitle'");
    view = finder.findRequiredView(source, R.id.tv_dialog_content, "field 'tvDialogContent'");
    target.tvDialogContent = finder.castView(view, R.id.tv_dialog_content, "field 'tvDialogContent'");
    view = finder.findRequiredView(source, R.id.btn_dialog_cancel, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap does not fire twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // Both buttons route to the same target method, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.btn_dialog_ok, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.tvDialogTitle = null;
    target.tvDialogContent = null;
  }
}
