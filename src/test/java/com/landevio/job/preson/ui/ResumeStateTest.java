/*
 * Exercises the applicant's delivery-state screen and the company's new-resume list against
 * TestServer. deliver posts a delivery for user 5 through MyNetwork's API and asserts that the
 * response code is 1. candidate builds the parameter map naming resume 41, a company user and a
 * job. The companies' replies are sent through the same API before phone picks the account whose
 * screen is then built. tab selects a TabLayout position, finds that ViewPager page by its
 * fragment tag and waits for rows. jobs reads the position names straight from the adapter's data.
 */
package com.landevio.job.preson.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landevio.job.R;
import com.landevio.job.TestServer;
import com.landevio.job.Ui;
import com.landevio.job.message.data.ResumeStateBean;
import com.landevio.job.network.api.MyNetwork;
import com.landevio.job.resume.ui.PersonDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import static com.landevio.job.message.ui.MessageTest.phone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Applicant 5 (resume 41) delivers to the seed jobs; the companies answer. */
@RunWith(RobolectricTestRunner.class)
public class ResumeStateTest {
    @Before
    public void setUp() {
        TestServer.reset();
        Ui.freshBus();
    }

    /** The delivery that CompanyDetailActivity's btn_send_resume makes, through the server's endpoint. */
    private static void deliver(String job) {
        // toBlocking().first() makes the call synchronous, so the delivery is stored before any
        // screen is built.
        assertEquals(1, MyNetwork.getMyApi().sendResume("5", job).toBlocking().first().code);
    }

    /**
     * Sends the same three keys that are given to getCandidate and unfitInterview: resume 41, the
     * company user, and the job as pbinfo_id.
     */
    private static HashMap<String, String> candidate(String company, String job) {
        HashMap<String, String> params = new HashMap<>();
        params.put("resume_id", "41");
        params.put("user_id", company);
        params.put("pbinfo_id", job);
        return params;
    }

    /** Selects the tab and waits for its rows. */
    private static RecyclerView tab(ResumeStateActivity screen, int position) {
        ((TabLayout) screen.findViewById(R.id.tablayout)).getTabAt(position).select();
        // Lets the tab change settle before its page is looked up.
        Ui.idle();
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so for
        // position 2 the tag ends in ":2".
        Fragment page = screen.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
        RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.rcv_base_list);
        // The wait requires at least one row, so only tabs expected to hold a delivery are opened
        // through this helper.
        Ui.waitFor(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    private static List<String> jobs(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Each data item is cast to ResumeStateBean, and the names keep the adapter's order.
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) names.add(((ResumeStateBean) row).position_name);
        return names;
    }

    @Test
    public void deliveryListedAndRowShowsItsHistory() {
        deliver("31");
        // The screen is built only after phone has been given the applicant's number, and it loads
        // that user's deliveries.
        phone("13900000005");
        ResumeStateActivity screen = Robolectric.buildActivity(ResumeStateActivity.class).setup().get();
        RecyclerView all = tab(screen, 0);
        // Row 0 is the only delivery, to job 31, and it is still in its first state.
        View row = Ui.row(all, 0);
        assertEquals("Android开发工程师", Ui.text(row, R.id.tv_item_resume_name));
        assertEquals("【投递成功】", Ui.text(row, R.id.tv_item_resume_state));
        assertEquals("蓝海科技", Ui.text(row, R.id.tv_item_resume_company_name));
        Ui.tapRow(all, 0);
        // Tapping the row is expected to start the history screen, whose single entry repeats the
        // delivered state with a non-empty time.
        ResumeStateDetailActivity detail = Ui.next(screen, ResumeStateDetailActivity.class);
        RecyclerView history = (RecyclerView) detail.findViewById(R.id.rcv_resume_state_detail);
        Ui.waitFor(() -> history.getAdapter().getItemCount() == 1);
        View state = Ui.row(history, 0);
        assertEquals("投递成功", Ui.text(state, R.id.tv_item_state));
        assertTrue(Ui.text(state, R.id.tv_item_state_time).length() > 0);
    }

    @Test
    public void tabsFilterByState() {
        // Four deliveries: 33 is then viewed by company 2, 34 gets an interview from user 3, 36 is
        // marked unfit by 4, and 31 is left alone.
        for (String job : new String[]{"31", "33", "34", "36"}) deliver(job);
        MyNetwork.getMyApi().getCandidate(candidate("2", "33")).toBlocking().first();
        // sendInterview takes its fields as one JSON string, unlike the map the other two replies
        // use.
        MyNetwork.getMyApi().sendInterview("{\"user_id\":\"3\",\"resume_id\":\"41\",\"recruit_id\":\"34\"}").toBlocking().first();
        MyNetwork.getMyApi().unfitInterview(candidate("4", "36")).toBlocking().first();

        phone("13900000005");
        ResumeStateActivity screen = Robolectric.buildActivity(ResumeStateActivity.class).setup().get();
        // The expected order is the reverse of the delivery order (36, 34, 33, 31), which the
        // per-tab checks below confirm job by job.
        assertEquals(Arrays.asList("嵌入式工程师", "课程产品经理", "保险顾问", "Android开发工程师"), jobs(tab(screen, 0)));
        RecyclerView viewed = tab(screen, 1);
        // Tab 1 holds only job 33, the one getCandidate touched. Tab 2 holds the interviewed 34
        // and tab 3 the unfit 36.
        assertEquals(Arrays.asList("保险顾问"), jobs(viewed));
        assertEquals("【被查看】", Ui.text(Ui.row(viewed, 0), R.id.tv_item_resume_state));
        assertEquals(Arrays.asList("课程产品经理"), jobs(tab(screen, 2)));
        assertEquals(Arrays.asList("嵌入式工程师"), jobs(tab(screen, 3)));
    }

    @Test
    public void newResumeMarkedUnfitMovesToUnfitTab() {
        // The delivery is made as user 5. The screen is then opened as 13900000001, the company
        // account that receives job 31's resume.
        deliver("31");
        phone("13900000001");
        NewResumeNotifyActivity notify = Robolectric.buildActivity(NewResumeNotifyActivity.class).setup().get();
        RecyclerView list = (RecyclerView) notify.findViewById(R.id.rcv_resume_notify);
        Ui.waitFor(() -> list.getAdapter().getItemCount() == 1);
        View row = Ui.row(list, 0);
        assertEquals("陈静的简历", Ui.text(row, R.id.tv_see_resume_name));
        assertEquals("投递给“Android开发工程师的职位”", Ui.text(row, R.id.tv_see_resume_desc));
        Ui.tapRow(list, 0);
        PersonDetailActivity person = Ui.next(notify, PersonDetailActivity.class);
        Ui.waitFor(() -> Ui.text(person, R.id.tv_pre_name).equals("陈静"));
        View unfit = person.findViewById(R.id.img_person_unfit);
        // Opened from the new-resume list, the detail offers the unfit button.
        assertEquals(View.VISIBLE, unfit.getVisibility());
        unfit.performClick();
        // Tapping unfit finishes the detail. The change then shows up on the applicant's tab 3
        // under the unfit label.
        Ui.waitFor(person::isFinishing);

        phone("13900000005");
        ResumeStateActivity screen = Robolectric.buildActivity(ResumeStateActivity.class).setup().get();
        RecyclerView unfitTab = tab(screen, 3);
        assertEquals(Arrays.asList("Android开发工程师"), jobs(unfitTab));
        assertEquals("【不合适】", Ui.text(Ui.row(unfitTab, 0), R.id.tv_item_resume_state));
    }
}
