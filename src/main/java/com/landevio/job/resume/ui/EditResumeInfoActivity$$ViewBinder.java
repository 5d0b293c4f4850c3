/*
 * Connects the edit-resume activity's eight EditText fields to views in its layout and sends taps
 * on five of them to the activity's onClick. bind looks up each required view by id and casts it
 * into the matching target field. For the picker fields it also installs a debounced click
 * listener. unbind clears the same eight fields. The fields must be package-visible in the
 * activity, because these assignments write them directly.
 */
package com.landevio.job.resume.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landevio.job.R;

public class EditResumeInfoActivity$$ViewBinder<T extends com.landevio.job.resume.ui.EditResumeInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source; the quoted text names the field and
    // method for that error message.
    view = finder.findRequiredView(source, R.id.et_select_sex, "field 'etSelectSex' and method 'onClick'");
    target.etSelectSex = finder.castView(view, R.id.et_select_sex, "field 'etSelectSex'");
    // DebouncingOnClickListener ignores a tap that arrives right after one it has just passed on,
    // so a quick double tap opens only one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Name, phone and email are typed directly, so they get no click listener.
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_select_education, "field 'etSelectEducation' and method 'onClick'");
    target.etSelectEducation = finder.castView(view, R.id.et_select_education, "field 'etSelectEducation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_select_work_years, "field 'etSelectWorkYears' and method 'onClick'");
    target.etSelectWorkYears = finder.castView(view, R.id.et_select_work_years, "field 'etSelectWorkYears'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_select_born_time, "field 'etSelectBornTime' and method 'onClick'");
    target.etSelectBornTime = finder.castView(view, R.id.et_select_born_time, "field 'etSelectBornTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_select_city_location, "field 'etSelectCityLocation' and method 'onClick'");
    target.etSelectCityLocation = finder.castView(view, R.id.et_select_city_location, "field 'etSelectCityLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_email, "field 'etEmail'");
    target.etEmail = finder.castView(view, R.id.et_email, "field 'etEmail'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners stay on the views and still hold
    // target through their anonymous classes.
    target.etSelectSex = null;
    target.etName = null;
    target.etSelectEducation = null;
    target.etSelectWorkYears = null;
    target.etSelectBornTime = null;
    target.etSelectCityLocation = null;
    target.etPhone = null;
    target.etEmail = null;
  }
}
