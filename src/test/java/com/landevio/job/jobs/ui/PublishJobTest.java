/*
 * Tests the job draft screen, its editors, the preview and publishing, logged in as user 1. A
 * draft is seeded straight into the server store as JSON under drafts key 1. openDraft builds the
 * draft screen, keeps its controller in draft and waits for the company row to load. Each editor
 * test opens an editor from a draft row, fills it by typing, pickers or tag chips, and calls save,
 * which submits, waits for the editor to close and restarts the draft so it reloads. Assertions
 * check the reloaded row and the stored draft through stored.
 */
package com.landevio.job.jobs.ui;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hhl.library.FlowTagLayout;
import com.landevio.job.R;
import com.landevio.job.TestServer;
import com.landevio.job.Ui;
import com.landevio.job.jobs.data.JobListBean;
import com.landevio.job.main.ui.MainActivity;
import com.landevio.job.preson.ui.JobManagerActivity;

import me.drakeet.multitype.MultiTypeAdapter;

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
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The draft, its six editors, preview and publish. User 1 owns company 21 with a publisher. */
@RunWith(RobolectricTestRunner.class)
public class PublishJobTest {
    /**
     * The seeded draft: four part ids, every job field, two benefit tags and a full address. It is
     * written as single-quoted JSON, which JsonParser reads in lenient mode.
     */
    private static final String DRAFT = "{recruit_id:'501',work_address_id:'502',description_id:'503',tempt_id:'504',"
            + "position_name:'测试工程师',position_type:'Java开发',position_salary:'8K-15K',experience:'1年',education:'本科',"
            + "eature:'全职',duty:'写测试',require:'细心',tempt:['零食','下午茶'],provice:'广东',city:'广州',area:'天河',"
            + "work_address:'体育西路1号'}";
    /**
     * Set by openDraft; save restarts it so the draft reloads after an editor closes.
     */
    private ActivityController<PublishJobActivity> draft;

    @Before
    public void setUp() {
        TestServer.reset();
        Ui.freshBus();
        // User 1, who owns company 21, is logged in for every test.
        Ui.login("13900000001");
    }

    @Test
    public void draftRowsAndPreviewShowTheWholeJob() {
        seed(DRAFT);
        // Reaches the draft the way a user does, through the hub's publish button.
        JobsMainActivity hub = Robolectric.buildActivity(JobsMainActivity.class).setup().get();
        hub.findViewById(R.id.btn_publish_job).performClick();
        PublishJobActivity screen = Ui.next(hub, PublishJobActivity.class);
        // The company row gains its avatar name view once the company has loaded, and only then
        // are the other rows read.
        Ui.waitFor(() -> screen.findViewById(R.id.atv_company_info).findViewById(R.id.tv_avatar_name) != null);
        assertTrue(text(screen, R.id.atv_job_info, R.id.tv_add_thing_content).contains("职位名称 测试工程师"));
        // Duty and requirement each appear under their own label, joined by newlines.
        assertEquals("岗位职责:\n写测试\n任职要求:\n细心", text(screen, R.id.atv_job_desc, R.id.tv_add_thing_content));
        assertEquals(2, tags(screen.findViewById(R.id.atv_job_benefit)).getChildCount());
        assertEquals("体育西路1号", text(screen, R.id.atv_work_location, R.id.tv_add_thing_content));
        assertEquals("蓝海科技", text(screen, R.id.atv_company_info, R.id.tv_avatar_name));
        assertEquals("张伟", text(screen, R.id.atv_publisher, R.id.tv_avatar_name));

        // On the draft screen tv_submit opens the preview; publishing is btn_publish_ok.
        screen.findViewById(R.id.tv_submit).performClick();
        PreviewPublishActivity preview = Ui.next(screen, PreviewPublishActivity.class);
        Ui.waitFor(() -> text(preview, R.id.tv_preview_job).equals("测试工程师"));
        assertEquals("【8K-15K】", text(preview, R.id.tv_preview_pay));
        assertEquals("地址:体育西路1号", text(preview, R.id.tv_preview_detail_place));
        assertEquals("细心", text(preview, R.id.tv_preview_require));
        assertEquals(2, ((FlowTagLayout) preview.findViewById(R.id.ftl_preview)).getChildCount());
        // Company name and publisher title are joined by a dot.
        assertEquals("蓝海科技.HR经理", text(preview, R.id.tv_avatar_publisher_desc));
    }

    @Test
    public void aDraftClosedBeforeItsReplyIsNotFilled() {
        seed(DRAFT);
        ActivityController<PublishJobActivity> closed;
        synchronized (TestServer.start()) { // the reply comes after the screen has closed, as over a slow network
            // The screen is set up and torn down while the server is held, so its request can only
            // be answered after destroy.
            closed = Robolectric.buildActivity(PublishJobActivity.class).setup().pause().stop().destroy();
        }
        openDraft(null); // its reply comes after the closed screen's
        // The closed screen's row stays empty even though its reply was handled while the later
        // draft loaded.
        assertEquals("", text(closed.get(), R.id.atv_job_info, R.id.tv_add_thing_content));
    }

    @Test
    public void offlineSavesAndPublishSayTheyFailedAndStay() {
        // With no seed the draft is empty, so the editors start blank.
        PublishJobActivity screen = openDraft(null);
        AddJobDescActivity desc = Robolectric.buildActivity(AddJobDescActivity.class).setup().get();
        type(desc, R.id.et_job_duty, "带队开发");
        type(desc, R.id.et_job_requirement, "五年经验");
        AddJobBenefitActivity benefit = Robolectric.buildActivity(AddJobBenefitActivity.class).setup().get();
        type(benefit, R.id.et_job_benefit, "零食");
        AddPublisherActivity publisher = Robolectric.buildActivity(AddPublisherActivity.class).setup().get();
        type(publisher, R.id.et_publisher_name, "王芳");
        type(publisher, R.id.et_publisher_type, "招聘专员");
        // The server goes offline after every editor is filled, so each submit passes validation
        // and fails on the network.
        TestServer.offline();
        for (Activity editor : new Activity[]{desc, benefit, publisher}) failsAndStays(editor, R.id.tv_submit, "添加失败，请重试");
        // Publishing has its own failure message.
        failsAndStays(screen, R.id.btn_publish_ok, "发布失败，请稍后重试");
    }

    @Test
    public void publishPutsTheJobInTheFeedAndMyPostings() {
        PublishJobActivity screen = openDraft(DRAFT);
        screen.findViewById(R.id.btn_publish_ok).performClick();
        // The draft screen finishes once publishing succeeds.
        Ui.waitFor(screen::isFinishing);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = (RecyclerView) main.findViewById(R.id.rcv_main);
        // The feed's adapter may still be missing right after setup, so null counts as not ready.
        Ui.waitFor(() -> feed.getAdapter() != null && feedHasJob((MultiTypeAdapter) feed.getAdapter()));
        JobManagerActivity mine = Robolectric.buildActivity(JobManagerActivity.class).setup().get();
        View root = mine.getWindow().getDecorView();
        Ui.waitFor(() -> {
            // Lays the window out again at 1920 before each search, so rows bound since the last
            // try can be found.
            Ui.layout(root, 1920);
            return shows(root, "测试工程师");
        });
    }

    @Test
    public void aMissingPartRefusesToPublish() {
        // An empty draft has no parts, so publishing is refused with a toast and the screen stays
        // open.
        PublishJobActivity screen = openDraft(null);
        screen.findViewById(R.id.btn_publish_ok).performClick();
        Ui.waitFor(() -> "请检查是否添加完后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void jobInfoFromPickers() throws Exception {
        openDraft(null);
        AddJobInfoActivity editor = openEditor(draft, R.id.atv_job_info, false, AddJobInfoActivity.class);
        type(editor, R.id.et_job_name, "产品助理");
        choose(editor, R.id.et_select_job_type, "产品经理");
        // The pay picker takes two-digit low and high values. The field shows "8K - 15K" with
        // spaces, while the draft row later shows "8K-15K".
        choose(editor, R.id.et_select_job_pay, "08", "15");
        assertEquals("8K - 15K", text(editor, R.id.et_select_job_pay));
        choose(editor, R.id.et_select_job_experience, "2年");
        choose(editor, R.id.et_select_job_education, "硕士");
        choose(editor, R.id.et_select_job_property, "实习");
        save(draft, editor);
        Ui.waitFor(() -> text(draft.get(), R.id.atv_job_info, R.id.tv_add_thing_content)
                .startsWith("职位名称 产品助理\n薪资 8K-15K\n"));
        // The four picker values as the draft stores them, joined with "|" so they compare at
        // once.
        JsonObject d = stored();
        assertEquals("产品经理|2年|硕士|实习", d.get("position_type").getAsString() + "|" + d.get("experience").getAsString()
                + "|" + d.get("education").getAsString() + "|" + d.get("eature").getAsString());
    }

    @Test
    public void jobDescription() {
        openDraft(null);
        AddJobDescActivity editor = openEditor(draft, R.id.atv_job_desc, false, AddJobDescActivity.class);
        type(editor, R.id.et_job_duty, "带队开发");
        type(editor, R.id.et_job_requirement, "五年经验");
        save(draft, editor);
        Ui.waitFor(() -> text(draft.get(), R.id.atv_job_desc, R.id.tv_add_thing_content)
                .equals("岗位职责:\n带队开发\n任职要求:\n五年经验"));
    }

    @Test
    public void benefitTagChips() {
        openDraft(null);
        AddJobBenefitActivity editor = openEditor(draft, R.id.atv_job_benefit, false, AddJobBenefitActivity.class);
        ViewGroup chips = (ViewGroup) editor.findViewById(R.id.flow_tag_layout);
        // Taps the first and third chips, and the field lists each chosen tag followed by a
        // semicolon.
        chips.getChildAt(0).performClick();
        chips.getChildAt(2).performClick();
        assertEquals("周末双休;年底双薪;", text(editor, R.id.et_job_benefit));
        save(draft, editor);
        // The row's edit button shows once the benefits are saved; the second tag shown is then
        // the third chip's text.
        Ui.waitFor(() -> draft.get().findViewById(R.id.atv_job_benefit).findViewById(R.id.tv_add_thing_edit).isShown());
        ViewGroup shown = tags(draft.get().findViewById(R.id.atv_job_benefit));
        assertEquals("年底双薪", ((TextView) shown.getChildAt(1)).getText().toString());
        // The stored tempt is a JSON array of the chosen tags, without the semicolons.
        assertEquals("[\"周末双休\",\"年底双薪\"]", stored().get("tempt").toString());
    }

    @Test
    public void workPlaceFromTheAddressPicker() throws Exception {
        openDraft(null);
        AddWorkPlaceActivity editor = openEditor(draft, R.id.atv_work_location, false, AddWorkPlaceActivity.class);
        // The picker joins province, city and district with no separator in the field, and only
        // the district is checked in the stored draft.
        choose(editor, R.id.et_select_work_place, "广东", "广州", "越秀");
        assertEquals("广东广州越秀", text(editor, R.id.et_select_work_place));
        type(editor, R.id.et_work_detail_place, "北京路2号");
        save(draft, editor);
        Ui.waitFor(() -> text(draft.get(), R.id.atv_work_location, R.id.tv_add_thing_content).equals("北京路2号"));
        assertEquals("越秀", stored().get("area").getAsString());
    }

    @Test
    public void publisherWithACroppedPhotoShownInThePreview() throws Exception {
        openDraft(DRAFT);
        AddPublisherActivity editor = openEditor(draft, R.id.atv_publisher, false, AddPublisherActivity.class);
        // The cropped photo is sent with the publisher, so the company record later holds
        // publisher id 21 and an upload/ path.
        pickAndCrop(editor, R.id.ll_change_avatar);
        type(editor, R.id.et_publisher_name, "王芳");
        type(editor, R.id.et_publisher_type, "招聘专员");
        save(draft, editor);
        Ui.waitFor(() -> text(draft.get(), R.id.atv_publisher, R.id.tv_avatar_name).equals("王芳"));
        JsonObject c = TestServer.find("companies", "company_id", "21");
        assertEquals("21", c.get("release_id").getAsString());
        assertTrue(c.get("release_thumb").getAsString().startsWith("upload/"));

        draft.get().findViewById(R.id.tv_submit).performClick();
        PreviewPublishActivity preview = Ui.next(draft.get(), PreviewPublishActivity.class);
        // The publisher's 40 px photo by the publisher's name, the company's 32 px logo (img/c1.png) by its name.
        Ui.waitFor(() -> width(preview, R.id.img_avatar_publisher) == 40 && width(preview, R.id.img_avatar_company) == 32);
    }

    @Test
    public void editPrefillSendsTheIdBackForAnUpdate() {
        openDraft(DRAFT);
        // The editor is prefilled from the seeded draft, with the pay in the compact "8K-15K"
        // form.
        AddJobInfoActivity editor = openEditor(draft, R.id.atv_job_info, true, AddJobInfoActivity.class);
        assertEquals("8K-15K", text(editor, R.id.et_select_job_pay));
        assertEquals("测试工程师", text(editor, R.id.et_job_name));
        type(editor, R.id.et_job_name, "高级测试工程师");
        save(draft, editor);
        Ui.waitFor(() -> text(draft.get(), R.id.atv_job_info, R.id.tv_add_thing_content).contains("高级测试工程师"));
        // The draft keeps its seeded recruit_id 501, so the save updated the existing part and did
        // not add a new one.
        assertEquals("501", stored().get("recruit_id").getAsString());
    }

    @Test
    public void anEmptyRequiredFieldIsRefused() {
        // Every editor, for the job and for the company, is built empty and submitted.
        Class<?>[] editors = {AddJobInfoActivity.class, AddJobDescActivity.class, AddJobBenefitActivity.class,
                AddWorkPlaceActivity.class, AddPublisherActivity.class, AddCompanyBaseInfoActivity.class,
                AddCompanyDescActivity.class, AddCompanyTeamActivity.class};
        for (Class<?> type : editors) {
            // Reset so the toast checked belongs to this editor.
            ShadowToast.reset();
            @SuppressWarnings("unchecked")
            Activity editor = Robolectric.buildActivity((Class<Activity>) type).setup().get();
            editor.findViewById(R.id.tv_submit).performClick();
            Ui.idle();
            // The class name is the assert message, so a failure names the editor that broke.
            assertEquals(type.getSimpleName(), "您还没有填写完成", ShadowToast.getTextOfLatestToast());
            assertFalse(editor.isFinishing());
        }
        // No refused submit reached the server, since no draft was ever stored.
        assertTrue(stored().entrySet().isEmpty());
    }

    /**
     * Stores the JSON under drafts key 1 while holding the server's lock, so it cannot race a
     * request.
     */
    private static void seed(String json) {
        synchronized (TestServer.start()) {
            TestServer.start().store().getAsJsonObject("drafts").add("1", new JsonParser().parse(json));
        }
    }

    private PublishJobActivity openDraft(String json) {
        // null seeds nothing and leaves whatever draft the store already holds.
        if (json != null) seed(json);
        draft = Robolectric.buildActivity(PublishJobActivity.class).setup();
        PublishJobActivity screen = draft.get();
        Ui.waitFor(() -> screen.findViewById(R.id.atv_company_info).findViewById(R.id.tv_avatar_name) != null);
        return screen;
    }

    /** Saves the editor by its title-bar submit and returns to the caller when it closes. */
    static void save(ActivityController<?> caller, Activity editor) {
        editor.findViewById(R.id.tv_submit).performClick();
        Ui.waitFor(editor::isFinishing);
        // Restarting and resuming the caller makes it reload after the editor closes, and idling
        // lets that reload's first work run.
        caller.restart().resume();
        Ui.idle();
    }

    /** The width of the bitmap the view shows (the placeholder avatar_normal is 64 px; 0 while none). */
    private static int width(Activity screen, int id) {
        Drawable d = ((ImageView) screen.findViewById(id)).getDrawable();
        // Any BitmapDrawable counts, placeholders included, so callers compare against exact sizes
        // (40, 32) rather than against non-zero.
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap().getWidth() : 0;
    }

    private static ViewGroup tags(View row) {
        // The tag layout is the first child of the row's container.
        return (ViewGroup) ((ViewGroup) row.findViewById(R.id.container)).getChildAt(0);
    }

    private static JsonObject stored() {
        synchronized (TestServer.start()) {
            JsonObject d = TestServer.start().store().getAsJsonObject("drafts").getAsJsonObject("1");
            // With no draft stored, an empty object lets callers check for emptiness without a
            // null check.
            return d == null ? new JsonObject() : d;
        }
    }

    /**
     * Searches every feed item for a job row named like the seeded draft.
     */
    private static boolean feedHasJob(MultiTypeAdapter adapter) {
        for (Object item : adapter.getItems()) {
            if (item instanceof JobListBean && "测试工程师".equals(((JobListBean) item).position_name)) return true;
        }
        return false;
    }

    /**
     * Depth-first search that is true when the view or any descendant is a TextView whose text
     * equals text exactly.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
