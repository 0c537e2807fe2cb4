/*
 * Opens post 301's detail page as logged-in user 8 with the image-post extras, and every test
 * starts only after the detail request has been answered. Each test then performs one action:
 * liking the post, commenting, replying, liking or deleting a comment, sharing or reporting, or
 * opening a video post. It checks the request parameters the app sent and what the page shows
 * afterwards. The helpers read view text, lay out the comment list to reach a row, and work the
 * dialog that was shown most recently.
 */
package com.ixvera.guluclub.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.guluclub.AppBackend;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.ui.forum.ForumDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** A post's detail page and what can be done on it. */
@RunWith(RobolectricTestRunner.class)
public class ForumDetailTest {
    /**
     * A fresh activity is built in setUp for each test, so no test sees state left by another.
     */
    private ForumDetailActivity activity;

    @Before
    public void setUp() throws Exception {
        AppBackend.get();
        ForumLogin.logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumDetailActivity.class)
                .putExtra("id", "301").putExtra("isVideo", false).putExtra("imageUrl", "img/f301.png");
        activity = Robolectric.buildActivity(ForumDetailActivity.class, intent).setup().get();
        // The tests assume the page already shows the answered detail, with its banner, content,
        // likes and comments.
        AppBackend.waitForReply(NetUrlUtils.FORUM_Detail);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The list is measured and laid out on every call so rows added or changed since the last call
     * are bound. findViewByPosition returns null for a position that was not laid out.
     */
    private View row(int position) {
        RecyclerView comments = activity.findViewById(R.id.rlv_comment);
        comments.measure(0, 0);
        comments.layout(0, 0, 1080, 4000);
        return comments.getLayoutManager().findViewByPosition(position);
    }

    private String rowText(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    /**
     * The click that came before must have opened the input dialog; the assertion makes a missing
     * dialog fail here, before any text is typed.
     */
    private void send(String text) throws Exception {
        Dialog input = ShadowDialog.getLatestDialog();
        assertTrue(input.isShowing());
        ((EditText) input.findViewById(R.id.edit_input_msg)).setText(text);
        input.findViewById(R.id.tv_input_send).performClick();
    }

    private void tapSheet(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    @Test
    public void showsImagesContentLikesAndComments() {
        assertEquals("301", AppBackend.last(NetUrlUtils.FORUM_Detail).params.get("id"));
        // user_id 8 is the id that ForumLogin stored.
        assertEquals("8", AppBackend.last(NetUrlUtils.FORUM_Detail).params.get("user_id"));
        // The indicator reads "1/3": the first of three images.
        assertEquals("1/3", text(R.id.tv_banner_indicator));
        assertEquals("学校后街新开的米线店，汤头很鲜", text(R.id.tv_content));
        assertEquals("5", text(R.id.tv_zan_num));
        assertEquals("明天就去试试", rowText(0, R.id.tv_comment));
        assertEquals("推荐酸辣口味", rowText(0, R.id.tv_second_comment));
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rlv_comment)).getAdapter().getItemCount());
    }

    @Test
    public void likeAndUnlikeThePost() throws Exception {
        activity.findViewById(R.id.llyt_zan).performClick();
        // The first tap raises the count from 5 to 6.
        AppBackend.waitForReply(NetUrlUtils.FORUM_TIP_ZAN_CANCEL);
        assertEquals("301", AppBackend.last(NetUrlUtils.FORUM_TIP_ZAN_CANCEL).params.get("id"));
        assertEquals("6", text(R.id.tv_zan_num));
        activity.findViewById(R.id.llyt_zan).performClick();
        // The second tap is checked by waiting for the shown count to go back to 5, not by waiting
        // for a request.
        AppBackend.waitFor(() -> "5".equals(text(R.id.tv_zan_num)));
        assertEquals("5", text(R.id.tv_zan_num));
    }

    @Test
    public void commentAppearsAtTheTop() throws Exception {
        activity.findViewById(R.id.tv_comment).performClick();
        send("已收藏，周末去");
        AppBackend.waitForReply(NetUrlUtils.FORUM_TIP_PUBLISH_COMMENT);
        // pid 0 marks a top-level comment on the post itself.
        BackendParams.assertSent(NetUrlUtils.FORUM_TIP_PUBLISH_COMMENT, "id", "301", "pid", "0", "content", "已收藏，周末去");
        assertEquals("已收藏，周末去", rowText(0, R.id.tv_comment));
        assertEquals("测试用户", rowText(0, R.id.tv_name));
    }

    @Test
    public void replyToReplyThenToCommentGoesUnderTheParent() throws Exception {
        // The click targets the first reply shown under comment 501, and the reply is sent with
        // that reply's id, 601, as pid. It must then appear as the single child under row 0.
        row(0).findViewById(R.id.tv_second_comment).performClick();
        send("谢谢推荐");
        AppBackend.waitForReply(NetUrlUtils.USER_REPLY_FORUM_COMMENT_SECOND);
        BackendParams.assertSent(NetUrlUtils.USER_REPLY_FORUM_COMMENT_SECOND, "pid", "601", "content", "谢谢推荐");
        AppBackend.waitFor(() -> ((LinearLayout) row(0).findViewById(R.id.llyt_all)).getChildCount() == 1);
        LinearLayout more = row(0).findViewById(R.id.llyt_all);
        assertEquals("谢谢推荐", ((TextView) more.getChildAt(0).findViewById(R.id.tv_second_comment)).getText().toString());

        // a reply to a comment after a reply to a reply: the comment without replies gets its first one
        row(1).findViewById(R.id.tv_comment).performClick();
        send("很便宜");
        // The wait checks the content because the earlier reply to 601 is already recorded under
        // the same endpoint, so the last request changes only once this new reply has been sent.
        AppBackend.waitFor(() -> "很便宜".equals(AppBackend.last(NetUrlUtils.USER_REPLY_FORUM_COMMENT_SECOND).params.get("content")));
        assertEquals("502", AppBackend.last(NetUrlUtils.USER_REPLY_FORUM_COMMENT_SECOND).params.get("pid"));
        AppBackend.waitFor(() -> "很便宜".equals(rowText(1, R.id.tv_second_comment)));
        assertEquals("很便宜", rowText(1, R.id.tv_second_comment));
    }

    @Test
    public void replyFailureShowsTheServersMessage() throws Exception {
        // The reply endpoint is set to answer with code 0 and a message, and the toast must show
        // exactly that message.
        AppBackend.get().answer(AppBackend.id(NetUrlUtils.USER_REPLY_FORUM_COMMENT_SECOND), "{\"code\":0,\"msg\":\"内容含有敏感词\",\"data\":\"\"}");
        row(1).findViewById(R.id.tv_comment).performClick();
        send("测试");
        AppBackend.waitForReply(NetUrlUtils.USER_REPLY_FORUM_COMMENT_SECOND);
        assertEquals("内容含有敏感词", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void likeACommentTogglesItsCount() throws Exception {
        // Liking comment 501 changes its count to 3.
        row(0).findViewById(R.id.llyt_zan).performClick();
        AppBackend.waitForReply(NetUrlUtils.FORUM_TIP_COMMENT_ZAN_CANCEL);
        assertEquals("501", AppBackend.last(NetUrlUtils.FORUM_TIP_COMMENT_ZAN_CANCEL).params.get("id"));
        assertEquals("3", rowText(0, R.id.tv_zan_num));
    }

    @Test
    public void deleteMyCommentReloadsTheComments() throws Exception {
        // Only row 1 shows the delete icon; row 0's icon is gone.
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.iv_delete).getVisibility());
        assertEquals(View.GONE, row(0).findViewById(R.id.iv_delete).getVisibility());
        // The detail endpoint is set to answer with no comments before deleting, so the reload
        // that follows the deletion empties the list and shows the no-data view.
        AppBackend.get().answer(AppBackend.id(NetUrlUtils.FORUM_Detail), "{\"code\":1,\"msg\":\"\",\"data\":{\"content\":\"x\",\"comments\":[]}}");
        row(1).findViewById(R.id.iv_delete).performClick();
        AppBackend.waitForReply(NetUrlUtils.USER_DELETE_COMMENT);
        assertEquals("502", AppBackend.last(NetUrlUtils.USER_DELETE_COMMENT).params.get("id"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        AppBackend.waitFor(() -> ((RecyclerView) activity.findViewById(R.id.rlv_comment)).getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llyt_no_data).getVisibility());
    }

    @Test
    public void shareToWechatAndReportThePost() throws Exception {
        // Sharing sends no backend request, so the test waits for the toast text instead of a
        // reply.
        activity.findViewById(R.id.iv_bottom).performClick();
        tapSheet(R.id.lay_wx_friend);
        AppBackend.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.iv_right).performClick();
        tapSheet(R.id.lay_report);
        AppBackend.waitForReply(NetUrlUtils.FORUM_TIP_REPORT);
        assertEquals("301", AppBackend.last(NetUrlUtils.FORUM_TIP_REPORT).params.get("id"));
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoPostPlaysItsSecureAddressAsGiven() throws Exception {
        // The detail answer is replaced by a type 2 post whose video_url is an https address. The
        // private-looking field is then read through reflection, to check that the exact string is
        // kept.
        AppBackend.get().answer(AppBackend.id(NetUrlUtils.FORUM_Detail), "{\"code\":1,\"msg\":\"\",\"data\":{\"id\":\"302\",\"type\":\"2\","
                + "\"content\":\"开学vlog\",\"video_url\":\"https://video.guluclub.test/f302.mp4\",\"time\":\"90\",\"zan_count\":\"0\",\"is_zan\":\"0\",\"comments\":[]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumDetailActivity.class)
                .putExtra("id", "302").putExtra("isVideo", true).putExtra("imageUrl", "img/f301.png");
        ForumDetailActivity video = Robolectric.buildActivity(ForumDetailActivity.class, intent).setup().get();
        AppBackend.waitForReply(NetUrlUtils.FORUM_Detail);
        Field url = ForumDetailActivity.class.getDeclaredField("videoUrl");
        url.setAccessible(true);
        assertEquals("https://video.guluclub.test/f302.mp4", url.get(video));
    }
}
