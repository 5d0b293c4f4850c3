/*
 * Tests the jobs hub's two marquees and four entry buttons, and the nine tabs of the
 * industry-trends screen. The hub test waits until each marquee has two pages and reads chosen
 * text views on chosen pages through page. It then clicks each entry in turn and records which
 * activity class was started. The trends test selects every tab, finds that tab's page fragment by
 * the tag FragmentPagerAdapter gives it, and checks that its list holds five items.
 */
package com.landevio.job.jobs.ui;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.landevio.job.R;
import com.landevio.job.TestServer;
import com.landevio.job.Ui;
import com.landevio.job.resume.ui.MyResumeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The jobs hub (JobsMainActivity) and the industry trends (JobsFutureActivity). */
@RunWith(RobolectricTestRunner.class)
public class JobsHubTest {
    @Before
    public void setUp() {
        TestServer.start();
        Ui.freshBus();
    }

    /**
     * Reads the text of view id on the page at that child index of the marquee.
     */
    private static String page(View marquee, int page, int id) {
        return Ui.text(((ViewGroup) marquee).getChildAt(page), id);
    }

    @Test
    public void hireMarqueesAndEntries() {
        JobsMainActivity hub = Robolectric.buildActivity(JobsMainActivity.class).setup().get();
        // Both marquees are filled from server replies, so two pages in each means they have
        // loaded.
        Ui.waitFor(() -> hub.marqueeView1.getChildCount() == 2 && hub.marqueeView2.getChildCount() == 2);
        assertEquals("嵌入式工程师 15K-30K", page(hub.marqueeView1, 0, R.id.tv_ads_1));
        assertEquals("保险顾问 6K-12K", page(hub.marqueeView1, 0, R.id.tv_ads_4));
        assertEquals("Android开发工程师 10K-20K", page(hub.marqueeView1, 1, R.id.tv_ads_2));
        assertEquals("陈静 Android开发", page(hub.marqueeView2, 0, R.id.tv_ads_1));
        assertEquals("黄敏 UI设计", page(hub.marqueeView2, 1, R.id.tv_ads_4));
        // The two entry images load asynchronously as well, and the clicks start only once both
        // are shown.
        Ui.waitFor(() -> hub.imgCompany.getDrawable() != null && hub.imgEmployee.getDrawable() != null);

        int[] entries = {R.id.btn_publish_job, R.id.btn_edit_resume, R.id.ll_employee, R.id.ll_company};
        List<String> opened = new ArrayList<>();
        for (int id : entries) {
            hub.findViewById(id).performClick();
            // getNextStartedActivity removes the start it returns, so each click's target is read
            // alone. Idling between clicks lets each one finish before the next.
            opened.add(shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
            Ui.idle();
        }
        assertEquals(Arrays.asList(PublishJobActivity.class.getName(), MyResumeActivity.class.getName(),
                PersonActivity.class.getName(), CompanyActivity.class.getName()), opened);
    }

    @Test
    public void nineTabsEachWithItsList() {
        JobsFutureActivity trends = Robolectric.buildActivity(JobsFutureActivity.class).setup().get();
        assertEquals(9, trends.tablayout.getTabCount());
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            titles.add(trends.tablayout.getTabAt(i).getText().toString());
            trends.tablayout.getTabAt(i).select();
            // 20 ms of looper time lets the pager attach the selected page's fragment before it is
            // looked up.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Fragment page = trends.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + i);
            RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.rcv_jobs_future);
            assertEquals(5, list.getAdapter().getItemCount());
        }
        assertEquals(Arrays.asList("IT", "金融", "建筑", "会计", "经济", "汽车", "互联网", "电子", "科技"), titles);
    }
}
