/*
 * Robolectric tests of the portal grid that PortalActivity hosts, started as a launcher entry
 * against TestServer. The grid's adapter items are checked by position and tile colour, then each
 * tile is tapped and the screen it starts, or the lack of one, is checked. tapTile idles after the
 * click so that open can read the next started activity from the host. A second test takes the
 * server offline and expects the failure toast from the ads request.
 */
package com.landevio.job.main.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.landevio.job.R;
import com.landevio.job.TestServer;
import com.landevio.job.Ui;
import com.landevio.job.food.ui.FoodMainActivity;
import com.landevio.job.jobs.ui.JobsFutureActivity;
import com.landevio.job.jobs.ui.JobsMainActivity;
import com.landevio.job.main.Header;
import com.landevio.job.main.MainItem;
import com.landevio.job.main.MainTitle;
import com.landevio.job.news.ui.NewsActivity;
import com.landevio.job.reporter.ui.ReporterActivity;
import com.landevio.job.test.TestActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The portal grid (MainFragment) from its launcher entry; its tiles open their screens. */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {
    private PortalActivity host;
    private RecyclerView grid;

    @Before
    public void setUp() {
        TestServer.start();
        Ui.freshBus();
    }

    private void tapTile(int position) {
        Ui.row(grid, position).findViewById(R.id.ll_item_main).performClick();
        Ui.idle();
    }

    private <T extends Activity> T open(int position, Class<T> screen) {
        tapTile(position);
        return Ui.next(host, screen);
    }

    private static void assertPlainTitled(Activity screen, String title) {
        assertEquals(title, Ui.text(screen, R.id.tv_title));
        screen.findViewById(R.id.back_btn).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void gridOfSectionsAndTilesOpensTheirScreens() {
        // Querying for launcher activities in the app's package checks that the manifest declares
        // PortalActivity as a launcher entry.
        Intent entry = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.landevio.job");
        List<String> entries = new ArrayList<>();
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(entry, 0)) {
            entries.add(info.activityInfo.name);
        }
        assertTrue(entries.toString(), entries.contains(PortalActivity.class.getName()));
        host = Robolectric.buildActivity(PortalActivity.class, entry.setClassName("com.landevio.job",
                PortalActivity.class.getName())).setup().get();
        grid = (RecyclerView) host.findViewById(R.id.rcv_main);
        List<?> items = ((MultiTypeAdapter) grid.getAdapter()).getItems();
        // 19 items: the header at 0, section titles including those at 1 and 16, and the tiles in
        // between.
        assertEquals(19, items.size());
        assertTrue(items.get(0) instanceof Header);
        assertEquals(" \"热点新闻\"", ((MainTitle) items.get(1)).title);
        assertEquals(" \"公益慈善\"", ((MainTitle) items.get(16)).title);
        assertEquals("实时热点", ((MainItem) items.get(2)).getName());
        assertEquals("赈灾、助学、救危", ((MainItem) items.get(18)).getName());

        // Each group of three rows has its own color, though all share one background drawable.
        for (int position : new int[]{2, 5, 18}) {
            // The colour index is (position - 1) / 3, so position 2 gives colour 0, position 5
            // gives 1 and position 18 gives 5.
            int color = ContextCompat.getColor(host, MainFragment.colors[(position - 1) / 3]);
            View tile = Ui.row(grid, position);
            assertEquals(color, ((GradientDrawable) tile.getBackground()).getColor().getDefaultColor());
            // If the tiles changed the shared drawable without their own mutable copy, every
            // position would show the last colour set and these checks would fail.
            assertEquals(color, ((GradientDrawable) tile.findViewById(R.id.tv_item_main_title).getBackground()).getColor().getDefaultColor());
        }

        open(2, NewsActivity.class);
        open(3, ReporterActivity.class);
        open(5, JobsFutureActivity.class);
        open(6, JobsMainActivity.class);
        // These two screens have a plain title bar whose back button must finish the screen.
        assertPlainTitled(open(8, FoodMainActivity.class), "美食推荐");
        assertPlainTitled(open(9, TestActivity.class), "周边美食");
        // These tiles start no activity when tapped.
        for (int position : new int[]{11, 12, 14, 15, 17, 18}) {
            tapTile(position);
            assertNull(shadowOf(host).getNextStartedActivity());
        }
    }

    @Test
    public void failedAdsRequestShowsAToast() {
        // With the server offline, building the portal must end in the failure toast.
        TestServer.offline();
        Robolectric.buildActivity(PortalActivity.class).setup();
        Ui.waitFor(() -> "数据初始化失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
