/*
 * Shows each JobListBean as a job row with title, salary, place, education, company name, publish
 * time, logo and up to four perk tags. onCreateViewHolder inflates item_employer and stores its
 * Context. onBindViewHolder fills every text, resets and then reveals the perk slots, loads the
 * logo and attaches a click listener. A tap on the row's LinearLayout opens the company detail
 * screen and sends the job's pbinfo_id through a sticky EventBus event.
 */
package com.landevio.job.main;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.landevio.job.R;
import com.landevio.job.base.SendMessageEvent;
import com.landevio.job.jobs.data.JobListBean;
import com.landevio.job.jobs.ui.CompanyDetailActivity;
import com.landevio.job.main.ui.JobMainFragment;
import com.landevio.job.utils.ActivityUtil;
import com.landevio.job.utils.ImageLoaderUtil;
import com.landevio.job.utils.StringUtil;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页职位列表项
 */

public class JobMainListViewBinder extends ItemViewBinder<JobListBean, JobMainListViewBinder.ViewHolder> {

    /**
     * Set from the last inflated row and read by both image loading and the click handler; it is
     * null until the first onCreateViewHolder.
     */
    private Context mContext;

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_employer, parent, false);
        mContext = root.getContext();
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final JobListBean jobListBean) {
        // When the bean is null nothing is changed, so the row keeps the values from its previous
        // bind.
        if (jobListBean != null) {
            holder.tvItemEmployerJobName.setText(StringUtil.getNotEmpty(jobListBean.position_name));
            holder.tvItemEmployerPay.setText(StringUtil.getNotEmpty(jobListBean.position_salary));
            // City and area are joined with no separator, so city "X" and area "Y" show as "XY".
            holder.tvItemEmployerPlace.setText(StringUtil.getNotEmpty(jobListBean.city) +
                    StringUtil.getNotEmpty(jobListBean.area));
            // Perks fill goods1 to goods4 in list order, and at most four are shown. Six perks
            // show the first four. Two perks set only goods1 and goods2; the other slots are hidden.
            holder.tvItemEmployerGoods1.setVisibility(View.GONE);
            holder.tvItemEmployerGoods2.setVisibility(View.GONE);
            holder.tvItemEmployerGoods3.setVisibility(View.GONE);
            holder.tvItemEmployerGoods4.setVisibility(View.GONE);
            // All four slots were hidden first because holders are recycled. Without that, a row
            // that last showed four perks and is rebound to a job with none would keep the old
            // tags.
            List<String> goods = jobListBean.temptation;
            if (goods != null && goods.size() > 0) {
                //最多显示四项
                if (goods.size() > 4) {
                    // subList gives a view over the first four entries of the bean's list, and
                    // this code only reads it.
                    goods = goods.subList(0, 4);
                }
                // Each check below reveals one more slot. A size of 3 passes the first three
                // checks and leaves goods4 hidden.
                if (goods.size() > 0) {
                    holder.tvItemEmployerGoods1.setVisibility(View.VISIBLE);
                    holder.tvItemEmployerGoods1.setText(StringUtil.getNotEmpty(goods.get(0)));
                }
                if (goods.size() > 1) {
                    holder.tvItemEmployerGoods2.setVisibility(View.VISIBLE);
                    holder.tvItemEmployerGoods2.setText(StringUtil.getNotEmpty(goods.get(1)));
                }
                if (goods.size() > 2) {
                    holder.tvItemEmployerGoods3.setVisibility(View.VISIBLE);
                    holder.tvItemEmployerGoods3.setText(StringUtil.getNotEmpty(goods.get(2)));
                }
                if (goods.size() > 3) {
                    holder.tvItemEmployerGoods4.setVisibility(View.VISIBLE);
                    holder.tvItemEmployerGoods4.setText(StringUtil.getNotEmpty(goods.get(3)));
                }
            }
            holder.tvItemEmployerEdu.setText(StringUtil.getNotEmpty(jobListBean.education));
            holder.tvItemCompanyName.setText(StringUtil.getNotEmpty(jobListBean.corporate_name));
            holder.tvItemEmployerPublishDay.setText(StringUtil.getNotEmpty(jobListBean.time));
            //显示
            ImageLoaderUtil.loadImage(mContext, holder.imgItemCompany, StringUtil.getImgUrl(jobListBean.thump_img));

            // The listener is replaced on each bind and captures this bean, so a recycled row
            // opens the job it currently shows.
            holder.llLayoutEmployee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtil.startActivity(mContext, CompanyDetailActivity.class);
                    // The sticky post stays in EventBus after delivery, so a subscriber that
                    // registers once CompanyDetailActivity starts can still read the id. A later
                    // tap replaces it with the new job's id.
                    EventBus.getDefault()
                            .postSticky(new SendMessageEvent(JobMainFragment.SEND_ID,jobListBean.pbinfo_id));
                }
            });
        }
    }


    /**
     * Each field is filled by the generated view binder when ButterKnife.bind runs in the
     * constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_item_employer_job_name)
        TextView tvItemEmployerJobName;
        @Bind(R.id.tv_item_employer_pay)
        TextView tvItemEmployerPay;
        @Bind(R.id.img_item_company)
        ImageView imgItemCompany;
        @Bind(R.id.tv_item_employer_place)
        TextView tvItemEmployerPlace;
        @Bind(R.id.tv_item_company_name)
        TextView tvItemCompanyName;
        @Bind(R.id.tv_item_employer_goods1)
        TextView tvItemEmployerGoods1;
        @Bind(R.id.tv_item_employer_goods2)
        TextView tvItemEmployerGoods2;
        @Bind(R.id.tv_item_employer_goods3)
        TextView tvItemEmployerGoods3;
        @Bind(R.id.tv_item_employer_goods4)
        TextView tvItemEmployerGoods4;
        @Bind(R.id.tv_item_employer_edu)
        TextView tvItemEmployerEdu;
        @Bind(R.id.tv_item_employer_publish_day)
        TextView tvItemEmployerPublishDay;
        @Bind(R.id.ll_layout_employee)
        LinearLayout llLayoutEmployee;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
