/*
 * Robolectric tests of the message hub and the lists it opens, run against TestServer with two
 * accounts that take turns on one device through phone(). One account first acts on the server, by
 * sending an invitation or viewing a job or a résumé; phone() then switches to the other account,
 * whose list must show that act and whose row must open the matching detail screen. filled waits
 * until a list's adapter has rows, and companyOpensResume drives the home feed as company 1 to
 * record a résumé view.
 */
package com.landevio.job.message.ui;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.landevio.job.R;
import com.landevio.job.TestServer;
import com.landevio.job.Ui;
import com.landevio.job.base.SendMessageEvent;
import com.landevio.job.jobs.ui.CompanyDetailActivity;
import com.landevio.job.jobs.ui.CompanyIntroductionActivity;
import com.landevio.job.main.data.FamousPersonBean;
import com.landevio.job.main.ui.MainActivity;
import com.landevio.job.preson.ui.NewResumeNotifyActivity;
import com.landevio.job.preson.ui.ResumeStateActivity;
import com.landevio.job.network.api.MyNetwork;
import com.landevio.job.resume.ui.PersonDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import static com.landevio.job.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The message hub and the lists it opens, between applicant 5 (resume 41) and company 1 (job 31). */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    @Before
    public void setUp() {
        TestServer.reset();
        Ui.freshBus();
    }

    /** The user logs in on a phone of their own: a new bus, as the screens left open elsewhere would take its sticky events. */
    public static void phone(String number) {
        Ui.freshBus();
        // The bus is replaced before logging in, so the new login's state goes onto a clean bus.
        Ui.login(number);
    }

    private static RecyclerView filled(Activity a, int id) {
        RecyclerView list = (RecyclerView) a.findViewById(id);
        // The lists load from the server asynchronously, so the wait ends at the first row.
        Ui.waitFor(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** Company 1 opens resume 41 (陈静) from the home feed's 今日红人 tile. */
    private static void companyOpensResume() {
        phone("13900000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = (RecyclerView) main.findViewById(R.id.rcv_main);
        List<?> items = ((MultiTypeAdapter) feed.getAdapter()).getItems();
        Ui.waitFor(() -> items.size() > 10);
        // Starts at position 7, the first person tile in the home feed's layout, and walks forward
        // to the tile whose user_name matches.
        int tile = 7;
        while (!"陈静".equals(((FamousPersonBean) items.get(tile)).user_name)) tile++;
        // Opening the résumé as company 1 is the view that WhoSeeResumeActivity later lists for
        // the applicant.
        Ui.row(feed, tile).findViewById(R.id.img_famous_com).performClick();
        PersonDetailActivity person = Ui.next(main, PersonDetailActivity.class);
        Ui.waitFor(() -> text(person, R.id.tv_pre_name).equals("陈静"));
    }

    @Test
    public void messageRowsOpenTheirScreens() {
        phone("13900000005");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.click(main, R.id.ll_message);
        int[] rows = {R.id.ll_message_resume_state, R.id.ll_message_look, R.id.ll_message_invite,
                R.id.ll_message_job_look, R.id.ll_message_new_resume};
        Class<?>[] screens = {ResumeStateActivity.class, WhoSeeResumeActivity.class, InterviewActivity.class,
                WhoSeeJobActivity.class, NewResumeNotifyActivity.class};
        // rows and screens are parallel arrays; each click's intent is taken off the queue by
        // getNextStartedActivity, so every check reads only the intent its own row started.
        for (int i = 0; i < rows.length; i++) {
            Ui.click(main, rows[i]);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** The invitation that ChooseInviteActivity sends (PersonDetailActivityTest drives it), through the server's endpoint. */
    @Test
    public void invitationListedAndRowOpensTheJob() {
        // The invitation goes straight to the API and toBlocking().first() waits for the reply, so
        // it is stored before the applicant's screen loads.
        MyNetwork.getMyApi().sendInterview("{\"user_id\":\"1\",\"resume_id\":\"41\",\"recruit_id\":\"31\","
                + "\"m_time\":\"2024-06-20\",\"jt_time\":\"14:30\",\"name\":\"张伟\",\"phone\":\"13900000001\"}").toBlocking().first();
        phone("13900000005");
        InterviewActivity interviews = Robolectric.buildActivity(InterviewActivity.class).setup().get();
        RecyclerView list = filled(interviews, R.id.rcv_interview);
        View row = Ui.row(list, 0);
        assertEquals("Android开发工程师", text(row, R.id.tv_avatar_company_name));
        assertEquals("13900000001 张伟", text(row, R.id.tv_interview_phone));
        Ui.tapRow(list, 0);
        CompanyDetailActivity job = Ui.next(interviews, CompanyDetailActivity.class);
        Ui.waitFor(() -> text(job, R.id.tv_preview_job).equals("Android开发工程师"));
        // A job opened from an invitation hides its send-résumé button.
        assertEquals(View.GONE, job.findViewById(R.id.btn_send_resume).getVisibility());
    }

    /** Also the route WhoSeeJobActivity → PersonDetailActivity (a SendMessageEvent, consumed there). */
    @Test
    public void jobViewerListedAndRowOpensTheirResume() {
        phone("13900000005");
        // The sticky event makes CompanyDetailActivity load job 31 as if opened from the home
        // feed, which records the applicant's view of that job.
        EventBus.getDefault().postSticky(new SendMessageEvent("JobMainFragment", "31"));
        CompanyDetailActivity job = Robolectric.buildActivity(CompanyDetailActivity.class).setup().get();
        Ui.waitFor(() -> text(job, R.id.tv_preview_job).equals("Android开发工程师"));

        phone("13900000001");
        WhoSeeJobActivity viewers = Robolectric.buildActivity(WhoSeeJobActivity.class).setup().get();
        RecyclerView list = filled(viewers, R.id.rcv_who_see_job);
        assertEquals("陈静查看了“Android开发工程师”", text(Ui.row(list, 0), R.id.tv_who_see_name));
        Ui.tapRow(list, 0);
        PersonDetailActivity person = Ui.next(viewers, PersonDetailActivity.class);
        Ui.waitFor(() -> text(person, R.id.tv_pre_name).equals("陈静"));
        // PersonDetailActivity must remove the sticky SendMessageEvent once it has read it.
        assertNull(EventBus.getDefault().getStickyEvent(SendMessageEvent.class));
        assertEquals(View.GONE, person.findViewById(R.id.img_person_unfit).getVisibility());
    }

    /** Also the route WhoSeeResumeActivity → CompanyIntroductionActivity (a SendMessageEvent2 with the company id). */
    @Test
    public void resumeViewerListedAndRowOpensTheCompany() {
        companyOpensResume();

        phone("13900000005");
        WhoSeeResumeActivity viewers = Robolectric.buildActivity(WhoSeeResumeActivity.class).setup().get();
        RecyclerView list = filled(viewers, R.id.rcv_who_see_resume);
        // The row names the company whose account viewed the résumé in companyOpensResume.
        assertEquals("蓝海科技", text(Ui.row(list, 0), R.id.tv_who_see_name));
        Ui.tapRow(list, 0);
        CompanyIntroductionActivity company = Ui.next(viewers, CompanyIntroductionActivity.class);
        Ui.waitFor(() -> text(company, R.id.tv_company_desc_name).equals("蓝海科技"));
        Ui.waitFor(() -> text(company, R.id.tv_avatar_publisher_name).equals("张伟"));
        Ui.waitFor(() -> text(company, R.id.tv_company_home_desc).equals("蓝海科技专注移动互联网产品研发。"));
    }
}
