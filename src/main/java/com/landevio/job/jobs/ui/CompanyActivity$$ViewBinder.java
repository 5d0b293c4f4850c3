/*
 * Binds CompanyActivity's list, three filter buttons, root layout and search field from the
 * source. Clicks on the three buttons and on the back button all go to the target's single
 * onClick, each through a debouncing listener. unbind clears the six fields.
 */
package com.landevio.job.jobs.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landevio.job.R;

public class CompanyActivity$$ViewBinder<T extends com.landevio.job.jobs.ui.CompanyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcv_company, "field 'rcvCompany'");
    target.rcvCompany = finder.castView(view, R.id.rcv_company, "field 'rcvCompany'");
    // The description names both the field and the method, so a missing view reports both uses in
    // its failure message.
    view = finder.findRequiredView(source, R.id.btn_pop_city, "field 'btnPopCity' and method 'onClick'");
    target.btnPopCity = finder.castView(view, R.id.btn_pop_city, "field 'btnPopCity'");
    // Every listener forwards the clicked view, and onClick tells the buttons apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_pop_job, "field 'btnPopJob' and method 'onClick'");
    target.btnPopJob = finder.castView(view, R.id.btn_pop_job, "field 'btnPopJob'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_pop_company, "field 'btnPopCompany' and method 'onClick'");
    target.btnPopCompany = finder.castView(view, R.id.btn_pop_company, "field 'btnPopCompany'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_company, "field 'activityCompany'");
    target.activityCompany = finder.castView(view, R.id.activity_company, "field 'activityCompany'");
    view = finder.findRequiredView(source, R.id.edit, "field 'edit'");
    target.edit = finder.castView(view, R.id.edit, "field 'edit'");
    // back_btn has no field on the target; it is looked up only to attach the click listener,
    // which is why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.rcvCompany = null;
    target.btnPopCity = null;
    target.btnPopJob = null;
    target.btnPopCompany = null;
    target.activityCompany = null;
    target.edit = null;
  }
}
