/*
 * Robolectric tests for the home feed that MainActivity shows first, run against TestServer, whose
 * shared store the tests edit while holding a lock on the object TestServer.start() returns.
 * start() builds the activity and returns the item list of the feed's MultiTypeAdapter, and the
 * tests poll that list with Ui.waitFor as replies arrive. count tallies items by type, and tap
 * clicks a view inside a row and returns the screen that click started. The tests cover the order
 * of the sections, the screens the rows open, pull-to-refresh after a server edit, a failed or
 * cut-short refresh, replies arriving after the screen is gone, and where the loading chain stops.
 */
package com.landevio.job.main.ui;

import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.daimajia.slider.library.SliderAdapter;
import com.daimajia.slider.library.SliderLayout;
import com.landevio.job.R;
import com.landevio.job.TestServer;
import com.landevio.job.Ui;
import com.landevio.job.jobs.data.JobListBean;
import com.landevio.job.jobs.ui.CompanyActivity;
import com.landevio.job.jobs.ui.CompanyDetailActivity;
import com.landevio.job.jobs.ui.CompanyIntroductionActivity;
import com.landevio.job.jobs.ui.PersonActivity;
import com.landevio.job.main.JobHeader;
import com.landevio.job.main.JobMainSubTitle;
import com.landevio.job.main.JobMainTitle;
import com.landevio.job.main.data.FamousComBean;
import com.landevio.job.main.data.FamousPersonBean;
import com.landevio.job.resume.ui.PersonDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The home feed of JobMainFragment, as MainActivity's first page. */
@RunWith(RobolectricTestRunner.class)
public class JobMainFragmentTest {
    /**
     * Set by start() on each call; home is kept so a test can drive the activity's lifecycle
     * itself, as leavingDuringARefreshDropsItsReplies does.
     */
    private ActivityController<MainActivity> home;
    private MainActivity main;
    private RecyclerView feed;

    @Before
    public void setUp() {
        // Resetting the server and the bus gives every test the same seeded data and no sticky
        // events left by an earlier test.
        TestServer.reset();
        Ui.freshBus();
    }

    @After
    public void tearDown() {
        // Undoes the immediate IO scheduler that chainStopsWhenFewerThanFourCompaniesOrPeople
        // installs; without this it would stay in force for later tests in the same JVM.
        RxJavaHooks.reset();
    }

    private List<?> start() {
        home = Robolectric.buildActivity(MainActivity.class).setup();
        main = home.get();
        feed = (RecyclerView) main.findViewById(R.id.rcv_main);
        // Later assertions read this list after further loads, so they see whatever the fragment
        // has put into the adapter since start() returned.
        return ((MultiTypeAdapter) feed.getAdapter()).getItems();
    }

    private static int count(List<?> items, Class<?> type) {
        int n = 0;
        // isInstance also counts subclasses of the given type.
        for (Object o : items) if (type.isInstance(o)) n++;
        return n;
    }

    private <T extends android.app.Activity> T tap(int position, int id, Class<T> screen) {
        // Ui.idle runs the click's posted work before Ui.next reads the activity it started.
        Ui.row(feed, position).findViewById(id).performClick();
        Ui.idle();
        return Ui.next(main, screen);
    }

    /** Each job row shows as many perk tags as its job has, four at most. */
    private void assertPerks(List<?> items) {
        int[] tags = {R.id.tv_item_employer_goods1, R.id.tv_item_employer_goods2, R.id.tv_item_employer_goods3,
                R.id.tv_item_employer_goods4};
        // The index i serves for both the item list and the RecyclerView row, which holds only
        // while the list and the adapter positions match one to one.
        for (int i = 0; i < items.size(); i++) {
            if (!(items.get(i) instanceof JobListBean)) continue;
            View row = Ui.row(feed, i);
            int shown = 0;
            for (int tag : tags) if (row.findViewById(tag).getVisibility() == View.VISIBLE) shown++;
            // For example, a job with 6 perks must show all 4 tags, and a job with 2 perks must
            // show exactly 2.
            assertEquals(Math.min(4, ((JobListBean) items.get(i)).temptation.size()), shown);
        }
    }

    /** Starts a refresh as the spinner would when its view animation ends (Robolectric never reports that). */
    private SwipeRefreshLayout refresh() throws Exception {
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) main.findViewById(R.id.swipeLayout);
        swipe.setRefreshing(true);
        // mListener is a private field of the support SwipeRefreshLayout, reached by reflection;
        // if the library renames it, getDeclaredField throws and the test fails.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        return swipe;
    }

    /** The slides of the header's carousel. */
    private int slides() throws Exception {
        // getRealAdapter is private in SliderLayout; the slider is looked up in row 0, the
        // JobHeader row.
        Method adapter = SliderLayout.class.getDeclaredMethod("getRealAdapter");
        adapter.setAccessible(true);
        return ((SliderAdapter) adapter.invoke(Ui.row(feed, 0).findViewById(R.id.slider))).getCount();
    }

    private static void waitText(android.app.Activity screen, int id, String text) {
        // Matches a prefix, so the view may show more text after the expected value.
        Ui.waitFor(() -> Ui.text(screen, id).startsWith(text));
    }

    @Test
    public void feedShowsSectionsAndOpensTheirScreens() {
        List<?> items = start();
        // The jobs load last in the chain, so waiting for the first job means the earlier sections
        // are in place too.
        Ui.waitFor(() -> count(items, JobListBean.class) > 0);
        assertTrue(items.get(0) instanceof JobHeader);
        // Expected layout of 18 items: header at 0, title at 1, companies at 2 to 5, title at 6,
        // people at 7 to 10, subtitle at 11, jobs at 12 to 17.
        assertEquals("今日名企", ((JobMainTitle) items.get(1)).title);
        assertEquals("今日红人", ((JobMainTitle) items.get(6)).title);
        assertEquals("推荐职位", ((JobMainSubTitle) items.get(11)).title);
        assertEquals(4, count(items, FamousComBean.class));
        assertEquals(4, count(items, FamousPersonBean.class));
        assertEquals(6, count(items, JobListBean.class));
        assertEquals(3, ((JobHeader) items.get(0)).adsBeens.size());

        FamousComBean company = (FamousComBean) items.get(2);
        CompanyIntroductionActivity intro = tap(2, R.id.img_famous_com, CompanyIntroductionActivity.class);
        // The intro's publisher description must start with the company name followed by a full
        // stop.
        waitText(intro, R.id.tv_avatar_publisher_desc, company.corporate_name + ".");
        assertEquals(company.corporate_name, Ui.text(intro, R.id.tv_company_desc_name));
        FamousPersonBean person = (FamousPersonBean) items.get(7);
        waitText(tap(7, R.id.img_famous_com, PersonDetailActivity.class), R.id.tv_pre_name, person.user_name);
        JobListBean job = (JobListBean) items.get(12);
        waitText(tap(12, R.id.ll_layout_employee, CompanyDetailActivity.class),
                R.id.tv_preview_job, job.position_name);
        // Both buttons sit in the header row at position 0.
        tap(0, R.id.btn_find_job, CompanyActivity.class);
        tap(0, R.id.btn_find_person, PersonActivity.class);
    }

    @Test
    public void pullToRefreshLoadsAgainWithoutDuplicates() throws Exception {
        List<?> items = start();
        Ui.waitFor(() -> count(items, JobListBean.class) == 6);
        assertPerks(items);
        assertEquals(3, slides());
        // Marks job 36 as offline on the server, so the refreshed feed should list 5 jobs instead
        // of 6.
        synchronized (TestServer.start()) {
            TestServer.find("jobs", "recruit_id", "36").addProperty("online", false);
        }
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) main.findViewById(R.id.swipeLayout);
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y 50, moves down in steps of 100 to y 900 and lifts there; a
        // drag this long must leave the spinner refreshing, as the next assertion checks.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 100; y <= 900; y += 100) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, 900, 0));
        assertTrue(swipe.isRefreshing());
        // The spinner tells its listener when its view animation ends, which Robolectric never reports.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // 6 jobs minus the offline one leaves 5; the other counts match the first load, so the
        // refresh replaced the sections instead of appending a second copy.
        Ui.waitFor(() -> count(items, JobListBean.class) == 5);
        assertEquals(3, slides());
        assertEquals(1, count(items, JobHeader.class));
        assertEquals(2, count(items, JobMainTitle.class));
        assertEquals(4, count(items, FamousComBean.class));
        assertEquals(4, count(items, FamousPersonBean.class));
        assertFalse(swipe.isRefreshing());
        assertPerks(items);
    }

    @Test
    public void refreshThatFailsOrStopsShortEndsCleanly() throws Exception {
        List<?> items = start();
        Ui.waitFor(() -> count(items, JobListBean.class) == 6);
        // With the server offline the refresh fails; the spinner must stop and the 18 items
        // already shown must stay.
        TestServer.offline();
        SwipeRefreshLayout swipe = refresh();
        Ui.waitFor(() -> "数据初始化失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(swipe.isRefreshing());
        assertEquals(18, items.size());

        synchronized (TestServer.start()) {
            // Leaves three companies, so the next refresh stops after the header and the list
            // shrinks to one item.
            TestServer.start().store().getAsJsonArray("companies").remove(3);
        }
        refresh();
        Ui.waitFor(() -> items.size() == 1);
        // After scrolling 2000 pixels at most one row can be attached, which shows the old rows
        // were removed from the view and not only from the list.
        feed.scrollBy(0, 2000);
        assertTrue(feed.getChildCount() <= 1);
    }

    @Test
    public void leavingDuringARefreshDropsItsReplies() throws Exception {
        List<?> items = start();
        Ui.waitFor(() -> count(items, JobListBean.class) == 6);
        // The refresh is requested and the activity destroyed while this thread holds the same
        // TestServer lock that the other tests take around store edits.
        synchronized (TestServer.start()) {
            refresh();
            home.pause().stop().destroy();
        }
        // For two seconds the looper is idled every 20 ms so that any late reply can be delivered;
        // the list must still hold the 18 items from the first load.
        for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            Ui.idle();
        }
        assertEquals(18, items.size());
    }

    @Test
    public void chainStopsWhenFewerThanFourCompaniesOrPeople() {
        // Requests run at once on the calling thread, so one idle runs the chain to where it stops.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        synchronized (TestServer.start()) {
            // Three companies are fewer than four, so the chain ends there and the feed holds one
            // item.
            TestServer.start().store().getAsJsonArray("companies").remove(3);
        }
        List<?> items = start();
        Ui.idle();
        assertEquals(1, items.size());

        TestServer.reset();
        synchronized (TestServer.start()) {
            // Removing resume 8 ends the chain at the people step: header, title and four
            // companies make 6 items, with no people and no jobs.
            TestServer.start().store().getAsJsonObject("resumes").remove("8");
        }
        items = start();
        Ui.idle();
        assertEquals(6, items.size());
        assertEquals(4, count(items, FamousComBean.class));
        assertEquals(0, count(items, FamousPersonBean.class) + count(items, JobListBean.class));
    }
}
