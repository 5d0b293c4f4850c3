/*
 * Wires an AddCompanyInfoActivity to its layout. bind looks up each required view in source, casts
 * it into the matching target field, and attaches a click handler to the logo row that calls
 * target.onClick. unbind clears the four view fields again.
 */
package com.landevio.job.jobs.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landevio.job.R;
import com.landevio.job.widget.AddThingView;

public class AddCompanyInfoActivity$$ViewBinder<T extends AddCompanyInfoActivity> implements ButterKnife.ViewBinder<T> {

  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so each of these
    // ids must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.img_company_logo, "field 'imgCompanyLogo'");
    target.imgCompanyLogo = finder.castView(view, R.id.img_company_logo, "field 'imgCompanyLogo'");
    view = finder.findRequiredView(source, R.id.atv_company_info, "field 'atvCompanyInfo'");
    target.atvCompanyInfo = finder.castView(view, R.id.atv_company_info, "field 'atvCompanyInfo'");
    view = finder.findRequiredView(source, R.id.atv_company_desc, "field 'atvCompanyDesc'");
    target.atvCompanyDesc = finder.castView(view, R.id.atv_company_desc, "field 'atvCompanyDesc'");
    view = finder.findRequiredView(source, R.id.atv_company_team, "field 'atvCompanyTeam'");
    target.atvCompanyTeam = finder.castView(view, R.id.atv_company_team, "field 'atvCompanyTeam'");
    view = finder.findRequiredView(source, R.id.ll_change_company_logo, "method 'onClick'");
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so one burst of
    // taps opens the photo picker once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(
          );
        }
      });
  }

  /**
   * Only the view fields are cleared here; the click listener set in bind stays on the logo row
   * view.
   */
  @Override public void unbind(T target) {
    target.imgCompanyLogo = null;
    target.atvCompanyInfo = null;
    target.atvCompanyDesc = null;
    target.atvCompanyTeam = null;
  }
}
