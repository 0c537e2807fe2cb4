/*
 * Checks the settings screen and the account screens it leads to, each built directly as logged-in
 * user 1008. Tests type into fields and press submit, reading the toast for each rejected input
 * before sending a valid one. Sent parameters are then read from the last request to that URL, and
 * saved values from the preferences. nextStarted reports where a click led. Before a repeat click,
 * a reply can be swapped through AppBackend.answer.
 */
package com.ixvera.guluclub.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.ixvera.guluclub.AppBackend;
import com.ixvera.guluclub.MyApplication;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.ui.login.LoginActivity;
import com.ixvera.guluclub.ui.person.BindRecommendActivity;
import com.ixvera.guluclub.ui.person.ChangePassActivity;
import com.ixvera.guluclub.ui.person.EarnSettingActivity;
import com.ixvera.guluclub.ui.person.SetActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings screen and the account screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {

    @Before
    public void setUp() throws Exception {
        Mine.login();
    }

    /**
     * Returns the component's class name, or the action when the intent has no component, as with
     * the notification-settings intent. It consumes the next started intent and throws a
     * NullPointerException if none was started.
     */
    private String nextStarted(android.app.Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    @Test
    public void changePasswordChecksThenSendsAndGoesToLogin() throws Exception {
        ChangePassActivity activity = Robolectric.buildActivity(ChangePassActivity.class).setup().get();
        Mine.click(activity, R.id.btn_change_subit);
        // An empty old password is the first thing rejected.
        assertEquals("请输入旧密码", ShadowToast.getTextOfLatestToast());
        Mine.type(activity, R.id.edt_change_old, "old123");
        Mine.type(activity, R.id.edt_change_new, "new1234");
        Mine.type(activity, R.id.edt_change_new_again, "new12345");
        Mine.click(activity, R.id.btn_change_subit);
        // new1234 and new12345 have 7 and 8 characters, both inside 6 to 12, so only the mismatch
        // rule can reject this pair.
        assertEquals("密码两次输入不一致", ShadowToast.getTextOfLatestToast());
        Mine.type(activity, R.id.edt_change_new, "new12");
        Mine.type(activity, R.id.edt_change_new_again, "new12");
        Mine.click(activity, R.id.btn_change_subit);
        // new12 has 5 characters and is the same in both fields, so only the 6~12 length rule can
        // reject it.
        assertEquals("密码为6~12位", ShadowToast.getTextOfLatestToast());

        Mine.type(activity, R.id.edt_change_new, "new1234");
        Mine.type(activity, R.id.edt_change_new_again, "new1234");
        Mine.click(activity, R.id.btn_change_subit);
        AppBackend.waitForReply(NetUrlUtils.LOGIN_CHANGE_PASSWORD);
        // The old password goes out as security_code and the new one as password_code. After the
        // reply the screen opens login and finishes.
        assertEquals("old123", AppBackend.last(NetUrlUtils.LOGIN_CHANGE_PASSWORD).params.get("security_code"));
        assertEquals("new1234", AppBackend.last(NetUrlUtils.LOGIN_CHANGE_PASSWORD).params.get("password_code"));
        assertEquals(LoginActivity.class.getName(), nextStarted(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logoutAfterConfirmClearsUserAndOpensLogin() throws Exception {
        SetActivity activity = Robolectric.buildActivity(SetActivity.class).setup().get();
        Mine.click(activity, R.id.btn_set_subit);
        // Logout takes effect only through tv_certain in the confirm dialog, which clears the
        // login flag and opens LoginActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_certain).performClick();
        assertFalse(MyApplication.mPreferenceProvider.getIsLogin());
        assertEquals(LoginActivity.class.getName(), nextStarted(activity));
    }

    @Test
    public void unregisterSendsTypedCodeAndLogsOut() throws Exception {
        SetActivity activity = Robolectric.buildActivity(SetActivity.class).setup().get();
        Mine.click(activity, R.id.btn_unregist);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_code)).setText("GL8K2M");
        // The typed code goes out as invite_code. After the reply the user is logged out and sent
        // to login, as with a plain logout.
        dialog.findViewById(R.id.tv_certain).performClick();
        AppBackend.waitForReply(NetUrlUtils.USER_UNREGIST_ACCOUNT);
        assertEquals("GL8K2M", AppBackend.last(NetUrlUtils.USER_UNREGIST_ACCOUNT).params.get("invite_code"));
        assertFalse(MyApplication.mPreferenceProvider.getIsLogin());
        assertEquals(LoginActivity.class.getName(), nextStarted(activity));
    }

    @Test
    public void versionCheckSaysLatestOrRejectsABadLink() throws Exception {
        SetActivity activity = Robolectric.buildActivity(SetActivity.class).setup().get();
        Mine.click(activity, R.id.tv_setting_version);
        AppBackend.waitForReply(NetUrlUtils.APP_VERSION_UPDATE);
        assertEquals("当前为最新版本！", ShadowToast.getTextOfLatestToast());

        // Before the second check, the version reply is replaced with version 1.1 and an
        // is_update_apk link ending in .zip. The screen must answer that link with the
        // bad-download-link toast.
        AppBackend.get().answer(AppBackend.id(NetUrlUtils.APP_VERSION_UPDATE), "{\"code\":1,\"msg\":\"\",\"data\":"
                + "{\"version_name\":\"20221001\",\"version\":\"1.1\",\"is_update_apk\":\"http://x/app.zip\",\"force\":\"0\"}}");
        Mine.click(activity, R.id.tv_setting_version);
        AppBackend.waitForReply(NetUrlUtils.APP_VERSION_UPDATE);
        assertEquals("下载地址有误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notificationRowOpensChannelSettings() throws Exception {
        SetActivity activity = Robolectric.buildActivity(SetActivity.class).setup().get();
        Mine.click(activity, R.id.tv_notice);
        // This intent is implicit, so nextStarted yields its action rather than a class name.
        assertEquals("android.settings.CHANNEL_NOTIFICATION_SETTINGS", nextStarted(activity));
    }

    @Test
    public void bindRecommendChecksEmptyThenSavesReferrer() throws Exception {
        // lastid is set to "0" before SetActivity is built, and with that value the recommend row
        // opens BindRecommendActivity.
        MyApplication.mPreferenceProvider.setLastid("0");
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        Mine.click(set, R.id.tv_recommend);
        assertEquals(BindRecommendActivity.class.getName(), nextStarted(set));

        // BindRecommendActivity is built fresh rather than from the started intent, so it gets no
        // extras.
        BindRecommendActivity activity = Robolectric.buildActivity(BindRecommendActivity.class).setup().get();
        Mine.click(activity, R.id.btn_login);
        assertEquals("请输入邀请人", ShadowToast.getTextOfLatestToast());
        Mine.type(activity, R.id.et_content, "AB12CD");
        Mine.click(activity, R.id.btn_login);
        AppBackend.waitForReply(NetUrlUtils.BIND_invitation);
        // The code is sent as invite_code and, after the reply, becomes the stored lastid.
        assertEquals("AB12CD", AppBackend.last(NetUrlUtils.BIND_invitation).params.get("invite_code"));
        assertEquals("AB12CD", MyApplication.mPreferenceProvider.getLastid());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void earnSettingSendsRewardTarget() throws Exception {
        // Starting from reward target "1", tapping tv_money sends "2" as reward_to and stores "2"
        // once the reply arrives.
        MyApplication.mPreferenceProvider.setRewardTo("1");
        EarnSettingActivity activity = Robolectric.buildActivity(EarnSettingActivity.class).setup().get();
        Mine.click(activity, R.id.tv_money);
        AppBackend.waitForReply(NetUrlUtils.UPDATE_USER_INFORMATION);
        assertEquals("2", AppBackend.last(NetUrlUtils.UPDATE_USER_INFORMATION).params.get("reward_to"));
        assertEquals("2", MyApplication.mPreferenceProvider.getRewardTo());
    }
}
