/*
 * Binds the img_launch view of a LaunchActivity into imgLaunch, failing when the layout lacks it,
 * and sets the field back to null on unbind.
 */
package com.landevio.job.base;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.landevio.job.R;

public class LaunchActivity$$ViewBinder<T extends LaunchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_launch, "field 'imgLaunch'");
    target.imgLaunch = finder.castView(view, R.id.img_launch, "field 'imgLaunch'");
  }

  @Override
  public void unbind(T target) {
    target.imgLaunch = null;
  }
}
