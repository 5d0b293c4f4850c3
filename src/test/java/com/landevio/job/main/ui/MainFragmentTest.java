package com.landevio.job.main.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;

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

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J28: the portal grid (MainFragment) from its launcher entry; its tiles open J8, J9, J29, J31, J32. */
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
        assertEquals(19, items.size());
        assertTrue(items.get(0) instanceof Header);
        assertEquals(" \"热点新闻\"", ((MainTitle) items.get(1)).title);
        assertEquals(" \"公益慈善\"", ((MainTitle) items.get(16)).title);
        assertEquals("实时热点", ((MainItem) items.get(2)).getName());
        assertEquals("赈灾、助学、救危", ((MainItem) items.get(18)).getName());

        open(2, NewsActivity.class);
        open(3, ReporterActivity.class);
        assertPlainTitled(open(5, TestActivity.class), "就业动向");
        open(6, JobsMainActivity.class);
        assertPlainTitled(open(8, FoodMainActivity.class), "美食推荐");
        open(9, JobsFutureActivity.class);
        for (int position : new int[]{11, 12, 14, 15, 17, 18}) {
            tapTile(position);
            assertNull(shadowOf(host).getNextStartedActivity());
        }
    }
}
