/*
 * Binds AddPublisherActivity's avatar image and two text fields by id, and sends clicks on the
 * change-avatar row to the target's no-argument onClick; unbind clears the three fields again.
 */
package com.landevio.job.jobs.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landevio.job.R;

public class AddPublisherActivity$$ViewBinder<T extends com.landevio.job.jobs.ui.AddPublisherActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_manager_avatar, "field 'imgManagerAvatar'");
    target.imgManagerAvatar = finder.castView(view, R.id.img_manager_avatar, "field 'imgManagerAvatar'");
    view = finder.findRequiredView(source, R.id.et_publisher_name, "field 'etPublisherName'");
    target.etPublisherName = finder.castView(view, R.id.et_publisher_name, "field 'etPublisherName'");
    view = finder.findRequiredView(source, R.id.et_publisher_type, "field 'etPublisherType'");
    target.etPublisherType = finder.castView(view, R.id.et_publisher_type, "field 'etPublisherType'");
    // The avatar row is looked up only to attach the listener and is not stored in a field, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_change_avatar, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.imgManagerAvatar = null;
    target.etPublisherName = null;
    target.etPublisherType = null;
  }
}
