/*
 * Fills the seven view fields of MainItemViewProvider.ViewHolder from the item_main layout by id
 * when the holder is constructed, and unbind clears all seven back to null. Every lookup is
 * required, so any id missing from the layout makes binding throw with the quoted field name.
 */
package com.landevio.job.main;

import android.view.View;

import butterknife.ButterKnife;

import com.landevio.job.R;

public class MainItemViewProvider$ViewHolder$$ViewBinder<T extends MainItemViewProvider.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is independent of the others. castView converts the found View to the field's
    // declared type, such as TextView or FrameLayout, and a view of another class makes the cast
    // fail.
    view = finder.findRequiredView(source, R.id.tv_item_main_title, "field 'tvItemMainTitle'");
    target.tvItemMainTitle = finder.castView(view, R.id.tv_item_main_title, "field 'tvItemMainTitle'");
    view = finder.findRequiredView(source, R.id.img_item_main_left_top, "field 'imgItemMainLeftTop'");
    target.imgItemMainLeftTop = finder.castView(view, R.id.img_item_main_left_top, "field 'imgItemMainLeftTop'");
    view = finder.findRequiredView(source, R.id.img_item_main_left_bottom, "field 'imgItemMainLeftBottom'");
    target.imgItemMainLeftBottom = finder.castView(view, R.id.img_item_main_left_bottom, "field 'imgItemMainLeftBottom'");
    view = finder.findRequiredView(source, R.id.ll_main_left, "field 'llMainLeft'");
    target.llMainLeft = finder.castView(view, R.id.ll_main_left, "field 'llMainLeft'");
    view = finder.findRequiredView(source, R.id.img_item_main_right, "field 'imgItemMainRight'");
    target.imgItemMainRight = finder.castView(view, R.id.img_item_main_right, "field 'imgItemMainRight'");
    view = finder.findRequiredView(source, R.id.fl_main_right, "field 'flMainRight'");
    target.flMainRight = finder.castView(view, R.id.fl_main_right, "field 'flMainRight'");
    view = finder.findRequiredView(source, R.id.ll_item_main, "field 'llItemMain'");
    target.llItemMain = finder.castView(view, R.id.ll_item_main, "field 'llItemMain'");
  }

  /**
   * Clears exactly the fields that bind set and leaves the views themselves untouched.
   */
  @Override public void unbind(T target) {
    target.tvItemMainTitle = null;
    target.imgItemMainLeftTop = null;
    target.imgItemMainLeftBottom = null;
    target.llMainLeft = null;
    target.imgItemMainRight = null;
    target.flMainRight = null;
    target.llItemMain = null;
  }
}
