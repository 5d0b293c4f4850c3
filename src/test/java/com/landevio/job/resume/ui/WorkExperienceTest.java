/*
 * Drives the work-experience screens under Robolectric against TestServer: the list activity, the
 * editor it starts, and the resume hub. Each test logs a user in and opens the list. It then
 * starts the editor from the intent the list recorded, submits or deletes, and hands the editor's
 * result back to the list with close. Finally it checks both the rows on screen and the
 * experiences stored for that uid. The server and bus are reset before each test, so every test
 * starts from the same seeded data.
 */
package com.landevio.job.resume.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.landevio.job.R;
import com.landevio.job.TestServer;
import com.landevio.job.Ui;
import com.landevio.job.widget.FJEditTextCount;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.landevio.job.Ui.choose;
import static com.landevio.job.Ui.text;
import static com.landevio.job.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Work experiences listed, added, edited and deleted; the hub reloads after. */
@RunWith(RobolectricTestRunner.class)
public class WorkExperienceTest {
    @Before
    public void setUp() {
        // The reset matters because the first test appends a row, and the second test expects the
        // seeded user to have exactly one row, both on screen and stored.
        TestServer.reset();
        Ui.freshBus();
    }

    /**
     * Reads the stored experiences from the resume JSON for the uid, under the key ndergo_info, so
     * assertions check the saved data rather than only the screen.
     */
    static JsonArray experiences(String uid) {
        return AddMyResumeActivityTest.resume(uid).getAsJsonArray("ndergo_info");
    }

    /**
     * Row count of the list's adapter, used as a Ui.waitFor condition because the rows are not
     * checked until that condition holds.
     */
    static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** Like Ui.next, keeping the controller so that the editor can be closed. */
    static ActivityController<AddMoreWorkExperienceActivity> open(Activity list) {
        // Robolectric does not launch the editor itself; the list's shadow only records the
        // intent, so the intent is checked and then used to build the editor by hand.
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(AddMoreWorkExperienceActivity.class.getName(), intent.getComponent().getClassName());
        // setup() takes the editor through create, start and resume with the same intent the list
        // started it with.
        return Robolectric.buildActivity(AddMoreWorkExperienceActivity.class, intent).setup();
    }

    /** Destroys the finishing editor and hands its result back to the list, as the system does. */
    static void close(AddWorkExperienceActivity list, ActivityController<AddMoreWorkExperienceActivity> c) {
        // The editor must have called finish before its result code is read; otherwise the code
        // read would be the one from before submit.
        Ui.waitFor(c.get()::isFinishing);
        c.pause().stop().destroy();
        // receiveResult delivers the editor's result to the list's onActivityResult, matched by
        // the editor's starting intent, so whatever the list does on a result runs; null means no
        // result data is passed.
        shadowOf(list).receiveResult(c.getIntent(), shadowOf(c.get()).getResultCode(), null);
    }

    @Test
    public void anExperienceAddedShowsInTheListAndTheHub() throws Exception {
        String uid = Ui.login("13900000005");
        // The hub controller is kept as h so the hub can be restarted after the list is done.
        ActivityController<AddMyResumeActivity> h = AddMyResumeActivityTest.openHub("100%");
        AddMyResumeActivity hub = h.get();
        AddWorkExperienceActivity list = Ui.openEditor(h, R.id.atv_resume_experience, true, AddWorkExperienceActivity.class);
        RecyclerView rcv = (RecyclerView) list.findViewById(R.id.rcv_work_experience);
        // The seeded user has one experience, so the added one becomes row 2 and index 1 of the
        // stored array.
        Ui.waitFor(() -> rows(rcv) == 1);

        list.findViewById(R.id.tv_submit).performClick();
        ActivityController<AddMoreWorkExperienceActivity> c = open(list);
        AddMoreWorkExperienceActivity editor = c.get();
        // Started from the add button with no row picked, the editor hides its delete button.
        assertEquals(View.GONE, editor.findViewById(R.id.btn_del_work_experience).getVisibility());
        type(editor, R.id.et_company_name, "海天科技");
        type(editor, R.id.et_job, "测试工程师");
        // The dates are picked as a year and a two-digit month, which is how the date picker hands
        // them out.
        choose(editor, R.id.et_select_in_time, "2012", "03");
        choose(editor, R.id.et_select_out_time, "2015", "12");
        type(editor, R.id.et_job_content, "自动化测试");
        editor.findViewById(R.id.tv_submit).performClick();
        close(list, c);
        Ui.waitFor(() -> rows(rcv) == 2);
        // Index 1 shows the new experience was appended after the seeded one, not written over it.
        assertEquals("海天科技", experiences(uid).get(1).getAsJsonObject().get("name").getAsString());

        // Restarting and resuming the hub brings it back to the foreground as returning from the
        // list would, and it must then show both experiences.
        h.restart().resume();
        Ui.waitFor(() -> rows((RecyclerView) hub.findViewById(R.id.rcv_resume_experience)) == 2);
    }

    @Test
    public void anExperienceIsEditedUnderItsIdAndDeleted() {
        String uid = Ui.login("13900000005");
        // The list is opened directly here, without going through the hub.
        AddWorkExperienceActivity list = Robolectric.buildActivity(AddWorkExperienceActivity.class).setup().get();
        RecyclerView rcv = (RecyclerView) list.findViewById(R.id.rcv_work_experience);
        Ui.waitFor(() -> rows(rcv) == 1);

        // Tapping a row opens the editor for that experience with its fields already filled.
        Ui.tapRow(rcv, 0);
        ActivityController<AddMoreWorkExperienceActivity> c = open(list);
        AddMoreWorkExperienceActivity editor = c.get();
        assertEquals("星河软件", text(editor, R.id.et_company_name));
        // The job content field is an FJEditTextCount, so its text is read through its own getText
        // rather than the text helper.
        assertEquals("负责电商App开发", ((FJEditTextCount) editor.findViewById(R.id.et_job_content)).getText());
        type(editor, R.id.et_job, "高级Android工程师");
        editor.findViewById(R.id.tv_submit).performClick();
        close(list, c);
        assertEquals("高级Android工程师", experiences(uid).get(0).getAsJsonObject().get("position").getAsString());
        // Still one entry: the edit replaced the existing row rather than adding a second one.
        assertEquals(1, experiences(uid).size());
        // The id after the edit is unchanged, so the change was saved under the existing record's
        // id.
        assertEquals("41", experiences(uid).get(0).getAsJsonObject().get("undergo_id").getAsString());

        Ui.tapRow(rcv, 0);
        ActivityController<AddMoreWorkExperienceActivity> d = open(list);
        // In edit mode the delete button is shown, unlike in add mode.
        d.get().findViewById(R.id.btn_del_work_experience).performClick();
        close(list, d);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // After deleting the only row, both the list and the stored array must be empty.
        Ui.waitFor(() -> rows(rcv) == 0);
        assertEquals(0, experiences(uid).size());
    }
}
