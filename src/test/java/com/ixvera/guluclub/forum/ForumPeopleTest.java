/*
 * Logs in user 8 and checks forum profiles and follow lists. It covers user 21's profile and
 * following them, a profile answered with an empty list, and unfollowing from one's own following
 * list. Unfollowing from someone else's list must send no request, and a fan on one's own fans
 * list can be followed back. Screens are started with the user id in the id extra. Rows are
 * reached by laying out the rlv_publish list, which both list screens use.
 */
package com.ixvera.guluclub.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.guluclub.AppBackend;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.ui.forum.ForumUserAttentionActivity;
import com.ixvera.guluclub.ui.forum.ForumUserCenterActivity;
import com.ixvera.guluclub.ui.forum.ForumUserFansActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A user's forum profile, following the user, and the following and fans lists. */
@RunWith(RobolectricTestRunner.class)
public class ForumPeopleTest {

    @Before
    public void setUp() throws Exception {
        AppBackend.get();
        ForumLogin.logIn();
    }

    /**
     * Builds any screen with the given user id in the id extra and runs it through setup.
     */
    private <T extends Activity> T start(Class<T> screen, String userId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", userId);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The layout in a 1080x4000 box binds the rows, so findViewByPosition can return them; the
     * result is null for a position that was not laid out.
     */
    private static View row(Activity activity, int list, int position) {
        RecyclerView rows = activity.findViewById(list);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        return rows.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Reads a row's follow-status label, which shows strings such as 已关注, 未关注 or 互相关注.
     */
    private static String status(Activity activity, int position) {
        return ((TextView) row(activity, R.id.rlv_publish, position).findViewById(R.id.tv_attention_status)).getText().toString();
    }

    @Test
    public void userCentreShowsTheProfileAndFollowsTheUser() throws Exception {
        ForumUserCenterActivity centre = start(ForumUserCenterActivity.class, "21");
        AppBackend.waitForReply(NetUrlUtils.FORUM_USER_CENTER_DATA);
        assertEquals("21", AppBackend.last(NetUrlUtils.FORUM_USER_CENTER_DATA).params.get("user_id"));
        assertEquals("小林", text(centre, R.id.tv_user_name));
        assertEquals("2", text(centre, R.id.tv_circle_num));
        assertEquals("1", text(centre, R.id.tv_attention_num));
        assertEquals("2", text(centre, R.id.tv_fans_num));
        assertEquals(2, ((RecyclerView) centre.findViewById(R.id.recycler_member)).getAdapter().getItemCount());
        // Before following, the button reads 关注; after the follow request for id 21 it reads 已关注.
        assertEquals("关注", text(centre, R.id.tv_attention));

        centre.findViewById(R.id.tv_attention).performClick();
        AppBackend.waitForReply(NetUrlUtils.FORUM_ATTENTION_USER);
        assertEquals("21", AppBackend.last(NetUrlUtils.FORUM_ATTENTION_USER).params.get("id"));
        assertEquals("已关注", text(centre, R.id.tv_attention));

        centre.findViewById(R.id.llyt_fans).performClick();
        // The fans link passes on the id of the user being viewed, not the logged-in user's.
        Intent fans = shadowOf(centre).getNextStartedActivity();
        assertEquals(ForumUserFansActivity.class.getName(), fans.getComponent().getClassName());
        assertEquals("21", fans.getStringExtra("id"));
    }

    @Test
    public void profileWithoutNicknameShowsNone() throws Exception {
        // With an empty list and no profile fields, the name falls back to 暂无, the fans count to
        // 0, and the no-data view is shown.
        AppBackend.get().answer(AppBackend.id(NetUrlUtils.FORUM_USER_CENTER_DATA), "{\"code\":1,\"msg\":\"\",\"data\":{\"list\":[]}}");
        ForumUserCenterActivity centre = start(ForumUserCenterActivity.class, "21");
        AppBackend.waitForReply(NetUrlUtils.FORUM_USER_CENTER_DATA);
        assertEquals("暂无", text(centre, R.id.tv_user_name));
        assertEquals("0", text(centre, R.id.tv_fans_num));
        assertEquals(View.VISIBLE, centre.findViewById(R.id.llyt_no_data).getVisibility());
    }

    @Test
    public void unfollowOnlyOnMyOwnFollowingList() throws Exception {
        // The logged-in user's own centre; clicking the following link needs no reply first.
        ForumUserCenterActivity centre = start(ForumUserCenterActivity.class, "8");
        centre.findViewById(R.id.llyt_attention).performClick();
        Intent following = shadowOf(centre).getNextStartedActivity();
        assertEquals(ForumUserAttentionActivity.class.getName(), following.getComponent().getClassName());

        ForumUserAttentionActivity mine = Robolectric.buildActivity(ForumUserAttentionActivity.class, following).setup().get();
        AppBackend.waitForReply(NetUrlUtils.FORUM_GET_ATTENTION_FANS_LIST);
        // type 1 asks for the following list; the fans list later in this class uses type 2.
        BackendParams.assertSent(NetUrlUtils.FORUM_GET_ATTENTION_FANS_LIST, "type", "1", "user_id", "8");
        assertEquals("已关注", status(mine, 0));
        row(mine, R.id.rlv_publish, 0).findViewById(R.id.tv_attention_status).performClick();
        AppBackend.waitForReply(NetUrlUtils.FORUM_ATTENTION_USER);
        assertEquals("22", AppBackend.last(NetUrlUtils.FORUM_ATTENTION_USER).params.get("id"));
        // Unfollowing user 22 removes the row from the list, leaving one.
        assertEquals(1, ((RecyclerView) mine.findViewById(R.id.rlv_publish)).getAdapter().getItemCount());

        AppBackend.get();
        ForumUserAttentionActivity others = start(ForumUserAttentionActivity.class, "21");
        AppBackend.waitForReply(NetUrlUtils.FORUM_GET_ATTENTION_FANS_LIST);
        row(others, R.id.rlv_publish, 0).findViewById(R.id.tv_attention_status).performClick();
        // A missing request has no reply to wait on, so the test sleeps 300 ms and then expects no
        // follow request in last().
        Thread.sleep(300);
        assertNull(AppBackend.last(NetUrlUtils.FORUM_ATTENTION_USER));
    }

    @Test
    public void followBackAFanOnMyOwnList() throws Exception {
        ForumUserFansActivity fans = start(ForumUserFansActivity.class, "8");
        AppBackend.waitForReply(NetUrlUtils.FORUM_GET_ATTENTION_FANS_LIST);
        BackendParams.assertSent(NetUrlUtils.FORUM_GET_ATTENTION_FANS_LIST, "type", "2", "user_id", "8");
        assertEquals("未关注", status(fans, 1));
        // Row 1 is the fan not yet followed back; after the follow request for id 23 its label
        // reads 互相关注.
        row(fans, R.id.rlv_publish, 1).findViewById(R.id.tv_attention_status).performClick();
        AppBackend.waitForReply(NetUrlUtils.FORUM_ATTENTION_USER);
        assertEquals("23", AppBackend.last(NetUrlUtils.FORUM_ATTENTION_USER).params.get("id"));
        assertEquals("互相关注", status(fans, 1));
    }
}
