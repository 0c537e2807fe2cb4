/*
 * Robolectric tests of TiktokActivity's vertical video feed. setUp logs in as user 8, opens the
 * feed with id "21", waits for the HOME_SHOP_LIST reply and idles the looper 150 ms before the
 * pager is read. Pages are found by the position stored in each attached child's ViewHolder tag.
 * Tests then check the request parameters, rendered counts and prices, preloading, how the single
 * player view moves between pages, likes, comments and replies, sharing, and which details screen
 * the product row opens.
 */
package com.ixvera.guluclub.video;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.backend.BackendServer;
import com.ixvera.guluclub.AppBackend;
import com.ixvera.guluclub.MyApplication;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.playling.TiktokActivity;
import com.ixvera.guluclub.playling.adapter.TiktokAdapter;
import com.ixvera.guluclub.ui.home.OptimizationDetailsActivity;
import com.ixvera.guluclub.ui.home.TaoBaoDetailsActivity;
import com.ixvera.tiktok.tiktok.PreloadManager;
import com.ixvera.tiktok.videoplayer.player.VideoView;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

/** The vertical feed, likes, comments, sharing, the bound product. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    private BackendServer server;
    private TiktokActivity activity;
    private VerticalViewPager pager;

    @Before
    public void setUp() throws Exception {
        server = AppBackend.get();
        // Login state, user id and token are set before the activity is built; the feed request's
        // user_id is later checked to be "8".
        MyApplication.mPreferenceProvider.setIsLogin(true);
        MyApplication.mPreferenceProvider.setUId("8");
        MyApplication.mPreferenceProvider.setToken("tok8");
        // The "id" extra is the one sent as video_id in the feed request; the first page's own
        // video id is "11".
        activity = Robolectric.buildActivity(TiktokActivity.class,
                new Intent().putExtra("id", "21")).setup().get();
        AppBackend.waitForReply(NetUrlUtils.HOME_SHOP_LIST);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(150));
        pager = activity.findViewById(R.id.vvp);
    }

    @After
    public void tearDown() {
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Looks pages up by holder.mPosition rather than by child index; a page that is not attached
     * throws an AssertionError, and a child tagged with anything but a ViewHolder throws a
     * ClassCastException.
     */
    private TiktokAdapter.ViewHolder page(int position) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            TiktokAdapter.ViewHolder holder = (TiktokAdapter.ViewHolder) pager.getChildAt(i).getTag();
            if (holder.mPosition == position) {
                return holder;
            }
        }
        throw new AssertionError("page " + position + " is not attached");
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void feedShowsEachVideoPlaysTheCurrentOneAndPreloadsTheNext() throws Exception {
        // The feed request carries type "video", the opened video_id, the user id and page "1",
        // and returns three items.
        BackendServer.Request sent = AppBackend.last(NetUrlUtils.HOME_SHOP_LIST);
        assertEquals("video", sent.params.get("type"));
        assertEquals("21", sent.params.get("video_id"));
        assertEquals("8", sent.params.get("user_id"));
        assertEquals("1", sent.params.get("page"));
        assertEquals(3, pager.getAdapter().getCount());

        TiktokAdapter.ViewHolder first = page(0);
        assertEquals("¥39.90", text(first.mTikTokView.tvProductPrice));
        assertEquals("券¥5", text(first.mTikTokView.tvCoupon));
        assertEquals("积分2.00", text(first.mTikTokView.tvCommission));
        // The first page shows 128 likes, while the second page's count is shown in the shortened
        // form "1.2w".
        assertEquals("128", text(first.tvLikeNum));
        assertEquals("2", text(first.tvCommentNum));
        assertEquals("1.2w", text(page(1).tvLikeNum));
        // Kept so the test can prove the same player instance is moved to the next page rather
        // than rebuilt.
        VideoView player = (VideoView) first.mPlayerContainer.getChildAt(0);

        // Reads PreloadManager's private mTasks map by reflection; renaming that field breaks this
        // test. The map is keyed by URL, and the next video's URL must be among its keys.
        Field tasks = PreloadManager.class.getDeclaredField("mTasks");
        tasks.setAccessible(true);
        String next = NetUrlUtils.HTTP + "video/v12.mp4";
        assertTrue(((java.util.Map<?, ?>) tasks.get(PreloadManager.getInstance(activity))).containsKey(next));

        // After paging to item 1 and idling, the player has left page 0's container and is the
        // first child of page 1's.
        pager.setCurrentItem(1);
        shadowOf(getMainLooper()).idle();
        assertSame(player, page(1).mPlayerContainer.getChildAt(0));
        assertEquals(0, first.mPlayerContainer.getChildCount());
    }

    @Test
    public void likeTogglesTheCountAndAServerRefusalToasts() throws Exception {
        TiktokAdapter.ViewHolder first = page(0);
        // Liking sends the page's video id "11" and raises the shown count from 128 to 129; a
        // second click brings it back to 128.
        first.viewLike.performClick();
        AppBackend.waitForReply(NetUrlUtils.HOME_VIDEO_ZAN_AND_CANCEL);
        assertEquals("11", AppBackend.last(NetUrlUtils.HOME_VIDEO_ZAN_AND_CANCEL).params.get("video_id"));
        assertEquals("129", text(first.tvLikeNum));
        first.viewLike.performClick();
        // waitFor keeps checking the condition until the unlike reply has updated the count.
        AppBackend.waitFor(() -> "128".equals(text(first.tvLikeNum)));
        assertEquals("128", text(first.tvLikeNum));

        // A code-0 reply shows its msg as a toast, leaves the count at 128 and keeps the like
        // image enabled.
        server.answer(AppBackend.id(NetUrlUtils.HOME_VIDEO_ZAN_AND_CANCEL), "{\"code\":0,\"msg\":\"操作太频繁\",\"data\":\"\"}");
        first.viewLike.performClick();
        AppBackend.waitFor(() -> "操作太频繁".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("操作太频繁", ShadowToast.getTextOfLatestToast());
        assertEquals("128", text(first.tvLikeNum));
        assertTrue(first.imgIslike.isEnabled());
    }

    @Test
    public void commentsListThenANewCommentAndAReplyReachTheServer() throws Exception {
        TiktokAdapter.ViewHolder first = page(0);
        // Opening comments requests the list for video "11"; the latest dialog is the bottom sheet
        // whose title counts the two comments.
        first.viewComment.performClick();
        AppBackend.waitForReply(NetUrlUtils.HOME_VIDEO_COMMENT_LIST);
        assertEquals("11", AppBackend.last(NetUrlUtils.HOME_VIDEO_COMMENT_LIST).params.get("video_id"));
        Dialog sheet = ShadowDialog.getLatestDialog();
        View root = sheet.getWindow().getDecorView();
        TextView title = root.findViewById(R.id.tv_title);
        assertEquals("2条评论", title.getText().toString());
        RecyclerView list = root.findViewById(R.id.recycler_details_ping);
        assertEquals(2, list.getAdapter().getItemCount());

        root.findViewById(R.id.tv_reply).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.edit_input_msg)).setText("   ");
        input.findViewById(R.id.tv_input_send).performClick();
        assertTrue(input.isShowing());
        ((EditText) input.findViewById(R.id.edit_input_msg)).setText("求链接");
        // A real comment is posted with id "11", and the sheet title, the page's count and the
        // list all rise to 3.
        input.findViewById(R.id.tv_input_send).performClick();
        AppBackend.waitForReply(NetUrlUtils.HOME_VIDEO_RECORD_ADD_COMMENT);
        BackendServer.Request comment = AppBackend.last(NetUrlUtils.HOME_VIDEO_RECORD_ADD_COMMENT);
        assertEquals("11", comment.params.get("id"));
        assertEquals("求链接", comment.params.get("content"));
        assertEquals("3条评论", title.getText().toString());
        assertEquals("3", text(first.tvCommentNum));
        assertEquals(3, list.getAdapter().getItemCount());

        // The list is measured and laid out at a fixed 720 x 2000 so RecyclerView creates its
        // rows; before that, findViewByPosition has nothing to return.
        list.measure(0, 0);
        list.layout(0, 0, 720, 2000);
        // the second row is the first comment that the server sent
        ViewGroup row = (ViewGroup) list.getLayoutManager().findViewByPosition(1);
        row.findViewById(R.id.tv_comment).performClick();
        input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.edit_input_msg)).setText("很保温");
        input.findViewById(R.id.tv_input_send).performClick();
        AppBackend.waitForReply(NetUrlUtils.HOME_VIDEO_COMMENT_ADD_COMMENT);
        BackendServer.Request reply = AppBackend.last(NetUrlUtils.HOME_VIDEO_COMMENT_ADD_COMMENT);
        // The reply's pid "301" is the id of the tapped server comment.
        assertEquals("301", reply.params.get("pid"));
        assertEquals("很保温", reply.params.get("content"));
    }

    @Test
    public void shareSendsTheVideoToWeChatAndTheProductOpensByBindType() throws Exception {
        TiktokAdapter.ViewHolder first = page(0);
        first.viewShare.performClick();
        // The share sheet's friend row shows "分享成功" once the main looper has run.
        ShadowDialog.getLatestDialog().findViewById(R.id.lay_wx_friend).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        // The product row opens OptimizationDetailsActivity for page 0 with id "11", and
        // TaoBaoDetailsActivity for page 1 with id "12".
        first.mTikTokView.relProduct.performClick();
        Intent own = shadowOf(activity).getNextStartedActivity();
        assertEquals(OptimizationDetailsActivity.class.getName(), own.getComponent().getClassName());
        assertEquals("11", own.getStringExtra("id"));
        page(1).mTikTokView.relProduct.performClick();
        Intent taobao = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaoBaoDetailsActivity.class.getName(), taobao.getComponent().getClassName());
        assertEquals("12", taobao.getStringExtra("id"));
    }
}
