/*
 * Exercises registration and login against TestServer and, in one test, a local HTTP server
 * double. The main flow goes from the me tab to login to register and registers with the code read
 * back from the server. It then logs in and checks the me tab once that screen resumes. The other
 * tests cover local input checks, a taken phone, a wrong code, each register reply code and an
 * offline server.
 */
package com.landevio.job.login.ui;

import com.landevio.job.R;
import com.landevio.job.TestServer;
import com.landevio.job.Ui;
import com.landevio.job.login.LoginActivity;
import com.landevio.job.main.ui.MainActivity;
import com.landevio.job.utils.LoginUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;

import static com.landevio.job.Ui.click;
import static com.landevio.job.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Register with the SMS code, then log in; the me tab shows the new user. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private static final String PHONE = "13700000001";

    @Before
    public void setUp() {
        TestServer.reset();
        Ui.freshBus();
    }

    @Test
    public void registerThenLoginShowsProfile() {
        // Keeps the controller, not just the activity, so the main screen can be stopped and later
        // restarted.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get(), R.id.ll_person);
        click(main.get(), R.id.ll_change_person_avatar);
        LoginActivity login = Ui.next(main.get(), LoginActivity.class);
        // Stops the main screen as if hidden behind login; restarting it later makes the me tab
        // show the logged-in user.
        main.pause().stop();
        click(login, R.id.btn_register);
        RegisterActivity register = Ui.next(login, RegisterActivity.class);

        type(register, R.id.et_login_phone, PHONE);
        click(register, R.id.tv_get_confirm);
        // Both the stored code and the toast arrive asynchronously, so the wait covers both.
        Ui.waitFor(() -> TestServer.smsCode(PHONE) != null && "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        type(register, R.id.et_login_confirm, TestServer.smsCode(PHONE));
        type(register, R.id.et_login_password, "abc123");
        click(register, R.id.btn_ok);
        Ui.waitFor(register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        Ui.login(login, PHONE, "abc123");
        Ui.waitFor(login::isFinishing);
        assertEquals(TestServer.userId(PHONE), LoginUtil.getUserId());

        main.restart().resume();
        Ui.waitFor(() -> PHONE.equals(Ui.text(main.get(), R.id.tv_person_main_desc)));
    }

    @Test
    public void missingInputTakenPhoneAndWrongCode() {
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        // No wait here: with no phone typed, the code request is refused before anything is sent.
        click(register, R.id.tv_get_confirm);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_login_phone, PHONE);
        // With only the phone filled in, confirm is refused at once.
        click(register, R.id.btn_ok);
        assertEquals("您还没有填写完成", ShadowToast.getTextOfLatestToast());

        type(register, R.id.et_login_phone, "13900000001");
        click(register, R.id.tv_get_confirm);
        Ui.waitFor(() -> "手机号已被注册".equals(ShadowToast.getTextOfLatestToast()));
        // A taken phone gets no code stored on the server.
        assertNull(TestServer.smsCode("13900000001"));

        type(register, R.id.et_login_phone, PHONE);
        type(register, R.id.et_login_confirm, "000000");
        type(register, R.id.et_login_password, "abc123");
        click(register, R.id.btn_ok);
        Ui.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());
        // A failed registration leaves no user id for the phone, which reads as an empty string.
        assertEquals("", TestServer.userId(PHONE));
    }

    /** Codes 0 to 5 of a register answer, from a server double, each shown as its toast. */
    @Test
    public void registerCodesMapToToasts() throws Exception {
        // A one-slot array, so the handler lambda can read the code each loop step sets.
        int[] code = new int[1];
        // Port 0 lets the system pick a free port, which is read back below.
        HttpServer fake = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        fake.createContext("/", ex -> {
            byte[] body = ("{\"code\":" + code[0] + ",\"dec\":\"\"}").getBytes("UTF-8");
            // Connection: close keeps the client from reusing one connection across the requests.
            ex.getResponseHeaders().set("Connection", "close");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        fake.start();
        // Sets the http.proxyPort system property to the double's port; the test expects the
        // register requests to reach the double from then on.
        System.setProperty("http.proxyPort", String.valueOf(fake.getAddress().getPort()));
        try {
            RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
            type(register, R.id.et_login_phone, PHONE);
            type(register, R.id.et_login_confirm, "123456");
            type(register, R.id.et_login_password, "abc123");
            String[] toasts = {"注册失败，请稍后重试", "注册成功", "手机号已被注册", "验证码错误", "验证码过期", "验证码已达上限"};
            // The code indexes toasts, so code 3 must show toasts[3]. Code 1 goes last because it
            // is the only one that finishes the screen, and the earlier clicks need the screen
            // open.
            for (int i : new int[]{0, 2, 3, 4, 5, 1}) {
                code[0] = i;
                // Cleared before each click, so the wait sees the new toast rather than the
                // previous one.
                ShadowToast.reset();
                click(register, R.id.btn_ok);
                Ui.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
                assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
                assertEquals(i == 1, register.isFinishing());
            }
        } finally {
            // Stops the double and starts the test server again even when an assert fails.
            fake.stop(0);
            TestServer.start();
        }
    }

    @Test
    public void offlineCodeRequestAndRegisterSayTheyFailed() {
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        type(register, R.id.et_login_phone, PHONE);
        type(register, R.id.et_login_confirm, "123456");
        type(register, R.id.et_login_password, "abc123");
        // The fields are filled while online; only the two requests run offline, and each fails
        // with its own toast.
        TestServer.offline();
        click(register, R.id.tv_get_confirm);
        Ui.waitFor(() -> "获取验证码失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        click(register, R.id.btn_ok);
        Ui.waitFor(() -> "注册失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());
    }

    /** Login with a field left empty asks for it and sends nothing (no fixed account stands in). */
    @Test
    public void loginWithAnEmptyFieldAsksForIt() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // Both checks are asserted without waiting, so each refusal happens before any request,
        // and no user id is stored.
        Ui.login(login, "", "123456");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        Ui.login(login, "13900000001", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertEquals("", LoginUtil.getUserId());
    }
}
