/*
 * Starts the app the way a launcher does and checks the hand-off from the splash to the main
 * screen, saving a PNG of each screen. Each test builds the splash from the package's launcher
 * intent. The main looper's clock is then advanced by hand, so the splash's delayed step runs
 * without real waiting. The first test waits for the splash image, then for the feed's last item
 * to be a job and for images in the slider and the third feed row before it captures. The second
 * test checks that back during the splash starts the main screen once and no more.
 */
package com.landevio.job.base;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.landevio.job.R;
import com.landevio.job.TestServer;
import com.landevio.job.Ui;
import com.landevio.job.jobs.data.JobListBean;
import com.landevio.job.main.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The README's start command: the app from its launcher intent, a PNG of each screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    @Before
    public void setUp() {
        // Runs before each test, so every test starts from the same server and event-bus state.
        TestServer.start();
        Ui.freshBus();
    }

    private LaunchActivity launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.landevio.job");
        // Checks that the launcher entry is the splash, so the test enters the app the same way a
        // user does.
        assertEquals(LaunchActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(LaunchActivity.class, launch).setup().get();
    }

    @Test
    public void splashThenMainScreen() throws Exception {
        LaunchActivity splash = launch();
        ImageView image = (ImageView) splash.findViewById(R.id.img_launch);
        // The splash image is set asynchronously, and capturing before it has a drawable would
        // save an empty view.
        Ui.waitFor(() -> image.getDrawable() != null);
        Ui.screenshot(splash, "01-launch");

        // Advancing the main looper by 2000 ms lets the splash's delayed hand-off run, after which
        // the splash must be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(splash.isFinishing());
        MainActivity main = Ui.next(splash, MainActivity.class);
        RecyclerView feed = (RecyclerView) main.findViewById(R.id.rcv_main);
        Ui.waitFor(() -> {
            List<?> items = ((MultiTypeAdapter) feed.getAdapter()).getItems();
            // The feed counts as ready only when its last item is a job row, not as soon as any
            // item is present.
            return !items.isEmpty() && items.get(items.size() - 1) instanceof JobListBean;
        });
        // The slides sit in the slider's first child, and shown searches them for a loaded image.
        ViewGroup slides = (ViewGroup) ((ViewGroup) main.findViewById(R.id.slider)).getChildAt(0);
        Ui.waitFor(() -> shown(slides) && shown(feed.findViewHolderForAdapterPosition(2).itemView));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Ui.screenshot(main, "02-main");
    }

    /**
     * Depth-first search that is true as soon as any ImageView under the view has a drawable. A
     * view that is neither an ImageView nor a ViewGroup gives false, and so does a group with no
     * such descendant, so the wait keeps polling.
     */
    private static boolean shown(View view) {
        if (view instanceof ImageView) return ((ImageView) view).getDrawable() != null;
        if (!(view instanceof ViewGroup)) return false;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            if (shown(((ViewGroup) view).getChildAt(i))) return true;
        }
        return false;
    }

    @Test
    public void backDuringSplashOpensMainOnce() {
        LaunchActivity splash = launch();
        // Back during the splash must finish it and start the main screen right away.
        splash.onBackPressed();
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Running the splash's full 2000 ms afterwards must start nothing more, so the main screen
        // opens only once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
