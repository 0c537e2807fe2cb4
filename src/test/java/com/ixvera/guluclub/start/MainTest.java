/*
 * Starts MainActivity under Robolectric against the test backend, waiting for the version-check
 * reply on each start. It then checks the main screen's behaviour: tab switching behind a login
 * gate, forum category caching, exiting on the second back press, the plus panel's actions,
 * recognising copied text, the forced update, and the push alias and chat login together with the
 * sign-out when the account logs in on another device. Two pieces of static state span tests:
 * MainActivity.check picks the starting tab and is reset before each test, and the chat client's
 * login is cleared after each one. The helpers logIn, shows and started are shared by several
 * tests.
 */
package com.ixvera.guluclub.start;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.ui.ChatActivity;
import com.ixvera.backend.BackendServer;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.guluclub.AppBackend;
import com.ixvera.guluclub.MainActivity;
import com.ixvera.guluclub.MyApplication;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.Const;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.popu.CopyGoodsPopup;
import com.ixvera.guluclub.ui.Bean.LoginBean;
import com.ixvera.guluclub.ui.forum.ForumPublishActivity;
import com.ixvera.guluclub.ui.home.CirclePublicActivity;
import com.ixvera.guluclub.ui.home.HomeSearchActivity;
import com.ixvera.guluclub.ui.home.TaoBaoDetailsActivity;
import com.ixvera.guluclub.ui.login.LoginActivity;
import com.ixvera.guluclub.util.LoginCheckUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** What the main screen and its "+" panel do. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

    @Before
    public void setUp() throws Exception {
        AppBackend.get();
        // check is static, so a tab chosen by one test, such as 2 or 4, would carry into the next.
        // As the caching test shows, startup sets it back to -1.
        MainActivity.check = -1;
    }

    @After
    public void tearDown() {
        // lets ButterKnife's click debouncer re-enable clicks before the looper is reset
        shadowOf(getMainLooper()).idle();
        // the chat stand-in's sign-in outlives the test
        ChatClient.getInstance().logout(true, null);
    }

    private static void logIn() {
        // Parses a LoginBean from JSON and saves it through the app's login utility. That is what
        // sets the push alias to the token tok8 and signs in the chat client, as the sign-out test
        // checks.
        LoginBean bean = JSONUtils.jsonString2Bean("{\"userinfo\":{\"id\":\"8\",\"mobile\":\"13800138000\","
                + "\"user_token\":\"tok8\",\"user_nickname\":\"小明\",\"head_img\":\"\",\"address\":\"\",\"birthday\":\"\"}}", LoginBean.class);
        LoginCheckUtils.saveLoginInfo(bean, RuntimeEnvironment.getApplication());
    }

    private static String pushAlias() throws Exception {
        // Reads the static alias field by reflection. It must equal the user token after login and
        // be empty after the account is signed out from another device.
        Field alias = Class.forName("cn.jpush.android.api.JPushInterface").getDeclaredField("alias");
        alias.setAccessible(true);
        return (String) alias.get(null);
    }

    /**
     * Depth-first search of the view tree. It returns true as soon as any TextView contains the
     * text as a substring, and false when no view in the tree does.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static MainActivity startMain() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppBackend.waitForReply(NetUrlUtils.APP_VERSION_UPDATE);
        return main;
    }

    /**
     * Returns null when nothing was started, which is how the plus-panel test shows the login gate
     * blocked its launch.
     */
    private static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void tabsAskLoggedOutUsersToLogInAndOtherScreensPickATab() throws Exception {
        // There are five pages. The life tab maps to page 2, member to page 1.
        MainActivity main = startMain();
        ViewPager pager = main.findViewById(R.id.vp_main);
        assertEquals(5, pager.getAdapter().getCount());

        main.findViewById(R.id.rb_main_life).performClick();
        assertEquals(2, pager.getCurrentItem());
        // Idling between clicks lets the next click through the debouncer described in tearDown.
        shadowOf(getMainLooper()).idle();
        // While logged out, the mine tab keeps page 2 with life still checked and shows a login
        // dialog instead. Its positive button starts LoginActivity.
        main.findViewById(R.id.rb_main_mine).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(((RadioButton) main.findViewById(R.id.rb_main_life)).isChecked());
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login.isShowing() && shows(login.getWindow().getDecorView(), "请先登录"));
        ((AlertDialog) login).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), started(main));

        logIn();
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.rb_main_member).performClick();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void mainCachesForumCategoriesAndExitsOnSecondBack() throws Exception {
        BackendServer server = AppBackend.get();
        server.answer(AppBackend.id(NetUrlUtils.GET_FORUM_SMALL_TYPE),
                "{\"code\":1,\"msg\":\"ok\",\"data\":[{\"id\":\"11\",\"name\":\"美食探店\",\"check\":0}]}");
        Const.listLook.clear();
        Const.listLove.clear();
        // With check at 2, startup opens the life tab, and the value is consumed back to -1.
        MainActivity.check = 2;
        MainActivity main = startMain();
        assertEquals(2, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
        assertTrue(((RadioButton) main.findViewById(R.id.rb_main_life)).isChecked());
        assertEquals(-1, MainActivity.check);
        AppBackend.waitFor(() -> !Const.listLove.isEmpty() && !Const.listLook.isEmpty());
        // Joins the pid of every forum category request. For example, requests with pid 2 then pid
        // 1 give "21", which holds both digits.
        StringBuilder pids = new StringBuilder();
        for (BackendServer.Request r : server.requests()) {
            if (r.id.equals(AppBackend.id(NetUrlUtils.GET_FORUM_SMALL_TYPE))) {
                pids.append(r.params.get("pid"));
            }
        }
        // the forum tab beside the life tab may ask for pid 1 too
        assertTrue(pids.toString(), pids.indexOf("1") >= 0 && pids.indexOf("2") >= 0);
        assertEquals("美食探店", Const.listLook.get(0).getName());
        assertEquals("美食探店", Const.listLove.get(0).getName());

        // The first back press only shows a toast. The second one finishes the activity.
        main.onBackPressed();
        assertEquals("再点一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void plusPanelPublishesAfterLoginSearchesAndCancels() throws Exception {
        MainActivity main = startMain();
        // The plus icon starts CirclePublicActivity, and the panel is built from that very intent.
        main.findViewById(R.id.iv_public).performClick();
        Intent plus = shadowOf(main).getNextStartedActivity();
        assertEquals(CirclePublicActivity.class.getName(), plus.getComponent().getClassName());

        CirclePublicActivity panel = Robolectric.buildActivity(CirclePublicActivity.class, plus).setup().get();
        // While logged out, send shows a dialog and starts nothing. After logIn, publish starts
        // the forum publish screen, search starts the search screen and cancel finishes the panel.
        panel.findViewById(R.id.rl_send).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, started(panel));
        shadowOf(getMainLooper()).idle();
        logIn();
        panel.findViewById(R.id.tv_public).performClick();
        assertEquals(ForumPublishActivity.class.getName(), started(panel));
        shadowOf(getMainLooper()).idle();
        panel.findViewById(R.id.rl_search).performClick();
        assertEquals(HomeSearchActivity.class.getName(), started(panel));
        shadowOf(getMainLooper()).idle();
        panel.findViewById(R.id.iv_cancel).performClick();
        assertTrue(panel.isFinishing());
    }

    @Test
    public void copiedTextIsSentAndARecognisedProductOpens() throws Exception {
        // The clipboard is filled before main starts, because startup sends its text as the
        // content parameter. A reply with is_identify set to 1 shows CopyGoodsPopup with the
        // product name, and its open button starts the detail screen with the id 12 from the
        // reply.
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("copy", "【淘宝】纯棉T恤 ￥AbC123￥"));
        AppBackend.get().answer(AppBackend.id(NetUrlUtils.COPY_CONTENT), "{\"code\":1,\"msg\":\"ok\",\"data\":"
                + "{\"is_identify\":1,\"id\":\"12\",\"name\":\"淘宝纯棉T恤\",\"price\":\"49.00\",\"thumb\":\"\",\"type\":\"3\"}}");
        MainActivity main = startMain();
        AppBackend.waitForReply(NetUrlUtils.COPY_CONTENT);
        assertEquals("【淘宝】纯棉T恤 ￥AbC123￥", AppBackend.last(NetUrlUtils.COPY_CONTENT).params.get("content"));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup instanceof CopyGoodsPopup && popup.isShowing());
        assertTrue(shows(popup.getContentView(), "淘宝纯棉T恤"));
        popup.getContentView().findViewById(R.id.tv_copy_goods_open).performClick();
        Intent product = shadowOf(main).getNextStartedActivity();
        assertEquals(TaoBaoDetailsActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("12", product.getStringExtra("id"));
    }

    @Test
    public void newerVersionOffersForcedUpdateDownloadedFromTheBackend() throws Exception {
        // The apk address is built on the backend's base URL, so the download request can be
        // matched against it exactly.
        String apk = NetUrlUtils.HTTP + "download/guluclub.apk";
        AppBackend.get().answer(AppBackend.id(NetUrlUtils.APP_VERSION_UPDATE), "{\"code\":1,\"msg\":\"ok\",\"data\":"
                + "{\"version_name\":\"20211214\",\"version\":\"1.1\",\"is_update_apk\":\"" + apk + "\",\"force\":\"1\",\"app_readme\":\"修复已知问题\"}}");
        MainActivity main = startMain();
        AppBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shows(update.getWindow().getDecorView(), "修复已知问题"));
        // With force set to "1", the dialog cannot be cancelled and stays showing after its
        // positive button. The download manager's first request then points at the apk.
        assertFalse(shadowOf(update).isCancelable());
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(update.isShowing());
        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(apk, shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }

    @Test
    public void loginSetsPushAliasKefuChatOpensAndAnotherDeviceSignsOut() throws Exception {
        // Logging in before the start sets the alias and the chat login. With check at 4, main
        // opens on tab 4, and the location client field is expected to be non-null after setup.
        logIn();
        assertEquals("tok8", pushAlias());
        assertTrue(ChatClient.getInstance().isLoggedInBefore());
        MainActivity.check = 4;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        AppBackend.waitForReply(NetUrlUtils.APP_VERSION_UPDATE);
        Field location = MainActivity.class.getDeclaredField("mlocationClient");
        location.setAccessible(true);
        assertNotNull(location.get(main));
        // The support entry starts ChatActivity, passing the configured service IM number.
        main.findViewById(R.id.llyt_kefu).performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(Const.hXIMServceId, chat.getStringExtra(ChatActivity.EXTRA_SERVICE_IM_NUMBER));

        CirclePublicActivity other = Robolectric.buildActivity(CirclePublicActivity.class).setup().get();
        // Disconnect code 206 means the account logged in on another device. It logs out the chat
        // client, clears the alias and the login flag, and finishes the other screen but not main.
        // Main then starts login with isLoginAnother, and the login screen shows a notice dialog.
        ChatClient.getInstance().disconnect(206);
        assertFalse(ChatClient.getInstance().isLoggedInBefore());
        assertEquals("", pushAlias());
        assertFalse(MyApplication.mPreferenceProvider.getIsLogin());
        assertTrue(other.isFinishing());
        assertFalse(main.isFinishing());
        Intent login = shadowOf(main).getNextStartedActivity();
        assertTrue(login.getBooleanExtra("isLoginAnother", false));
        LoginActivity loginScreen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        View kicked = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(shows(kicked, "温馨提示") && shows(kicked, "您的账号已在其他设备登录"));
        // Restarting main after the sign-out brings the pager back to page 0, even though it
        // opened on tab 4.
        controller.pause().stop().start();
        assertEquals(0, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
    }

    /** How many login screens the app opens when the chat server signs the account out for another device (206). */
    private static int loginScreensOnKick() {
        // First drains every activity the application has recorded as started, so the count covers
        // only what the 206 disconnect opens.
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        while (app.getNextStartedActivity() != null) {
            // forgets the screens opened before
        }
        ChatClient.getInstance().disconnect(206);
        int opened = 0;
        for (Intent next = app.getNextStartedActivity(); next != null; next = app.getNextStartedActivity()) {
            opened += LoginActivity.class.getName().equals(next.getComponent().getClassName()) ? 1 : 0;
        }
        return opened;
    }

    @Test
    public void loggingInAgainAfterAKickKeepsOneMainScreen() throws Exception {
        // Counts the login screens opened by a 206 sign-out, logs in again by password and hands
        // the resulting main intent over. It then expects the next sign-out to open the same
        // number of login screens.
        logIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        int firstKick = loginScreensOnKick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_login_phone)).setText("13812345678");
        ((EditText) login.findViewById(R.id.edt_login_pwd)).setText("guluclub8");
        login.findViewById(R.id.btn_login).performClick();
        AppBackend.waitForReply(NetUrlUtils.LOGIN_PWD);
        Intent main = shadowOf(login).getNextStartedActivity();
        // the platform's part: a singleTask main screen takes the intent, any other launch mode makes a second one
        if (login.getPackageManager().getActivityInfo(main.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            controller.newIntent(main);
        } else {
            Robolectric.buildActivity(MainActivity.class, main).setup();
        }
        assertEquals(firstKick, loginScreensOnKick());
    }
}
