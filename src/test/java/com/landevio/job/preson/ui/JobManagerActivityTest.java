/*
 * Drives the job-manager screen reached from the me tab. The test logs in as the first seed
 * account and opens the manager. It finds the online and offline tab lists by scanning the
 * activity's fragments. switchJob opens the first row's detail from the intent the manager
 * started, checks the detail's state button, taps it and tears the detail down. Both tab counts
 * are then awaited again, and the online flag of the server's jobs record for recruit 32 is read
 * back. setUp resets TestServer and calls Ui.freshBus before each test, so every run starts from
 * the same store.
 */
package com.landevio.job.preson.ui;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.landevio.job.R;
import com.landevio.job.TestServer;
import com.landevio.job.Ui;
import com.landevio.job.jobs.ui.CompanyDetailActivity;
import com.landevio.job.main.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.landevio.job.Ui.click;
import static com.landevio.job.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My postings by tab; a row's detail takes the job off or on line and the tabs follow. */
@RunWith(RobolectricTestRunner.class)
public class JobManagerActivityTest {

    @Before
    public void setUp() {
        TestServer.reset();
        Ui.freshBus();
    }

    @Test
    public void takeAJobOfflineAndBackOnline() {
        Ui.login("13900000001");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        click(main, R.id.ll_person);
        click(main, R.id.ll_person_job_manager);
        JobManagerActivity manager = Ui.next(main, JobManagerActivity.class);
        // Both RecyclerViews are looked up once and reused after every switch, so the assertions
        // rely on the tab fragments keeping these same views.
        RecyclerView online = list(manager, OnlineJobFragment.class), offline = list(manager, OfflineJobFragment.class);
        // Only the online count is awaited. The offline count is then read directly, so it must
        // already be zero by the time online shows two rows.
        Ui.waitFor(() -> online.getAdapter().getItemCount() == 2);
        assertEquals(0, offline.getAdapter().getItemCount());

        // Taking the first online row offline moves it across, so the counts go from 2/0 to 1/1
        // and only the other posting stays online.
        switchJob(manager, online, "Java后端工程师", "下线");
        Ui.waitFor(() -> offline.getAdapter().getItemCount() == 1 && online.getAdapter().getItemCount() == 1);
        assertEquals("Android开发工程师", rowName(online));
        assertEquals("Java后端工程师", rowName(offline));
        // The store record with recruit_id 32 is the posting that was switched, so its online flag
        // must now be false.
        assertFalse(TestServer.find("jobs", "recruit_id", "32").get("online").getAsBoolean());

        // The same posting is now row 0 of the offline list, and its detail button reads "上线"
        // instead of "下线".
        switchJob(manager, offline, "Java后端工程师", "上线");
        Ui.waitFor(() -> online.getAdapter().getItemCount() == 2 && offline.getAdapter().getItemCount() == 0);
        assertTrue(TestServer.find("jobs", "recruit_id", "32").get("online").getAsBoolean());
    }

    /** Opens the first row's detail, checks it, taps the online/offline button and goes back. */
    private static void switchJob(JobManagerActivity manager, RecyclerView list, String name, String button) {
        Ui.tapRow(list, 0);
        // Robolectric only records the started intent, so the detail is built from that intent to
        // receive the job the row passed.
        ActivityController<CompanyDetailActivity> detail = Robolectric.buildActivity(CompanyDetailActivity.class,
                shadowOf(manager).getNextStartedActivity()).setup();
        Ui.waitFor(() -> name.equals(text(detail.get(), R.id.tv_preview_job)));
        assertEquals(button, text(detail.get(), R.id.btn_job_state));
        // The send-resume button is hidden on the detail opened from one's own postings.
        assertEquals(View.GONE, detail.get().findViewById(R.id.btn_send_resume).getVisibility());
        click(detail.get(), R.id.btn_job_state);
        Ui.waitFor(detail.get()::isFinishing);
        // After the tap finishes the detail, its controller is driven through to destroy so it
        // does not outlive this switch.
        detail.pause().stop().destroy();
    }

    /**
     * Returns the rcv_base_list of the first fragment that is an instance of the given tab class.
     */
    private static RecyclerView list(JobManagerActivity manager, Class<? extends Fragment> tab) {
        for (Fragment f : manager.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) return (RecyclerView) f.getView().findViewById(R.id.rcv_base_list);
        }
        // Fails with the tab's simple name when no such fragment is attached to the manager.
        throw new AssertionError(tab.getSimpleName() + " not shown");
    }

    private static String rowName(RecyclerView list) {
        // Creates and binds a fresh holder for position 0, so the name comes from the adapter's
        // data even if no child has been laid out.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(row, 0);
        return ((TextView) row.itemView.findViewById(R.id.tv_item_online_job_name)).getText().toString();
    }
}
