/*
 * Drives the home search and message screens under Robolectric against the backend object from
 * AppBackend.get(), checking the params each screen sends and the screens it starts. Each hop
 * between screens reads the activity's next started intent and builds the target activity from
 * that same intent through follow, so the extras travel exactly as the app set them. Requests made
 * while a screen starts or on a tap are awaited with Screens.send or AppBackend.waitForReply
 * before any view is read, because the replies arrive asynchronously. The three tests do not
 * depend on each other's state.
 */
package com.ixvera.guluclub.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.backend.BackendServer;
import com.ixvera.guluclub.AppBackend;
import com.ixvera.guluclub.MainActivity;
import com.ixvera.guluclub.MyApplication;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.ui.home.HomeMessageActivity;
import com.ixvera.guluclub.ui.home.HomeSearchActivity;
import com.ixvera.guluclub.ui.home.HomeSearchProductActivity;
import com.ixvera.guluclub.ui.home.OptimizationDetailsActivity;
import com.ixvera.guluclub.ui.home.OrderMessageActivity;
import com.ixvera.guluclub.ui.home.OrderMessageDetailsActivity;
import com.ixvera.guluclub.ui.home.SystemMessageActivity;
import com.ixvera.guluclub.ui.home.SystemMessageDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Product search with its history, system and order messages. */
@RunWith(RobolectricTestRunner.class)
public class SearchAndMessagesTest {
    /**
     * Passed to Screens.send, which counts this server's requests per URL to tell when a new one
     * has arrived.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Read before every test, so each test counts requests on the object AppBackend returns at
        // that point.
        server = AppBackend.get();
    }

    /** Starts the screen its caller opened, with the caller's extras. */
    private static <T extends Activity> T follow(Intent intent, Class<T> screen) {
        // Checks the target class first, so a wrong navigation fails here with both class names
        // instead of later at an unrelated view lookup.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup() runs the activity through create, start and resume, so a request the screen
        // sends on start goes out inside this call; that is why callers wrap follow in
        // Screens.send.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void searchSavesTheKeywordAndListsSortedResults() throws Exception {
        HomeSearchActivity search = Robolectric.buildActivity(HomeSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.edit_search)).setText("保温杯");
        // A non-empty keyword both goes into the search history and starts the results screen with
        // the keyword in the "keyword" extra.
        Screens.click(search.findViewById(R.id.rl_search));
        Intent results = Screens.next(search);
        assertEquals("保温杯", results.getStringExtra("keyword"));
        // A second, newly built search screen shows exactly one history row, so the keyword
        // outlived the first activity instance.
        HomeSearchActivity again = Robolectric.buildActivity(HomeSearchActivity.class).setup().get();
        assertEquals(1, ((RecyclerView) again.findViewById(R.id.recycler_search_history)).getAdapter().getItemCount());

        // One-element array lets the lambda hand back the activity built inside Screens.send,
        // since a lambda may only capture effectively final locals.
        HomeSearchProductActivity[] screen = new HomeSearchProductActivity[1];
        Map<String, String> sent = Screens.send(server, NetUrlUtils.HOME_SEARCH_PRODUCT_LIST,
                () -> screen[0] = follow(results, HomeSearchProductActivity.class));
        // The first results request sends the keyword as q with sort "1"; the price header tap
        // below sends a new request with sort "4".
        assertEquals("保温杯", sent.get("q"));
        assertEquals("1", sent.get("sort"));
        HomeSearchProductActivity product = screen[0];
        assertEquals("4", Screens.send(server, NetUrlUtils.HOME_SEARCH_PRODUCT_LIST,
                () -> Screens.click(product.findViewById(R.id.linear_home_common_type_price))).get("sort"));
        // The type icon switches the list's layout manager; the next line checks it is a
        // LinearLayoutManager before rows are laid out and tapped.
        Screens.click(product.findViewById(R.id.img_home_common_type));
        RecyclerView list = product.findViewById(R.id.recycler_home_common);
        assertEquals(LinearLayoutManager.class, list.getLayoutManager().getClass());
        Screens.tapRow(list, 2);
        Intent next = Screens.next(product);
        assertEquals(OptimizationDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The id extra "13" is the id of the third row (position 2) in the list the backend
        // returned.
        assertEquals("13", next.getStringExtra("id"));

        ((EditText) product.findViewById(R.id.edit_search)).setText("");
        Screens.click(product.findViewById(R.id.rl_search));
        // With the keyword cleared, the search tap only shows this toast.
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void readingASystemMessageLowersTheHomeBadgeOnce() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The badge is filled from the HOME_BANNER_AND_LIST_TOTAL reply, so that reply is awaited
        // before "2" is read.
        AppBackend.waitForReply(NetUrlUtils.HOME_BANNER_AND_LIST_TOTAL);
        TextView badge = main.findViewById(R.id.tv_message_num);
        assertEquals("2", badge.getText().toString());
        Screens.click(main.findViewById(R.id.img_home_msg));
        // Logged out, the message icon starts nothing; after setIsLogin(true) the same tap opens
        // the message center.
        assertNull(Screens.next(main));
        MyApplication.mPreferenceProvider.setIsLogin(true);
        Screens.click(main.findViewById(R.id.img_home_msg));
        HomeMessageActivity center = follow(Screens.next(main), HomeMessageActivity.class);
        AppBackend.waitForReply(NetUrlUtils.HOME_MESSAGE_TOTAL);
        assertEquals("1", ((TextView) center.findViewById(R.id.tv_message_system_num)).getText().toString());
        // The center shows one unread system message and hides the order count, whose reply value
        // is evidently zero.
        assertEquals(View.GONE, center.findViewById(R.id.tv_message_order_num).getVisibility());

        Screens.click(center.findViewById(R.id.rl_message_system));
        SystemMessageActivity list = follow(Screens.next(center), SystemMessageActivity.class);
        AppBackend.waitForReply(NetUrlUtils.HOME_GET_SYSTEM_MESSAGE_LIST);
        RecyclerView rows = list.findViewById(R.id.recycler_system_message);
        assertEquals(2, rows.getAdapter().getItemCount());
        Screens.tapRow(rows, 0);
        Intent detail = Screens.next(list);
        // The first tap on row 0 lowers the home badge from 2 to 1; tapping the same row again
        // leaves it at 1, so one message is counted as read only once.
        assertEquals("1", badge.getText().toString());
        Screens.tapRow(rows, 0);
        assertEquals("1", badge.getText().toString());

        // The detail screen is built from the intent captured after the first tap, and its request
        // sends that message's id "41".
        Map<String, String> sent = Screens.send(server, NetUrlUtils.HOME_SYSTEM_DETAIL,
                () -> follow(detail, SystemMessageDetailsActivity.class));
        assertEquals("41", sent.get("id"));
    }

    @Test
    public void orderMessagesOpenTheirDetails() throws Exception {
        // Built directly, without MainActivity or a login step.
        HomeMessageActivity center = Robolectric.buildActivity(HomeMessageActivity.class).setup().get();
        Screens.click(center.findViewById(R.id.rl_message_order));
        OrderMessageActivity[] screen = new OrderMessageActivity[1];
        Intent intent = Screens.next(center);
        // Order messages use the same list URL as system messages and are told apart by type "1".
        assertEquals("1", Screens.send(server, NetUrlUtils.HOME_GET_SYSTEM_MESSAGE_LIST,
                () -> screen[0] = follow(intent, OrderMessageActivity.class)).get("type"));
        RecyclerView rows = screen[0].findViewById(R.id.recycler_order_message);
        assertEquals(2, rows.getAdapter().getItemCount());
        Screens.tapRow(rows, 1);
        follow(Screens.next(screen[0]), OrderMessageDetailsActivity.class);
        // The order detail screen asks for logistics of the second row's order, sending its number
        // as order_sn.
        AppBackend.waitForReply(NetUrlUtils.MINE_ORDER_CHECK_LOGISTICS);
        assertEquals("GL202612120003", AppBackend.last(NetUrlUtils.MINE_ORDER_CHECK_LOGISTICS).params.get("order_sn"));
    }
}
