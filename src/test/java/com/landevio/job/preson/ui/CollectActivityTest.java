/*
 * Robolectric tests of collecting jobs against TestServer. collectWithToast opens a job's detail
 * as the job search does, taps the title-bar button and waits for the given toast, then tears the
 * detail down. The main test collects two jobs, opens the list from the person tab, then opens,
 * cancels and clears entries, each change confirmed in a dialog and checked by row count, toast
 * and server store.
 */
package com.landevio.job.preson.ui;

import android.support.v7.widget.RecyclerView;

import com.landevio.job.R;
import com.landevio.job.TestServer;
import com.landevio.job.Ui;
import com.landevio.job.base.SendMessageEvent;
import com.landevio.job.jobs.ui.CompanyActivity;
import com.landevio.job.jobs.ui.CompanyDetailActivity;
import com.landevio.job.main.ui.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.landevio.job.Ui.click;
import static com.landevio.job.Ui.text;
import static org.junit.Assert.assertEquals;

/** Jobs collected from their detail are listed; a row opens it; cancel one; clear all. */
@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest {

    @Before
    public void setUp() {
        TestServer.reset();
        Ui.freshBus();
    }

    @Test
    public void collectOpenCancelAndClear() {
        // Collecting needs a logged-in user; collectNeedsLogin checks the failure toast without
        // one.
        Ui.login("13900000005");
        collect("31");
        collect("33");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        click(main, R.id.ll_person);
        click(main, R.id.ll_my_online_collect);
        CollectActivity collects = Ui.next(main, CollectActivity.class);
        RecyclerView list = (RecyclerView) collects.findViewById(R.id.rcv_collect);
        // Two rows, one for each job collected above.
        Ui.waitFor(() -> list.getAdapter().getItemCount() == 2);

        Ui.tapRow(list, 0);
        CompanyDetailActivity detail = Ui.next(collects, CompanyDetailActivity.class);
        Ui.waitFor(() -> "保险顾问".equals(text(detail, R.id.tv_preview_job)));

        // A long press on row 1 asks to cancel that entry; Ui.confirm accepts the dialog.
        list.getLayoutManager().findViewByPosition(1).performLongClick();
        Ui.confirm(ShadowDialog.getLatestDialog());
        Ui.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());

        click(collects, R.id.tv_submit);
        Ui.confirm(ShadowDialog.getLatestDialog());
        Ui.waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals("清空成功", ShadowToast.getTextOfLatestToast());
        // Clearing must empty the server's collects array as well as the list.
        assertEquals(0, TestServer.start().store().getAsJsonArray("collects").size());
    }

    @Test
    public void collectNeedsLogin() {
        collectWithToast("31", "收藏失败");
    }

    private static void collect(String jobId) {
        collectWithToast(jobId, "收藏成功");
    }

    /** Opens the job detail as the job search does and taps the title-bar 收藏. */
    private static void collectWithToast(String jobId, String toast) {
        EventBus.getDefault().postSticky(new SendMessageEvent(CompanyActivity.SEND_ID, jobId));
        ActivityController<CompanyDetailActivity> detail = Robolectric.buildActivity(CompanyDetailActivity.class).setup();
        // Resetting the recorded toasts means the wait can only match the toast from this tap.
        ShadowToast.reset();
        click(detail.get(), R.id.tv_submit);
        Ui.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        // The detail is taken through pause, stop and destroy, so the next call builds a fresh
        // one.
        detail.pause().stop().destroy();
    }
}
