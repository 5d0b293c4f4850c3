/*
 * Binds JobListBean rows into item_employer. Text fields pass through StringUtil.getNotEmpty, the
 * perk list fills up to four fixed slots, and the logo URL is built by StringUtil.getImgUrl and
 * then loaded by ImageLoaderUtil.
 */
package com.landevio.job.jobs.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landevio.job.R;
import com.landevio.job.jobs.data.JobListBean;
import com.landevio.job.utils.ImageLoaderUtil;
import com.landevio.job.utils.StringUtil;

import java.util.List;

/**
 * Job rows on item_employer, filled as on the home feed. Row clicks are left to the list's owner.
 */
public class EmployerAdapter extends BaseQuickAdapter<JobListBean, BaseViewHolder> {
    /**
     * Perk slots; at most four perks are shown, unused slots are hidden.
     */
    private static final int[] GOODS_IDS = {R.id.tv_item_employer_goods1, R.id.tv_item_employer_goods2,
            R.id.tv_item_employer_goods3, R.id.tv_item_employer_goods4};

    public EmployerAdapter() {
        // The adapter starts with a null data list; rows arrive later, for example through
        // setNewData.
        super(R.layout.item_employer, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, JobListBean bean) {
        // Each text setter returns the holder, so all six fields are filled in one chain.
        helper.setText(R.id.tv_item_employer_job_name, StringUtil.getNotEmpty(bean.position_name))
                .setText(R.id.tv_item_employer_pay, StringUtil.getNotEmpty(bean.position_salary))
                .setText(R.id.tv_item_employer_place, StringUtil.getNotEmpty(bean.city) + StringUtil.getNotEmpty(bean.area))
                .setText(R.id.tv_item_employer_edu, StringUtil.getNotEmpty(bean.education))
                .setText(R.id.tv_item_company_name, StringUtil.getNotEmpty(bean.corporate_name))
                .setText(R.id.tv_item_employer_publish_day, StringUtil.getNotEmpty(bean.time));
        List<String> goods = bean.temptation;
        // Every slot is set on every bind, either shown with its perk or hidden, because a
        // recycled row keeps the visibility left by the job it showed before. For example, a job
        // with two perks shows slots 1 and 2 and hides 3 and 4, and a null list hides all four.
        for (int i = 0; i < GOODS_IDS.length; i++) {
            TextView goodsView = helper.getView(GOODS_IDS[i]);
            if (goods != null && i < goods.size()) {
                goodsView.setVisibility(View.VISIBLE);
                goodsView.setText(StringUtil.getNotEmpty(goods.get(i)));
            } else {
                goodsView.setVisibility(View.GONE);
            }
        }
        // The logo is requested again on each bind, so the row also gets the current job's picture
        // when it is reused.
        ImageView logo = helper.getView(R.id.img_item_company);
        ImageLoaderUtil.loadImage(mContext, logo, StringUtil.getImgUrl(bean.thump_img));
    }
}
