/*
 * Copies the five views that CompanyHomeFragment binds by id out of a source view into its fields,
 * and clears them again. bind asks the finder for each id as a required view, which fails when
 * that id is absent, then casts the view to the field's type. The quoted field name only labels
 * the finder's error text. unbind nulls the same five fields so the fragment stops holding those
 * views.
 */
package com.landevio.job.jobs.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.landevio.job.R;

public class CompanyHomeFragment$$ViewBinder<T extends CompanyHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_company_home_desc, "field 'tvCompanyHomeDesc'");
    target.tvCompanyHomeDesc = finder.castView(view, R.id.tv_company_home_desc, "field 'tvCompanyHomeDesc'");
    view = finder.findRequiredView(source, R.id.img_avatar_publisher, "field 'imgAvatarPublisher'");
    target.imgAvatarPublisher = finder.castView(view, R.id.img_avatar_publisher, "field 'imgAvatarPublisher'");
    view = finder.findRequiredView(source, R.id.tv_avatar_publisher_name, "field 'tvAvatarPublisherName'");
    target.tvAvatarPublisherName = finder.castView(view, R.id.tv_avatar_publisher_name, "field 'tvAvatarPublisherName'");
    view = finder.findRequiredView(source, R.id.tv_avatar_publisher_desc, "field 'tvAvatarPublisherDesc'");
    target.tvAvatarPublisherDesc = finder.castView(view, R.id.tv_avatar_publisher_desc, "field 'tvAvatarPublisherDesc'");
    view = finder.findRequiredView(source, R.id.tv_company_home_place, "field 'tvCompanyHomePlace'");
    target.tvCompanyHomePlace = finder.castView(view, R.id.tv_company_home_place, "field 'tvCompanyHomePlace'");
  }

  /**
   * Must clear exactly the fields bind sets; a field set in bind but left out here would keep its
   * view referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvCompanyHomeDesc = null;
    target.imgAvatarPublisher = null;
    target.tvAvatarPublisherName = null;
    target.tvAvatarPublisherDesc = null;
    target.tvCompanyHomePlace = null;
  }
}
