/*
 * Narrows the library's SinglePicker to ChoiceBean items and adds a listener type with a renamed
 * callback. setOnOptionPickListener registers that listener as the item-pick listener, and its
 * onItemPicked forwards each pick to onOptionPicked with the same position and item.
 */
package com.landevio.job.widget;

import android.app.Activity;

import cn.qqtheme.framework.picker.SinglePicker;

import com.landevio.job.jobs.data.ChoiceBean;

import java.util.List;

public class MyOptionPicker extends SinglePicker<ChoiceBean> {

    public MyOptionPicker(Activity activity, ChoiceBean[] items) {
        super(activity, items);
    }

    public MyOptionPicker(Activity activity, List<ChoiceBean> items) {
        super(activity, items);
    }
    public void setOnOptionPickListener(OnOptionPickListener listener) {
        super.setOnItemPickListener(listener);
    }
    /**
     * 简化点击选项的回调
     */
    public static abstract class OnOptionPickListener implements OnItemPickListener<ChoiceBean> {

        public OnOptionPickListener() {

        }
        /**
         * @param position      index of data
         * @param option item of data
         */
        @Override
        public final void onItemPicked(int position, ChoiceBean option) {
            onOptionPicked(position, option);
        }

        public abstract void onOptionPicked(int position, ChoiceBean option);

    }
}
