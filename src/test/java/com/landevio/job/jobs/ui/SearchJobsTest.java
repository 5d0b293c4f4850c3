/*
 * Drives the job search screen under Robolectric against TestServer. Each test opens the screen
 * from the jobs hub and waits until the first list and the filter popups have loaded. It then
 * types keywords, taps chips in the filter popups or picks cities, and checks the items the list
 * adapter holds. The people search tests share the static helpers openSearch, rows, popup, chip
 * and texts, so a change to them affects both. setUp starts the server and gives each test a fresh
 * bus through Ui.freshBus.
 */
package com.landevio.job.jobs.ui;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landevio.job.R;
import com.landevio.job.TestServer;
import com.landevio.job.Ui;
import com.landevio.job.jobs.data.JobListBean;
import com.landevio.job.jobs.data.PersonListBean;
import com.landevio.job.widget.RangeSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Job search (CompanyActivity) and its popups; the search rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {
    /**
     * Runs before each test: the server must be up before any screen loads, since openSearch waits
     * on data from it.
     */
    @Before
    public void setUp() {
        TestServer.start();
        Ui.freshBus();
    }

    /** Opens the job search from the jobs hub and waits for the list and the three popups. */
    static CompanyActivity openSearch() {
        // setup() takes the hub through create, start and resume, so its click listeners are in
        // place before the click below.
        JobsMainActivity hub = Robolectric.buildActivity(JobsMainActivity.class).setup().get();
        hub.findViewById(R.id.ll_company).performClick();
        CompanyActivity search = Ui.next(hub, CompanyActivity.class);
        // Each popup exists only once its filter data has arrived, and the first list holds five
        // jobs; returning earlier would leave popup() or chip() with nothing to find. The city
        // popup is not waited on here; the tests that use it wait for its list themselves.
        Ui.waitFor(() -> rows(search.rcvCompany).size() == 5 && search.popupJob != null && search.popupCompany != null);
        return search;
    }

    /**
     * Collects a name for each item in the adapter's data, not just the visible views, so rows off
     * screen count too. Any item that is not a JobListBean is cast to PersonListBean, so the
     * helper serves both the job and the people lists and accepts no other item type.
     */
    static List<String> rows(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter) list.getAdapter()).getData()) {
            names.add(row instanceof JobListBean ? ((JobListBean) row).position_name
                    : ((PersonListBean) row).name);
        }
        return names;
    }

    /** The content of the popup the button just opened, laid out tall enough to show every row. */
    static View popup(View button) {
        // Lets pending work finish first, so the button's click handler finds the loaded popup.
        Ui.idle();
        button.performClick();
        // Measuring at exactly 1080 wide and at most 4000 tall, then laying out, creates the child
        // views that findViewById and chip() search through.
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, 1080, content.getMeasuredHeight());
        return content;
    }

    /** Taps the chip with that text in a filter popup. */
    static void chip(View content, String text) {
        // Expects the chip grid to be the popup content's first child.
        RecyclerView grid = (RecyclerView) ((ViewGroup) content).getChildAt(0);
        // A RecyclerView only holds views for rows that fit, so the grid is laid out 4000 tall
        // first; a chip below that height would not be found.
        Ui.layout(grid, 4000);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View row = grid.getChildAt(i);
            if (row instanceof TextView && text.equals(((TextView) row).getText().toString())) {
                row.performClick();
                // Checks that the tap took effect; tapping a chip that is already selected would
                // deselect it and fail here, so callers tap each chip once.
                assertEquals(true, row.isSelected());
                return;
            }
        }
        // Fails the test, naming the missing text, when no laid-out chip matches.
        throw new AssertionError("no chip " + text);
    }

    /**
     * Relies on each item's toString, so the city and area items must yield their names that way
     * for the asserts below.
     */
    static List<String> texts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter) list.getAdapter()).getData()) texts.add(String.valueOf(item));
        return texts;
    }

    @Test
    public void listKeywordAndRowOpenTheJob() {
        CompanyActivity search = openSearch();
        assertEquals(Arrays.asList("UI设计实习生", "课程产品经理", "保险顾问", "Java后端工程师", "Android开发工程师"),
                rows(search.rcvCompany));

        // Setting the text and then firing the search editor action stands in for pressing search
        // on the keyboard; the wait lets the reply replace the list.
        search.edit.setText("工程师");
        search.edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Ui.waitFor(() -> rows(search.rcvCompany).size() == 2);
        assertEquals(Arrays.asList("Java后端工程师", "Android开发工程师"), rows(search.rcvCompany));

        // Tapping the first filtered row must open that job's detail; the title is awaited because
        // the detail screen loads asynchronously.
        Ui.tapRow(search.rcvCompany, 0);
        CompanyDetailActivity detail = Ui.next(search, CompanyDetailActivity.class);
        Ui.waitFor(() -> detail.tvPreviewJob.getText().length() > 0);
        assertEquals("Java后端工程师", detail.tvPreviewJob.getText().toString());
    }

    @Test
    public void industryAndJobFiltersNarrowTheList() {
        CompanyActivity search = openSearch();
        View industry = popup(search.btnPopCompany);
        chip(industry, "培训");
        // Index 2 of getCompoundDrawables is the right-hand drawable: the arrow points up while
        // the popup is open and turns down again on confirm.
        assertEquals(R.drawable.arrow_choose_up, shadowOf(search.btnPopCompany.getCompoundDrawables()[2]).getCreatedFromResId());
        industry.findViewById(R.id.btn_pop_yes).performClick();
        assertEquals(R.drawable.arrow_choose_down, shadowOf(search.btnPopCompany.getCompoundDrawables()[2]).getCreatedFromResId());
        Ui.waitFor(() -> rows(search.rcvCompany).size() == 2);
        assertEquals(Arrays.asList("UI设计实习生", "课程产品经理"), rows(search.rcvCompany));

        View job = popup(search.btnPopJob);
        RangeSeekBar pay = (RangeSeekBar) job.findViewById(R.id.rsb_sel_pay);
        // Drags the upper thumb from 100 down to 9.5 while the lower end stays at 1; the label is
        // then expected to read ¥1000-¥9000.
        drag(pay, 100, 9.5f);
        assertEquals("(¥1000-¥9000)", Ui.text(job, R.id.tv_pay_filter));
        chip(job, "本科");
        job.findViewById(R.id.btn_pop_yes).performClick();
        // The industry choice and the job popup's pay and degree choices apply together: the two
        // training rows narrow to one.
        Ui.waitFor(() -> rows(search.rcvCompany).size() == 1);
        assertEquals(Arrays.asList("课程产品经理"), rows(search.rcvCompany));
    }

    @Test
    public void filtersAddUpOneArrayPerMenuGroup() {
        CompanyActivity search = openSearch();
        View job = popup(search.btnPopJob);
        // Two chips from the experience options and one from another group go out with a single
        // confirm; the test name says each menu group is sent as its own array.
        chip(job, "3年");
        chip(job, "应届毕业生");
        chip(job, "全职");
        job.findViewById(R.id.btn_pop_yes).performClick();
        Ui.waitFor(() -> rows(search.rcvCompany).size() == 3);
        assertEquals(Arrays.asList("课程产品经理", "保险顾问", "Android开发工程师"), rows(search.rcvCompany));

        // The keyword narrows the three filtered rows to one, so the popup choices stay in force
        // across a keyword search.
        search.edit.setText("经理");
        search.edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Ui.waitFor(() -> rows(search.rcvCompany).size() == 1);
        assertEquals(Arrays.asList("课程产品经理"), rows(search.rcvCompany));
    }

    /** A finger drag on the pay bar (values in thousands, 1 to 100) from one value to another. */
    private static void drag(RangeSeekBar bar, float from, float to) {
        // Sends down, move and up events at rising times; x follows the value, y is fixed at 10
        // and the meta state is 0.
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x(bar, from), 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x(bar, to), 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x(bar, to), 10, 0));
    }

    /**
     * Maps a value from 1 to 100 onto the bar's x. The thumbs are inset by a 10dp radius at each
     * end, so 1 gives the radius and 100 gives the width minus the radius. On a 400px bar at
     * density 1, 9.5 gives 10 + 380 × 8.5 / 99 ≈ 42.6.
     */
    private static float x(RangeSeekBar bar, float value) {
        float radius = 10 * bar.getResources().getDisplayMetrics().density;
        return radius + (bar.getWidth() - 2 * radius) * (value - 1) / 99f;
    }

    @Test
    public void cityPopupAreaAndOtherProvince() {
        CompanyActivity search = openSearch();
        View city = popup(search.btnPopCity);
        // The left list holds cities and the right list holds the areas of the tapped city.
        RecyclerView cities = (RecyclerView) city.findViewById(R.id.rcv_test_left);
        RecyclerView areas = (RecyclerView) city.findViewById(R.id.rcv_test_right);
        Ui.waitFor(() -> !texts(cities).isEmpty());
        assertEquals(Arrays.asList("广州", "深圳"), texts(cities));
        Ui.tapRow(cities, 1);
        assertEquals(Arrays.asList("南山", "福田"), texts(areas));
        // Tapping an area, not the city, applies the filter and puts the city name on the button.
        Ui.tapRow(areas, 0);
        Ui.waitFor(() -> rows(search.rcvCompany).size() == 1);
        assertEquals(Arrays.asList("嵌入式工程师"), rows(search.rcvCompany));
        assertEquals("深圳", search.btnPopCity.getText().toString());

        city = popup(search.btnPopCity);
        // cities and areas below still refer to the first opening's lists, so the checks rely on
        // the popup reusing its content views.
        city.findViewById(R.id.btn_city).performClick();
        ChooseProvinceActivity chooser = Ui.next(search, ChooseProvinceActivity.class);
        Ui.waitFor(() -> chooser.lists != null);
        // Picking row 2 in the province list finishes the chooser at once and swaps the popup's
        // cities and areas for that province's.
        Ui.tapRow(chooser.rcvChooseProvince, 2);
        assertEquals(true, chooser.isFinishing());
        Ui.waitFor(() -> texts(cities).contains("杭州"));
        assertEquals(Arrays.asList("杭州", "宁波"), texts(cities));
        assertEquals(Arrays.asList("西湖", "滨江"), texts(areas));
        Ui.tapRow(areas, 0);
        assertEquals("杭州", search.btnPopCity.getText().toString());
    }

    /** Offline, the job and industry filters never arrive: their buttons do nothing. */
    @Test
    public void filterButtonsWithoutTheirDataDoNothing() {
        // Builds the screen directly while offline, so neither filter popup exists; the clicks
        // must neither crash nor close it. The server is started again right after the clicks.
        TestServer.offline();
        CompanyActivity search = Robolectric.buildActivity(CompanyActivity.class).setup().get();
        Ui.click(search, R.id.btn_pop_job);
        Ui.click(search, R.id.btn_pop_company);
        TestServer.start();
        assertFalse(search.isFinishing());
    }
}
