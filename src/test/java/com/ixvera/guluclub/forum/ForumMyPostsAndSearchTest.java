/*
 * Logs in user 8 and covers two screens. The first is the user's own post list, where a long
 * press, once confirmed, deletes a post, removes its row and posts an EventBus event. The second
 * is forum search: an empty search starts nothing, a keyword search opens the results screen with
 * q and login_user_id, and the keyword is saved as history. That history shows up in a new search
 * screen until it is cleared after confirming.
 */
package com.ixvera.guluclub.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.guluclub.AppBackend;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.Const;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.bean.MessageEvent;
import com.ixvera.guluclub.ui.forum.ForumMyPublishActivity;
import com.ixvera.guluclub.ui.forum.ForumSearchActivity;
import com.ixvera.guluclub.ui.forum.ForumSearchProductActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** My posts (long-press delete) and search with history. */
@RunWith(RobolectricTestRunner.class)
public class ForumMyPostsAndSearchTest {
    /**
     * Holds the type of each MessageEvent received while the test is registered on the default
     * bus.
     */
    private final List<Integer> events = new ArrayList<>();

    /**
     * EventBus calls this for every MessageEvent posted on the default bus while this instance is
     * registered.
     */
    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        events.add(event.type);
    }

    @Before
    public void setUp() throws Exception {
        AppBackend.get();
        ForumLogin.logIn();
    }

    private static RecyclerView list(android.app.Activity activity, int id) {
        RecyclerView rows = activity.findViewById(id);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        return rows;
    }

    @Test
    public void longPressDeletesMyPostAfterConfirm() throws Exception {
        ForumMyPublishActivity mine = Robolectric.buildActivity(ForumMyPublishActivity.class).setup().get();
        AppBackend.waitForReply(NetUrlUtils.FORUM_USER_CENTER_DATA);
        assertEquals("8", AppBackend.last(NetUrlUtils.FORUM_USER_CENTER_DATA).params.get("user_id"));
        RecyclerView rows = list(mine, R.id.rlv_publish);
        assertEquals(2, rows.getAdapter().getItemCount());

        // The test is registered only around the delete, and unregistered in finally, so a failed
        // step does not leave it on the shared default bus for later tests.
        EventBus.getDefault().register(this);
        try {
            // The row at position 1 is the post whose id, 304, is checked after the delete.
            rows.getLayoutManager().findViewByPosition(1).performLongClick();
            Dialog confirm = ShadowDialog.getLatestDialog();
            assertEquals("确认要删除吗？", ((TextView) confirm.findViewById(R.id.tv_dialog_title)).getText().toString());
            confirm.findViewById(R.id.tv_certain).performClick();
            AppBackend.waitForReply(NetUrlUtils.FORUM_TIP_DELETE);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals("304", AppBackend.last(NetUrlUtils.FORUM_TIP_DELETE).params.get("id"));
        // The list shrinks from 2 rows to 1, without a reload.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertTrue(events.contains(Const.isTipDelete));
    }

    @Test
    public void searchSavesHistoryShowsResultsAndClearsHistory() throws Exception {
        ForumSearchActivity search = Robolectric.buildActivity(ForumSearchActivity.class).setup().get();
        // With an empty search field, tapping search must start no activity.
        search.findViewById(R.id.rl_search).performClick();
        assertEquals(null, shadowOf(search).getNextStartedActivity());
        // Pending main-looper work is run before the keyword is typed.
        shadowOf(getMainLooper()).idle();

        ((EditText) search.findViewById(R.id.edit_search)).setText("米线");
        search.findViewById(R.id.rl_search).performClick();
        Intent results = shadowOf(search).getNextStartedActivity();
        assertEquals(ForumSearchProductActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("米线", results.getStringExtra("keyWords"));

        ForumSearchProductActivity found = Robolectric.buildActivity(ForumSearchProductActivity.class, results).setup().get();
        AppBackend.waitForReply(NetUrlUtils.GET_FORUM_TYPE_LIST);
        BackendParams.assertSent(NetUrlUtils.GET_FORUM_TYPE_LIST, "q", "米线", "login_user_id", "8");
        assertEquals(3, list(found, R.id.rlv_order).getAdapter().getItemCount());

        // A new search screen still lists the one saved keyword, so the history outlives the
        // activity that saved it.
        ForumSearchActivity again = Robolectric.buildActivity(ForumSearchActivity.class).setup().get();
        RecyclerView history = list(again, R.id.recycler_search_history);
        assertEquals(1, history.getAdapter().getItemCount());
        again.findViewById(R.id.img_search_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_history_sure).performClick();
        // Confirming clears the list at once and closes the dialog.
        assertEquals(0, history.getAdapter().getItemCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A third, freshly built screen also shows no history, so the clearing was persisted and
        // not only shown.
        assertEquals(0, list(Robolectric.buildActivity(ForumSearchActivity.class).setup().get(), R.id.recycler_search_history)
                .getAdapter().getItemCount());
    }
}
