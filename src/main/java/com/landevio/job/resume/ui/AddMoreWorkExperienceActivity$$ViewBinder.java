/*
 * Binds the six view fields of AddMoreWorkExperienceActivity to their layout ids. Clicks on the
 * two date fields and the delete button go to the activity's onClick, which tells them apart by
 * id. unbind clears the same six fields.
 */
package com.landevio.job.resume.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landevio.job.R;

public class AddMoreWorkExperienceActivity$$ViewBinder<T extends AddMoreWorkExperienceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with its quoted description when the id is missing, so the
    // layout must contain all six views.
    view = finder.findRequiredView(source, R.id.et_job_content, "field 'etJobContent'");
    target.etJobContent = finder.castView(view, R.id.et_job_content, "field 'etJobContent'");
    view = finder.findRequiredView(source, R.id.et_select_in_time, "field 'etSelectInTime' and method 'onClick'");
    target.etSelectInTime = finder.castView(view, R.id.et_select_in_time, "field 'etSelectInTime'");
    // A debouncing listener ignores a click arriving right after another, so a double tap cannot
    // open two pickers or start two delete requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The company name and position fields take no clicks, so only their references are kept.
    view = finder.findRequiredView(source, R.id.et_company_name, "field 'etCompanyName'");
    target.etCompanyName = finder.castView(view, R.id.et_company_name, "field 'etCompanyName'");
    view = finder.findRequiredView(source, R.id.et_job, "field 'etJob'");
    target.etJob = finder.castView(view, R.id.et_job, "field 'etJob'");
    view = finder.findRequiredView(source, R.id.et_select_out_time, "field 'etSelectOutTime' and method 'onClick'");
    target.etSelectOutTime = finder.castView(view, R.id.et_select_out_time, "field 'etSelectOutTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_del_work_experience, "field 'btnDelWorkExperience' and method 'onClick'");
    target.btnDelWorkExperience = finder.castView(view, R.id.btn_del_work_experience, "field 'btnDelWorkExperience'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's hold on the views after unbind.
    target.etJobContent = null;
    target.etSelectInTime = null;
    target.etCompanyName = null;
    target.etJob = null;
    target.etSelectOutTime = null;
    target.btnDelWorkExperience = null;
  }
}
