/*
 * Wires the two buttons and the SliderLayout of JobHeaderViewBinder.ViewHolder from the header
 * layout, and nulls them in unbind. ButterKnife.bind in the holder's constructor finds this class
 * by name.
 */
package com.landevio.job.main;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.daimajia.slider.library.SliderLayout;
import com.landevio.job.R;

public class JobHeaderViewBinder$ViewHolder$$ViewBinder<T extends com.landevio.job.main.JobHeaderViewBinder.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_find_job, "field 'btnFindJob'");
    target.btnFindJob = finder.castView(view, R.id.btn_find_job, "field 'btnFindJob'");
    view = finder.findRequiredView(source, R.id.btn_find_person, "field 'btnFindPerson'");
    target.btnFindPerson = finder.castView(view, R.id.btn_find_person, "field 'btnFindPerson'");
    // The layout id slider fills the field mDemoSlider. The quoted text names that field in the
    // error raised when the view is missing or of another type.
    view = finder.findRequiredView(source, R.id.slider, "field 'mDemoSlider'");
    target.mDemoSlider = finder.castView(view, R.id.slider, "field 'mDemoSlider'");
  }

  @Override public void unbind(T target) {
    target.btnFindJob = null;
    target.btnFindPerson = null;
    target.mDemoSlider = null;
  }
}
