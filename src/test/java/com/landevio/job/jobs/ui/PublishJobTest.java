package com.landevio.job.jobs.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hhl.library.FlowTagLayout;
import com.landevio.job.R;
import com.landevio.job.TestServer;
import com.landevio.job.Ui;
import com.landevio.job.jobs.data.JobListBean;
import com.landevio.job.main.ui.MainActivity;
import com.landevio.job.preson.ui.JobManagerActivity;
import com.yalantis.ucrop.UCrop;

import me.drakeet.multitype.MultiTypeAdapter;
import me.iwf.photopicker.PhotoPickerActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J10: the draft, its six editors, preview and publish. User 1 owns company 21 with a publisher. */
@RunWith(RobolectricTestRunner.class)
public class PublishJobTest {
    private static final String DRAFT = "{recruit_id:'501',work_address_id:'502',description_id:'503',tempt_id:'504',"
            + "position_name:'测试工程师',position_type:'Java开发',position_salary:'8K-15K',experience:'1年',education:'本科',"
            + "eature:'全职',duty:'写测试',require:'细心',tempt:['零食','下午茶'],provice:'广东',city:'广州',area:'天河',"
            + "work_address:'体育西路1号'}";
    private ActivityController<PublishJobActivity> draft;

    @Before
    public void setUp() throws Exception {
        TestServer.reset();
        freshEventBus();
        Ui.login("13900000001");
    }

    /** Screens of earlier tests stay registered and would take this test's sticky events: a new bus. */
    static void freshEventBus() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    @Test
    public void draftRowsAndPreviewShowTheWholeJob() {
        seed(DRAFT);
        JobsMainActivity hub = Robolectric.buildActivity(JobsMainActivity.class).setup().get();
        hub.findViewById(R.id.btn_publish_job).performClick();
        PublishJobActivity screen = Ui.next(hub, PublishJobActivity.class);
        Ui.waitFor(() -> screen.findViewById(R.id.atv_company_info).findViewById(R.id.tv_avatar_name) != null);
        assertTrue(text(screen, R.id.atv_job_info, R.id.tv_add_thing_content).contains("职位名称 测试工程师"));
        assertEquals("岗位职责:\n写测试\n任职要求:\n细心", text(screen, R.id.atv_job_desc, R.id.tv_add_thing_content));
        assertEquals(2, tags(screen.findViewById(R.id.atv_job_benefit)).getChildCount());
        assertEquals("体育西路1号", text(screen, R.id.atv_work_location, R.id.tv_add_thing_content));
        assertEquals("蓝海科技", text(screen, R.id.atv_company_info, R.id.tv_avatar_name));
        assertEquals("张伟", text(screen, R.id.atv_publisher, R.id.tv_avatar_name));

        screen.findViewById(R.id.tv_submit).performClick();
        PreviewPublishActivity preview = Ui.next(screen, PreviewPublishActivity.class);
        Ui.waitFor(() -> text(preview, R.id.tv_preview_job).equals("测试工程师"));
        assertEquals("【8K-15K】", text(preview, R.id.tv_preview_pay));
        assertEquals("地址:体育西路1号", text(preview, R.id.tv_preview_detail_place));
        assertEquals("细心", text(preview, R.id.tv_preview_require));
        assertEquals(2, ((FlowTagLayout) preview.findViewById(R.id.ftl_preview)).getChildCount());
        assertEquals("蓝海科技.HR经理", text(preview, R.id.tv_avatar_publisher_desc));
    }

    @Test
    public void publishPutsTheJobInTheFeedAndMyPostings() {
        PublishJobActivity screen = openDraft(DRAFT);
        screen.findViewById(R.id.btn_publish_ok).performClick();
        Ui.waitFor(screen::isFinishing);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = (RecyclerView) main.findViewById(R.id.rcv_main);
        Ui.waitFor(() -> feed.getAdapter() != null && feedHasJob((MultiTypeAdapter) feed.getAdapter()));
        JobManagerActivity mine = Robolectric.buildActivity(JobManagerActivity.class).setup().get();
        View root = mine.getWindow().getDecorView();
        Ui.waitFor(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            return shows(root, "测试工程师");
        });
    }

    @Test
    public void aMissingPartRefusesToPublish() {
        PublishJobActivity screen = openDraft(null);
        screen.findViewById(R.id.btn_publish_ok).performClick();
        Ui.waitFor(() -> "请检查是否添加完后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void jobInfoFromPickers() throws Exception {
        openDraft(null);
        AddJobInfoActivity editor = open(draft, R.id.atv_job_info, false, AddJobInfoActivity.class);
        ((EditText) editor.findViewById(R.id.et_job_name)).setText("产品助理");
        choose(editor, R.id.et_select_job_type, "产品经理");
        choose(editor, R.id.et_select_job_pay, "08", "15");
        assertEquals("8K - 15K", text(editor, R.id.et_select_job_pay));
        choose(editor, R.id.et_select_job_experience, "2年");
        choose(editor, R.id.et_select_job_education, "硕士");
        choose(editor, R.id.et_select_job_property, "实习");
        save(draft, editor);
        Ui.waitFor(() -> text(draft.get(), R.id.atv_job_info, R.id.tv_add_thing_content)
                .startsWith("职位名称 产品助理\n薪资 8K-15K\n"));
        JsonObject d = stored();
        assertEquals("产品经理|2年|硕士|实习", d.get("position_type").getAsString() + "|" + d.get("experience").getAsString()
                + "|" + d.get("education").getAsString() + "|" + d.get("eature").getAsString());
    }

    @Test
    public void jobDescription() {
        openDraft(null);
        AddJobDescActivity editor = open(draft, R.id.atv_job_desc, false, AddJobDescActivity.class);
        type(editor, R.id.et_job_duty, "带队开发");
        type(editor, R.id.et_job_requirement, "五年经验");
        save(draft, editor);
        Ui.waitFor(() -> text(draft.get(), R.id.atv_job_desc, R.id.tv_add_thing_content)
                .equals("岗位职责:\n带队开发\n任职要求:\n五年经验"));
    }

    @Test
    public void benefitTagChips() {
        openDraft(null);
        AddJobBenefitActivity editor = open(draft, R.id.atv_job_benefit, false, AddJobBenefitActivity.class);
        ViewGroup chips = (ViewGroup) editor.findViewById(R.id.flow_tag_layout);
        chips.getChildAt(0).performClick();
        chips.getChildAt(2).performClick();
        assertEquals("周末双休;年底双薪;", text(editor, R.id.et_job_benefit));
        save(draft, editor);
        Ui.waitFor(() -> draft.get().findViewById(R.id.atv_job_benefit).findViewById(R.id.tv_add_thing_edit).isShown());
        ViewGroup shown = tags(draft.get().findViewById(R.id.atv_job_benefit));
        assertEquals("年底双薪", ((TextView) shown.getChildAt(1)).getText().toString());
        assertEquals("[\"周末双休\",\"年底双薪\"]", stored().get("tempt").toString());
    }

    @Test
    public void workPlaceFromTheAddressPicker() throws Exception {
        openDraft(null);
        AddWorkPlaceActivity editor = open(draft, R.id.atv_work_location, false, AddWorkPlaceActivity.class);
        choose(editor, R.id.et_select_work_place, "广东", "广州", "越秀");
        assertEquals("广东广州越秀", text(editor, R.id.et_select_work_place));
        type(editor, R.id.et_work_detail_place, "北京路2号");
        save(draft, editor);
        Ui.waitFor(() -> text(draft.get(), R.id.atv_work_location, R.id.tv_add_thing_content).equals("北京路2号"));
        assertEquals("越秀", stored().get("area").getAsString());
    }

    @Test
    public void publisherWithACroppedPhoto() throws Exception {
        openDraft(null);
        AddPublisherActivity editor = open(draft, R.id.atv_publisher, false, AddPublisherActivity.class);
        pickAndCrop(editor, R.id.ll_change_avatar);
        type(editor, R.id.et_publisher_name, "王芳");
        type(editor, R.id.et_publisher_type, "招聘专员");
        save(draft, editor);
        Ui.waitFor(() -> text(draft.get(), R.id.atv_publisher, R.id.tv_avatar_name).equals("王芳"));
        JsonObject c = company("21");
        assertEquals("21", c.get("release_id").getAsString());
        assertTrue(c.get("release_thumb").getAsString().startsWith("upload/"));
    }

    @Test
    public void editPrefillSendsTheIdBackForAnUpdate() {
        openDraft(DRAFT);
        AddJobInfoActivity editor = open(draft, R.id.atv_job_info, true, AddJobInfoActivity.class);
        assertEquals("8K-15K", text(editor, R.id.et_select_job_pay));
        EditText name = (EditText) editor.findViewById(R.id.et_job_name);
        assertEquals("测试工程师", name.getText().toString());
        name.setText("高级测试工程师");
        save(draft, editor);
        Ui.waitFor(() -> text(draft.get(), R.id.atv_job_info, R.id.tv_add_thing_content).contains("高级测试工程师"));
        assertEquals("501", stored().get("recruit_id").getAsString());
    }

    @Test
    public void anEmptyRequiredFieldIsRefused() {
        Class<?>[] editors = {AddJobInfoActivity.class, AddJobDescActivity.class, AddJobBenefitActivity.class,
                AddWorkPlaceActivity.class, AddPublisherActivity.class, AddCompanyBaseInfoActivity.class,
                AddCompanyDescActivity.class, AddCompanyTeamActivity.class};
        for (Class<?> type : editors) {
            ShadowToast.reset();
            @SuppressWarnings("unchecked")
            Activity editor = Robolectric.buildActivity((Class<Activity>) type).setup().get();
            editor.findViewById(R.id.tv_submit).performClick();
            Ui.idle();
            assertEquals(type.getSimpleName(), "您还没有填写完成", ShadowToast.getTextOfLatestToast());
            assertFalse(editor.isFinishing());
        }
        assertTrue(stored().entrySet().isEmpty());
    }

    private static void seed(String json) {
        synchronized (TestServer.start()) {
            TestServer.start().store().getAsJsonObject("drafts").add("1", new JsonParser().parse(json));
        }
    }

    private PublishJobActivity openDraft(String json) {
        if (json != null) seed(json);
        draft = Robolectric.buildActivity(PublishJobActivity.class).setup();
        PublishJobActivity screen = draft.get();
        Ui.waitFor(() -> screen.findViewById(R.id.atv_company_info).findViewById(R.id.tv_avatar_name) != null);
        return screen;
    }

    /** Taps the row's add (or edit) and starts its editor while the caller stops. */
    static <T extends Activity> T open(ActivityController<?> caller, int row, boolean edit, Class<T> editor) {
        caller.get().findViewById(row).findViewById(edit ? R.id.tv_add_thing_edit : R.id.ll_add_thing_empty).performClick();
        caller.pause().stop();
        return Ui.next(caller.get(), editor);
    }

    /** Saves the editor by its title-bar submit and returns to the caller when it closes. */
    static void save(ActivityController<?> caller, Activity editor) {
        editor.findViewById(R.id.tv_submit).performClick();
        Ui.waitFor(editor::isFinishing);
        caller.restart().resume();
        Ui.idle();
    }

    /** Taps a picker field, waits for its picker and turns its wheels. */
    static void choose(Activity screen, int field, String... texts) throws Exception {
        screen.findViewById(field).performClick();
        Ui.waitFor(() -> ShadowAlertDialog.getLatestDialog() != null && ShadowAlertDialog.getLatestDialog().isShowing());
        Ui.pick(texts);
    }

    /**
     * Puts a PNG in the pictures folder, taps the photo row, picks it in the PhotoPicker stand-in,
     * then answers UCrop's request as the device would: the crop written to its output Uri.
     */
    static void pickAndCrop(Activity screen, int photoRow) throws Exception {
        File png = new File(screen.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "photo.png");
        png.getParentFile().mkdirs();
        try (InputStream in = PublishJobTest.class.getResourceAsStream("/server/img/p5.png")) {
            Files.copy(in, png.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        screen.findViewById(photoRow).performClick();
        ShadowActivity shadow = shadowOf(screen);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, pick.intent).setup().get();
        ListView list = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        shadowOf(list).performItemClick(0);
        shadow.receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        Uri output = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        Files.copy(png.toPath(), new File(output.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        Ui.idle();
    }

    static void type(Activity screen, int id, String text) {
        View field = screen.findViewById(id);
        if (field instanceof EditText) {
            ((EditText) field).setText(text);
        } else {
            ((com.landevio.job.widget.FJEditTextCount) field).setEtText(text);
        }
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int row, int id) {
        View view = screen.findViewById(row).findViewById(id);
        return view == null ? "" : ((TextView) view).getText().toString();
    }

    private static ViewGroup tags(View row) {
        return (ViewGroup) ((ViewGroup) row.findViewById(R.id.container)).getChildAt(0);
    }

    static JsonObject company(String id) {
        synchronized (TestServer.start()) {
            for (JsonElement c : TestServer.start().store().getAsJsonArray("companies")) {
                if (c.getAsJsonObject().get("company_id").getAsString().equals(id)) return c.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject stored() {
        synchronized (TestServer.start()) {
            JsonObject d = TestServer.start().store().getAsJsonObject("drafts").getAsJsonObject("1");
            return d == null ? new JsonObject() : d;
        }
    }

    private static boolean feedHasJob(MultiTypeAdapter adapter) {
        for (Object item : adapter.getItems()) {
            if (item instanceof JobListBean && "测试工程师".equals(((JobListBean) item).position_name)) return true;
        }
        return false;
    }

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
