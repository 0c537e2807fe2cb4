/*
 * Drives the invite and team screens under Robolectric as logged-in user 1008, checking what they
 * show and what their buttons start. Each test builds its activity and calls
 * AppBackend.waitForReply for every URL the screen loads before reading any text. Clicks go
 * through Mine.click, which idles the main looper after each one. Dialogs, toasts and popups are
 * read back as the latest ones Robolectric recorded, so each assertion checks what the click just
 * before it produced.
 */
package com.ixvera.guluclub.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.guluclub.AppBackend;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.ui.person.InviteFriendActivity;
import com.ixvera.guluclub.ui.person.MyTeamActivity;
import com.ixvera.guluclub.ui.web.RuleWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Inviting friends with a poster or the link, and my team and its rules. */
@RunWith(RobolectricTestRunner.class)
public class InviteTeamTest {

    @Before
    public void setUp() throws Exception {
        Mine.login();
    }

    @Test
    public void inviteNeedsATemplateThenSavesThePosterAndSharesTheLink() throws Exception {
        InviteFriendActivity activity = Robolectric.buildActivity(InviteFriendActivity.class).setup().get();
        AppBackend.waitForReply(NetUrlUtils.GET_INVITE_CODE_SHARE);
        assertEquals("GL8K2M", Mine.text(activity, R.id.tv_code));
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rlv_code)).getAdapter().getItemCount());
        // Sharing before any template row is checked must be refused with the choose-template
        // toast. Checking row 1's iv_check afterwards is what lets the next share open the save
        // dialog.
        Mine.click(activity, R.id.lay_share);
        assertEquals("请选择模板", ShadowToast.getTextOfLatestToast());

        Mine.row(activity, R.id.rlv_code, 1).findViewById(R.id.iv_check).performClick();
        Mine.click(activity, R.id.lay_share);
        ShadowDialog.getLatestDialog().findViewById(R.id.lay_local).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        Mine.click(activity, R.id.lay_url);
        ShadowDialog.getLatestDialog().findViewById(R.id.lay_wx_friend).performClick();
        // This dialog click bypasses Mine.click, so the main looper is idled by hand before the
        // success toast is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void teamShowsCountsRulesAndCodePopup() throws Exception {
        MyTeamActivity activity = Robolectric.buildActivity(MyTeamActivity.class).setup().get();
        AppBackend.waitForReply(NetUrlUtils.MEMBER_MINE_INFOMATION);
        // Counts are read only after both the member-info and fans-detail requests. The expected
        // total, 56, is the 12 direct plus the 44 indirect members.
        AppBackend.waitForReply(NetUrlUtils.GET_MY_FANS_DETAIL);
        assertEquals("56", Mine.text(activity, R.id.tv_team_num));
        assertEquals("12", Mine.text(activity, R.id.tv_direct_num));
        assertEquals("44", Mine.text(activity, R.id.tv_indirect_num));

        Mine.click(activity, R.id.right_title);
        Intent rules = shadowOf(activity).getNextStartedActivity();
        assertEquals(RuleWebActivity.class.getName(), rules.getComponent().getClassName());
        // RuleWebActivity is expected to receive the rules text itself, not a web address, in its
        // "url" extra.
        assertEquals("直推好友下单奖励5%积分，间推好友下单奖励2%积分。", rules.getStringExtra("url"));

        Mine.click(activity, R.id.tv_recommend_code);
        AppBackend.waitForReply(NetUrlUtils.GET_INVITE_CODE_SHARE);
        // The popup is fetched only after the invite-code request. Its tv_share_code must show the
        // same code, GL8K2M, that the invite screen showed.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("邀请码：GL8K2M", ((TextView) popup.getContentView().findViewById(R.id.tv_share_code)).getText().toString());
    }
}
