/*
 * Walks the earnings overview into a withdrawal and on to the review screen, and checks the two
 * cases that stop a withdrawal. Each screen is built from the intent the previous one started. The
 * backend keeps a log of requests, which overviewLoads counts to show that a finished withdrawal
 * makes the overview load again. backend.answer replaces the reply for a request id, and each test
 * calls it before building the screen that asks for that id.
 */
package com.ixvera.guluclub.member;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvera.backend.BackendServer;
import com.ixvera.guluclub.AppBackend;
import com.ixvera.guluclub.MainActivity;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.ui.earnings.ApplyWithdrawActivity;
import com.ixvera.guluclub.ui.earnings.CheckingActivity;
import com.ixvera.guluclub.ui.earnings.DetailedMoreActivity;
import com.ixvera.guluclub.ui.earnings.EatimateAmountActivity;
import com.ixvera.guluclub.ui.earnings.IntegralDetailActivity;
import com.ixvera.guluclub.ui.web.AboutWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The earnings overview and a withdrawal through review. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {
    /**
     * Kept from setUp so tests can install answers and read the request log.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppBackend.get();
    }

    /** Clicks, then lets ButterKnife's click debouncer enable the next click. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Takes the next started intent off the queue, so each call uses up one started activity.
     */
    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Counts every logged request whose id is the earnings-total id. Opening the overview makes it
     * 1, and a finished withdrawal raises it to 2.
     */
    private long overviewLoads() {
        return backend.requests().stream()
                .filter(r -> r.id.equals(AppBackend.id(NetUrlUtils.USER_ACCOUNT_EARN_TOTAL))).count();
    }

    @Test
    public void overviewShowsTheEarningsAndWithdrawalGoesToReview() throws Exception {
        EatimateAmountActivity amount = Robolectric.buildActivity(EatimateAmountActivity.class).setup().get();
        AppBackend.waitForReply(NetUrlUtils.USER_ACCOUNT_EARN_TOTAL);
        // The overview shows the totals as the backend sent them, with two decimals kept.
        assertEquals("128.50", text(amount, R.id.tv_current_withdraw));
        assertEquals("356.80", text(amount, R.id.tv_accumulative));
        assertEquals("200.00", text(amount, R.id.tv_have_withdraw));
        assertEquals("28.30", text(amount, R.id.tv_no_settlement));
        assertEquals("5.60", text(amount, R.id.tv_today_order_award));
        assertEquals("210", text(amount, R.id.tv_yesterday_order_brokerage));
        click(amount, R.id.tv_rule_withdraw);
        Intent rules = shadowOf(amount).getNextStartedActivity();
        assertEquals(AboutWebActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals("提现规则", rules.getStringExtra("title"));
        click(amount, R.id.right_detail);
        assertEquals(IntegralDetailActivity.class.getName(), next(amount));
        click(amount, R.id.tv_detailed_more_yesterday);
        assertEquals(DetailedMoreActivity.class.getName(), next(amount));

        click(amount, R.id.llyt_to_withdraw);
        Intent intent = shadowOf(amount).getNextStartedActivity();
        // The available balance is passed on as a string extra, unchanged.
        assertEquals("128.50", intent.getStringExtra("money"));
        ApplyWithdrawActivity apply = Robolectric.buildActivity(ApplyWithdrawActivity.class, intent).setup().get();
        AppBackend.waitForReply(NetUrlUtils.USER_GET_DRAWWITH_DETAIL);
        // The apply screen reads "128.50" as a number and prints it back as 128.5, without the
        // trailing zero.
        assertEquals("该卡本次最多可提现¥128.5", text(apply, R.id.tv_can_with));
        assertEquals(View.VISIBLE, apply.findViewById(R.id.llyt_zfb).getVisibility());
        assertEquals(View.GONE, apply.findViewById(R.id.llyt_wx).getVisibility());

        // With no method picked, submit stops at the method check before the amount is looked at.
        click(apply, R.id.btn_subit);
        assertEquals("请选择提现方式", ShadowToast.getTextOfLatestToast());
        click(apply, R.id.llyt_zfb);
        ((EditText) apply.findViewById(R.id.edt_money)).setText("200");
        click(apply, R.id.btn_subit);
        assertEquals("超出可提现金额", ShadowToast.getTextOfLatestToast());
        click(apply, R.id.tv_withdraw_all);
        // Withdraw all fills in only the whole part of 128.50, so 128 is what gets submitted.
        assertEquals("128", text(apply, R.id.edt_money));
        click(apply, R.id.btn_subit);
        AppBackend.waitForReply(NetUrlUtils.USER_APPLY_WITHDRAW);
        assertEquals("128", AppBackend.last(NetUrlUtils.USER_APPLY_WITHDRAW).params.get("money"));
        // Type "2" follows from tapping the Alipay row before submitting.
        assertEquals("2", AppBackend.last(NetUrlUtils.USER_APPLY_WITHDRAW).params.get("type"));
        Intent review = shadowOf(apply).getNextStartedActivity();
        assertEquals(CheckingActivity.class.getName(), review.getComponent().getClassName());
        assertTrue(apply.isFinishing());
        // the User_With_Draw_Apply event makes the overview load the totals again
        AppBackend.waitFor(() -> overviewLoads() == 2);
        assertEquals(2, overviewLoads());

        CheckingActivity checking = Robolectric.buildActivity(CheckingActivity.class, review).setup().get();
        click(checking, R.id.tv_back_user);
        // Going back to the user home sets the static tab index to 4. It is reset to -1 so a later
        // test in the same process does not see it.
        assertEquals(4, MainActivity.check);
        MainActivity.check = -1;
        // Both the review screen and the overview are finishing after the tap.
        assertTrue(checking.isFinishing() && amount.isFinishing());
    }

    @Test
    public void zeroBalanceOrNoBoundAccountStopsTheWithdrawal() throws Exception {
        // The zero balance answer is installed before the overview is built, so its first load
        // already gets it.
        backend.answer(AppBackend.id(NetUrlUtils.USER_ACCOUNT_EARN_TOTAL),
                "{\"code\":1,\"msg\":\"获取成功\",\"data\":{\"balance\":\"0.00\",\"all\":\"0.00\"}}");
        EatimateAmountActivity amount = Robolectric.buildActivity(EatimateAmountActivity.class).setup().get();
        AppBackend.waitForReply(NetUrlUtils.USER_ACCOUNT_EARN_TOTAL);
        click(amount, R.id.llyt_to_withdraw);
        // The zero check fires on the overview itself and no apply screen is started, so the apply
        // screen below is built by hand with money "0".
        assertEquals("金额为0，不可提现", ShadowToast.getTextOfLatestToast());

        backend.answer(AppBackend.id(NetUrlUtils.USER_GET_DRAWWITH_DETAIL),
                "{\"code\":1,\"msg\":\"获取成功\",\"data\":{\"alipay\":\"0\",\"wechat\":\"0\"}}");
        ApplyWithdrawActivity apply = Robolectric.buildActivity(ApplyWithdrawActivity.class,
                new Intent().putExtra("money", "0")).setup().get();
        AppBackend.waitForReply(NetUrlUtils.USER_GET_DRAWWITH_DETAIL);
        // With neither method bound, the apply screen shows a dialog as soon as the detail reply
        // arrives.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        click(apply, R.id.tv_withdraw_all);
        // Withdraw all with a zero balance gives the insufficient-balance toast.
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
    }
}
