/*
 * Checks the group-buy list and detail screens for logged-in user 1008, using the replies given
 * for the spelling-record and record-detail URLs. The list test lays out rows 0 and 1 through
 * Mine.row and reads each row's status, countdown and button targets. There the same tv_pay button
 * leads to payment on one row and to the order on the other. The detail test builds its screen
 * twice from one intent. The second build follows a swap of the detail reply for a finished group,
 * so the bottom button's label and target can be compared.
 */
package com.ixvera.guluclub.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.guluclub.AppBackend;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.ui.home.OptimizationDetailsActivity;
import com.ixvera.guluclub.ui.home.PaymentOrderActivity;
import com.ixvera.guluclub.ui.order.MineOrderDetailActivity;
import com.ixvera.guluclub.ui.person.MineSpellingActivity;
import com.ixvera.guluclub.ui.person.MineSpellingDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My group buys by status, and a group buy's detail. */
@RunWith(RobolectricTestRunner.class)
public class SpellingTest {

    @Before
    public void setUp() throws Exception {
        Mine.login();
    }

    /**
     * Reads text from one row's own view. Searching the whole activity would return whichever
     * row's view with this id is found first.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void groupBuysShowStatusCountdownAndOpenTheirScreens() throws Exception {
        MineSpellingActivity activity = Robolectric.buildActivity(MineSpellingActivity.class).setup().get();
        AppBackend.waitForReply(NetUrlUtils.MINE_SPELLING_RECORD);
        View going = Mine.row(activity, R.id.rlv_order, 0);
        assertEquals("进行中", text(going, R.id.tv_spelling_status));
        assertTrue(text(going, R.id.tv_spelling_date).startsWith("拼团中，剩余时间"));
        going.findViewById(R.id.tv_pay).performClick();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaymentOrderActivity.class.getName(), pay.getComponent().getClassName());
        // An in-progress group buy pays with type 7 and passes the row's price, 79.00, as a
        // string.
        assertEquals(7, pay.getIntExtra("type", 0));
        assertEquals("79.00", pay.getStringExtra("money"));
        // The detail button of the same row opens the group-buy detail, with the group's order
        // number as orderId.
        going.findViewById(R.id.tv_spelling_detail).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MineSpellingDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("G202612170001", detail.getStringExtra("orderId"));

        // Row 1 is a completed group, so its tv_pay opens the order detail with an id extra
        // instead of the payment screen.
        View full = Mine.row(activity, R.id.rlv_order, 1);
        assertEquals("拼团成功", text(full, R.id.tv_spelling_status));
        full.findViewById(R.id.tv_pay).performClick();
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(MineOrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("G202612150002", order.getStringExtra("id"));
    }

    @Test
    public void detailShowsMembersAndCountdownOrBuysAgain() throws Exception {
        Intent intent = new Intent().putExtra("status", "1").putExtra("orderId", "G202612170001");
        MineSpellingDetailActivity activity = Robolectric.buildActivity(MineSpellingDetailActivity.class, intent).setup().get();
        AppBackend.waitForReply(NetUrlUtils.MINE_RECORD_DETAIL);
        // The orderId extra is sent to the detail request as order_sn.
        assertEquals("G202612170001", AppBackend.last(NetUrlUtils.MINE_RECORD_DETAIL).params.get("order_sn"));
        assertEquals("蓝牙耳机", Mine.text(activity, R.id.tv_mine_goods_name));
        assertEquals("邀请好友拼单", Mine.text(activity, R.id.tv_bottom_right));
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rlv_spelling)).getAdapter().getItemCount());
        // Under Robolectric, SystemClock.sleep advances the virtual clock by 1.1 s instead of
        // blocking. Idling the main looper then runs whatever update has come due, after which
        // tv_date must show the countdown prefix.
        SystemClock.sleep(1100);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(Mine.text(activity, R.id.tv_date).startsWith("规定的时间内满人即拼团成功 · 剩余时间："));

        // The replacement reply has group_status 2, an empty expire_time and no members. The
        // second screen must therefore offer buy-again, and its click carries activity_id 12 from
        // this body.
        AppBackend.get().answer(AppBackend.id(NetUrlUtils.MINE_RECORD_DETAIL), "{\"code\":1,\"msg\":\"\",\"data\":"
                + "{\"goods_id\":\"3\",\"activity_id\":\"12\",\"goods_name\":\"蓝牙耳机\",\"shop_price\":\"79.00\","
                + "\"num\":\"3\",\"group_status\":\"2\",\"expire_time\":\"\",\"group_user\":[]}}");
        MineSpellingDetailActivity done = Robolectric.buildActivity(MineSpellingDetailActivity.class, intent).setup().get();
        AppBackend.waitForReply(NetUrlUtils.MINE_RECORD_DETAIL);
        assertEquals("再来一单", Mine.text(done, R.id.tv_bottom_right));
        Mine.click(done, R.id.tv_bottom_right);
        Intent again = shadowOf(done).getNextStartedActivity();
        assertEquals(OptimizationDetailsActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("12", again.getStringExtra("activity_id"));
    }
}
