/*
 * Robolectric tests of the login screen and the screens around it: password login, SMS login
 * started from a gated tab of MainActivity, the WeChat path for a new user, and registration. Each
 * test drives views with the shared click and type helpers, which BindWechatTest also imports. It
 * then waits for the fake backend's reply and checks the request parameters, the stored
 * preferences and the next started activity. setUp fetches the backend, logs the chat client out
 * and subscribes an Events collector to the default EventBus. tearDown unsubscribes it, so one
 * test's posts never reach another test's collector.
 */
package com.ixvera.guluclub.login;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.chat.ChatClient;
import com.ixvera.guluclub.AppBackend;
import com.ixvera.guluclub.MainActivity;
import com.ixvera.guluclub.MyApplication;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.Const;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.bean.MessageEvent;
import com.ixvera.guluclub.ui.login.BindWechatActivity;
import com.ixvera.guluclub.ui.login.LoginActivity;
import com.ixvera.guluclub.ui.login.RegisterActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Password, SMS and WeChat login, registration, and the login dialog of gated screens. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /** Collects the events that the login screen posts to the screen that waits for it. */
    public static class Events {
        /**
         * Event types in arrival order; the tests only check membership, so duplicates do not
         * matter.
         */
        final List<Integer> types = new ArrayList<>();

        @Subscribe
        public void onMessageEvent(MessageEvent event) {
            types.add(event.type);
        }
    }

    /**
     * A new instance per test, because JUnit builds a new test object for each test method.
     */
    private final Events events = new Events();

    @Before
    public void setUp() throws Exception {
        AppBackend.get();
        // Logging the chat client out first makes the isLoggedInBefore check in the password test
        // depend on this test's login, not on state left by an earlier test.
        ChatClient.getInstance().logout(true, null);
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        // Without this, the collector of a finished test would stay registered on the shared
        // default bus.
        EventBus.getDefault().unregister(events);
    }

    /** Clicks, then lets ButterKnife's click debouncer enable the next click. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * setText replaces the field's text, so typing into the same field again, as the SMS test does
     * for the phone, overwrites the earlier value.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void passwordLoginStoresTheUserAndOpensMain() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edt_login_phone, "13812345678");
        type(login, R.id.edt_login_pwd, "guluclub8");
        click(login, R.id.btn_login);
        // The token, user id and name below are expected from the fake backend's reply to
        // LOGIN_PWD.
        AppBackend.waitForReply(NetUrlUtils.LOGIN_PWD);

        Map<String, String> sent = AppBackend.last(NetUrlUtils.LOGIN_PWD).params;
        assertEquals("13812345678", sent.get("mobile"));
        assertEquals("guluclub8", sent.get("password"));
        assertEquals("tk_7f3a9c2e10086", MyApplication.mPreferenceProvider.getToken());
        assertEquals("10086", MyApplication.mPreferenceProvider.getUId());
        assertEquals("咕噜小米", MyApplication.mPreferenceProvider.getUserName());
        assertTrue(ChatClient.getInstance().isLoggedInBefore());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void gatedTabAsksToLogInThenSmsLoginReturnsToTheCaller() throws Exception {
        // With the flag cleared, tapping the member tab shows an alert with the login message, and
        // its positive button starts LoginActivity with isFromActivity set to 1.
        MyApplication.mPreferenceProvider.setIsLogin(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_main_member);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您还没有登录，请先登录！", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The default of -1 makes a missing extra fail the check instead of matching 0.
        assertEquals(1, intent.getIntExtra("isFromActivity", -1));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // relative_login_code switches the screen to SMS login, so the later press of btn_login is
        // awaited as LOGIN_CODE.
        click(login, R.id.relative_login_code);
        // Worked case: "1381234567" has 10 digits and is refused with a toast before any request.
        // "13812345678" has 11 digits and sends SEND_MESSAGE with type "3".
        type(login, R.id.edt_login_phone, "1381234567");
        click(login, R.id.tv_login_get_code);
        assertEquals("请输入正确的手机号!", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edt_login_phone, "13812345678");
        click(login, R.id.tv_login_get_code);
        AppBackend.waitForReply(NetUrlUtils.SEND_MESSAGE);
        assertEquals("3", AppBackend.last(NetUrlUtils.SEND_MESSAGE).params.get("type"));
        assertTrue(((TextView) login.findViewById(R.id.tv_login_get_code)).getText().toString().contains("59"));

        type(login, R.id.edit_login_code, "6688");
        click(login, R.id.btn_login);
        AppBackend.waitForReply(NetUrlUtils.LOGIN_CODE);
        Map<String, String> sent = AppBackend.last(NetUrlUtils.LOGIN_CODE).params;
        assertEquals("13812345678", sent.get("mobile"));
        assertEquals("6688", sent.get("code"));
        assertEquals("3", sent.get("type"));
        // Because the login started from a gated tab, the screen posts a MessageEvent of type
        // Const.isLoginFromApp, which events catches, and then finishes to return to the caller.
        assertTrue(MyApplication.mPreferenceProvider.getIsLogin());
        assertTrue(events.types.contains(Const.isLoginFromApp));
        assertTrue(login.isFinishing());
    }

    @Test
    public void passwordLoginChecksThePasswordLength() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edt_login_phone, "13812345678");
        // "12345" is 5 characters, below the 6 to 12 range named in the toast, so no LOGIN_PWD
        // request is recorded.
        type(login, R.id.edt_login_pwd, "12345");
        click(login, R.id.btn_login);
        assertEquals("密码为6~12位", ShadowToast.getTextOfLatestToast());
        assertEquals(null, AppBackend.last(NetUrlUtils.LOGIN_PWD));
    }

    @Test
    public void wechatLoginOfANewUserOpensPhoneBinding() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The WeChat button sends the unionid as wx_unionid, with client and type both "1". For a
        // new user the screen opens BindWechatActivity and hands over the same unionid as openId,
        // the extra BindWechatTest supplies from the other side.
        click(login, R.id.img_login_we_char);
        AppBackend.waitForReply(NetUrlUtils.THIRD_USER_LOGIN);

        Map<String, String> sent = AppBackend.last(NetUrlUtils.THIRD_USER_LOGIN).params;
        assertEquals("standin-weixin-unionid", sent.get("wx_unionid"));
        assertEquals("1", sent.get("client"));
        assertEquals("1", sent.get("type"));
        Intent bind = shadowOf(login).getNextStartedActivity();
        assertEquals(BindWechatActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("standin-weixin-unionid", bind.getStringExtra("openId"));
    }

    @Test
    public void registerFromTheLoginScreen() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Registration is reached from the login screen and built from the intent it started; its
        // SMS codes use type "1".
        click(login, R.id.tv_login_register);
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), intent.getComponent().getClassName());

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        type(register, R.id.edit_register_phone, "13912345678");
        click(register, R.id.tv_register_get_code);
        AppBackend.waitForReply(NetUrlUtils.SEND_MESSAGE);
        assertEquals("1", AppBackend.last(NetUrlUtils.SEND_MESSAGE).params.get("type"));
        type(register, R.id.edit_register_code, "5521");
        type(register, R.id.edit_register_pwd, "newuser66");
        // The first press without the agreement box ticked only shows the toast; after ticking,
        // the second press sends LOGIN_REGISTER.
        click(register, R.id.btn_register);
        assertEquals("请先阅读并同意用户协议", ShadowToast.getTextOfLatestToast());
        click(register, R.id.check_register_agree);
        click(register, R.id.btn_register);
        AppBackend.waitForReply(NetUrlUtils.LOGIN_REGISTER);

        Map<String, String> sent = AppBackend.last(NetUrlUtils.LOGIN_REGISTER).params;
        assertEquals("13912345678", sent.get("mobile"));
        assertEquals("5521", sent.get("code"));
        assertEquals("newuser66", sent.get("password"));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(register.isFinishing());
    }
}
