package com.landevio.job.base;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.landevio.job.R;
import com.landevio.job.TestServer;
import com.landevio.job.Ui;
import com.landevio.job.main.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1, and the README's start command: the app from its launcher intent, a PNG of each screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    @Before
    public void setUp() {
        TestServer.start();
    }

    @Test
    public void splashThenMainScreen() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.landevio.job");
        assertEquals(LaunchActivity.class.getName(), launch.getComponent().getClassName());
        LaunchActivity splash = Robolectric.buildActivity(LaunchActivity.class, launch).setup().get();
        ImageView image = (ImageView) splash.findViewById(R.id.img_launch);
        Ui.waitFor(() -> image.getDrawable() != null);
        Ui.screenshot(splash, "01-launch");

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(splash.isFinishing());
        MainActivity main = Ui.next(splash, MainActivity.class);
        Ui.screenshot(main, "02-main");
    }
}
