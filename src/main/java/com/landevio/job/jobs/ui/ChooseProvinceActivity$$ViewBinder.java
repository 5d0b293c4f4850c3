/*
 * Binds ChooseProvinceActivity's province RecyclerView to its rcvChooseProvince field, failing
 * with the quoted description if the layout lacks that id; unbind clears the field.
 */
package com.landevio.job.jobs.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.landevio.job.R;

public class ChooseProvinceActivity$$ViewBinder<T extends com.landevio.job.jobs.ui.ChooseProvinceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcv_choose_province, "field 'rcvChooseProvince'");
    target.rcvChooseProvince = finder.castView(view, R.id.rcv_choose_province, "field 'rcvChooseProvince'");
  }

  @Override
  public void unbind(T target) {
    target.rcvChooseProvince = null;
  }
}
