/*
 * Connects an AddEducationActivity to its layout. bind looks up four required views by id and
 * casts each one into the activity's matching EditText field. The graduation-time and education
 * views also get listeners that forward clicks to the activity's onClick. unbind sets all four
 * fields to null. bind needs the layout already present in source, and the fields must not be used
 * after unbind.
 */
package com.landevio.job.resume.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landevio.job.R;

public class AddEducationActivity$$ViewBinder<T extends AddEducationActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target,
      Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout. The quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.et_school_name, "field 'etSchoolName'");
    target.etSchoolName = finder.castView(view, R.id.et_school_name, "field 'etSchoolName'");
    view = finder.findRequiredView(source, R.id.et_field, "field 'etField'");
    target.etField = finder.castView(view, R.id.et_field, "field 'etField'");
    view = finder.findRequiredView(source, R.id.et_select_my_graduate_time,
        "field 'etSelectMyGraduateTime' and method 'onClick'");
    target.etSelectMyGraduateTime = finder.castView(view, R.id.et_select_my_graduate_time,
        "field 'etSelectMyGraduateTime'");
    // At this point view still refers to the graduation-time view, so this listener attaches to it
    // before view is reassigned below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.et_select_my_education,
        "field 'etSelectMyEducation' and method 'onClick'");
    target.etSelectMyEducation = finder.castView(view, R.id.et_select_my_education,
        "field 'etSelectMyEducation'");
    // This second listener goes on the education view; both listeners route to the same onClick,
    // which switches on the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override public void unbind(T target) {
    target.etSchoolName = null;
    target.etField = null;
    target.etSelectMyGraduateTime = null;
    target.etSelectMyEducation = null;
  }
}
