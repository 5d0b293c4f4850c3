/*
 * Looks up the main activity's views by resource id in the given source, stores ten of them in the
 * target's fields, and sends clicks on four tab containers to the target's onViewClicked. Each
 * field lookup pairs findRequiredView with castView, which casts the found view to the field's
 * declared type. The quoted description names the field or method in the error raised when a view
 * is missing or has the wrong type. unbind undoes only the field half of bind.
 */
package com.landevio.job.main.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landevio.job.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.main_viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.img_home, "field 'imgHome'");
    target.imgHome = finder.castView(view, R.id.img_home, "field 'imgHome'");
    view = finder.findRequiredView(source, R.id.tv_home, "field 'tvHome'");
    target.tvHome = finder.castView(view, R.id.tv_home, "field 'tvHome'");
    view = finder.findRequiredView(source, R.id.img_message, "field 'imgMessage'");
    target.imgMessage = finder.castView(view, R.id.img_message, "field 'imgMessage'");
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'");
    target.tvMessage = finder.castView(view, R.id.tv_message, "field 'tvMessage'");
    view = finder.findRequiredView(source, R.id.img_person, "field 'imgPerson'");
    target.imgPerson = finder.castView(view, R.id.img_person, "field 'imgPerson'");
    view = finder.findRequiredView(source, R.id.tv_person, "field 'tvPerson'");
    target.tvPerson = finder.castView(view, R.id.tv_person, "field 'tvPerson'");
    view = finder.findRequiredView(source, R.id.ll_bottom_tab, "field 'llBottomTab'");
    target.llBottomTab = finder.castView(view, R.id.ll_bottom_tab, "field 'llBottomTab'");
    view = finder.findRequiredView(source, R.id.img_publish, "field 'imgPublish'");
    target.imgPublish = finder.castView(view, R.id.img_publish, "field 'imgPublish'");
    view = finder.findRequiredView(source, R.id.tv_publish, "field 'tvPublish'");
    target.tvPublish = finder.castView(view, R.id.tv_publish, "field 'tvPublish'");
    // The four tab containers are looked up only to attach listeners and are not stored in fields.
    // A DebouncingOnClickListener collapses rapid repeated taps, so a burst of taps gives one
    // onViewClicked call.
    view = finder.findRequiredView(source, R.id.ll_home, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_publish, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_message, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_person, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the ten fields are cleared. The click listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.imgHome = null;
    target.tvHome = null;
    target.imgMessage = null;
    target.tvMessage = null;
    target.imgPerson = null;
    target.tvPerson = null;
    target.llBottomTab = null;
    target.imgPublish = null;
    target.tvPublish = null;
  }
}
