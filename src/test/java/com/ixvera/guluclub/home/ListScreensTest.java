/*
 * Starts the flash-sale, group-buy, hot, daily, like and video list screens under Robolectric
 * against the local AppBackend server. It checks the params each list request sends and which
 * screen, with which extras, a tapped row opens. start builds a screen with at most one extra,
 * assertOpened checks the next started activity and its id, and dialogText reads the time tip of
 * the latest dialog. Tests that need other replies set them with server.answer before starting the
 * screen.
 */
package com.ixvera.guluclub.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.backend.BackendServer;
import com.ixvera.guluclub.AppBackend;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.playling.TiktokActivity;
import com.ixvera.guluclub.ui.home.CollageActivity;
import com.ixvera.guluclub.ui.home.HomeVideoShopActivity;
import com.ixvera.guluclub.ui.home.HotSaleActivity;
import com.ixvera.guluclub.ui.home.LimitedTimeActivity;
import com.ixvera.guluclub.ui.home.OptimizationDetailsActivity;
import com.ixvera.guluclub.ui.home.OptimizationMoreActivity;
import com.ixvera.guluclub.ui.home.OtherLikeActivity;
import com.ixvera.guluclub.ui.home.TaoBaoDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** Flash sale, group buy, hot/daily/like lists and the video lists. */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppBackend.get();
    }

    /**
     * A String value is added as a String extra and any other non-null value is cast to Integer,
     * so another type throws ClassCastException. A null value adds no extra, and the key is then
     * ignored.
     */
    private static <T extends Activity> T start(Class<T> screen, String key, Object value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (value instanceof String) {
            intent.putExtra(key, (String) value);
        } else if (value != null) {
            intent.putExtra(key, (Integer) value);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Compares the class name and the id string extra of the activity started last from the given
     * screen.
     */
    private static void assertOpened(Activity from, Class<?> screen, String id) {
        Intent next = Screens.next(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("id"));
    }

    /**
     * Fails with an exception when there is no latest dialog or it has no tv_time_tip view.
     */
    private static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_time_tip)).getText().toString();
    }

    @Test
    public void flashSaleSlotsGoodsAndTheirDialogs() throws Exception {
        // one slot that runs all day, one that starts at the day's last second
        server.answer(AppBackend.id(NetUrlUtils.PRODUCT_QIANG_TIME_LIST), "{\"code\":1,\"msg\":\"\",\"data\":["
                + "{\"start_time\":\"00:00:00\",\"end_time\":\"23:59:59\"},{\"start_time\":\"23:59:59\",\"end_time\":\"23:59:59\"}]}");
        LimitedTimeActivity activity = start(LimitedTimeActivity.class, null, null);
        AppBackend.waitForReply(NetUrlUtils.PRODUCT_LIST_ONE_TIME);
        // The first goods request uses the first slot's start and end times, with type 1.
        Map<String, String> sent = AppBackend.last(NetUrlUtils.PRODUCT_LIST_ONE_TIME).params;
        assertEquals("1", sent.get("type"));
        assertEquals("00:00:00", sent.get("start_time"));
        assertEquals("23:59:59", sent.get("end_time"));
        RecyclerView slots = activity.findViewById(R.id.rlv_time);
        RecyclerView goods = activity.findViewById(R.id.recycler_limit_time);
        assertEquals(2, slots.getAdapter().getItemCount());
        assertEquals(2, goods.getAdapter().getItemCount());
        // Each goods row is expected to span the full window width.
        assertEquals(activity.getWindow().getDecorView().getWidth(), goods.getChildAt(0).getWidth());

        // Row 0 opens details with its id, its activity_id and the slot's end_time.
        Screens.tapRow(goods, 0);
        Intent next = Screens.next(activity);
        assertEquals(OptimizationDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("21", next.getStringExtra("id"));
        assertEquals("301", next.getStringExtra("activity_id"));
        assertEquals("23:59:59", next.getStringExtra("end_time"));
        // Row 1 shows a dialog instead, with the limited_time_finish text.
        Screens.tapRow(goods, 1);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.limited_time_finish), dialogText());

        // Tapping slot 1 sends a new goods request with that slot's start time; row 0 of the later
        // slot then shows the limited_time_start text.
        Map<String, String> later = Screens.send(server, NetUrlUtils.PRODUCT_LIST_ONE_TIME, () -> Screens.tapRow(slots, 1));
        assertEquals("23:59:59", later.get("start_time"));
        Screens.tapRow(goods, 0);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.limited_time_start), dialogText());
    }

    @Test
    public void groupBuyTabsListGoodsWithTheirActivity() throws Exception {
        FragmentActivity activity = start(CollageActivity.class, null, null);
        AppBackend.waitForReply(NetUrlUtils.HOME_CLASSIFICATION);
        assertEquals("group", AppBackend.last(NetUrlUtils.HOME_CLASSIFICATION).params.get("type"));
        // Waits for two group-list requests before a reply, since two tabs make requests, and the
        // page-1 request for cid 1 must be among them.
        AppBackend.waitFor(() -> Screens.count(server, NetUrlUtils.GET_GROUP_LIST) == 2);
        AppBackend.waitForReply(NetUrlUtils.GET_GROUP_LIST);
        assertTrue(server.requests().toString().contains("type=2, user_id=, cid=1, page=1"));
        // Fragment 0 is the first tab; its list reuses the recycler_home_video id.
        RecyclerView list = activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler_home_video);
        Screens.tapRow(list, 1);
        Intent next = Screens.next(activity);
        assertEquals("22", next.getStringExtra("id"));
        assertEquals("302", next.getStringExtra("activity_id"));
    }

    @Test
    public void hotDailyAndLikeListsAskForTheirTypeAndOpenGoodsByType() throws Exception {
        // The type extra is sent unchanged as the list's type, and row 1 here opens Taobao
        // details.
        HotSaleActivity hot = start(HotSaleActivity.class, "type", "hot");
        AppBackend.waitForReply(NetUrlUtils.HOME_SHOP_LIST);
        assertEquals("hot", AppBackend.last(NetUrlUtils.HOME_SHOP_LIST).params.get("type"));
        Screens.tapRow(hot.findViewById(R.id.recycler_home_hot_sale), 1);
        assertOpened(hot, TaoBaoDetailsActivity.class, "12");

        // A one-element array lets the lambda hand back the activity it starts, since a lambda
        // cannot assign to a local variable directly.
        Activity[] screen = new Activity[1];
        // Without a type extra, OptimizationMoreActivity sends daily and OtherLikeActivity sends
        // like; each is read from the request that the screen's setup triggers.
        assertEquals("daily", Screens.send(server, NetUrlUtils.HOME_SHOP_LIST,
                () -> screen[0] = start(OptimizationMoreActivity.class, null, null)).get("type"));
        Screens.tapRow(screen[0].findViewById(R.id.recycler_home_hot_sale), 0);
        assertOpened(screen[0], OptimizationDetailsActivity.class, "11");

        assertEquals("like", Screens.send(server, NetUrlUtils.HOME_SHOP_LIST,
                () -> screen[0] = start(OtherLikeActivity.class, null, null)).get("type"));
        Screens.tapRow(screen[0].findViewById(R.id.recycler_home_hot_sale), 2);
        assertOpened(screen[0], OptimizationDetailsActivity.class, "13");
    }

    @Test
    public void videoTabsOpenTheVideoFeed() throws Exception {
        // isSelect is passed as an Integer and is expected to reach the request as is_select "1".
        FragmentActivity activity = start(HomeVideoShopActivity.class, "isSelect", 1);
        AppBackend.waitForReply(NetUrlUtils.HOME_CLASSIFICATION);
        assertEquals("video", AppBackend.last(NetUrlUtils.HOME_CLASSIFICATION).params.get("type"));
        AppBackend.waitFor(() -> Screens.count(server, NetUrlUtils.HOME_VIDEO_LIST_DATA) == 2);
        AppBackend.waitForReply(NetUrlUtils.HOME_VIDEO_LIST_DATA);
        assertEquals("1", AppBackend.last(NetUrlUtils.HOME_VIDEO_LIST_DATA).params.get("is_select"));
        RecyclerView list = activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler_home_video);
        assertEquals(2, list.getAdapter().getItemCount());
        Screens.tapRow(list, 0);
        // Row 0 opens the video feed with id "31".
        assertOpened(activity, TiktokActivity.class, "31");
    }

    @Test
    public void videoCategoriesThatFailCloseTheLoading() throws Exception {
        // A reply with code 0 and empty data makes the category load fail.
        server.answer(AppBackend.id(NetUrlUtils.HOME_CLASSIFICATION), "{\"code\":0,\"msg\":\"暂无分类\",\"data\":\"\"}");
        start(HomeVideoShopActivity.class, "isSelect", 1);
        AppBackend.waitForReply(NetUrlUtils.HOME_CLASSIFICATION);
        // Takes the latest dialog to be the loading dialog, which must no longer be showing after
        // the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
