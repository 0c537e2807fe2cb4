/*
 * Opens an order detail screen with canned detail replies and checks its fields, its buttons and
 * what they start or send. Most tests set the detail reply with backend.answer before openDetail.
 * Screens.detailReply takes a status code and a JSON fragment that begins with a comma, which adds
 * fields to the order. Buttons are checked through the Intent they start, the request they send
 * and record, or an EventBus event. Payment is faked by posting the paid event directly.
 * Screens.closeAll runs after each test.
 */
package com.ixvera.guluclub.order;

import static com.ixvera.guluclub.order.Screens.afterSaleButton;
import static com.ixvera.guluclub.order.Screens.click;
import static com.ixvera.guluclub.order.Screens.confirm;
import static com.ixvera.guluclub.order.Screens.detailReply;
import static com.ixvera.guluclub.order.Screens.openDetail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.backend.BackendServer;
import com.ixvera.guluclub.AppBackend;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.Const;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.bean.MessageEvent;
import com.ixvera.guluclub.ui.home.OrderMessageDetailsActivity;
import com.ixvera.guluclub.ui.home.PaymentOrderActivity;
import com.ixvera.guluclub.ui.order.MineOrderDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** An order's detail and its buttons. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppBackend.get();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
    }

    /**
     * Reads a TextView's text by id; a wrong id or a non-TextView fails the cast or throws a null
     * error.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheOrderCopiesItsNumberAndOpensTheParcelTrace() throws Exception {
        // Uses the default detail reply, so the order here awaits receipt.
        MineOrderDetailActivity activity = openDetail("GL202612120003");

        assertEquals("GL202612120003", AppBackend.last(NetUrlUtils.MINE_ORDER_DETAIL).params.get("order_sn"));
        assertEquals("待收货", text(activity, R.id.tv_order_detail_status));
        assertEquals("收货人：李华", text(activity, R.id.tv_order_detail_name));
        assertEquals("浙江省杭州市西湖区文三路 90 号 3 幢 501", text(activity, R.id.tv_order_detail_address));
        assertEquals("¥36.50", text(activity, R.id.tv_total_money));
        assertEquals("请工作日送货", text(activity, R.id.tv_order_notice));
        // A plain order with no refund must hide the after-sale address, logistics and operation
        // rows.
        for (int afterSaleRow : new int[] {R.id.llyt_after_address, R.id.llyt_logistics, R.id.tv_after_opration}) {
            assertEquals(View.GONE, activity.findViewById(afterSaleRow).getVisibility());
        }
        RecyclerView products = activity.findViewById(R.id.rv_detail_product);
        // The first product row's bottom bar is hidden on this order.
        assertEquals(View.GONE, products.getChildAt(0).findViewById(R.id.llyt_bottom).getVisibility());

        // Copying puts the order number on the system clipboard and shows a toast; both are
        // checked.
        click(activity.findViewById(R.id.tv_detail_copy));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("GL202612120003", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // On an order awaiting receipt the left button is the parcel-trace button, and it passes
        // the order number as "id".
        assertEquals("查看物流", text(activity, R.id.tv_detail_left));
        click(activity.findViewById(R.id.tv_detail_left));
        Intent trace = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderMessageDetailsActivity.class.getName(), trace.getComponent().getClassName());
        assertEquals("GL202612120003", trace.getStringExtra("id"));
    }

    @Test
    public void unpaidOrderCountsDownPaysAndTurnsPaidByEvent() throws Exception {
        // Expiry is ten minutes and thirty seconds ahead, in the same pattern the reply uses. Time
        // passes before the label is read, so the regex allows 10 min 20 to 39 s, not exactly 10
        // min 30 s.
        String expiry = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis() + 10 * 60000 + 30000));
        // Answered before openDetail so the first detail fetch already returns the unpaid status
        // "0" with this expiry.
        backend.answer(AppBackend.id(NetUrlUtils.MINE_ORDER_DETAIL), detailReply("0", ",\"pay_expire_time\":\"" + expiry + "\""));
        MineOrderDetailActivity activity = openDetail("GL202612140002");
        // Runs the posted main-thread tasks so the countdown label has been written before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("待付款", text(activity, R.id.tv_order_detail_status));
        assertTrue(text(activity, R.id.tv_order_detail_time), text(activity, R.id.tv_order_detail_time).matches("10分[23]\\d秒后失效"));
        assertEquals("去付款", text(activity, R.id.tv_detail_right));
        click(activity.findViewById(R.id.tv_detail_right));
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaymentOrderActivity.class.getName(), pay.getComponent().getClassName());
        // Payment from the detail screen uses type 4, while the order list uses 3. The amount
        // comes from the canned reply.
        assertEquals(4, pay.getIntExtra("type", 0));
        assertEquals("GL202612140002", pay.getStringExtra("id"));
        assertEquals("128.00", pay.getStringExtra("money"));

        // There is no idle or wait between post and assert, so the status has to change while post
        // runs.
        EventBus.getDefault().post(new MessageEvent(Const.isOrderDetailPay));
        assertEquals("待发货", text(activity, R.id.tv_order_detail_status));
    }

    @Test
    public void deletingAClosedOrderClosesTheDetail() throws Exception {
        // Registered before the screen opens so the delete event is caught whenever it is posted.
        EventRecorder events = EventRecorder.register();
        // Status "-1" shows as cancelled, and the right button then offers deletion, confirmed
        // through the dialog below.
        backend.answer(AppBackend.id(NetUrlUtils.MINE_ORDER_DETAIL), detailReply("-1", ""));
        MineOrderDetailActivity activity = openDetail("GL202612140002");
        assertEquals("已取消", text(activity, R.id.tv_order_detail_status));

        click(activity.findViewById(R.id.tv_detail_right));
        confirm("确认删除订单吗？");
        AppBackend.waitForReply(NetUrlUtils.MINE_SHOP_ORDER_DELETE);

        assertEquals("GL202612140002", AppBackend.last(NetUrlUtils.MINE_SHOP_ORDER_DELETE).params.get("order_sn"));
        // Deleting both posts the detail-delete event and finishes the screen.
        assertTrue(events.types.contains(Const.isOrderDetailDelete));
        assertTrue(activity.isFinishing());
        events.unregister();
    }

    @Test
    public void afterSaleBlockShowsTheRequestAndCanBeCancelled() throws Exception {
        // Status "5" with a refund of status 0 and refund_type 0 gives the pending-refund text.
        // Type 0 shows the goods-not-received label, and the two picture paths fill the image
        // grid.
        backend.answer(AppBackend.id(NetUrlUtils.MINE_ORDER_DETAIL), detailReply("5", ",\"refund\":{\"status\":\"0\",\"refund_type\":\"0\","
                + "\"refund_reason\":\"未按约定时间发货\",\"refund_explain\":\"等了一周还没发\",\"refund_picture\":[\"img/a.png\",\"img/b.png\"]}"));
        MineOrderDetailActivity activity = openDetail("GL202612140002");

        assertEquals("您已成功发起退款申请，等待商家处理", text(activity, R.id.tv_detail_after_decrible));
        assertEquals("未按约定时间发货", text(activity, R.id.tv_order_after_case));
        assertEquals("未收到货", text(activity, R.id.tv_order_after_things));
        // The grid's first child holds one view per refund_picture entry, which gives 2 here.
        assertEquals(2, ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.multiImagView)).getChildAt(0)).getChildCount());

        // Reset comes before the cancel so the detail fetched again afterwards gets the default
        // reply instead of the after-sale one answered above.
        backend.reset();
        assertEquals("取消售后", afterSaleButton(activity).getText().toString());
        assertTrue(afterSaleButton(activity).isShown());
        click(afterSaleButton(activity));
        confirm("确认取消售后吗？");
        AppBackend.waitForReply(NetUrlUtils.ORDER_AFTER_CANCEL);
        // The cancel reply comes first, and the screen then fetches the detail again; both waits
        // are needed before reading the new status.
        AppBackend.waitForReply(NetUrlUtils.MINE_ORDER_DETAIL);

        assertEquals("GL202612140002", AppBackend.last(NetUrlUtils.ORDER_AFTER_CANCEL).params.get("order_sn"));
        // the detail is fetched again: the default order is a plain one awaiting receipt
        assertEquals("待收货", text(activity, R.id.tv_order_detail_status));
    }
}
