/*
 * Binds the twelve view fields of JobMainListViewBinder.ViewHolder from the job row layout and
 * clears them in unbind. ButterKnife.bind in the holder's constructor finds this class by name and
 * calls bind with the row view as source. Each lookup is by resource id, and each cast is to the
 * field's declared type.
 */
package com.landevio.job.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.landevio.job.R;

public class JobMainListViewBinder$ViewHolder$$ViewBinder<T extends com.landevio.job.main.JobMainListViewBinder.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Fields are filled in a fixed order that differs from their declaration order in the holder.
   * The order only decides which missing view is reported first.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the row, and castView fails when the view
    // is not of the field's type. Both errors quote the field name given here.
    view = finder.findRequiredView(source, R.id.img_item_company, "field 'imgItemCompany'");
    target.imgItemCompany = finder.castView(view, R.id.img_item_company, "field 'imgItemCompany'");
    view = finder.findRequiredView(source, R.id.tv_item_employer_job_name, "field 'tvItemEmployerJobName'");
    target.tvItemEmployerJobName = finder.castView(view, R.id.tv_item_employer_job_name, "field 'tvItemEmployerJobName'");
    view = finder.findRequiredView(source, R.id.tv_item_employer_pay, "field 'tvItemEmployerPay'");
    target.tvItemEmployerPay = finder.castView(view, R.id.tv_item_employer_pay, "field 'tvItemEmployerPay'");
    view = finder.findRequiredView(source, R.id.tv_item_employer_edu, "field 'tvItemEmployerEdu'");
    target.tvItemEmployerEdu = finder.castView(view, R.id.tv_item_employer_edu, "field 'tvItemEmployerEdu'");
    // The four perk slots, goods1 to goods4, are bound separately because onBindViewHolder shows
    // or hides each one on its own.
    view = finder.findRequiredView(source, R.id.tv_item_employer_goods1, "field 'tvItemEmployerGoods1'");
    target.tvItemEmployerGoods1 = finder.castView(view, R.id.tv_item_employer_goods1, "field 'tvItemEmployerGoods1'");
    view = finder.findRequiredView(source, R.id.tv_item_employer_goods2, "field 'tvItemEmployerGoods2'");
    target.tvItemEmployerGoods2 = finder.castView(view, R.id.tv_item_employer_goods2, "field 'tvItemEmployerGoods2'");
    view = finder.findRequiredView(source, R.id.tv_item_employer_goods3, "field 'tvItemEmployerGoods3'");
    target.tvItemEmployerGoods3 = finder.castView(view, R.id.tv_item_employer_goods3, "field 'tvItemEmployerGoods3'");
    view = finder.findRequiredView(source, R.id.tv_item_employer_goods4, "field 'tvItemEmployerGoods4'");
    target.tvItemEmployerGoods4 = finder.castView(view, R.id.tv_item_employer_goods4, "field 'tvItemEmployerGoods4'");
    view = finder.findRequiredView(source, R.id.tv_item_employer_publish_day, "field 'tvItemEmployerPublishDay'");
    target.tvItemEmployerPublishDay = finder.castView(view, R.id.tv_item_employer_publish_day, "field 'tvItemEmployerPublishDay'");
    view = finder.findRequiredView(source, R.id.tv_item_company_name, "field 'tvItemCompanyName'");
    target.tvItemCompanyName = finder.castView(view, R.id.tv_item_company_name, "field 'tvItemCompanyName'");
    view = finder.findRequiredView(source, R.id.tv_item_employer_place, "field 'tvItemEmployerPlace'");
    target.tvItemEmployerPlace = finder.castView(view, R.id.tv_item_employer_place, "field 'tvItemEmployerPlace'");
    // llLayoutEmployee is the LinearLayout whose click opens the job's company detail screen in
    // the list binder.
    view = finder.findRequiredView(source, R.id.ll_layout_employee, "field 'llLayoutEmployee'");
    target.llLayoutEmployee = finder.castView(view, R.id.ll_layout_employee, "field 'llLayoutEmployee'");
  }

  /**
   * Nulls all twelve fields so that the holder no longer refers to the row's views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.imgItemCompany = null;
    target.tvItemEmployerJobName = null;
    target.tvItemEmployerPay = null;
    target.tvItemEmployerEdu = null;
    target.tvItemEmployerGoods1 = null;
    target.tvItemEmployerGoods2 = null;
    target.tvItemEmployerGoods3 = null;
    target.tvItemEmployerGoods4 = null;
    target.tvItemEmployerPublishDay = null;
    target.tvItemCompanyName = null;
    target.tvItemEmployerPlace = null;
    target.llLayoutEmployee = null;
  }
}
