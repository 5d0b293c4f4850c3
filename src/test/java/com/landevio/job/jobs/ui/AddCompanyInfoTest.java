/*
 * Tests the company profile screen and its three editors (base info, introduction, team member)
 * against the test server, logged in as user 1, who owns company 21, or as user 5, who has none.
 * Most tests open the profile through start, which logs in and keeps the controller in screen. An
 * editor is then opened from a profile row, filled by typing or pickers, and saved with
 * PublishJobTest.save, which restarts the profile so it reloads. Assertions read the reloaded row
 * texts, the stored company record, toasts and the event bus.
 */
package com.landevio.job.jobs.ui;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.landevio.job.R;
import com.landevio.job.TestServer;
import com.landevio.job.Ui;
import com.landevio.job.base.ResultMessageEvent;
import com.landevio.job.main.ui.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.landevio.job.Ui.choose;
import static com.landevio.job.Ui.failsAndStays;
import static com.landevio.job.Ui.openEditor;
import static com.landevio.job.Ui.pickAndCrop;
import static com.landevio.job.Ui.text;
import static com.landevio.job.Ui.type;
import static com.landevio.job.jobs.ui.PublishJobTest.save;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The company profile. User 1 owns company 21; user 5 has none yet. */
@RunWith(RobolectricTestRunner.class)
public class AddCompanyInfoTest {
    /**
     * Set by start and passed to save, which restarts this controller so the profile reloads after
     * an editor closes.
     */
    private ActivityController<AddCompanyInfoActivity> screen;

    @Before
    public void setUp() {
        // The server store is reset before each test because several tests here write company
        // records.
        TestServer.reset();
        Ui.freshBus();
    }

    @Test
    public void fromTheMeTabShowsTheCompany() {
        Ui.login("13900000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.click(main, R.id.ll_person);
        // The Me tab loads asynchronously, and the user's name appearing marks it as loaded before
        // the company row is tapped.
        Ui.waitFor(() -> text(main, R.id.tv_person_main_desc).equals("张伟"));
        main.findViewById(R.id.ll_person_company_info).performClick();
        AddCompanyInfoActivity info = Ui.next(main, AddCompanyInfoActivity.class);
        // The base-info row holds one labelled line per field, so only its first line is checked;
        // the description and team rows are compared exactly.
        Ui.waitFor(() -> text(info, R.id.atv_company_info, R.id.tv_add_thing_content).startsWith("公司名称: 蓝海科技\n"));
        assertEquals("蓝海科技专注移动互联网产品研发。", text(info, R.id.atv_company_desc, R.id.tv_add_thing_content));
        assertEquals("周明", text(info, R.id.atv_company_team, R.id.tv_avatar_name));
    }

    @Test
    public void baseInfoFromPickersReloadsTheProfile() throws Exception {
        AddCompanyBaseInfoActivity editor = openEditor(start("13900000005"), R.id.atv_company_info, false,
                AddCompanyBaseInfoActivity.class);
        type(editor, R.id.et_company_name, "星河文化");
        choose(editor, R.id.et_select_company_type, "教育");
        choose(editor, R.id.et_select_company_scale, "20-99");
        // The location picker takes province, city and district, but the profile row then shows
        // only the city, as the expected text below shows.
        choose(editor, R.id.et_select_company_location, "广东", "广州", "越秀");
        save(screen, editor);
        // Each field is one "label: value" line ending in a newline, the last line included.
        Ui.waitFor(() -> text(screen.get(), R.id.atv_company_info, R.id.tv_add_thing_content)
                .equals("公司名称: 星河文化\n行业类型: 教育\n公司规模: 20-99\n工作地点: 广州\n"));
    }

    @Test
    public void introductionReloadsTheProfile() {
        AddCompanyDescActivity editor = openEditor(start("13900000005"), R.id.atv_company_desc, false,
                AddCompanyDescActivity.class);
        type(editor, R.id.et_company_desc, "一家做文化传播的公司");
        save(screen, editor);
        Ui.waitFor(() -> text(screen.get(), R.id.atv_company_desc, R.id.tv_add_thing_content).equals("一家做文化传播的公司"));
    }

    @Test
    public void teamMemberWithAnAvatarReloadsTheProfile() throws Exception {
        AddCompanyTeamActivity editor = openEditor(start("13900000005"), R.id.atv_company_team, false,
                AddCompanyTeamActivity.class);
        // The avatar is picked and cropped before the typing, so the save also carries the image.
        pickAndCrop(editor, R.id.ll_change_avatar);
        type(editor, R.id.et_manager_name, "钱多");
        type(editor, R.id.et_manager_prop, "CEO");
        type(editor, R.id.et_manager_main_desc, "连续创业者");
        save(screen, editor);
        Ui.waitFor(() -> text(screen.get(), R.id.atv_company_team, R.id.tv_avatar_name).equals("钱多"));
        assertEquals("连续创业者", text(screen.get(), R.id.atv_company_team, R.id.tv_avatar_desc));
    }

    @Test
    public void editPrefillSendsTheIdBackForAnUpdate() {
        start("13900000001");
        // Waits for the profile to load first, so the editor opened next has company 21 to
        // prefill.
        Ui.waitFor(() -> text(screen.get(), R.id.atv_company_info, R.id.tv_add_thing_content).length() > 0);
        AddCompanyBaseInfoActivity editor = openEditor(screen, R.id.atv_company_info, true, AddCompanyBaseInfoActivity.class);
        // The location field joins province, city and district with no separator, taken from
        // company 21's record.
        Ui.waitFor(() -> text(editor, R.id.et_select_company_location).equals("广东广州天河"));
        assertEquals("蓝海科技", text(editor, R.id.et_company_name));
        type(editor, R.id.et_company_name, "蓝海数码");
        save(screen, editor);
        Ui.waitFor(() -> text(screen.get(), R.id.atv_company_info, R.id.tv_add_thing_content).startsWith("公司名称: 蓝海数码\n"));
        // The stored record for company 21 changed, so the save updated it and did not add a
        // second company.
        assertEquals("蓝海数码", TestServer.find("companies", "company_id", "21").get("corporate_name").getAsString());
    }

    @Test
    public void submitWithoutTheWholeProfileIsRefused() {
        // User 5 has filled no profile parts, so submitting the whole profile is refused with a
        // toast and the screen stays open.
        Ui.click(start("13900000005").get(), R.id.tv_submit);
        assertEquals("您还没有填写完成", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.get().isFinishing());
    }

    @Test
    public void logoAndSubmitReportToTheDraft() throws Exception {
        Ui.login("13900000001");
        // Opened from the job draft, the profile screen serves as the draft's company editor.
        ActivityController<PublishJobActivity> draft = Robolectric.buildActivity(PublishJobActivity.class).setup();
        Ui.waitFor(() -> text(draft.get(), R.id.atv_company_info, R.id.tv_avatar_name).equals("蓝海科技"));
        AddCompanyInfoActivity info = openEditor(draft, R.id.atv_company_info, true, AddCompanyInfoActivity.class);
        Ui.waitFor(() -> text(info, R.id.atv_company_team, R.id.tv_avatar_name).equals("周明"));
        pickAndCrop(info, R.id.ll_change_company_logo);
        save(draft, info);
        assertNull(EventBus.getDefault().getStickyEvent(ResultMessageEvent.class));
        JsonObject c = TestServer.find("companies", "company_id", "21");
        // The logo path is stored under upload/, which shows the picked image went out with the
        // submit.
        assertTrue(c.get("thump_img").getAsString().startsWith("upload/"));
    }

    @Test
    public void offlineSavesSayTheyFailedAndStay() {
        start("13900000001");
        // Waits until the profile is full, so its own submit passes the completeness check and
        // reaches the network.
        Ui.waitFor(() -> text(screen.get(), R.id.atv_company_team, R.id.tv_avatar_name).equals("周明"));
        // Editors are built directly and every field is typed in, picker fields included, so no
        // picker dialogs are needed.
        AddCompanyBaseInfoActivity base = Robolectric.buildActivity(AddCompanyBaseInfoActivity.class).setup().get();
        type(base, R.id.et_company_name, "星河文化");
        type(base, R.id.et_select_company_type, "教育");
        type(base, R.id.et_select_company_scale, "20-99");
        type(base, R.id.et_select_company_location, "广东广州越秀");
        AddCompanyDescActivity desc = Robolectric.buildActivity(AddCompanyDescActivity.class).setup().get();
        type(desc, R.id.et_company_desc, "一家做文化传播的公司");
        AddCompanyTeamActivity team = Robolectric.buildActivity(AddCompanyTeamActivity.class).setup().get();
        type(team, R.id.et_manager_name, "钱多");
        type(team, R.id.et_manager_prop, "CEO");
        type(team, R.id.et_manager_main_desc, "连续创业者");
        // The server goes offline only after all editors are filled, so each submit passes
        // validation and then fails on the network.
        TestServer.offline();
        // Every editor, with the profile screen last, must show the same failure toast and stay
        // open.
        for (Activity editor : new Activity[]{base, desc, team, screen.get()}) failsAndStays(editor, R.id.tv_submit, "添加失败，请重试");
    }

    /**
     * Logs in as the user with this phone number, then sets up the profile screen and keeps its
     * controller in screen for save and for later assertions.
     */
    private ActivityController<AddCompanyInfoActivity> start(String phone) {
        Ui.login(phone);
        screen = Robolectric.buildActivity(AddCompanyInfoActivity.class).setup();
        return screen;
    }
}
