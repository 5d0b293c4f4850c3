/*
 * Connects the views of the person screen to a PersonActivity. bind looks up each view by id in
 * source and stores the edit box, the three filter buttons and the list in the target's fields. It
 * sends clicks on the filter buttons and the back button to target.onClick, and unbind nulls those
 * five fields again.
 */
package com.landevio.job.jobs.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landevio.job.R;

public class PersonActivity$$ViewBinder<T extends PersonActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which fails with the quoted description when the id is
   * absent from source, so a layout missing any of these ids stops binding at that view.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit, "field 'edit'");
    target.edit = finder.castView(view, R.id.edit, "field 'edit'");
    view = finder.findRequiredView(source, R.id.btn_pop_person_city, "field 'btnPopPersonCity' and method 'onClick'");
    target.btnPopPersonCity = finder.castView(view, R.id.btn_pop_person_city, "field 'btnPopPersonCity'");
    // DebouncingOnClickListener lets one click through and ignores further clicks until it
    // re-enables itself shortly after, so a fast double tap opens a popup once. The clicked view
    // is passed on so that onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_pop_experience, "field 'btnPopExperience' and method 'onClick'");
    target.btnPopExperience = finder.castView(view, R.id.btn_pop_experience, "field 'btnPopExperience'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_pop_education, "field 'btnPopEducation' and method 'onClick'");
    target.btnPopEducation = finder.castView(view, R.id.btn_pop_education, "field 'btnPopEducation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rcv_person, "field 'rcvPerson'");
    target.rcvPerson = finder.castView(view, R.id.rcv_person, "field 'rcvPerson'");
    // The back button gets a click handler but no field, so unbind has nothing of it to clear.
    view = finder.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.edit = null;
    target.btnPopPersonCity = null;
    target.btnPopExperience = null;
    target.btnPopEducation = null;
    target.rcvPerson = null;
  }
}
