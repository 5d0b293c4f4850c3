/*
 * Covers the settings screen in two tests. One writes a file into the app's cache directory and
 * checks the size shown and its clearing. The other walks from the main screen into settings,
 * checks that each row starts its screen, and logs out. Unlike the other screen tests shown, setUp
 * here calls TestServer.start rather than reset.
 */
package com.landevio.job.setting.ui;

import com.landevio.job.R;
import com.landevio.job.TestServer;
import com.landevio.job.Ui;
import com.landevio.job.login.LoginActivity;
import com.landevio.job.main.ui.MainActivity;
import com.landevio.job.utils.LoginUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static com.landevio.job.Ui.click;
import static com.landevio.job.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings show and clear the cache, open push and account screens, and log out. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void setUp() {
        TestServer.start();
        Ui.freshBus();
    }

    @Test
    public void cacheSizeShownAndCleared() throws Exception {
        Ui.login("13900000005");
        // The file goes straight into the app's cache directory, which the size row must count: 5
        // × 1024 = 5120 bytes is shown as 5KB.
        File cached = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "a.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[5 * 1024]);
        }
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        assertEquals("5KB", text(setting, R.id.tv_setting_cache));
        click(setting, R.id.ll_setting_clear_cache);
        assertEquals("0KB", text(setting, R.id.tv_setting_cache));
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
        // The file itself must be gone, not just the label reset to 0KB.
        assertFalse(cached.exists());
    }

    @Test
    public void rowsOpenTheirScreensAndExitLogsOut() {
        Ui.login("13900000005");
        // MainActivity is kept as a controller so it can be stopped while settings is on top and
        // resumed after logout.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get(), R.id.ll_person);
        // The person tab is opened first, and its setting row then starts SettingActivity.
        click(main.get(), R.id.ll_person_setting);
        SettingActivity setting = Ui.next(main.get(), SettingActivity.class);
        // Pausing and stopping main mimics it going into the background behind settings, so the
        // later restart and resume run its return path.
        main.pause().stop();

        click(setting, R.id.ll_setting_push);
        // Only that each row starts the right screen is checked; the sub-screens themselves are
        // not driven.
        Ui.next(setting, MessagePushActivity.class);
        click(setting, R.id.ll_setting_account);
        MyAccountActivity account = Ui.next(setting, MyAccountActivity.class);
        // The password and phone rows are on MyAccountActivity, not on the settings screen.
        click(account, R.id.ll_account_change_password);
        Ui.next(account, ChangePasswordActivity.class);
        click(account, R.id.ll_account_change_phone);
        Ui.next(account, ChangePhoneActivity.class);

        click(setting, R.id.btn_setting_exit);
        assertTrue(setting.isFinishing());
        assertFalse(LoginUtil.isLogin(setting));
        main.restart().resume();
        // After logout, tapping the avatar on main must start LoginActivity, showing that main
        // picked up the logged-out state when it resumed.
        click(main.get(), R.id.ll_change_person_avatar);
        assertEquals(LoginActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
