/*
 * Robolectric tests for the coupon screens: the user's own coupons split into pages by state, and
 * the platform coupons a user can claim, including paging through them. Each test logs in, opens a
 * screen, and waits on AppBackend for the reply to the named request. It then checks the rows
 * shown, the parameters sent and the screen started next. The server kept in setUp is scanned
 * later to see which coupon types were asked for and in what order.
 */
package com.ixvera.guluclub.product;

import static com.ixvera.guluclub.product.Shop.click;
import static com.ixvera.guluclub.product.Shop.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.ixvera.backend.BackendServer;
import com.ixvera.guluclub.AppBackend;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.ui.home.OptimizationActivity;
import com.ixvera.guluclub.ui.person.MineCouponActivity;
import com.ixvera.guluclub.ui.person.ReceiveCouponActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** My coupons by state, and claiming platform coupons. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppBackend.get();
        Shop.logIn();
    }

    /**
     * Returns the action button of the coupon row at the given position in rlv_coupon. Both coupon
     * screens use the same list and button ids, so a page root or a window's decor view can be
     * passed.
     */
    private View button(View screen, int position) {
        return Shop.row((ViewGroup) screen.findViewById(R.id.rlv_coupon), position).findViewById(R.id.btn_use);
    }

    /**
     * Collects the type parameter of each recorded user-coupon-list request, in order, and prints
     * them as a list. Two requests of types 0 and 2 give "[0, 2]", which the tests compare as
     * text.
     */
    private String typesAsked() {
        List<String> types = new ArrayList<>();
        for (BackendServer.Request request : server.requests()) {
            if (request.id.equals(AppBackend.id(NetUrlUtils.GET_USER_COUPON_LIST))) {
                types.add(request.params.get("type"));
            }
        }
        return types.toString();
    }

    @Test
    public void myCouponsByStateAndUseOne() throws Exception {
        MineCouponActivity coupons = Robolectric.buildActivity(MineCouponActivity.class).setup().get();
        AppBackend.waitForReply(NetUrlUtils.GET_USER_COUPON_LIST);
        // Opening the screen alone sends requests for types 0 and 2, before any page is chosen.
        assertEquals("[0, 2]", typesAsked());
        ViewPager pages = coupons.findViewById(R.id.vp_content);
        View all = coupons.getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals("满50减8", text(Shop.row((ViewGroup) all.findViewById(R.id.rlv_coupon), 0).findViewById(R.id.tv_coupon_shop)));
        // Row 2 shows the expired label "已失效", and tapping it must start no screen. Row 0 shows
        // "去使用", and tapping it opens OptimizationActivity.
        assertEquals("已失效", text(button(all, 2)));
        click(button(all, 2));
        assertNull(shadowOf(coupons).getNextStartedActivity());
        assertEquals("去使用", text(button(all, 0)));
        click(button(all, 0));
        assertEquals(OptimizationActivity.class.getName(), shadowOf(coupons).getNextStartedActivity().getComponent().getClassName());

        // Moving to page index 2 sends the type 3 request. waitFor polls until it is recorded, and
        // then the whole order of types is checked.
        pages.setCurrentItem(2);
        AppBackend.waitFor(() -> typesAsked().contains("3"));
        assertEquals("[0, 2, 3]", typesAsked());
        // The title's right text leads to the claim screen.
        click(coupons.findViewById(R.id.tv_right_text));
        assertEquals(ReceiveCouponActivity.class.getName(), shadowOf(coupons).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void claimACoupon() throws Exception {
        ReceiveCouponActivity receive = Robolectric.buildActivity(ReceiveCouponActivity.class).setup().get();
        AppBackend.waitForReply(NetUrlUtils.GET_SYSTEM_COUPON_LIST);
        View root = receive.getWindow().getDecorView();
        // Row 1's button must not be clickable. Row 0 offers "去领取": claiming it sends coupon id
        // 51, toasts success and relabels the button "已领取".
        assertFalse(button(root, 1).isClickable());
        assertEquals("去领取", text(button(root, 0)));
        click(button(root, 0));
        AppBackend.waitForReply(NetUrlUtils.RECEIVE_SYSTEM_COUPON);
        assertEquals("51", AppBackend.last(NetUrlUtils.RECEIVE_SYSTEM_COUPON).params.get("id"));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已领取", text(button(root, 0)));
    }

    @Test
    public void loadingMoreCouponsAsksTheNextPage() throws Exception {
        // Builds ten coupon entries with ids "60" to "69". At i = 0 no comma is added and the id
        // is "60"; each later entry gets a leading comma, so the array text stays valid JSON.
        StringBuilder page = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            page.append(i == 0 ? "" : ",").append("{\"id\":\"6").append(i).append("\",\"name\":\"满99减10\",\"money\":\"10.00\",\"isReceived\":\"0\"}");
        }
        // The canned reply is set before the screen opens, because the first list load happens
        // during setup.
        server.answer(AppBackend.id(NetUrlUtils.GET_SYSTEM_COUPON_LIST), "{\"code\":1,\"msg\":\"\",\"data\":[" + page + "]}");
        ReceiveCouponActivity receive = Robolectric.buildActivity(ReceiveCouponActivity.class).setup().get();
        AppBackend.waitForReply(NetUrlUtils.GET_SYSTEM_COUPON_LIST);
        ((SmartRefreshLayout) receive.findViewById(R.id.refresh_layout)).autoLoadMore();
        // Waits until the latest list request carries a page other than "1", so the assertion
        // checks the load-more request rather than the first load.
        AppBackend.waitFor(() -> !"1".equals(AppBackend.last(NetUrlUtils.GET_SYSTEM_COUPON_LIST).params.get("page")));
        assertEquals("2", AppBackend.last(NetUrlUtils.GET_SYSTEM_COUPON_LIST).params.get("page"));
    }
}
