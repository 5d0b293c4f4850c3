/*
 * Shows each FamousComBean as a card in a multitype RecyclerView list, with a logo, a company name
 * and an industry line. onCreateViewHolder inflates the card and records its Context.
 * onBindViewHolder and the click handler later use that Context to load images and start
 * activities. Tapping the logo opens the company introduction screen and passes it the company id
 * through a sticky EventBus event.
 */
package com.landevio.job.main;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.landevio.job.R;
import com.landevio.job.base.SendMessageEvent2;
import com.landevio.job.jobs.ui.CompanyIntroductionActivity;
import com.landevio.job.main.data.FamousComBean;
import com.landevio.job.main.ui.JobMainFragment;
import com.landevio.job.utils.ActivityUtil;
import com.landevio.job.utils.ImageLoaderUtil;
import com.landevio.job.utils.StringUtil;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

/**
 * 名企招聘
 */

public class FamousComItemViewBinder extends ItemViewBinder<FamousComBean, FamousComItemViewBinder.ViewHolder> {

    /**
     * Context of the most recently created holder's view; it stays null until onCreateViewHolder
     * has run once.
     */
    private Context mContext;

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_famous_item, parent, false);
        mContext = root.getContext();
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final FamousComBean bean) {
        ImageLoaderUtil.loadImage(mContext, holder.imgFamousCom, StringUtil.getImgUrl(bean.thump_img));
        holder.tvFamousCom.setText(bean.corporate_name);
        holder.tvFamousComDesc.setText(bean.industry_type);

        // The listener is replaced on every bind and captures this bean, so a recycled holder
        // opens the company it currently shows.
        holder.imgFamousCom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.startActivity(mContext, CompanyIntroductionActivity.class);
                // A sticky post stays in EventBus after delivery, so a subscriber that registers
                // only after the new activity starts still receives the id.
                EventBus.getDefault().postSticky(new SendMessageEvent2(JobMainFragment.SEND_ID, bean.corporate_id));
            }
        });
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img_famous_com)
        ImageView imgFamousCom;
        @Bind(R.id.tv_famous_com)
        TextView tvFamousCom;
        @Bind(R.id.tv_famous_com_desc)
        TextView tvFamousComDesc;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
