/*
 * Binds tv_pay_filter and rsb_sel_pay from the given source into the tvPayFilter and rsbSelPay
 * fields of a HeaderItemViewProvider, failing if either view is absent, and nulls both fields on
 * unbind.
 */
package com.landevio.job.jobs;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.landevio.job.R;
import com.landevio.job.widget.RangeSeekBar;

public class HeaderItemViewProvider$$ViewBinder<T extends HeaderItemViewProvider> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups run in field order, and the first missing view stops binding with an error naming
    // that field.
    view = finder.findRequiredView(source, R.id.tv_pay_filter, "field 'tvPayFilter'");
    target.tvPayFilter = finder.castView(view, R.id.tv_pay_filter, "field 'tvPayFilter'");
    view = finder.findRequiredView(source, R.id.rsb_sel_pay, "field 'rsbSelPay'");
    target.rsbSelPay = finder.castView(view, R.id.rsb_sel_pay, "field 'rsbSelPay'");
  }

  @Override
  public void unbind(T target) {
    target.tvPayFilter = null;
    target.rsbSelPay = null;
  }
}
