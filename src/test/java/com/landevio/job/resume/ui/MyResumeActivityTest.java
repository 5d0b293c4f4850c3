/*
 * Checks the my-resume entry screen reached from JobsMainActivity's edit-resume button, and the
 * two screens it starts. The first test builds the hub from the exact intent MyResumeActivity
 * started and adds an education through the editor. It restarts the hub so the completion reloads,
 * then backs out and hands the hub's result to the entry screen so it shows the new percentage.
 * The second test opens the preview for the complete seed resume and checks that every section's
 * edit link is hidden.
 */
package com.landevio.job.resume.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.landevio.job.R;
import com.landevio.job.TestServer;
import com.landevio.job.Ui;
import com.landevio.job.jobs.ui.JobsMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.landevio.job.Ui.choose;
import static com.landevio.job.Ui.text;
import static com.landevio.job.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My resume entry shows the completion the hub returns; the preview is read-only. */
@RunWith(RobolectricTestRunner.class)
public class MyResumeActivityTest {
    @Before
    public void setUp() {
        TestServer.reset();
        Ui.freshBus();
    }

    /**
     * The entry screen shows a completion line, so the returned screen is only handed on once that
     * line reads the given percentage.
     */
    static MyResumeActivity open(String percent) {
        JobsMainActivity jobs = Robolectric.buildActivity(JobsMainActivity.class).setup().get();
        jobs.findViewById(R.id.btn_edit_resume).performClick();
        MyResumeActivity mine = Ui.next(jobs, MyResumeActivity.class);
        Ui.waitFor(() -> text(mine, R.id.tv_my_resume_process).equals("我的简历完成度:" + percent));
        return mine;
    }

    @Test
    public void theCompletionReturnedByTheHubIsShown() throws Exception {
        String uid = Ui.login("13900000001");
        MyResumeActivity mine = open("0%");
        mine.findViewById(R.id.btn_edit_my_resume).performClick();
        // The hub is built from this intent so that it is the same request whose result is fed
        // back later.
        Intent toHub = shadowOf(mine).getNextStartedActivity();
        ActivityController<AddMyResumeActivity> h = Robolectric.buildActivity(AddMyResumeActivity.class, toHub).setup();
        AddMyResumeActivity hub = h.get();
        Ui.waitFor(() -> text(hub, R.id.tv_title_bar, R.id.tv_title).equals("我的简历完成度:0%"));

        AddEducationActivity editor = Ui.openEditor(h, R.id.atv_resume_education, false, AddEducationActivity.class);
        type(editor, R.id.et_school_name, "湖南大学");
        type(editor, R.id.et_field, "土木工程");
        // The graduate picker takes a year and a month, and the store keeps them joined by a
        // hyphen, as checked below.
        choose(editor, R.id.et_select_my_graduate_time, "2010", "07");
        choose(editor, R.id.et_select_my_education, "本科");
        editor.findViewById(R.id.tv_submit).performClick();
        Ui.waitFor(editor::isFinishing);
        assertEquals("2010-07", AddMyResumeActivityTest.resume(uid).getAsJsonObject("teach_info").get("graduate").getAsString());

        // After the hub restarts, the one saved section shows as 20% in its title.
        h.restart().resume();
        Ui.waitFor(() -> text(hub, R.id.tv_title_bar, R.id.tv_title).equals("我的简历完成度:20%"));
        // Backing out of the hub sets the result that the entry screen then reads.
        hub.onBackPressed();
        // Robolectric does not pass results between activities by itself. receiveResult hands the
        // hub's result code and intent to the entry screen, with the original intent as the
        // request.
        shadowOf(mine).receiveResult(toHub, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
        // Read without waiting, so the entry screen updates its completion line as soon as the
        // result arrives.
        assertEquals("我的简历完成度:20%", text(mine, R.id.tv_my_resume_process));
    }

    @Test
    public void thePreviewShowsTheResumeWithoutEditLinks() {
        Ui.login("13900000005");
        MyResumeActivity mine = open("100%");
        mine.findViewById(R.id.btn_preview_my_resume).performClick();
        PreviewMyResumeActivity preview = Ui.next(mine, PreviewMyResumeActivity.class);
        Ui.waitFor(() -> text(preview, R.id.tv_resume_pre_job).equals("Android开发"));
        assertEquals("陈静", text(preview, R.id.tv_resume_pre_name));
        assertEquals("3年工作经验", text(preview, R.id.tv_resume_pre_experience));
        // The seed resume has exactly one work experience row.
        assertEquals(1, ((RecyclerView) preview.findViewById(R.id.rcv_resume_experience)).getAdapter().getItemCount());
        for (int section : new int[]{R.id.atv_resume_info, R.id.atv_resume_experience, R.id.atv_resume_education,
                R.id.atv_resume_hope_job, R.id.atv_resume_desc}) {
            // Each of the five sections hides its edit link in the preview, which is what keeps
            // the preview read-only.
            assertEquals(View.GONE, preview.findViewById(section).findViewById(R.id.tv_add_thing_edit).getVisibility());
        }
    }
}
