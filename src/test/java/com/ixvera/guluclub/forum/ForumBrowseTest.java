/*
 * Opens MainActivity, waits for the small-type request to be answered, and then switches to the
 * forum tab. It checks that a category-list request went out with cid 11, and that the post list
 * holds three cards whose first card shows the expected title and author. Clicking that card and
 * then its avatar must each start one activity, carrying post id 301 (not a video) and author id
 * 21.
 */
package com.ixvera.guluclub.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.backend.BackendServer;
import com.ixvera.guluclub.AppBackend;
import com.ixvera.guluclub.MainActivity;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.ui.forum.ForumDetailActivity;
import com.ixvera.guluclub.ui.forum.ForumUserCenterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The forum tab's category tabs and post cards, a card opens the post, an avatar the author. */
@RunWith(RobolectricTestRunner.class)
public class ForumBrowseTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // Each test keeps the backend handle so it can search every recorded request, not only the
        // last one per endpoint.
        backend = AppBackend.get();
    }

    @Test
    public void forumTabShowsCategoriesAndCardsThatOpenPostAndAuthor() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        AppBackend.waitForReply(NetUrlUtils.GET_FORUM_SMALL_TYPE);
        main.findViewById(R.id.rb_main_fourm).performClick();
        AppBackend.waitForReply(NetUrlUtils.GET_FORUM_TYPE_LIST);
        // the first category's page, and the pager's neighbour page, ask for their posts
        assertTrue(backend.requests().stream().anyMatch(r -> r.id.equals(AppBackend.id(NetUrlUtils.GET_FORUM_TYPE_LIST))
                && "11".equals(r.params.get("cid"))));

        RecyclerView cards = main.findViewById(R.id.rlv_order);
        // measure(0, 0) passes UNSPECIFIED specs, and the 1080x4000 layout makes the RecyclerView
        // bind its rows. Without a layout, findViewByPosition would return null.
        cards.measure(0, 0);
        cards.layout(0, 0, 1080, 4000);
        assertEquals(3, cards.getAdapter().getItemCount());
        View first = cards.getLayoutManager().findViewByPosition(0);
        assertEquals("学校后街新开的米线店，汤头很鲜", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("小林", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());

        first.performClick();
        // getNextStartedActivity removes the intent it returns, so the intent read after the
        // avatar click can only be the avatar's.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ForumDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("301", detail.getStringExtra("id"));
        // The default is true, so a missing extra fails the check instead of passing.
        assertEquals(false, detail.getBooleanExtra("isVideo", true));

        first.findViewById(R.id.iv_avatar).performClick();
        Intent user = shadowOf(main).getNextStartedActivity();
        assertNotNull(user);
        assertEquals(ForumUserCenterActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("21", user.getStringExtra("id"));
    }
}
