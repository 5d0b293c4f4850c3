/*
 * Binds the description widget of AddCompanyDescActivity to its layout view and fails with the
 * quoted field name if the id is missing; unbind drops the reference again.
 */
package com.landevio.job.jobs.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.landevio.job.R;
import com.landevio.job.widget.FJEditTextCount;

public class AddCompanyDescActivity$$ViewBinder<T extends com.landevio.job.jobs.ui.AddCompanyDescActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_company_desc, "field 'etCompanyDesc'");
    target.etCompanyDesc = finder.<FJEditTextCount>castView(view, R.id.et_company_desc, "field 'etCompanyDesc'");
  }

  @Override
  public void unbind(T target) {
    target.etCompanyDesc = null;
  }
}
