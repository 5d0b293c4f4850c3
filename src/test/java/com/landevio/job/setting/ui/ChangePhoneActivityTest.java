/*
 * Runs the change-phone screen against TestServer. Asking for a code with no new number is
 * refused, and confirming without a code is refused too. A wrong code leaves the screen open. The
 * code sent to the new phone finishes the screen and moves the account to that number.
 */
package com.landevio.job.setting.ui;

import com.landevio.job.R;
import com.landevio.job.TestServer;
import com.landevio.job.Ui;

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

/** Change the bound phone with a code sent to the new one. */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneActivityTest {
    /**
     * OLD is the number the user logs in with; NEW receives the code and ends up bound to that
     * user.
     */
    private static final String OLD = "13900000006", NEW = "13700000006";

    @Before
    public void setUp() {
        TestServer.reset();
        Ui.freshBus();
    }

    @Test
    public void codeToTheNewPhoneChangesIt() {
        String uid = Ui.login(OLD);
        ChangePhoneActivity change = Robolectric.setupActivity(ChangePhoneActivity.class);
        click(change, R.id.btn_change_phone_sure);
        // btn_change_phone_sure asks for a code; with the new-phone field still empty it toasts
        // instead.
        assertEquals("请输入新手机号码", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_change_phone_old, OLD);
        type(change, R.id.et_change_phone_new_phone, NEW);
        click(change, R.id.btn_change_phone_confirm);
        // Both numbers are typed but the code field is empty, so confirm is refused at once.
        assertEquals("您还没有填写完成", ShadowToast.getTextOfLatestToast());

        click(change, R.id.btn_change_phone_sure);
        Ui.waitFor(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        // A code other than the one sent must fail and keep the screen open.
        type(change, R.id.et_change_phone_confirm, "000000");
        click(change, R.id.btn_change_phone_confirm);
        Ui.waitFor(() -> "修改失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());

        // TestServer.smsCode gives the code issued for NEW, standing in for reading the SMS on
        // that phone.
        type(change, R.id.et_change_phone_confirm, TestServer.smsCode(NEW));
        click(change, R.id.btn_change_phone_confirm);
        Ui.waitFor(change::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The new number now maps to the logged-in user's uid, and the next line checks that the
        // old one no longer does.
        assertEquals(uid, TestServer.userId(NEW));
        assertEquals("", TestServer.userId(OLD));
    }
}
