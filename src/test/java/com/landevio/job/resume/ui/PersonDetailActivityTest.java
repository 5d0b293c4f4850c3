/*
 * Tests a candidate's resume as a company account sees it. delivery returns the first stored
 * delivery, so its state can be read before and after the unfit tap. openFromRow waits for a
 * list's first row, taps it and waits for the detail to show the expected applicant. The second
 * test fills the interview form through its date and time dialogs, then logs in as the candidate
 * and checks that the invitation appears in the interview list. setUp resets the store so the
 * first test's single delivery is the one read.
 */
package com.landevio.job.resume.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.landevio.job.R;
import com.landevio.job.TestServer;
import com.landevio.job.Ui;
import com.landevio.job.jobs.ui.PersonActivity;
import com.landevio.job.message.ui.InterviewActivity;
import com.landevio.job.network.api.MyNetwork;
import com.landevio.job.preson.ui.NewResumeNotifyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.landevio.job.Ui.choose;
import static com.landevio.job.Ui.text;
import static com.landevio.job.Ui.type;
import static org.junit.Assert.assertEquals;

/** A candidate's resume; unfit from delivered resumes; an interview invitation the candidate sees. */
@RunWith(RobolectricTestRunner.class)
public class PersonDetailActivityTest {
    @Before
    public void setUp() {
        TestServer.reset();
        Ui.freshBus();
    }

    static JsonObject delivery() {
        synchronized (TestServer.start()) {
            // Returns the first element of the deliveries array, or null when the array is empty.
            for (JsonElement d : TestServer.start().store().getAsJsonArray("deliveries")) return d.getAsJsonObject();
        }
        return null;
    }

    /**
     * Both tests open the same applicant's resume, since the wait checks for that one candidate's
     * name.
     */
    static PersonDetailActivity openFromRow(Activity list, int rcv) {
        RecyclerView rows = (RecyclerView) list.findViewById(rcv);
        Ui.waitFor(() -> rows.getAdapter().getItemCount() > 0);
        Ui.tapRow(rows, 0);
        PersonDetailActivity detail = Ui.next(list, PersonDetailActivity.class);
        Ui.waitFor(() -> text(detail, R.id.tv_pre_name).equals("陈静"));
        return detail;
    }

    @Test
    public void aDeliveredResumeIsShownAndMarkedUnfit() {
        // The delivery is made through the API before logging in as the company, so that the
        // notify list has one row to open.
        MyNetwork.getMyApi().sendResume(TestServer.userId("13900000005"), "31").toBlocking().first();
        Ui.login("13900000001");
        NewResumeNotifyActivity notify = Robolectric.buildActivity(NewResumeNotifyActivity.class).setup().get();
        PersonDetailActivity detail = openFromRow(notify, R.id.rcv_resume_notify);
        assertEquals("广州/本科学历/3年经验", text(detail, R.id.tv_pre_main));
        assertEquals("中山大学|Android开发|10K - 18K", text(detail, R.id.tv_edu_school) + "|"
                + text(detail, R.id.tv_exp_job) + "|" + text(detail, R.id.tv_exp_pay));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.img_person_unfit).getVisibility());
        // The state goes from "4" to "5" once unfit is tapped, as checked after the detail
        // finishes.
        assertEquals("4", delivery().get("state").getAsString());

        detail.findViewById(R.id.img_person_unfit).performClick();
        Ui.waitFor(detail::isFinishing);
        assertEquals("标记不合适成功", ShadowToast.getTextOfLatestToast());
        assertEquals("5", delivery().get("state").getAsString());
    }

    @Test
    public void anInvitationReachesTheCandidate() throws Exception {
        Ui.login("13900000001");
        PersonActivity people = Robolectric.buildActivity(PersonActivity.class).setup().get();
        PersonDetailActivity detail = openFromRow(people, R.id.rcv_person);
        // Opened from the people list instead of delivered resumes, the detail hides the unfit
        // button and offers the interview invitation.
        assertEquals(View.GONE, detail.findViewById(R.id.img_person_unfit).getVisibility());
        detail.findViewById(R.id.btn_send_interview).performClick();
        ChooseInviteActivity invite = Ui.next(detail, ChooseInviteActivity.class);

        choose(invite, R.id.et_select_invite_job, "Java后端工程师");
        invite.findViewById(R.id.et_select_invite_date).performClick();
        // The latest dialog is the one the date field just opened, so the cast holds only if no
        // other dialog appeared in between.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so the 5 passed here shows as 06 in the
        // candidate's row.
        date.updateDate(2024, 5, 20);
        // The picked value only reaches the form once the dialog's confirm button is pressed.
        Ui.confirm(date);
        invite.findViewById(R.id.et_select_invite_time).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(14, 30);
        Ui.confirm(time);
        type(invite, R.id.et_invite_address, "天河路1号");
        type(invite, R.id.et_invite_name, "张伟");
        type(invite, R.id.et_invite_phone, "13900000001");
        invite.findViewById(R.id.tv_submit).performClick();
        Ui.waitFor(invite::isFinishing);
        assertEquals("邀请成功", ShadowToast.getTextOfLatestToast());

        // Logging in again switches to the candidate, whose interview list must show the one
        // invitation just sent.
        Ui.login("13900000005");
        InterviewActivity mine = Robolectric.buildActivity(InterviewActivity.class).setup().get();
        RecyclerView rows = (RecyclerView) mine.findViewById(R.id.rcv_interview);
        Ui.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        View row = Ui.row(rows, 0);
        // The three fields are joined into one string so that a single assertion checks job, time
        // and place together.
        assertEquals("Java后端工程师|2024-06-20 14:30|天河路1号", text(row, R.id.tv_avatar_company_name) + "|"
                + text(row, R.id.tv_interview_time) + "|" + text(row, R.id.tv_interview_place));
    }
}
