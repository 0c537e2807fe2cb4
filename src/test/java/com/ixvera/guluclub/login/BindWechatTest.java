/*
 * Robolectric tests of the screen that links a phone number to a WeChat login, opened with the
 * "openId" extra that the login screen passes on. setUp gets the fake backend, clears the stored
 * token and builds the activity. Each test then drives the form with the click and type helpers
 * from LoginTest. The main test walks the full flow: the agreement check, the SMS code request and
 * the form submission. It then checks the sent fields, the stored token and the switch to
 * MainActivity.
 */
package com.ixvera.guluclub.login;

import static com.ixvera.guluclub.login.LoginTest.click;
import static com.ixvera.guluclub.login.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixvera.guluclub.AppBackend;
import com.ixvera.guluclub.MainActivity;
import com.ixvera.guluclub.MyApplication;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.ui.login.BindWechatActivity;
import com.ixvera.guluclub.ui.web.AboutWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Binding a phone to a new WeChat login. */
@RunWith(RobolectricTestRunner.class)
public class BindWechatTest {
    private BindWechatActivity activity;

    @Before
    public void setUp() throws Exception {
        AppBackend.get();
        // With the token cleared first, the token asserted after binding can only have been stored
        // from the bind reply.
        MyApplication.mPreferenceProvider.setToken("");
        activity = Robolectric.buildActivity(BindWechatActivity.class,
                new Intent().putExtra("openId", "wx-unionid-8899")).setup().get();
    }

    @Test
    public void bindingThePhoneLogsTheUserIn() throws Exception {
        // Pressing bind before ticking the agreement box only shows the agreement toast; ticking
        // it next lets the later press go through.
        click(activity, R.id.btn_bind_login);
        assertEquals("请先阅读并同意用户协议", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.check_bind_agree);
        type(activity, R.id.edit_bind_phone, "13712345678");
        click(activity, R.id.tv_get_code);
        AppBackend.waitForReply(NetUrlUtils.SEND_MESSAGE);
        // Binding asks for SMS codes with type "5", while the other screens in these tests use
        // "1", "2" and "3".
        assertEquals("5", AppBackend.last(NetUrlUtils.SEND_MESSAGE).params.get("type"));
        type(activity, R.id.edit_login_code, "2468");
        type(activity, R.id.edt_login_pwd, "bindpass1");
        type(activity, R.id.edit_register_invitation_code, "GL8K2Q");
        click(activity, R.id.btn_bind_login);
        AppBackend.waitForReply(NetUrlUtils.WX_BIND_MOBILE);

        // The openId extra from setUp is sent back unchanged, together with each typed field under
        // its own key, for example the invitation code as invite_code.
        Map<String, String> sent = AppBackend.last(NetUrlUtils.WX_BIND_MOBILE).params;
        assertEquals("wx-unionid-8899", sent.get("openId"));
        assertEquals("13712345678", sent.get("mobile"));
        assertEquals("2468", sent.get("code"));
        assertEquals("bindpass1", sent.get("password"));
        assertEquals("GL8K2Q", sent.get("invite_code"));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("tk_7f3a9c2e10086", MyApplication.mPreferenceProvider.getToken());
        // On success the screen starts MainActivity and finishes itself, so it leaves the back
        // stack.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void agreementLinkOpensTheUserAgreement() {
        // tv_protical opens AboutWebActivity with title "用户协议", the same agreement the toast asks
        // the user to accept.
        click(activity, R.id.tv_protical);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutWebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("用户协议", intent.getStringExtra("title"));
    }
}
