/*
 * Connects JobFragment's six view fields to views in its layout, and later releases them. bind
 * looks up each id in the source through the finder and casts the view to the field's type, and
 * unbind sets the same six fields back to null.
 */
package com.landevio.job.main.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.landevio.job.R;

public class JobFragment$$ViewBinder<T extends com.landevio.job.main.ui.JobFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the source; the quoted text names the
    // field in that failure. castView likewise reports the field when the view has the wrong type.
    view = finder.findRequiredView(source, R.id.ll_company, "field 'llCompany'");
    target.llCompany = finder.castView(view, R.id.ll_company, "field 'llCompany'");
    view = finder.findRequiredView(source, R.id.ll_employee, "field 'llEmployee'");
    target.llEmployee = finder.castView(view, R.id.ll_employee, "field 'llEmployee'");
    view = finder.findRequiredView(source, R.id.marqueeView1, "field 'marqueeView1'");
    target.marqueeView1 = finder.castView(view, R.id.marqueeView1, "field 'marqueeView1'");
    view = finder.findRequiredView(source, R.id.img_company, "field 'imgCompany'");
    target.imgCompany = finder.castView(view, R.id.img_company, "field 'imgCompany'");
    view = finder.findRequiredView(source, R.id.marqueeView2, "field 'marqueeView2'");
    target.marqueeView2 = finder.castView(view, R.id.marqueeView2, "field 'marqueeView2'");
    view = finder.findRequiredView(source, R.id.img_employee, "field 'imgEmployee'");
    target.imgEmployee = finder.castView(view, R.id.img_employee, "field 'imgEmployee'");
  }

  /**
   * Must clear the same set of fields that bind fills, so the fragment holds no views once they
   * are released.
   */
  @Override public void unbind(T target) {
    target.llCompany = null;
    target.llEmployee = null;
    target.marqueeView1 = null;
    target.imgCompany = null;
    target.marqueeView2 = null;
    target.imgEmployee = null;
  }
}
