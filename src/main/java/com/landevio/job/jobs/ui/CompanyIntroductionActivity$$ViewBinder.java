/*
 * Copies the six views that CompanyIntroductionActivity binds by id, the header logo, name, city
 * and property texts plus the tab layout and view pager, from a source view into its fields, and
 * clears them again. Each id is fetched as a required view, which fails when absent, and cast to
 * the field's type. The quoted field name only labels that error.
 */
package com.landevio.job.jobs.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.landevio.job.R;

public class CompanyIntroductionActivity$$ViewBinder<T extends CompanyIntroductionActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_company_desc_logo, "field 'imgCompanyDescLogo'");
    target.imgCompanyDescLogo = finder.castView(view, R.id.img_company_desc_logo, "field 'imgCompanyDescLogo'");
    view = finder.findRequiredView(source, R.id.tv_company_desc_name, "field 'tvCompanyDescName'");
    target.tvCompanyDescName = finder.castView(view, R.id.tv_company_desc_name, "field 'tvCompanyDescName'");
    view = finder.findRequiredView(source, R.id.tv_company_desc_city, "field 'tvCompanyDescCity'");
    target.tvCompanyDescCity = finder.castView(view, R.id.tv_company_desc_city, "field 'tvCompanyDescCity'");
    view = finder.findRequiredView(source, R.id.tv_company_desc_property, "field 'tvCompanyDescProperty'");
    target.tvCompanyDescProperty = finder.castView(view, R.id.tv_company_desc_property, "field 'tvCompanyDescProperty'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  /**
   * Nulls the same six fields bind set, so the activity stops holding its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.imgCompanyDescLogo = null;
    target.tvCompanyDescName = null;
    target.tvCompanyDescCity = null;
    target.tvCompanyDescProperty = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
