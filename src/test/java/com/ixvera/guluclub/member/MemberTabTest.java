/*
 * Robolectric test of MainActivity's member tab against the fake backend. setUp marks the user as
 * logged in by writing the preferences directly, so the gated tab opens without a login flow. The
 * test switches to the tab, waits for the member info reply, finds the MemberFragment's view and
 * checks each figure shown. It then clicks each entry in turn and checks the toast, started
 * activity or request it leads to. The text and click helpers take the fragment's view rather than
 * the activity.
 */
package com.ixvera.guluclub.member;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixvera.guluclub.AppBackend;
import com.ixvera.guluclub.MainActivity;
import com.ixvera.guluclub.MyApplication;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.ui.earnings.EatimateAmountActivity;
import com.ixvera.guluclub.ui.fragment.MemberFragment;
import com.ixvera.guluclub.ui.person.MyTeamActivity;
import com.ixvera.guluclub.ui.person.SignInActivity;
import com.ixvera.guluclub.ui.web.AboutWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The member tab with level, balances and team, and where its entries lead. */
@RunWith(RobolectricTestRunner.class)
public class MemberTabTest {

    @Before
    public void setUp() throws Exception {
        AppBackend.get();
        // The id and token match the values the login tests expect from a password login, and the
        // id appears as "ID:10086" on the page.
        MyApplication.mPreferenceProvider.setIsLogin(true);
        MyApplication.mPreferenceProvider.setUId("10086");
        MyApplication.mPreferenceProvider.setToken("tk_7f3a9c2e10086");
    }

    /**
     * Reads a TextView's text as a plain String so it can be compared with assertEquals.
     */
    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** Clicks, then lets ButterKnife's click debouncer enable the next click. */
    private static void click(View page, int id) {
        page.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void memberTabShowsLevelBalancesAndTeamAndOpensItsEntries() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.getWindow().getDecorView(), R.id.rb_main_member);
        AppBackend.waitForReply(NetUrlUtils.MEMBER_MINE_INFOMATION);
        // page stays null if no MemberFragment is attached, and the first text call then throws a
        // NullPointerException. If several were attached, the last one would be used.
        View page = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MemberFragment) {
                page = fragment.getView();
            }
        }

        assertEquals("ID:10086", text(page, R.id.tv_member_id));
        assertEquals("黄金会员", text(page, R.id.tv_level_name));
        // 68 of 100 points toward the next level appears both in the label and as the progress
        // bar's value.
        assertEquals("距铂金会员 68/100", text(page, R.id.tv_vip_level));
        assertEquals(68, ((ProgressBar) page.findViewById(R.id.bar_member_time)).getProgress());
        assertEquals("128.50", text(page, R.id.tv_balance));
        assertEquals("36.20", text(page, R.id.tv_deduction));
        assertEquals("3620", text(page, R.id.tv_integral));
        assertEquals("56", text(page, R.id.tv_team_num));
        assertEquals("12", text(page, R.id.tv_direct_num));
        assertEquals("44", text(page, R.id.tv_indirect_num));
        assertEquals("今日签到预估奖励:15", text(page, R.id.tv_sign_integral));

        // Each click is checked before the next one, because Robolectric's getNextStartedActivity
        // removes each started intent as it returns it.
        click(page, R.id.ll_wallet);
        // The wallet entry only shows a toast.
        assertEquals("暂未开通", ShadowToast.getTextOfLatestToast());
        click(page, R.id.tv_equity_rules);
        Intent rules = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutWebActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals("权益规则", rules.getStringExtra("title"));
        click(page, R.id.tv_withdraw);
        assertEquals(EatimateAmountActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(page, R.id.tv_sign);
        assertEquals(SignInActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(page, R.id.tv_team_detail);
        assertEquals(MyTeamActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(page, R.id.iv_code);
        // the share-code popup loads the invite code as it opens
        AppBackend.waitForReply(NetUrlUtils.GET_INVITE_CODE_SHARE);
        assertNotNull(AppBackend.last(NetUrlUtils.GET_INVITE_CODE_SHARE));
    }
}
