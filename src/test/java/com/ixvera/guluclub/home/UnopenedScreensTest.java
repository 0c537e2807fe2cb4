/*
 * Starts home screens directly with hand-made intents, or none, and checks what they show and
 * send. The video test gives the screen an id, checks that id in the detail request, reads the
 * goods name, price and like count from the reply, then taps like and sees the count rise by one
 * before checking that the goods area opens product details. The other test builds three pages
 * with no extras and checks only their title texts.
 */
package com.ixvera.guluclub.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ixvera.backend.BackendServer;
import com.ixvera.guluclub.AppBackend;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.ui.home.CollageDetailsActivity;
import com.ixvera.guluclub.ui.home.EquityRulesActivity;
import com.ixvera.guluclub.ui.home.HomeVideoDetailsActivity;
import com.ixvera.guluclub.ui.home.OptimizationDetailsActivity;
import com.ixvera.guluclub.ui.home.TeamFailedActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** Home screens that nothing opens in this code, started with their extras. */
@RunWith(RobolectricTestRunner.class)
public class UnopenedScreensTest {
    /**
     * Passed to Screens.send, which counts this server's requests per URL.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppBackend.get();
    }

    /**
     * The view must be a TextView or the cast throws; toString() turns any styled text into plain
     * text.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void videoDetailShowsItsGoodsAndTakesALike() throws Exception {
        // The "31" set here must come back as the id param of the detail request, checked just
        // below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeVideoDetailsActivity.class).putExtra("id", "31");
        HomeVideoDetailsActivity[] screen = new HomeVideoDetailsActivity[1];
        assertEquals("31", Screens.send(server, NetUrlUtils.HOME_VIDEO_DATA_DETAIL,
                () -> screen[0] = Robolectric.buildActivity(HomeVideoDetailsActivity.class, intent).setup().get()).get("id"));
        HomeVideoDetailsActivity video = screen[0];
        assertEquals("学长优选保温杯", text(video, R.id.tv_product_name));
        assertEquals("¥39.90", text(video, R.id.tv_home_details_price));
        assertEquals("25", text(video, R.id.tv_zan_num));
        // Screens.send also waits for the reply, so by the next lines the like count has already
        // moved from 25 to 26.
        Map<String, String> sent = Screens.send(server, NetUrlUtils.HOME_VIDEO_ZAN_AND_CANCEL,
                () -> Screens.click(video.findViewById(R.id.img_video_details_collection)));
        assertEquals("31", sent.get("video_id"));
        assertEquals("26", text(video, R.id.tv_zan_num));
        // The goods area opens product details with the goods id "11" from the detail reply.
        Screens.click(video.findViewById(R.id.relative_video_details_content));
        Intent next = Screens.next(video);
        assertEquals(OptimizationDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("11", next.getStringExtra("id"));
    }

    @Test
    public void groupDetailAndRulePagesShowTheirTitles() {
        assertEquals("权益规则", text(Robolectric.buildActivity(EquityRulesActivity.class).setup().get(), R.id.center_title));
        assertEquals("拼团失败", text(Robolectric.buildActivity(TeamFailedActivity.class).setup().get(), R.id.center_title));
        // This title is compared with the string resource, so a change to that resource text does
        // not break the test.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.commodity_details),
                text(Robolectric.buildActivity(CollageDetailsActivity.class).setup().get(), R.id.center_title));
    }
}
