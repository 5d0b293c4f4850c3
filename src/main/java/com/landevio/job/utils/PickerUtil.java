/*
 * Builds preconfigured wheel pickers: option pickers for a string array or a ChoiceBean list, a
 * year-month date picker, and a two-column salary range picker. The option and range pickers share
 * one style. Green is used for the submit text, the selected items and the divider line, and
 * grey_bg for the cancel text and unselected items. Each method only configures and returns its
 * picker; none of them shows it or attaches listeners.
 */
package com.landevio.job.utils;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.LinkagePicker;
import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.util.DateUtils;
import cn.qqtheme.framework.widget.WheelView;

import com.landevio.job.R;
import com.landevio.job.jobs.data.ChoiceBean;
import com.landevio.job.widget.MyOptionPicker;

import java.util.ArrayList;
import java.util.List;

public class PickerUtil {
    /**
     * Cycling is disabled, so the wheel stops at the first and last option instead of wrapping
     * around.
     */
    public static OptionPicker createOptionPicker(Activity activity, String[] options) {
        int selectedColor = ContextCompat.getColor(activity, R.color.green);
        int unSelectedColor = ContextCompat.getColor(activity, R.color.grey_bg);
        OptionPicker picker = new OptionPicker(activity, options);
        picker.setCycleDisable(true);
        picker.setCancelTextColor(unSelectedColor);
        picker.setCancelText("取消");
        picker.setCancelTextSize(14);
        picker.setSubmitTextColor(selectedColor);
        picker.setSubmitText("确定");
        picker.setSubmitTextSize(14);
        picker.setTextColor(selectedColor, unSelectedColor);
        WheelView.LineConfig config = new WheelView.LineConfig();
        config.setColor(selectedColor);//线颜色
        // The divider line uses the selected color, made partly transparent by alpha 140.
        config.setAlpha(140);//线透明度
        picker.setLineConfig(config);
        // Starts at index 10, so the eleventh option is preselected.
        picker.setSelectedIndex(10);
        return picker;
    }

    /**
     * Applies the same styling as the String[] overload but builds the app's MyOptionPicker over
     * ChoiceBean items. Keep the two overloads in step when restyling.
     */
    public static MyOptionPicker createOptionPicker(Activity activity, List<ChoiceBean> options) {
        int selectedColor = ContextCompat.getColor(activity, R.color.green);
        int unSelectedColor = ContextCompat.getColor(activity, R.color.grey_bg);
        MyOptionPicker picker = new MyOptionPicker(activity, options);
        picker.setCycleDisable(true);
        picker.setCancelTextColor(unSelectedColor);
        picker.setCancelText("取消");
        picker.setCancelTextSize(14);
        picker.setSubmitTextColor(selectedColor);
        picker.setSubmitText("确定");
        picker.setSubmitTextSize(14);
        picker.setTextColor(selectedColor, unSelectedColor);
        WheelView.LineConfig config = new WheelView.LineConfig();
        config.setColor(selectedColor);//线颜色
        config.setAlpha(140);//线透明度
        picker.setLineConfig(config);
        picker.setSelectedIndex(10);
        return picker;
    }

    /**
     * Shows only year and month columns, placed at the bottom and centered horizontally. The
     * selectable range has a fixed start and end, and a year and month inside that range are
     * preselected.
     */
    public static DatePicker createNormalDatePicker(Activity activity) {
        DatePicker picker = new DatePicker(activity, DatePicker.YEAR_MONTH);
        picker.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        picker.setRangeStart(1930, 10, 14);
        picker.setRangeEnd(2016, 1, 1);
        picker.setSelectedItem(1990, 1);
        return picker;
    }

    /**
     * The first column lists values 1 to 50, and the second column always starts one above the
     * chosen first value, so the lower bound stays below the upper bound.
     */
    public static LinkagePicker createMoneyPicker(Activity activity) {
        int selectedColor = ContextCompat.getColor(activity, R.color.green);
        int unSelectedColor = ContextCompat.getColor(activity, R.color.grey_bg);
        // isOnlyTwo returning true makes this a two-column picker, which is why provideThirdData
        // returns null.
        LinkagePicker.DataProvider provider = new LinkagePicker.DataProvider() {
            @Override
            public boolean isOnlyTwo() {
                return true;
            }

            @Override
            public List<String> provideFirstData() {
                ArrayList<String> firstList = new ArrayList<>();
                // Index i-1 holds value i, giving 50 entries with values 1 to 50, each formatted
                // by DateUtils.fillZero.
                for (int i = 1; i < 51; i++) {
                    firstList.add(DateUtils.fillZero(i));
                }
                return firstList;
            }

            @Override
            public List<String> provideSecondData(int firstIndex) {
                ArrayList<String> secondList = new ArrayList<>();
                // firstIndex is the zero-based position in the first list, whose value is
                // firstIndex + 1, so starting at firstIndex + 2 lists only larger values. Example:
                // firstIndex 9 (value 10) gives 11 to 55, which is 45 entries; firstIndex 49
                // (value 50) gives 51 to 55.
                for (int i = firstIndex + 2; i < 56; i++) {
                    secondList.add(DateUtils.fillZero(i));
                }
                return secondList;
            }

            @Override
            public List<String> provideThirdData(int firstIndex, int secondIndex) {
                return null;
            }
        };
        LinkagePicker picker = new LinkagePicker(activity, provider);
        picker.setCycleDisable(true);
        // The labels follow each column's value, so picking 10 and 15 reads as 10K - 15K.
        picker.setLabel("K -", "K");
        // Index 0 in both columns preselects the values 1 and 2.
        picker.setSelectedIndex(0, 0);
        picker.setTextColor(selectedColor, unSelectedColor);
        WheelView.LineConfig config = new WheelView.LineConfig();
        config.setColor(selectedColor);//线颜色
        config.setAlpha(140);//线透明度
        picker.setLineConfig(config);
        return picker;
    }
}
