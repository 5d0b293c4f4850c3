/*
 * Binds the single description editor of AddMyDescActivity to its layout id, failing with the
 * quoted description if it is missing, and clears the reference on unbind.
 */
package com.landevio.job.resume.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.landevio.job.R;

public class AddMyDescActivity$$ViewBinder<T extends AddMyDescActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_my_desc, "field 'etMyDesc'");
    target.etMyDesc = finder.castView(view, R.id.et_my_desc, "field 'etMyDesc'");
  }

  @Override
  public void unbind(T target) {
    target.etMyDesc = null;
  }
}
