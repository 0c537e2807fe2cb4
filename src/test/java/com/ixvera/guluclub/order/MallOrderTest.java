/*
 * Drives the third-party mall order screen and the find-order screen in Robolectric against the
 * test backend. Each test opens a screen with an Intent, waits for the reply of the URL whose
 * content it then reads, and checks either the requests sent or the views filled. The mall test
 * checks which status pages loaded by collecting the type parameter of every recorded request. The
 * find test checks that an empty order number is refused before any request, and that a typed
 * number is sent as order_sn.
 */
package com.ixvera.guluclub.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixvera.backend.BackendServer;
import com.ixvera.guluclub.AppBackend;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.ui.order.ShopOrderActivity;
import com.ixvera.guluclub.ui.person.OrderFindActivity;

import static com.ixvera.guluclub.order.Screens.click;
import static com.ixvera.guluclub.order.Screens.open;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;
import java.util.TreeSet;

/** Third-party mall orders by status, and finding an order by its number. */
@RunWith(RobolectricTestRunner.class)
public class MallOrderTest {
    private BackendServer backend;

    @After
    public void tearDown() {
        Screens.closeAll();
    }

    @Before
    public void setUp() throws Exception {
        backend = AppBackend.get();
    }

    @Test
    public void mallOrdersOfTheChosenTab() throws Exception {
        // The index extra picks the starting pager page; the asserts below expect page 2.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopOrderActivity.class).putExtra("index", 2);
        ShopOrderActivity activity = open(ShopOrderActivity.class, intent);
        // The list is read only after this wait, so the detail and status views below already hold
        // the first row.
        AppBackend.waitForReply(NetUrlUtils.SHOP_THIRD_ORDER_LIST);

        // the start tab (已结算, type 3) and its neighbours load
        Set<String> types = new TreeSet<>();
        // Pages may request in any order and more than once. A TreeSet sorts the types and drops
        // repeats, so types 3, 2, 4 in any order all give "[2, 3, 4]".
        for (BackendServer.Request request : backend.requests()) {
            types.add(request.params.get("type"));
        }
        assertEquals("[2, 3, 4]", types.toString());
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.vp_content)).getCurrentItem());
        TextView detail = activity.findViewById(R.id.tv_shop_order_detail);
        // The item count and amount come from the canned list reply and are joined into one label.
        assertEquals("共1件商品，实付款：79.90", detail.getText().toString());
        assertEquals("已付款", ((TextView) activity.findViewById(R.id.tv_shoporder_status)).getText().toString());
    }

    @Test
    public void findAnOrderByItsNumber() throws Exception {
        OrderFindActivity activity = open(OrderFindActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderFindActivity.class));
        AppBackend.waitForReply(NetUrlUtils.USER_GET_CONFIG_INFO);
        // The help text is loaded into the WebView as data, so the shadow's last
        // loadDataWithBaseURL holds it once the config reply arrives.
        assertTrue(shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data.contains("如何找回订单"));
        // The first submit has an empty order number, so only a toast follows and no find request
        // is recorded.
        click(activity.findViewById(R.id.btn_find_subit));
        assertEquals("请输入订单号", ShadowToast.getTextOfLatestToast());
        assertNull(AppBackend.last(NetUrlUtils.USER_FIND_ORDER));

        ((EditText) activity.findViewById(R.id.edt_order_no)).setText("3189920011223344");
        click(activity.findViewById(R.id.btn_find_subit));
        AppBackend.waitForReply(NetUrlUtils.USER_FIND_ORDER);
        assertEquals("3189920011223344", AppBackend.last(NetUrlUtils.USER_FIND_ORDER).params.get("order_sn"));
    }
}
