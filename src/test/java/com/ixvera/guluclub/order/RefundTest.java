/*
 * Walks a refund and a return-with-refund from the detail of an order awaiting shipment, which
 * setup fakes with status "1". Each form opens from the Intent the previous screen started.
 * pickReason opens the reason popup, waits for the reason list and confirms a row. Each test
 * checks the validation toasts in order, then the parameters of the apply request. The two paths
 * send the same request and differ in refund_type: "0" for refund, "1" for return.
 */
package com.ixvera.guluclub.order;

import static com.ixvera.guluclub.order.Screens.afterSaleButton;
import static com.ixvera.guluclub.order.Screens.click;
import static com.ixvera.guluclub.order.Screens.detailReply;
import static com.ixvera.guluclub.order.Screens.open;
import static com.ixvera.guluclub.order.Screens.openDetail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.guluclub.AppBackend;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.Const;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.ui.order.ApplyAfterActivity;
import com.ixvera.guluclub.ui.order.ApplyRefundActivity;
import com.ixvera.guluclub.ui.order.MineOrderDetailActivity;
import com.ixvera.guluclub.ui.order.ReturnRefundActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Refund, and return with refund, of an order awaiting shipment. */
@RunWith(RobolectricTestRunner.class)
public class RefundTest {
    private MineOrderDetailActivity detail;

    @Before
    public void setUp() throws Exception {
        // Answered before openDetail so the detail shown in both tests has status "1".
        AppBackend.get().answer(AppBackend.id(NetUrlUtils.MINE_ORDER_DETAIL), detailReply("1", ""));
        detail = openDetail("GL202612140002");
    }

    @After
    public void tearDown() {
        Screens.closeAll();
    }

    /** Opens the reason list from the reason row and picks the reason in the given row. */
    private static void pickReason(Activity form, int row) throws InterruptedException {
        click(form.findViewById(R.id.llyt_case));
        AppBackend.waitForReply(NetUrlUtils.USER_GET_CASE);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(((RecyclerView) popup.findViewById(R.id.rv_case)).getChildAt(row));
        click(popup.findViewById(R.id.btn_case_right));
    }

    @Test
    public void refundNeedsAReasonAndAnExplanation() throws Exception {
        EventRecorder events = EventRecorder.register();
        assertEquals("退款", ((TextView) detail.findViewById(R.id.tv_detail_right)).getText().toString());
        click(detail.findViewById(R.id.tv_detail_right));
        // The detail only records the Intent, so the form is opened from it by hand.
        ApplyRefundActivity form = open(ApplyRefundActivity.class, shadowOf(detail).getNextStartedActivity());
        assertEquals("¥128.00", ((TextView) form.findViewById(R.id.tv_after_money)).getText().toString());

        // With no reason chosen, the reason check fires first. With a reason but no text, the
        // explanation check fires, so the toasts change in that order.
        click(form.findViewById(R.id.btn_change_subit));
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        // Row 1 of the canned reasons is sent as refund_reason.
        pickReason(form, 1);
        assertEquals("商品破损", ((TextView) form.findViewById(R.id.tv_case)).getText().toString());
        click(form.findViewById(R.id.btn_change_subit));
        assertEquals("申请原因不能为空", ShadowToast.getTextOfLatestToast());
        // Neither refused submit sent a request.
        assertNull(AppBackend.last(NetUrlUtils.USER_ORDER_APPLY_RETURN_REFUND));

        ((EditText) form.findViewById(R.id.edit_case)).setText("四件套拍错颜色了");
        click(form.findViewById(R.id.btn_change_subit));
        AppBackend.waitForReply(NetUrlUtils.USER_ORDER_APPLY_RETURN_REFUND);

        Map<String, String> sent = AppBackend.last(NetUrlUtils.USER_ORDER_APPLY_RETURN_REFUND).params;
        assertEquals("0", sent.get("refund_type"));
        assertEquals("GL202612140002", sent.get("order_sn"));
        assertEquals("商品破损", sent.get("refund_reason"));
        assertEquals("四件套拍错颜色了", sent.get("refund_explain"));
        assertEquals("您的退款申请已成功提交", ShadowToast.getTextOfLatestToast());
        // A submitted refund posts the refund event and finishes the form.
        assertTrue(events.types.contains(Const.User_Order_Refund_Submit));
        assertTrue(form.isFinishing());
        events.unregister();
    }

    @Test
    public void returnAndRefundGoesThroughTheAfterSaleChoice() throws Exception {
        // On this order the after-sale button leads to a choice screen that passes the order
        // number on as "id".
        assertEquals("申请售后", afterSaleButton(detail).getText().toString());
        click(afterSaleButton(detail));
        Intent choice = shadowOf(detail).getNextStartedActivity();
        assertEquals("GL202612140002", choice.getStringExtra("id"));
        ApplyAfterActivity after = open(ApplyAfterActivity.class, choice);
        click(after.findViewById(R.id.rl_return_refund));
        ReturnRefundActivity form = open(ReturnRefundActivity.class, shadowOf(after).getNextStartedActivity());

        // Row 2 picks a different reason, which is sent as is.
        pickReason(form, 2);
        ((EditText) form.findViewById(R.id.edit_case)).setText("颜色和图片差很多");
        click(form.findViewById(R.id.btn_change_subit));
        AppBackend.waitForReply(NetUrlUtils.USER_ORDER_APPLY_RETURN_REFUND);

        Map<String, String> sent = AppBackend.last(NetUrlUtils.USER_ORDER_APPLY_RETURN_REFUND).params;
        assertEquals("1", sent.get("refund_type"));
        assertEquals("GL202612140002", sent.get("order_sn"));
        assertEquals("与商品描述不符", sent.get("refund_reason"));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        // Success finishes both the form and the choice screen behind it.
        assertTrue(after.isFinishing());
    }
}
