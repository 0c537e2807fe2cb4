/*
 * Opens the parcel trace screen for one order number and checks what the logistics reply fills in,
 * and what happens on a failure code. openTrace builds the Intent with the number as "id" and
 * waits for the logistics reply before returning, so each test reads a screen that has its data.
 * The failure test answers with code 0 before opening, and the screen then shows the server
 * message and finishes.
 */
package com.ixvera.guluclub.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.backend.BackendServer;
import com.ixvera.guluclub.AppBackend;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.ui.home.OrderMessageDetailsActivity;

import static com.ixvera.guluclub.order.Screens.open;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The parcel's trace of an order. */
@RunWith(RobolectricTestRunner.class)
public class ParcelTraceTest {
    private BackendServer backend;

    @After
    public void tearDown() {
        Screens.closeAll();
    }

    @Before
    public void setUp() throws Exception {
        backend = AppBackend.get();
    }

    /**
     * Shared by both tests. A custom reply must be answered before this call, because the request
     * goes out as the screen opens.
     */
    private OrderMessageDetailsActivity openTrace() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderMessageDetailsActivity.class)
                .putExtra("id", "GL202612120003");
        OrderMessageDetailsActivity activity = open(OrderMessageDetailsActivity.class, intent);
        AppBackend.waitForReply(NetUrlUtils.MINE_ORDER_CHECK_LOGISTICS);
        return activity;
    }

    @Test
    public void showsTheCarrierAndTheTraceNewestFirst() throws Exception {
        OrderMessageDetailsActivity activity = openTrace();

        assertEquals("GL202612120003", AppBackend.last(NetUrlUtils.MINE_ORDER_CHECK_LOGISTICS).params.get("order_sn"));
        assertEquals("物流公司：顺丰速运", ((TextView) activity.findViewById(R.id.tv_logistics_company)).getText().toString());
        assertEquals("物流单号：SF1234567890123", ((TextView) activity.findViewById(R.id.tv_logistics_no)).getText().toString());
        RecyclerView trace = activity.findViewById(R.id.recycler_order_details);
        // The canned trace has three entries, and entry 0 is the newest, a delivery-in-progress
        // line.
        assertEquals(3, trace.getAdapter().getItemCount());
        TextView first = trace.getChildAt(0).findViewById(R.id.tv_order_details_content);
        assertTrue(first.getText().toString().contains("正在派件"));
        // Only hours and minutes are shown from the entry's time.
        assertEquals("09:15", ((TextView) trace.getChildAt(0).findViewById(R.id.tv_order_details_time)).getText().toString());
    }

    @Test
    public void serverCodeZeroClosesTheScreen() throws Exception {
        // Code 0 with an empty data string; the msg text becomes the toast.
        backend.answer(AppBackend.id(NetUrlUtils.MINE_ORDER_CHECK_LOGISTICS), "{\"code\":0,\"msg\":\"暂无物流信息\",\"data\":\"\"}");
        OrderMessageDetailsActivity activity = openTrace();

        assertEquals("暂无物流信息", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
