/*
 * Robolectric tests of the password reset screen, reached the way a user reaches it. setUp opens
 * LoginActivity, taps its forgot-password link and builds ForgetPasswordActivity from the intent
 * the login screen started. The click and type helpers act on that activity, and click also idles
 * the main looper. One test runs the full reset against the fake backend. The other checks that
 * local validation stops incomplete input before any request is sent.
 */
package com.ixvera.guluclub.login;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.ixvera.guluclub.AppBackend;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.ui.login.ForgetPasswordActivity;
import com.ixvera.guluclub.ui.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Resetting a forgotten password with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {
    private ForgetPasswordActivity activity;

    @Before
    public void setUp() throws Exception {
        AppBackend.get();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_login_forget_pwd).performClick();
        // Idling lets the click's work run, so that getNextStartedActivity below returns the reset
        // intent.
        shadowOf(getMainLooper()).idle();
        // Building from the started intent keeps any extras the login screen attaches.
        activity = Robolectric.buildActivity(ForgetPasswordActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
    }

    /** Clicks, then lets ButterKnife's click debouncer enable the next click. */
    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void resetSendsCodeAndNewPasswordThenCloses() throws Exception {
        type(R.id.edit_forget_phone, "13812345678");
        // Reset uses SMS type "2", the same value later sent as type in the LOGIN_FORGET request.
        click(R.id.tv_forget_get_code);
        AppBackend.waitForReply(NetUrlUtils.SEND_MESSAGE);
        assertEquals("2", AppBackend.last(NetUrlUtils.SEND_MESSAGE).params.get("type"));
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // Right after the code is sent the button shows a countdown, so its text contains "59".
        assertTrue(((TextView) activity.findViewById(R.id.tv_forget_get_code)).getText().toString().contains("59"));

        type(R.id.edit_forget_code, "4321");
        type(R.id.edit_forget_pwd, "newpass88");
        // The reset request carries the phone, code and new password; on success a toast shows and
        // the screen finishes.
        click(R.id.btn_forget_finish);
        AppBackend.waitForReply(NetUrlUtils.LOGIN_FORGET);
        Map<String, String> sent = AppBackend.last(NetUrlUtils.LOGIN_FORGET).params;
        assertEquals("13812345678", sent.get("mobile"));
        assertEquals("4321", sent.get("code"));
        assertEquals("newpass88", sent.get("password"));
        assertEquals("2", sent.get("type"));
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resetChecksCodeAndPasswordLengthBeforeSending() {
        type(R.id.edit_forget_phone, "13812345678");
        // The checks run in order. With only a phone entered, the code toast appears first. With a
        // code and the 5-character password "12345", the length toast appears, because the allowed
        // range is 6 to 12. Neither press sends LOGIN_FORGET.
        click(R.id.btn_forget_finish);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(R.id.edit_forget_code, "4321");
        type(R.id.edit_forget_pwd, "12345");
        click(R.id.btn_forget_finish);
        assertEquals("密码为6~12位", ShadowToast.getTextOfLatestToast());
        assertNull(AppBackend.last(NetUrlUtils.LOGIN_FORGET));
    }
}
