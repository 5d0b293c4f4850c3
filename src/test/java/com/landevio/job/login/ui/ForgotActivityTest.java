/*
 * Walks the forgotten-password screen against TestServer: request an SMS code, read it back from
 * the server, set a new password, then try both passwords on the login screen. A second test
 * checks the toasts for a wrong code and for an unknown phone. Each test begins with
 * TestServer.reset and a fresh bus.
 */
package com.landevio.job.login.ui;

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

/** Reset the password with an SMS code; the old one then fails to log in, the new one works. */
@RunWith(RobolectricTestRunner.class)
public class ForgotActivityTest {
    private static final String PHONE = "13900000005";

    @Before
    public void setUp() {
        TestServer.reset();
        Ui.freshBus();
    }

    @Test
    public void resetThenOnlyTheNewPasswordLogsIn() {
        // The login screen stays open beneath the reset screen and is reused for both login
        // attempts once that screen closes.
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        click(login, R.id.btn_forget_password);
        ForgotActivity forgot = Ui.next(login, ForgotActivity.class);
        type(forgot, R.id.et_forgot_phone, PHONE);
        click(forgot, R.id.tv_get_confirm);
        Ui.waitFor(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        // The real code is read back from the test server, so the reset succeeds only if the app
        // sends the phone the code was requested for.
        type(forgot, R.id.et_forgot_confirm, TestServer.smsCode(PHONE));
        type(forgot, R.id.et_password, "newpass");
        click(forgot, R.id.btn_ok);
        Ui.waitFor(forgot::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());

        // The old password must now fail: the login screen stays open and the stored user id is an
        // empty string.
        Ui.login(login, PHONE, "123456");
        Ui.waitFor(() -> "登录失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertEquals("", LoginUtil.getUserId());

        // Only the password is retyped; the phone field still holds what Ui.login typed.
        type(login, R.id.et_login_password, "newpass");
        click(login, R.id.btn_login);
        Ui.waitFor(login::isFinishing);
        assertEquals(TestServer.userId(PHONE), LoginUtil.getUserId());
    }

    @Test
    public void wrongCodeAndUnknownPhone() {
        ForgotActivity forgot = Robolectric.setupActivity(ForgotActivity.class);
        type(forgot, R.id.et_forgot_phone, PHONE);
        // A code that was never issued gives the wrong-code toast.
        type(forgot, R.id.et_forgot_confirm, "000000");
        type(forgot, R.id.et_password, "newpass");
        click(forgot, R.id.btn_ok);
        Ui.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // A phone with no account still gets a code, but the reset is refused and the screen stays
        // open; the password field still holds the earlier text.
        type(forgot, R.id.et_forgot_phone, "13700000002");
        click(forgot, R.id.tv_get_confirm);
        Ui.waitFor(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        type(forgot, R.id.et_forgot_confirm, TestServer.smsCode("13700000002"));
        click(forgot, R.id.btn_ok);
        Ui.waitFor(() -> "操作失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(forgot.isFinishing());
    }
}
