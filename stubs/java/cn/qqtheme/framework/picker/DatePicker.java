// Stand-in for AndroidPicker (cn.qqtheme.framework), written from this app's callers.
package cn.qqtheme.framework.picker;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.util.DateUtils;

/** A year column and a month column within the range; the month goes out as "01" to "12". */
public class DatePicker extends WheelPicker {
    public static final int YEAR_MONTH = 1;
    private int startYear = 1970;
    private int startMonth = 1;
    private int endYear = 2050;
    private int endMonth = 12;
    private OnYearMonthPickListener onDatePickListener;

    /** Only the YEAR_MONTH mode is offered. */
    public DatePicker(Activity activity, int mode) {
        // The mode is ignored, so any value gives year and month columns, whereas AndroidPicker's
        // DatePicker also has year-month-day and month-day modes.
        super(activity);
        labels = new String[]{"年", "月"};
    }

    /** The day is not shown in YEAR_MONTH mode. */
    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
    }

    public void setSelectedItem(int year, int month) {
        selected[0] = year - startYear;
        selected[1] = month - firstMonth(year);
    }

    public void setOnDatePickListener(OnYearMonthPickListener listener) {
        this.onDatePickListener = listener;
    }

    @Override
    protected int columnCount() {
        return 2;
    }

    @Override
    protected List<String> provideColumn(int column) {
        List<String> texts = new ArrayList<>();
        if (column == 0) {
            for (int year = startYear; year <= endYear; year++) {
                texts.add(String.valueOf(year));
            }
        } else {
            int year = startYear + selected[0];
            for (int month = firstMonth(year); month <= lastMonth(year); month++) {
                texts.add(DateUtils.fillZero(month));
            }
        }
        return texts;
    }

    @Override
    protected void onSubmit() {
        int year = startYear + selected[0];
        // There is no null check here; AndroidPicker skips the callback when no listener is set.
        onDatePickListener.onDatePicked(String.valueOf(year), DateUtils.fillZero(firstMonth(year) + selected[1]));
    }

    private int firstMonth(int year) {
        return year == startYear ? startMonth : 1;
    }

    private int lastMonth(int year) {
        return year == endYear ? endMonth : 12;
    }

    public interface OnYearMonthPickListener {
        void onDatePicked(String year, String month);
    }
}
