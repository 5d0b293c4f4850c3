/*
 * Tests the job detail screen and the company introduction it opens, against the test server. A
 * list screen's hand-off is replayed by posting a sticky SendMessageEvent with a sender name and a
 * job id before the detail screen is built. The sender picks the mode: a job seeker's view from
 * CompanyActivity, or the owner's view with edit and offline buttons from OnlineJobFragment.
 * Server-side effects are checked by counting or reading store rows while the server object's lock
 * is held. The image test compares centre pixels of Picasso-loaded bitmaps with known colours, and
 * the last test holds that lock so a page closes before its reply arrives.
 */
package com.landevio.job.jobs.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.landevio.job.R;
import com.landevio.job.TestServer;
import com.landevio.job.Ui;
import com.landevio.job.base.ResultMessageEvent;
import com.landevio.job.base.SendMessageEvent;
import com.landevio.job.base.SendMessageEvent2;
import com.landevio.job.jobs.data.JobInfoBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.landevio.job.Ui.text;
import static com.landevio.job.jobs.ui.SearchJobsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The job detail (CompanyDetailActivity) and the company introduction (CompanyIntroductionActivity). */
@RunWith(RobolectricTestRunner.class)
public class JobDetailTest {
    @Before
    public void setUp() {
        // start comes before reset, which brings the server back up if an earlier test left it
        // offline, as the last test here does.
        TestServer.start();
        TestServer.reset();
        Ui.freshBus();
    }

    /** Opens the job as a list of the app does: the detail screen, then the sticky job id. */
    private static CompanyDetailActivity openJob(String sender, String jobId) {
        // Posted sticky before the screen is built, so the detail screen finds the sender and job
        // id when it is created.
        EventBus.getDefault().postSticky(new SendMessageEvent(sender, jobId));
        CompanyDetailActivity detail = Robolectric.buildActivity(CompanyDetailActivity.class).setup().get();
        // The company name comes from the server reply, so a non-empty name marks the job as
        // loaded.
        Ui.waitFor(() -> detail.tvAvatarCompanyName.getText().length() > 0);
        return detail;
    }

    /**
     * Counts the rows in the named store array whose key field equals value. It holds the server
     * object's lock, the same one tests hold to delay replies, so the array is never read while a
     * request is changing it. A row without the key would throw at get(key).getAsString().
     */
    private static int count(String list, String key, String value) {
        int n = 0;
        synchronized (TestServer.start()) {
            for (JsonElement e : TestServer.start().store().getAsJsonArray(list)) {
                if (value.equals(e.getAsJsonObject().get(key).getAsString())) n++;
            }
        }
        return n;
    }

    @Test
    public void showsTheJobCollectsAndSendsTheResume() {
        String uid = Ui.login("13900000005");
        CompanyDetailActivity detail = openJob("CompanyActivity", "34");
        assertEquals("课程产品经理", detail.tvPreviewJob.getText().toString());
        assertEquals("【8K-15K】", detail.tvPreviewPay.getText().toString());
        // Place, district, experience, education, job type and street address are compared as one
        // list, so a single failure shows every field.
        assertEquals(Arrays.asList("广州", "海珠", "3年", "本科", "全职", "地址:新港中路66号"), Arrays.asList(
                text(detail, R.id.tv_preview_place), text(detail, R.id.tv_preview_country), text(detail, R.id.tv_preview_years),
                text(detail, R.id.tv_preview_education), text(detail, R.id.tv_preview_prop), text(detail, R.id.tv_preview_detail_place)));
        assertEquals("设计职业培训课程产品", text(detail, R.id.tv_preview_duty));
        assertEquals("有教育行业经验", text(detail, R.id.tv_preview_require));
        ViewGroup tags = (ViewGroup) detail.findViewById(R.id.ftl_preview);
        List<String> tagTexts = new ArrayList<>();
        // Collects the benefit tag texts in the order they are shown.
        for (int i = 0; i < tags.getChildCount(); i++) tagTexts.add(((TextView) tags.getChildAt(i)).getText().toString());
        assertEquals(Arrays.asList("周末双休", "零食"), tagTexts);
        assertEquals("启明教育", detail.tvAvatarCompanyName.getText().toString());
        // The company summary joins industry, city and size with "|".
        assertEquals("教育|广州|20-99", text(detail, R.id.tv_avatar_company_desc));
        assertEquals("王强", text(detail, R.id.tv_avatar_publisher_name));

        detail.findViewById(R.id.tv_submit).performClick();
        // On this screen tv_submit is the collect button, and exactly one collects row for the
        // user shows it was stored once.
        Ui.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, count("collects", "user_id", uid));

        detail.findViewById(R.id.btn_send_resume).performClick();
        Ui.waitFor(() -> "投递成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, count("deliveries", "user_id", uid));
        // Idling lets the first delivery finish before the second tap, which must be refused as a
        // duplicate without adding a row.
        Ui.idle();
        detail.findViewById(R.id.btn_send_resume).performClick();
        Ui.waitFor(() -> "已投递过该职位".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, count("deliveries", "user_id", uid));
    }

    @Test
    public void fromMyPostingsEditOpensTheCompanyAndTheJobGoesOffline() {
        Ui.login("13900000003");
        CompanyDetailActivity detail = openJob("OnlineJobFragment", "34");
        // Opened from the owner's postings, the screen hides the resume button and shows the edit
        // and state bar, whose state button offers 下线.
        assertEquals(View.GONE, detail.btnSendResume.getVisibility());
        assertEquals(View.VISIBLE, detail.llJobBottom.getVisibility());
        assertEquals("下线", detail.btnJobState.getText().toString());

        detail.btnJobEdit.performClick();
        Intent edit = shadowOf(detail).getNextStartedActivity();
        assertEquals(AddCompanyInfoActivity.class.getName(), edit.getComponent().getClassName());
        // Edit hands company 23's id, not job 34's id, to the company profile through a sticky
        // event.
        SendMessageEvent company = EventBus.getDefault().getStickyEvent(SendMessageEvent.class);
        assertEquals("23", company.message);

        // Idles first, so the edit tap's work is done before the state change.
        Ui.idle();
        detail.btnJobState.performClick();
        Ui.waitFor(detail::isFinishing);
        synchronized (TestServer.start()) {
            // Index 3 of the seeded jobs array is job 34, and the id assert guards that
            // assumption.
            JsonObject job = TestServer.start().store().getAsJsonArray("jobs").get(3).getAsJsonObject();
            assertEquals("34", job.get("recruit_id").getAsString());
            assertEquals(false, job.get("online").getAsBoolean());
        }
        // After the job goes offline, the sticky result left on the bus is addressed to
        // JobManagerActivity.
        assertEquals("JobManagerActivity", EventBus.getDefault().getStickyEvent(ResultMessageEvent.class).receiveId);
    }

    @Test
    public void companyRowOpensTheIntroductionWithItsTabs() {
        CompanyDetailActivity detail = openJob("CompanyActivity", "34");
        detail.llCompanyLayout.performClick();
        Intent open = shadowOf(detail).getNextStartedActivity();
        // The introduction is built from the exact intent the detail screen started, with no
        // SendMessageEvent2 posted in this test.
        CompanyIntroductionActivity intro = Robolectric.buildActivity(CompanyIntroductionActivity.class, open).setup().get();
        assertNull(EventBus.getDefault().getStickyEvent(SendMessageEvent2.class));
        assertEquals("启明教育", text(intro, R.id.tv_company_desc_name));
        assertEquals("广州", text(intro, R.id.tv_company_desc_city));
        assertEquals("教育 | 20-99", text(intro, R.id.tv_company_desc_property));
        assertEquals("公司主页", intro.tabLayout.getTabAt(0).getText().toString());
        assertEquals("在招职位", intro.tabLayout.getTabAt(1).getText().toString());

        // The home tab's text is loaded separately from the header, so the test waits for it on
        // its own.
        Ui.waitFor(() -> text(intro, R.id.tv_company_home_desc).length() > 0);
        assertEquals("启明教育提供职业技能培训。", text(intro, R.id.tv_company_home_desc));
        assertEquals("广东广州海珠", text(intro, R.id.tv_company_home_place));
        assertEquals("王强", text(intro, R.id.tv_avatar_publisher_name));
        RecyclerView hiring = (RecyclerView) intro.findViewById(R.id.rcv_hiring);
        // The hiring tab lists company 23's two jobs, read with rows from SearchJobsTest.
        Ui.waitFor(() -> rows(hiring).size() == 2);
        assertEquals(Arrays.asList("UI设计实习生", "课程产品经理"), rows(hiring));
    }

    /** Company 23's logo img/c3.png is orange, its publisher's photo img/p3.png brown. */
    private static final int LOGO = 0xFFFF9800, PUBLISHER = 0xFF795548;

    /** The centre pixel of the image Picasso loaded into that view (0 while none). */
    private static int colour(Activity screen, int id) {
        Drawable image = ((ImageView) screen.findViewById(id)).getDrawable();
        // Only Picasso's own drawable counts, so a placeholder or an empty view never matches a
        // colour. The class is checked by its simple name.
        if (image == null || !image.getClass().getSimpleName().equals("PicassoDrawable")) return 0;
        // Picasso's drawable is a BitmapDrawable, so the centre pixel of the decoded bitmap can be
        // read.
        Bitmap bitmap = ((BitmapDrawable) image).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void logoBesideTheCompanyPhotoBesideThePublisher() {
        CompanyDetailActivity detail = openJob("CompanyActivity", "34");
        // Waits for both images, then checks they are not swapped: the logo must be in the company
        // slot and the photo in the publisher slot.
        Ui.waitFor(() -> colour(detail, R.id.img_avatar_company) != 0 && colour(detail, R.id.img_avatar_publisher) != 0);
        assertEquals(LOGO, colour(detail, R.id.img_avatar_company));
        assertEquals(PUBLISHER, colour(detail, R.id.img_avatar_publisher));

        detail.llCompanyLayout.performClick();
        // The same two images must appear in the introduction's header and in its publisher row.
        CompanyIntroductionActivity intro = Ui.next(detail, CompanyIntroductionActivity.class);
        Ui.waitFor(() -> colour(intro, R.id.img_company_desc_logo) != 0 && colour(intro, R.id.img_avatar_publisher) != 0);
        assertEquals(LOGO, colour(intro, R.id.img_company_desc_logo));
        assertEquals(PUBLISHER, colour(intro, R.id.img_avatar_publisher));
    }

    /** A company page closed while its reply is on the way leaves no company for the next page's tabs. */
    @Test
    public void companyPageClosedBeforeItsReplyLeavesNoCompanyBehind() {
        // Company 21's page is requested first, and its reply must not outlive the page.
        EventBus.getDefault().postSticky(new SendMessageEvent2("JobMainFragment", "21"));
        ActivityController<CompanyIntroductionActivity> first;
        synchronized (TestServer.start()) { // the server answers once the page is up
            first = Robolectric.buildActivity(CompanyIntroductionActivity.class).setup();
        }
        // Sleeps in 20 ms steps, at most 500 times (about 10 s), until the main looper has a
        // pending message.
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) SystemClock.sleep(20);
        // The page is destroyed before the looper runs, so that pending work is handled only after
        // the page is gone.
        first.destroy();
        Ui.idle();
        // The late reply must not leave a sticky JobInfoBean for the next page to pick up.
        assertNull(EventBus.getDefault().getStickyEvent(JobInfoBean.class));

        // The second page, for company 23, gets no reply, so anything it shows could only be left
        // over from the first.
        TestServer.offline();
        EventBus.getDefault().postSticky(new SendMessageEvent2("JobMainFragment", "23"));
        CompanyIntroductionActivity second = Robolectric.buildActivity(CompanyIntroductionActivity.class).setup().get();
        Ui.waitFor(() -> "数据初始化失败".equals(ShadowToast.getTextOfLatestToast()));
        // Brings the server back for later tests before the final check.
        TestServer.start();
        // The publisher name stays empty, so nothing from company 21 reached this page.
        assertEquals("", text(second, R.id.tv_avatar_publisher_name));
    }
}
