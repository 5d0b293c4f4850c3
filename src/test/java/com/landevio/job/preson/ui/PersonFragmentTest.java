/*
 * Checks the me tab of MainActivity in both login states. meTab sets up MainActivity and clicks
 * the person tab. assertOpens clicks a row and compares the class name of the next started intent
 * with the expected screen. Logged out, the avatar and setting rows both lead to LoginActivity.
 * Logged in as the seed account, the name, identity, completion and avatar appear, and each row
 * opens its own screen.
 */
package com.landevio.job.preson.ui;

import android.app.Activity;
import android.widget.ImageView;

import com.landevio.job.R;
import com.landevio.job.TestServer;
import com.landevio.job.Ui;
import com.landevio.job.jobs.ui.AddCompanyInfoActivity;
import com.landevio.job.login.LoginActivity;
import com.landevio.job.main.ui.MainActivity;
import com.landevio.job.resume.ui.AddMyResumeActivity;
import com.landevio.job.setting.ui.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.landevio.job.Ui.click;
import static com.landevio.job.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The me tab, logged out and logged in. */
@RunWith(RobolectricTestRunner.class)
public class PersonFragmentTest {

    @Before
    public void setUp() {
        // No test here submits anything, and setUp calls TestServer.start rather than reset.
        TestServer.start();
        Ui.freshBus();
    }

    @Test
    public void loggedOutAvatarAndSettingAskForLogin() {
        MainActivity main = meTab();
        assertEquals("点击登录", text(main, R.id.tv_person_main_desc));
        // Logged out, the completion label is empty rather than showing a percentage.
        assertEquals("", text(main, R.id.tv_resume_complete_cal));
        assertOpens(main, R.id.ll_change_person_avatar, LoginActivity.class);
        assertOpens(main, R.id.ll_person_setting, LoginActivity.class);
    }

    @Test
    public void loggedInShowsProfileAndRowsOpenTheirScreens() {
        Ui.login("13900000007");
        MainActivity main = meTab();
        ImageView avatar = (ImageView) main.findViewById(R.id.img_person_avatar);
        // The avatar counts as loaded once its drawable's simple class name is PicassoDrawable, so
        // no Picasso type needs to be imported.
        Ui.waitFor(() -> "完成度:80%".equals(text(main, R.id.tv_resume_complete_cal))
                && avatar.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));
        assertEquals("赵磊", text(main, R.id.tv_person_main_desc));
        assertEquals("后端开发", text(main, R.id.tv_person_desc));

        assertOpens(main, R.id.ll_change_person_avatar, MyInfoActivity.class);
        assertOpens(main, R.id.ll_my_online_resume, AddMyResumeActivity.class);
        assertOpens(main, R.id.ll_my_online_collect, CollectActivity.class);
        assertOpens(main, R.id.ll_person_job_manager, JobManagerActivity.class);
        assertOpens(main, R.id.ll_person_company_info, AddCompanyInfoActivity.class);
        assertOpens(main, R.id.ll_person_setting, SettingActivity.class);
    }

    /**
     * Also used outside this class, which is why it is package-private and static.
     */
    static MainActivity meTab() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        click(main, R.id.ll_person);
        return main;
    }

    private static void assertOpens(Activity activity, int row, Class<?> screen) {
        click(activity, row);
        // getNextStartedActivity removes the intent it returns, so each call sees only the intent
        // that this row's click started.
        assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
