/*
 * Shows a list of strings in which one row, chosen by layout position, gets a grey background and
 * every other row a white one. Callers move the highlight with setSelectPosition, which redraws
 * every row.
 */
package com.landevio.job;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SingleChoiceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    /**
     * Starts at 0, so the first row is highlighted before any call.
     */
    private int selectPosition = 0;

    public SingleChoiceAdapter() {
        super(R.layout.item_sigle_choice, null);

    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {
        if (helper.getLayoutPosition() == selectPosition) {
            helper.setText(R.id.tv_item_single_choice, item).setBackgroundColor(R.id.tv_item_single_choice, ContextCompat.getColor(mContext, R.color.grey_bg));
        } else {
            helper.setText(R.id.tv_item_single_choice, item).setBackgroundColor(R.id.tv_item_single_choice, ContextCompat.getColor(mContext, R.color.white));

        }
    }

    public void setSelectPosition(int position) {
        this.selectPosition = position;
        notifyDataSetChanged();
    }
}
