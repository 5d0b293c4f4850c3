/*
 * Connects JobsMainActivity to its layout. It finds six views by id and stores them in the
 * activity's fields, and it sends clicks on four views to the activity's single onClick method.
 * Two of those clickable views, btn_publish_job and btn_edit_resume, get a listener but no field.
 * unbind clears the six fields and leaves the listeners on the views.
 */
package com.landevio.job.jobs.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gongwen.marqueen.MarqueeView;
import com.landevio.job.R;

public class JobsMainActivity$$ViewBinder<T extends JobsMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_company, "field 'llCompany' and method 'onClick'");
    target.llCompany = finder.castView(view, R.id.ll_company, "field 'llCompany'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the UI thread has moved
    // past the first one, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view is passed through, so onClick can tell the four sources apart by id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_employee, "field 'llEmployee' and method 'onClick'");
    target.llEmployee = finder.castView(view, R.id.ll_employee, "field 'llEmployee'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.marqueeView1, "field 'marqueeView1'");
    target.marqueeView1 = finder.castView(view, R.id.marqueeView1, "field 'marqueeView1'");
    view = finder.findRequiredView(source, R.id.img_company, "field 'imgCompany'");
    target.imgCompany = finder.castView(view, R.id.img_company, "field 'imgCompany'");
    view = finder.findRequiredView(source, R.id.marqueeView2, "field 'marqueeView2'");
    target.marqueeView2 = finder.castView(view, R.id.marqueeView2, "field 'marqueeView2'");
    view = finder.findRequiredView(source, R.id.img_employee, "field 'imgEmployee'");
    target.imgEmployee = finder.castView(view, R.id.img_employee, "field 'imgEmployee'");
    // This button is found only to attach the listener; the activity keeps no field for it.
    view = finder.findRequiredView(source, R.id.btn_publish_job, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_edit_resume, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are dropped; the click listeners set in bind stay on their views.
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
