/*
 * Binds work-history entries to item_work_experience rows. Each row shows the period, the name
 * with the position, and the description text.
 */
package com.landevio.job.resume.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landevio.job.R;
import com.landevio.job.resume.data.NdergoInfoBean;

public class WorkExperienceAdapter extends BaseQuickAdapter<NdergoInfoBean,BaseViewHolder>{
    public WorkExperienceAdapter() {
        // Starts with no data; the entries are supplied later.
        super(R.layout.item_work_experience, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, NdergoInfoBean ndergoInfoBean) {

        // For example, entry "2015-03" and quit "2017-06" give "2015-03~2017-06". A null field is
        // printed as the text "null".
        baseViewHolder.setText(R.id.tv_experience_time, ndergoInfoBean.entry_time+"~"+ndergoInfoBean.quit_time);
        baseViewHolder.setText(R.id.tv_experience_job, ndergoInfoBean.name+"|"+ndergoInfoBean.position);
        baseViewHolder.setText(R.id.tv_experience_content, ndergoInfoBean.text);
    }
}
