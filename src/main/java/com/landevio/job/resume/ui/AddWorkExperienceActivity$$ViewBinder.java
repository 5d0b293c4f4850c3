/*
 * Binds the work-experience RecyclerView of an AddWorkExperienceActivity, fails if
 * rcv_work_experience is absent from the layout, and clears the field on unbind.
 */
package com.landevio.job.resume.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.landevio.job.R;

public class AddWorkExperienceActivity$$ViewBinder<T extends AddWorkExperienceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcv_work_experience, "field 'rcvWorkExperience'");
    target.rcvWorkExperience = finder.castView(view, R.id.rcv_work_experience, "field 'rcvWorkExperience'");
  }

  @Override public void unbind(T target) {
    // Nulling the field drops the activity's reference to the view once it is unbound.
    target.rcvWorkExperience = null;
  }
}
