/*
 * Connects AddCompanyTeamActivity's annotated fields and its click handler to views in the
 * inflated layout. bind looks up each required view by id and casts it into the matching target
 * field. It also gives the avatar-change row a debouncing click listener that calls the target's
 * onClick. unbind nulls the four fields so the activity no longer holds the views.
 */
package com.landevio.job.jobs.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landevio.job.R;

public class AddCompanyTeamActivity$$ViewBinder<T extends AddCompanyTeamActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_manager_avatar, "field 'imgManagerAvatar'");
    target.imgManagerAvatar = finder.castView(view, R.id.img_manager_avatar, "field 'imgManagerAvatar'");
    view = finder.findRequiredView(source, R.id.et_manager_name, "field 'etManagerName'");
    target.etManagerName = finder.castView(view, R.id.et_manager_name, "field 'etManagerName'");
    view = finder.findRequiredView(source, R.id.et_manager_prop, "field 'etManagerProp'");
    target.etManagerProp = finder.castView(view, R.id.et_manager_prop, "field 'etManagerProp'");
    view = finder.findRequiredView(source, R.id.et_manager_main_desc, "field 'etManagerMainDesc'");
    target.etManagerMainDesc = finder.castView(view, R.id.et_manager_main_desc, "field 'etManagerMainDesc'");
    // The avatar row is looked up only so the listener can be attached; no field stores it, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_change_avatar, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick();
        }
      });
  }

  /**
   * The click listener is not removed here; the only target state released is the four view
   * fields.
   */
  @Override public void unbind(T target) {
    target.imgManagerAvatar = null;
    target.etManagerName = null;
    target.etManagerProp = null;
    target.etManagerMainDesc = null;
  }
}
