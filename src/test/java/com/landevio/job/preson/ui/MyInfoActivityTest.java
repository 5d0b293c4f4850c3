/*
 * Tests the profile editor opened from the me tab for seed user 13900000007. The screen loads the
 * stored name, sex and identity. The test changes them, picks and crops an avatar, and submits.
 * Submitting writes the values to TestServer's users record and finishes the activity. The first
 * test keeps the MainActivity controller, pauses and stops it while the editor is in front, and
 * restarts it afterwards so the me tab reloads the saved values. The other two tests open the
 * editor directly and check that an emptied field or an offline server leaves the form open with a
 * toast.
 */
package com.landevio.job.preson.ui;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.landevio.job.R;
import com.landevio.job.TestServer;
import com.landevio.job.Ui;
import com.landevio.job.main.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.landevio.job.Ui.click;
import static com.landevio.job.Ui.text;
import static com.landevio.job.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My info loads the profile; name, sex, identity and a picked, cropped avatar are saved. */
@RunWith(RobolectricTestRunner.class)
public class MyInfoActivityTest {
    private static final String PHONE = "13900000007";

    @Before
    public void setUp() {
        TestServer.reset();
        Ui.freshBus();
    }

    @Test
    public void editProfileAndAvatarThenMeTabShowsThem() throws Exception {
        Ui.login(PHONE);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get(), R.id.ll_person);
        click(main.get(), R.id.ll_change_person_avatar);
        MyInfoActivity info = Ui.next(main.get(), MyInfoActivity.class);
        // The main screen is paused and stopped as if covered by the editor. It is restarted and
        // resumed once the save is done.
        main.pause().stop();
        // The fields are only filled after the profile load, so every check first waits for the
        // stored name.
        Ui.waitFor(() -> "赵磊".equals(text(info, R.id.et_info_name)));
        assertEquals("男", text(info, R.id.tv_info_sex));
        assertEquals("Java工程师", text(info, R.id.et_info_job_type));

        type(info, R.id.et_info_name, "赵小磊");
        type(info, R.id.tv_info_sex, "女");
        type(info, R.id.et_info_job_type, "架构师");

        Ui.pickAndCrop(info, R.id.ll_info_change_avatar);

        click(info, R.id.tv_submit);
        Ui.waitFor(info::isFinishing);
        JsonObject user = TestServer.find("users", "phone", PHONE);
        assertEquals("赵小磊", user.get("user_name").getAsString());
        assertEquals("女", user.get("gender").getAsString());
        assertEquals("架构师", user.get("identity").getAsString());
        // The stored thumb is an upload path made of digits plus .png, so only its pattern is
        // checked.
        assertTrue(user.get("thumb").getAsString().matches("upload/\\d+\\.png"));

        // Restarting and resuming the main screen lets the me tab read the updated profile and
        // avatar.
        main.restart().resume();
        ImageView avatar = (ImageView) main.get().findViewById(R.id.img_person_avatar);
        Ui.waitFor(() -> "赵小磊".equals(text(main.get(), R.id.tv_person_main_desc))
                && avatar.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 40);
    }

    @Test
    public void emptyFieldIsNotSaved() {
        Ui.login(PHONE);
        MyInfoActivity info = Robolectric.setupActivity(MyInfoActivity.class);
        Ui.waitFor(() -> "赵磊".equals(text(info, R.id.et_info_name)));
        // Clearing only the job type field is enough for the submit to be refused with the
        // incomplete-form toast. The activity is not finished.
        type(info, R.id.et_info_job_type, "");
        click(info, R.id.tv_submit);
        assertEquals("您还没有填写完成", ShadowToast.getTextOfLatestToast());
        assertFalse(info.isFinishing());
    }

    @Test
    public void failedSaveSaysSoAndKeepsTheForm() {
        Ui.login(PHONE);
        MyInfoActivity info = Robolectric.setupActivity(MyInfoActivity.class);
        Ui.waitFor(() -> "赵磊".equals(text(info, R.id.et_info_name)));
        // The server goes offline only after the profile has loaded, so the load succeeds and only
        // the submit fails.
        TestServer.offline();
        Ui.failsAndStays(info, R.id.tv_submit, "添加失败，请重试");
    }
}
