/*
 * Binds the four form fields of AddCompanyBaseInfoActivity to their layout views and sends clicks
 * on the three picker fields to the activity's onClick. bind runs once against the inflated views.
 * unbind clears the same four fields so the activity holds no view references afterwards.
 */
package com.landevio.job.jobs.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landevio.job.R;

public class AddCompanyBaseInfoActivity$$ViewBinder<T extends com.landevio.job.jobs.ui.AddCompanyBaseInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_company_name, "field 'etCompanyName'");
    target.etCompanyName = finder.<EditText>castView(view, R.id.et_company_name, "field 'etCompanyName'");
    // findRequiredView fails with the quoted description when the id is absent, so every bound id
    // must exist in the layout. The same view then receives both the field assignment and the
    // click listener.
    view = finder.findRequiredView(source, R.id.et_select_company_type, "field 'etSelectCompanyType' and method 'onClick'");
    target.etSelectCompanyType = finder.<EditText>castView(view, R.id.et_select_company_type, "field 'etSelectCompanyType'");
    // The debouncing listener drops any click that arrives before the main thread has run again
    // after the previous one, so a single tap opens a single picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_select_company_scale, "field 'etSelectCompanyScale' and method 'onClick'");
    target.etSelectCompanyScale = finder.<EditText>castView(view, R.id.et_select_company_scale, "field 'etSelectCompanyScale'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_select_company_location, "field 'etSelectCompanyLocation' and method 'onClick'");
    target.etSelectCompanyLocation = finder.<EditText>castView(view, R.id.et_select_company_location, "field 'etSelectCompanyLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etCompanyName = null;
    target.etSelectCompanyType = null;
    target.etSelectCompanyScale = null;
    target.etSelectCompanyLocation = null;
  }
}
