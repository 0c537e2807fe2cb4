/*
 * Starts MainActivity under Robolectric against the local AppBackend server and checks the home
 * tab's badge, order ticker, sections and paged recommend list, and the screens its entries open.
 * A test may replace a canned reply with server.answer before start, which builds the activity and
 * waits for both the banner-and-totals reply and the recommend-list reply. Taps go through the
 * Screens helpers, and Screens.next reads the intent of the last started activity.
 */
package com.ixvera.guluclub.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.backend.BackendServer;
import com.ixvera.guluclub.AppBackend;
import com.ixvera.guluclub.MainActivity;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.playling.TiktokActivity;
import com.ixvera.guluclub.ui.home.HotSaleActivity;
import com.ixvera.guluclub.ui.home.OptimizationActivity;
import com.ixvera.guluclub.ui.home.OptimizationDetailsActivity;
import com.ixvera.guluclub.ui.home.PinDuoDuoActivity;
import com.ixvera.guluclub.ui.life.LifeRecommendDetailActivity;
import com.ixvera.guluclub.ui.web.AboutWebActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The home tab's banner, badge, order ticker, sections and paged recommend list, and where its entries lead. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    private BackendServer server;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = AppBackend.get();
    }

    /**
     * Replies must be overridden before this runs, since both requests go out during activity
     * setup.
     */
    private void start() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppBackend.waitForReply(NetUrlUtils.HOME_BANNER_AND_LIST_TOTAL);
        AppBackend.waitForReply(NetUrlUtils.HOME_COMMEND_LIST_DATA);
    }

    @Test
    public void homeShowsSectionsAndOpensGoodsAndVideos() throws Exception {
        // a full page of five recommended goods
        StringBuilder page = new StringBuilder("{\"code\":1,\"msg\":\"\",\"data\":[");
        // Builds a JSON array of five goods with ids "1" to "5", all of type "1"; a comma is added
        // only before each item after the first.
        for (int i = 1; i <= 5; i++) {
            page.append(i > 1 ? "," : "").append("{\"id\":\"").append(i).append("\",\"type\":\"1\",\"name\":\"好物").append(i)
                    .append("\",\"price\":\"9.90\",\"sales\":\"10\"}");
        }
        // Five items match the page_size of 5 checked below, so the page is full and loading more
        // can go on.
        server.answer(AppBackend.id(NetUrlUtils.HOME_COMMEND_LIST_DATA), page.append("]}").toString());
        start();
        TextView badge = activity.findViewById(R.id.tv_message_num);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // The badge shows the unread count from the default banner reply.
        assertEquals("2", badge.getText().toString());
        ViewFlipper flipper = activity.findViewById(R.id.view_flipper);
        assertEquals(2, flipper.getChildCount());
        assertEquals("小明已下单", ((TextView) flipper.getChildAt(0).findViewById(R.id.tv_desc)).getText().toString());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recycler_home_model)).getAdapter().getItemCount());
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.rv_vajra)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recycler_home_optimization)).getAdapter().getItemCount());
        RecyclerView recommend = activity.findViewById(R.id.recycler_home_recommend);
        assertEquals(5, recommend.getAdapter().getItemCount());
        Map<String, String> sent = AppBackend.last(NetUrlUtils.HOME_COMMEND_LIST_DATA).params;
        // The first request is for page 1 with a page_size of 5.
        assertEquals("recommend ", sent.get("type"));
        assertEquals("1", sent.get("page"));
        assertEquals("5", sent.get("page_size"));
        // Reaches the SmartRefreshLayout three parents above the list; a change to the layout's
        // nesting breaks this cast.
        SmartRefreshLayout refresh = (SmartRefreshLayout) recommend.getParent().getParent().getParent();
        // Loading more asks for page 2; the same five-item reply is served again, so the adapter
        // grows from 5 to 10.
        assertEquals("2", Screens.send(server, NetUrlUtils.HOME_COMMEND_LIST_DATA, refresh::autoLoadMore).get("page"));
        assertEquals(10, recommend.getAdapter().getItemCount());

        // A non-zero width shows that the first row has been laid out before any row is tapped.
        assertTrue(recommend.getChildAt(0).findViewById(R.id.img_adapter_home_shop_name).getWidth() > 0);
        // Row 2 holds the good with id "3", which opens the goods details screen.
        Screens.tapRow(recommend, 2);
        Intent next = Screens.next(activity);
        assertEquals(OptimizationDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("id"));
        // Row 1 of the video section opens TiktokActivity with id "2".
        Screens.tapRow(activity.findViewById(R.id.recycler_home_video), 1);
        next = Screens.next(activity);
        assertEquals(TiktokActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("id"));
    }

    @Test
    public void bannerModulesAndNavOpenTheirTargets() throws Exception {
        // The custom reply holds a type 1 banner with a web href, a type 4 banner whose href is an
        // id, a msg_num of 150, one nav entry of type 2, and two index_post modules with
        // is_category "1" and "0".
        server.answer(AppBackend.id(NetUrlUtils.HOME_BANNER_AND_LIST_TOTAL), "{\"code\":1,\"msg\":\"\",\"data\":{"
                + "\"banners\":[{\"name\":\"新人礼包\",\"thumb\":\"\",\"type\":\"1\",\"href\":\"https://shop.example/gift\"},"
                + "{\"name\":\"校园推荐\",\"thumb\":\"\",\"type\":\"4\",\"href\":\"7\"}],\"msg_num\":\"150\",\"latest_orders\":\"\","
                + "\"nav\":[{\"type\":2,\"name\":\"拼多多\",\"thumb\":\"\"}],"
                + "\"index_post\":[{\"name\":\"学长优选\",\"thumb\":\"\",\"params\":\"youxuan\",\"is_category\":\"1\"},"
                + "{\"name\":\"品牌特卖\",\"thumb\":\"\",\"params\":\"brand\",\"is_category\":\"0\"}]}}");
        start();
        // A msg_num of 150 is expected to show as "99".
        assertEquals("99", ((TextView) activity.findViewById(R.id.tv_message_num)).getText().toString());
        ViewGroup pager = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.home_banner)).getChildAt(0);
        // Gives the banner's pager an exact size of 1000 by 400 before its pages are clicked.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        // The type 1 banner opens its href in AboutWebActivity, titled with the banner name; the
        // type 4 banner opens LifeRecommendDetailActivity with the href as the id.
        Screens.click(pager.getChildAt(0));
        Intent next = Screens.next(activity);
        assertEquals(AboutWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("新人礼包", next.getStringExtra("title"));
        assertEquals("https://shop.example/gift", next.getStringExtra("url"));
        Screens.click(pager.getChildAt(1));
        next = Screens.next(activity);
        assertEquals(LifeRecommendDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7", next.getStringExtra("id"));

        RecyclerView modules = activity.findViewById(R.id.recycler_home_model);
        // The module with is_category "1" opens OptimizationActivity with its params as type; the
        // module with "0" opens HotSaleActivity with its name as title and its params as type.
        Screens.tapRow(modules, 0);
        next = Screens.next(activity);
        assertEquals(OptimizationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("youxuan", next.getStringExtra("type"));
        Screens.tapRow(modules, 1);
        next = Screens.next(activity);
        assertEquals(HotSaleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("品牌特卖", next.getStringExtra("title"));
        assertEquals("brand", next.getStringExtra("type"));

        // The type 2 nav entry opens PinDuoDuoActivity with type pin, while the separate JD entry
        // sends type jd.
        Screens.tapRow(activity.findViewById(R.id.rv_vajra), 0);
        next = Screens.next(activity);
        assertEquals(PinDuoDuoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("pin", next.getStringExtra("type"));
        Screens.click(activity.findViewById(R.id.linear_home_jidong));
        assertEquals("jd", Screens.next(activity).getStringExtra("type"));
    }
}
