/*
 * Covers the resume hub against TestServer's store. resume reads one user's resume object straight
 * from the store. openHub sets up the hub and waits until its title shows the expected completion.
 * Edits go through Ui.openEditor on a section, the saved value is checked in the store, and the
 * hub controller is restarted and resumed so its sections reload. The avatar test repeats the pick
 * and crop with the server offline to see the failure toast.
 */
package com.landevio.job.resume.ui;

import android.view.View;

import com.google.gson.JsonObject;
import com.landevio.job.R;
import com.landevio.job.TestServer;
import com.landevio.job.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.landevio.job.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The resume hub, its sections, an editor's save reloading it, the completion, the avatar. */
@RunWith(RobolectricTestRunner.class)
public class AddMyResumeActivityTest {
    @Before
    public void setUp() {
        TestServer.reset();
        Ui.freshBus();
    }

    static JsonObject resume(String uid) {
        // Locks on the object TestServer.start() returns, so this read excludes any code that
        // synchronizes on that same object.
        synchronized (TestServer.start()) {
            // Gson's getAsJsonObject yields null for a uid with no resume entry, which
            // ResumeEditorsTest relies on.
            return TestServer.start().store().getAsJsonObject("resumes").getAsJsonObject(uid);
        }
    }

    /** The hub as the me tab opens it, loaded. */
    static ActivityController<AddMyResumeActivity> openHub(String percent) {
        // Also used by the editor tests, which open the hub the same way before using its
        // sections.
        ActivityController<AddMyResumeActivity> c = Robolectric.buildActivity(AddMyResumeActivity.class).setup();
        Ui.waitFor(() -> text(c.get(), R.id.tv_title_bar, R.id.tv_title).equals("我的简历完成度:" + percent));
        return c;
    }

    @Test
    public void sectionsShowTheResumeAndAnEditReloadsThem() {
        // The seed applicant's resume is complete, so the hub opens at 100%.
        String uid = Ui.login("13900000005");
        ActivityController<AddMyResumeActivity> c = openHub("100%");
        AddMyResumeActivity hub = c.get();
        assertTrue(text(hub, R.id.atv_resume_info, R.id.tv_add_thing_content).contains("姓名: 陈静\n性别: 女"));
        assertEquals("Android开发\n10K - 18K", text(hub, R.id.atv_resume_hope_job, R.id.tv_add_thing_content));
        assertEquals("三年Android开发经验，熟悉常用框架。", text(hub, R.id.atv_resume_desc, R.id.tv_add_thing_content));
        assertEquals("2016-7年毕业", text(hub, R.id.atv_resume_education, R.id.tv_experience_time));

        // Passed true here, where the section already has content, and false in the tests that
        // start from an empty section.
        AddEducationActivity editor = Ui.openEditor(c, R.id.atv_resume_education, true, AddEducationActivity.class);
        assertEquals("中山大学", text(editor, R.id.et_school_name));
        Ui.type(editor, R.id.et_school_name, "华南师范大学");
        editor.findViewById(R.id.tv_submit).performClick();
        Ui.waitFor(editor::isFinishing);
        // teach_id stays 41 after the save, so the existing education record was updated rather
        // than a second one added.
        assertEquals("41", resume(uid).getAsJsonObject("teach_info").get("teach_id").getAsString());

        // Restarting and resuming the controller makes the hub fetch the resume again and show the
        // new school.
        c.restart().resume();
        Ui.waitFor(() -> text(hub, R.id.atv_resume_education, R.id.tv_experience_job).equals("华南师范大学|本科|计算机科学"));
    }

    @Test
    public void anAddedSectionRaisesTheCompletion() {
        String uid = Ui.login("13900000001");
        ActivityController<AddMyResumeActivity> c = openHub("0%");
        AddMyResumeActivity hub = c.get();
        // A fresh account shows each section's empty placeholder, here checked on the basic info
        // section.
        assertEquals(View.VISIBLE, hub.findViewById(R.id.atv_resume_info).findViewById(R.id.ll_add_thing_empty).getVisibility());
        AddMyDescActivity editor = Ui.openEditor(c, R.id.atv_resume_desc, false, AddMyDescActivity.class);
        Ui.type(editor, R.id.et_my_desc, "踏实肯干");
        editor.findViewById(R.id.tv_submit).performClick();
        Ui.waitFor(editor::isFinishing);
        assertEquals("踏实肯干", resume(uid).getAsJsonObject("position_info").get("introduce").getAsString());

        c.restart().resume();
        // Adding one section raises the completion from 0% to 20%.
        Ui.waitFor(() -> text(hub, R.id.tv_title_bar, R.id.tv_title).equals("我的简历完成度:20%"));
        assertEquals("踏实肯干", text(hub, R.id.atv_resume_desc, R.id.tv_add_thing_content));
    }

    @Test
    public void theAvatarIsPickedCroppedAndUploadedOrItsFailureTold() throws Exception {
        String uid = Ui.login("13900000005");
        AddMyResumeActivity hub = openHub("100%").get();
        Ui.pickAndCrop(hub, R.id.ll_change_resume_avatar);
        Ui.waitFor(() -> "上传头像成功".equals(ShadowToast.getTextOfLatestToast()));
        // The upload is stored under position_info as a digits-plus-.png upload path.
        assertTrue(resume(uid).getAsJsonObject("position_info").get("thump").getAsString().matches("upload/\\d+\\.png"));

        // Going offline after the first upload makes only the second pick fail, and the hub stays
        // open to show the failure toast.
        TestServer.offline();
        Ui.pickAndCrop(hub, R.id.ll_change_resume_avatar);
        Ui.waitFor(() -> "上传头像失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
