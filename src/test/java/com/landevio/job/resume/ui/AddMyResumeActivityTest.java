package com.landevio.job.resume.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.landevio.job.R;
import com.landevio.job.TestServer;
import com.landevio.job.Ui;
import com.landevio.job.widget.FJEditTextCount;
import com.yalantis.ucrop.UCrop;

import me.iwf.photopicker.PhotoPickerActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J12: the resume hub, its sections, an editor's save reloading it, the completion, the avatar. */
@RunWith(RobolectricTestRunner.class)
public class AddMyResumeActivityTest {
    @Before
    public void setUp() throws Exception {
        TestServer.reset();
        freshBus();
    }

    /** A new default EventBus: screens of earlier tests stay registered on the old one and would take the events. */
    static void freshBus() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    static String text(Activity a, int section, int id) {
        return ((TextView) a.findViewById(section).findViewById(id)).getText().toString();
    }

    static JsonObject resume(String uid) {
        synchronized (TestServer.start()) {
            return TestServer.start().store().getAsJsonObject("resumes").getAsJsonObject(uid);
        }
    }

    /** The hub as the me tab opens it, loaded. */
    static ActivityController<AddMyResumeActivity> openHub(String percent) {
        ActivityController<AddMyResumeActivity> c = Robolectric.buildActivity(AddMyResumeActivity.class).setup();
        Ui.waitFor(() -> text(c.get(), R.id.tv_title_bar, R.id.tv_title).equals("我的简历完成度:" + percent));
        return c;
    }

    @Test
    public void sectionsShowTheResumeAndAnEditReloadsThem() {
        String uid = Ui.login("13900000005");
        ActivityController<AddMyResumeActivity> c = openHub("100%");
        AddMyResumeActivity hub = c.get();
        assertTrue(text(hub, R.id.atv_resume_info, R.id.tv_add_thing_content).contains("姓名: 陈静\n性别: 女"));
        assertEquals("Android开发\n10K - 18K", text(hub, R.id.atv_resume_hope_job, R.id.tv_add_thing_content));
        assertEquals("三年Android开发经验，熟悉常用框架。", text(hub, R.id.atv_resume_desc, R.id.tv_add_thing_content));
        assertEquals("2016-7年毕业", text(hub, R.id.atv_resume_education, R.id.tv_experience_time));

        hub.findViewById(R.id.atv_resume_education).findViewById(R.id.tv_add_thing_edit).performClick();
        c.pause().stop();
        AddEducationActivity editor = Ui.next(hub, AddEducationActivity.class);
        EditText school = (EditText) editor.findViewById(R.id.et_school_name);
        assertEquals("中山大学", school.getText().toString());
        school.setText("华南师范大学");
        editor.findViewById(R.id.tv_submit).performClick();
        Ui.waitFor(editor::isFinishing);
        assertEquals("41", resume(uid).getAsJsonObject("teach_info").get("teach_id").getAsString());

        c.restart().resume();
        Ui.waitFor(() -> text(hub, R.id.atv_resume_education, R.id.tv_experience_job).equals("华南师范大学|本科|计算机科学"));
    }

    @Test
    public void anAddedSectionRaisesTheCompletion() {
        String uid = Ui.login("13900000001");
        ActivityController<AddMyResumeActivity> c = openHub("0%");
        AddMyResumeActivity hub = c.get();
        hub.findViewById(R.id.atv_resume_desc).findViewById(R.id.ll_add_thing_empty).performClick();
        c.pause().stop();
        AddMyDescActivity editor = Ui.next(hub, AddMyDescActivity.class);
        FJEditTextCount desc = (FJEditTextCount) editor.findViewById(R.id.et_my_desc);
        desc.setEtText("踏实肯干");
        editor.findViewById(R.id.tv_submit).performClick();
        Ui.waitFor(editor::isFinishing);
        assertEquals("踏实肯干", resume(uid).getAsJsonObject("position_info").get("introduce").getAsString());

        c.restart().resume();
        Ui.waitFor(() -> text(hub, R.id.tv_title_bar, R.id.tv_title).equals("我的简历完成度:20%"));
        assertEquals("踏实肯干", text(hub, R.id.atv_resume_desc, R.id.tv_add_thing_content));
    }

    @Test
    public void theAvatarIsPickedCroppedAndUploaded() throws Exception {
        String uid = Ui.login("13900000005");
        AddMyResumeActivity hub = openHub("100%").get();
        File png = new File(hub.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "me.png");
        try (InputStream in = getClass().getResourceAsStream("/server/img/p1.png")) {
            Files.copy(in, png.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        hub.findViewById(R.id.ll_change_resume_avatar).performClick();
        PhotoPickerActivity picker = Ui.next(hub, PhotoPickerActivity.class);
        ListView photos = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        photos.performItemClick(null, 0, 0);
        ShadowActivity pickerShadow = shadowOf(picker);
        shadowOf(hub).receiveResult(picker.getIntent(), pickerShadow.getResultCode(), pickerShadow.getResultIntent());

        // The device's crop screen writes the square to the output and returns it.
        Intent crop = shadowOf(hub).getNextStartedActivityForResult().intent;
        Uri out = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        Files.copy(png.toPath(), new File(out.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(hub).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, out));
        Ui.waitFor(() -> "上传头像成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(resume(uid).getAsJsonObject("position_info").get("thump").getAsString().matches("upload/\\d+\\.png"));
    }
}
