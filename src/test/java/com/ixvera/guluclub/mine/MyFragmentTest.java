/*
 * Opens MainActivity on the Mine tab as logged-in user 1008. It checks the profile, the two
 * invite-code copy buttons, the screen each row starts and the customer-service chat login. The
 * shared setup logs in and sets MainActivity.check before any activity is built. Each test then
 * waits for the user-information request before reading or clicking. Started screens are taken one
 * at a time from the activity's shadow, in the order the clicks started them.
 */
package com.ixvera.guluclub.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.PopupWindow;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.ui.ChatActivity;
import com.ixvera.guluclub.AppBackend;
import com.ixvera.guluclub.MainActivity;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.ui.person.EarnSettingActivity;
import com.ixvera.guluclub.ui.person.InviteFriendActivity;
import com.ixvera.guluclub.ui.person.MentorClassActivity;
import com.ixvera.guluclub.ui.person.MineAddressActivity;
import com.ixvera.guluclub.ui.person.MineCollectActivity;
import com.ixvera.guluclub.ui.person.MineFootActivity;
import com.ixvera.guluclub.ui.person.MineSpellingActivity;
import com.ixvera.guluclub.ui.person.MyTeamActivity;
import com.ixvera.guluclub.ui.person.PersonInfoActivity;
import com.ixvera.guluclub.ui.person.SetActivity;
import com.ixvera.guluclub.ui.web.AboutWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The Mine tab shows the profile, copies the invite code, opens its rows and the code popup. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    @Before
    public void setUp() throws Exception {
        Mine.login();
        // Main opens on the Mine tab, as after LoginActivity sets check
        MainActivity.check = 4;
    }

    @Test
    public void mineTabShowsProfileAndOpensItsRows() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppBackend.waitForReply(NetUrlUtils.GET_USER_INFORMATION);
        assertEquals("学长小王", Mine.text(main, R.id.tv_mine_name));
        assertEquals("邀请码：GL8K2M", Mine.text(main, R.id.tv_mine_invite_code));
        // The estimate is shown with two decimals and a currency suffix, while the accumulated
        // value is shown as a bare integer.
        assertEquals("128.50元", Mine.text(main, R.id.tv_integer_estimate));
        assertEquals("3260", Mine.text(main, R.id.tv_integer_accumulative));

        Mine.click(main, R.id.tv_copy);
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("GL8K2M", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The clip is emptied so that the next assertion can only pass if flyt_copy copies the
        // code itself, not because tv_copy left it there.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, ""));
        Mine.click(main, R.id.flyt_copy);
        assertEquals("GL8K2M", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // rows and screens are parallel arrays of 11 entries each, and rows[i] must start
        // screens[i]. A new row therefore needs its screen at the same index in the other array.
        int[] rows = {R.id.llyt_mine_address, R.id.llyt_mine_collect, R.id.llyt_mine_foot, R.id.llyt_mine_intergroup,
                R.id.llyt_mine_invitation, R.id.llyt_mine_fans, R.id.llyt_mine_class, R.id.llyt_earn_setting,
                R.id.llyt_person_info, R.id.iv_set, R.id.tv_mine_privacy};
        Class<?>[] screens = {MineAddressActivity.class, MineCollectActivity.class, MineFootActivity.class,
                MineSpellingActivity.class, InviteFriendActivity.class, MyTeamActivity.class, MentorClassActivity.class,
                EarnSettingActivity.class, PersonInfoActivity.class, SetActivity.class, AboutWebActivity.class};
        // getNextStartedActivity takes the oldest started intent off the queue, so each loop turn
        // checks only the screen its own click started.
        for (int i = 0; i < rows.length; i++) {
            Mine.click(main, rows[i]);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        // tv_code opens the share-code popup. Once the invite-code request is answered, the popup
        // must show the same code as tv_mine_invite_code.
        Mine.click(main, R.id.tv_code);
        AppBackend.waitForReply(NetUrlUtils.GET_INVITE_CODE_SHARE);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("邀请码：GL8K2M", ((android.widget.TextView) popup.getContentView()
                .findViewById(R.id.tv_share_code)).getText().toString());
    }

    @Test
    public void kefuRowLogsInToChatAndOpensIt() throws Exception {
        // The chat user is registered under uid 1008, the same id Mine.login stores. The callback
        // ignores every outcome.
        ChatClient.getInstance().register("1008", "123456", new Callback() {
            public void onSuccess() {
            }

            public void onError(int code, String error) {
            }

            public void onProgress(int progress, String status) {
            }
        });
        // Logging out before the screen is built means isLoggedInBefore can only be true after the
        // click if the kefu row logged in by itself.
        ChatClient.getInstance().logout(true, null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppBackend.waitForReply(NetUrlUtils.GET_USER_INFORMATION);
        // The row is clicked only after the user-information reply, and the chat screen is
        // expected as the very next started activity.
        Mine.click(main, R.id.llyt_kefu);
        assertTrue(ChatClient.getInstance().isLoggedInBefore());
        assertEquals(ChatActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
