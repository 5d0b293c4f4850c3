/*
 * Runs the change-password screen end to end against TestServer. An empty form is refused at once,
 * and a wrong old password is refused and leaves the screen open. The right old password finishes
 * the screen, and after logging out the new password logs the same user in again.
 */
package com.landevio.job.setting.ui;

import com.landevio.job.R;
import com.landevio.job.TestServer;
import com.landevio.job.Ui;
import com.landevio.job.login.LoginActivity;
import com.landevio.job.utils.LoginUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.landevio.job.Ui.click;
import static com.landevio.job.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Change the password from my account (old one checked); the new one logs in after. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {
    /**
     * The login helper uses this phone; the later successful change shows that its old password is
     * 123456.
     */
    private static final String PHONE = "13900000006";

    @Before
    public void setUp() {
        TestServer.reset();
        Ui.freshBus();
    }

    @Test
    public void wrongOldPasswordThenChangeAndLogInWithTheNewOne() {
        String uid = Ui.login(PHONE);
        ChangePasswordActivity change = Robolectric.setupActivity(ChangePasswordActivity.class);
        click(change, R.id.btn_ok);
        // No waitFor is needed here: with both fields empty, the toast shows at once.
        assertEquals("您还没有填写完成", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_password_old, "wrong");
        type(change, R.id.et_password_new, "pw654321");
        click(change, R.id.btn_ok);
        Ui.waitFor(() -> "修改失败".equals(ShadowToast.getTextOfLatestToast()));
        // A refused change keeps the screen open so the user can retry; the same activity is
        // reused below with only the old password retyped.
        assertFalse(change.isFinishing());

        type(change, R.id.et_password_old, "123456");
        click(change, R.id.btn_ok);
        Ui.waitFor(change::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // Logging out first means the user id checked below must come from the new login, and
        // matching uid shows that the new password opens the same account.
        LoginUtil.loginOut(change);
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        Ui.login(login, PHONE, "pw654321");
        Ui.waitFor(login::isFinishing);
        assertEquals(uid, LoginUtil.getUserId());
    }
}
