/*
 * Opens the order list on its second tab and tests the status-dependent row buttons. Each button
 * is traced through the Intent it starts, the request it sends or the row count afterwards. Setup
 * waits for the first list reply, then reaches page 1's RecyclerView through its fragment. The
 * tall screen qualifier lets rows 0 to 2 exist as children, so getChildAt can reach them. Row 0 is
 * unpaid, row 1 awaits shipment and row 2 awaits receipt, as the first test asserts. sentTypes
 * lists the type parameter of each list request, in the order they were sent.
 */
package com.ixvera.guluclub.order;

import static com.ixvera.guluclub.order.Screens.click;
import static com.ixvera.guluclub.order.Screens.confirm;
import static com.ixvera.guluclub.order.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvera.backend.BackendServer;
import com.ixvera.guluclub.AppBackend;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.Const;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.bean.MessageEvent;
import com.ixvera.guluclub.ui.home.PaymentOrderActivity;
import com.ixvera.guluclub.ui.order.MimeOrderListActivity;
import com.ixvera.guluclub.ui.order.MineOrderDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The order list by status and its row buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class OrderListTest {
    private BackendServer backend;
    private MimeOrderListActivity activity;
    private RecyclerView rows;

    @Before
    public void setUp() throws Exception {
        backend = AppBackend.get();
        // the mine tab's 待付款 shortcut
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MimeOrderListActivity.class).putExtra("index", 1);
        activity = open(MimeOrderListActivity.class, intent);
        AppBackend.waitForReply(NetUrlUtils.GET_ORDER_LIST);
        // FragmentPagerAdapter tags each page's fragment as "android:switcher:" + pager id + ":" +
        // position, so ":1" finds page 1.
        rows = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_content + ":1")
                .getView().findViewById(R.id.rlv_order);
    }

    @After
    public void tearDown() {
        Screens.closeAll();
    }

    /**
     * Any view that is not VISIBLE reads as "GONE", so one string compares status and both
     * buttons.
     */
    private String text(int row, int id) {
        View view = rows.getChildAt(row).findViewById(id);
        return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : "GONE";
    }

    /**
     * Keeps only order-list requests. Repeats and order are kept, so a count or exact list can be
     * asserted.
     */
    private List<String> sentTypes() {
        List<String> types = new ArrayList<>();
        for (BackendServer.Request request : backend.requests()) {
            if (request.id.equals(AppBackend.id(NetUrlUtils.GET_ORDER_LIST))) {
                types.add(request.params.get("type"));
            }
        }
        return types;
    }

    @Test
    public void opensOnTheChosenTabWithButtonsByStatus() {
        ViewPager pager = activity.findViewById(R.id.vp_content);
        assertEquals(7, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // Checked with contains because neighbouring pages also load.
        assertTrue(sentTypes().contains("unpay"));
        // The canned reply holds five orders.
        assertEquals(5, rows.getAdapter().getItemCount());
        assertEquals("待付款 取消订单 去付款", text(0, R.id.tv_order_status) + " " + text(0, R.id.btn_order_left) + " " + text(0, R.id.btn_order_right));
        assertEquals("待发货 取消订单 GONE", text(1, R.id.tv_order_status) + " " + text(1, R.id.btn_order_left) + " " + text(1, R.id.btn_order_right));
        assertEquals("待收货 GONE 确认收货", text(2, R.id.tv_order_status) + " " + text(2, R.id.btn_order_left) + " " + text(2, R.id.btn_order_right));

        // Tapping a row opens the detail with the order number as "id"; row 1 is the second order.
        click(rows.getChildAt(1));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MineOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("GL202612140002", detail.getStringExtra("id"));

        // to 已关闭 and back: the far pages' views are destroyed and made again
        pager.setCurrentItem(6);
        shadowOf(Looper.getMainLooper()).idle();
        // Returning to page 1 must leave the pager there once its views are made again.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void cancelRemovesTheRow() throws Exception {
        // On the unpaid row the left button cancels; after confirming, the row goes, leaving 5 - 1
        // = 4.
        click(rows.getChildAt(0).findViewById(R.id.btn_order_left));
        confirm("确认取消订单吗？");
        AppBackend.waitForReply(NetUrlUtils.MINE_SHOP_ORDER_CANCEL);

        assertEquals("GL202612150001", AppBackend.last(NetUrlUtils.MINE_SHOP_ORDER_CANCEL).params.get("order_sn"));
        assertEquals(4, rows.getAdapter().getItemCount());
    }

    @Test
    public void payOpensThePaymentScreenAndThePaidEventReloads() throws Exception {
        click(rows.getChildAt(0).findViewById(R.id.btn_order_right));
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaymentOrderActivity.class.getName(), pay.getComponent().getClassName());
        // From the list, payment uses type 3; the amount is row 0's.
        assertEquals(3, pay.getIntExtra("type", 0));
        assertEquals("GL202612150001", pay.getStringExtra("id"));
        assertEquals("59.80", pay.getStringExtra("money"));

        // Clears recorded requests so sentTypes afterwards holds only the reload caused by the
        // event.
        backend.reset();
        EventBus.getDefault().post(new MessageEvent(Const.isOrderListPay));
        AppBackend.waitForReply(NetUrlUtils.GET_ORDER_LIST);
        // Exactly one reload, and only for the unpaid page.
        assertEquals("[unpay]", sentTypes().toString());
    }

    @Test
    public void confirmReceiptRemovesTheRow() throws Exception {
        // Row 2's right button confirms receipt; the row is then removed from the five.
        click(rows.getChildAt(2).findViewById(R.id.btn_order_right));
        confirm("确认收货吗？");
        AppBackend.waitForReply(NetUrlUtils.ORDER_RECEIVE);

        assertEquals("GL202612120003", AppBackend.last(NetUrlUtils.ORDER_RECEIVE).params.get("order_sn"));
        assertEquals(4, rows.getAdapter().getItemCount());
    }
}
