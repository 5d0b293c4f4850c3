/*
 * Tests the resume editors on their own. The basic info editor is opened from the seeded hub's
 * edit link and arrives prefilled. The hope job editor is opened from the empty section of a fresh
 * account. Choices go through Ui.choose with one value per picker column, the saves are read back
 * from TestServer's store through AddMyResumeActivityTest.resume, and the hub controllers are
 * destroyed at the end. The last test posts a sticky SendMessageEvent before building each editor,
 * then submits with the server offline.
 */
package com.landevio.job.resume.ui;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.landevio.job.R;
import com.landevio.job.TestServer;
import com.landevio.job.Ui;
import com.landevio.job.base.SendMessageEvent;
import com.landevio.job.network.api.MyNetwork;
import com.landevio.job.resume.data.ResumeBean;

import org.greenrobot.eventbus.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.landevio.job.Ui.choose;
import static com.landevio.job.Ui.text;
import static com.landevio.job.Ui.type;
import static com.landevio.job.resume.ui.AddMyResumeActivityTest.resume;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** The basic info and hope job editors, their pickers, and the refusal of an incomplete form. */
@RunWith(RobolectricTestRunner.class)
public class ResumeEditorsTest {
    @Before
    public void setUp() {
        TestServer.reset();
        Ui.freshBus();
    }

    @Test
    public void basicInfoOpensFilledFromTheHubAndIsUpdated() throws Exception {
        String uid = Ui.login("13900000005");
        ActivityController<AddMyResumeActivity> hubScreen = AddMyResumeActivityTest.openHub("100%");
        AddMyResumeActivity hub = hubScreen.get();
        // The edit link of the filled section opens the editor with the hub's resume already in
        // its fields.
        hub.findViewById(R.id.atv_resume_info).findViewById(R.id.tv_add_thing_edit).performClick();
        EditResumeInfoActivity editor = Ui.next(hub, EditResumeInfoActivity.class);
        // The phone, work years and city come from the seed resume.
        assertEquals("13900000005", text(editor, R.id.et_phone));
        assertEquals("3年", text(editor, R.id.et_select_work_years));
        assertEquals("广东广州天河", text(editor, R.id.et_select_city_location));

        choose(editor, R.id.et_select_sex, "男");
        choose(editor, R.id.et_select_education, "硕士");
        choose(editor, R.id.et_select_work_years, "5年");
        choose(editor, R.id.et_select_born_time, "1995", "06");
        // The city picker takes province, city and area. The basic info record is only checked for
        // city and area.
        choose(editor, R.id.et_select_city_location, "广东", "深圳", "南山");
        type(editor, R.id.et_email, "cj@example.com");
        editor.findViewById(R.id.tv_submit).performClick();
        Ui.waitFor(editor::isFinishing);

        JsonObject info = resume(uid).getAsJsonObject("position_info");
        // basic_id stays 41, so the submit updated the existing record.
        assertEquals("41", info.get("basic_id").getAsString());
        assertEquals("男|硕士|5年|1995-06|深圳|南山|13900000005|cj@example.com", String.join("|",
                info.get("gender").getAsString(), info.get("education").getAsString(), info.get("life").getAsString(),
                info.get("birthday").getAsString(), info.get("city").getAsString(), info.get("area").getAsString(),
                info.get("phone").getAsString(), info.get("mailbox").getAsString()));
        hubScreen.pause().stop().destroy(); // its reload after the edit is dropped, not left to reach the next test
    }

    @Test
    public void anIncompleteFormIsRefused() {
        String uid = Ui.login("13900000001");
        // Built directly on a fresh account, so the editor opens with no resume data.
        EditResumeInfoActivity editor = Robolectric.buildActivity(EditResumeInfoActivity.class).setup().get();
        type(editor, R.id.et_name, "张伟");
        type(editor, R.id.et_phone, "13900000001");
        editor.findViewById(R.id.tv_submit).performClick();
        // Lets the submit's handling finish before the toast and the finishing state are read.
        Ui.idle();
        assertEquals("您还没有填写完成", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        // The refusal happens before any request, so the fresh account still has no resume entry.
        assertNull(resume(uid));
    }

    @Test
    public void aHopeJobIsCreatedWithPickedTypeCityAndPay() throws Exception {
        String uid = Ui.login("13900000001");
        ActivityController<AddMyResumeActivity> hubScreen = AddMyResumeActivityTest.openHub("0%");
        AddMyResumeActivity hub = hubScreen.get();
        // On the fresh account the hope job section shows its empty placeholder, and tapping that
        // starts the editor.
        hub.findViewById(R.id.atv_resume_hope_job).findViewById(R.id.ll_add_thing_empty).performClick();
        AddHopeJobActivity editor = Ui.next(hub, AddHopeJobActivity.class);
        type(editor, R.id.et_hope_job, "测试工程师");
        choose(editor, R.id.et_select_hope_job_type, "兼职");
        choose(editor, R.id.et_select_hope_city, "浙江", "杭州", "西湖");
        choose(editor, R.id.et_select_hope_pay, "05", "10");
        // The pay picker values "05" and "10" are shown as 5K - 10K, without the leading zero.
        assertEquals("5K - 10K", text(editor, R.id.et_select_hope_pay));
        editor.findViewById(R.id.tv_submit).performClick();
        Ui.waitFor(editor::isFinishing);

        JsonObject expect = resume(uid).getAsJsonObject("expect_info");
        // expect_id is assigned by the save, so only its presence is checked.
        assertFalse(expect.get("expect_id").getAsString().isEmpty());
        assertEquals("测试工程师|兼职|浙江|杭州|西湖|5K - 10K", String.join("|", expect.get("name").getAsString(),
                expect.get("work_type").getAsString(), expect.get("province").getAsString(),
                expect.get("city").getAsString(), expect.get("area").getAsString(), expect.get("salary").getAsString()));
        // Destroying the hub keeps its reload after this edit from running into the next test.
        hubScreen.pause().stop().destroy();
    }

    @Test
    public void aSubmitThatFailsOfflineIsToldAndEachEditorStaysOpen() {
        String uid = Ui.login("13900000005");
        // The resume is fetched while the server is still up; it is what the sticky events carry
        // to the editors.
        ResumeBean.ResumeChildSBean bean = MyNetwork.getMyApi().getResume(uid).toBlocking().first().ChildS;
        TestServer.offline();
        // Each of the four editors is tried in turn, and each must refuse to finish when its
        // submit fails.
        for (Class<? extends Activity> type : Arrays.asList(EditResumeInfoActivity.class, AddEducationActivity.class,
                AddHopeJobActivity.class, AddMoreWorkExperienceActivity.class)) {
            // The sticky event is posted before the editor is built, so it is delivered when the
            // new activity registers. The work-experience editor gets the first ndergo_info entry
            // under its own tag, and the others get the whole bean.
            EventBus.getDefault().postSticky(type == AddMoreWorkExperienceActivity.class
                    ? new SendMessageEvent("AddWorkExperienceActivity", bean.ndergo_info.get(0))
                    : new SendMessageEvent("AddMyResumeActivity", bean));
            ActivityController<? extends Activity> c = Robolectric.buildActivity(type).setup();
            Ui.failsAndStays(c.get(), R.id.tv_submit, "添加失败，请重试");
            // Each editor is torn down before the next one's event is posted and built.
            c.pause().stop().destroy();
        }
    }
}
