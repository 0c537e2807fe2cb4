package com.ixvera.guluclub.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.guluclub.AppBackend;
import com.ixvera.guluclub.MainActivity;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.playling.TiktokActivity;
import com.ixvera.guluclub.ui.home.OptimizationDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** HOME-1: the home tab's banner, badge, order ticker, sections and paged recommend list. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        AppBackend.get();
    }

    private void start() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppBackend.waitForReply(NetUrlUtils.HOME_BANNER_AND_LIST_TOTAL);
        AppBackend.waitForReply(NetUrlUtils.HOME_COMMEND_LIST_DATA);
    }

    @Test
    public void homeShowsSectionsAndOpensGoodsAndVideos() throws Exception {
        start();
        TextView badge = activity.findViewById(R.id.tv_message_num);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());
        ViewFlipper flipper = activity.findViewById(R.id.view_flipper);
        assertEquals(2, flipper.getChildCount());
        assertEquals("小明已下单", ((TextView) flipper.getChildAt(0).findViewById(R.id.tv_desc)).getText().toString());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recycler_home_model)).getAdapter().getItemCount());
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.rv_vajra)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recycler_home_optimization)).getAdapter().getItemCount());
        RecyclerView recommend = activity.findViewById(R.id.recycler_home_recommend);
        assertEquals(4, recommend.getAdapter().getItemCount());
        Map<String, String> sent = AppBackend.last(NetUrlUtils.HOME_COMMEND_LIST_DATA).params;
        assertEquals("recommend ", sent.get("type"));
        assertEquals("1", sent.get("page"));
        assertEquals("5", sent.get("page_size"));

        Screens.tapRow(recommend, 2);
        Intent next = Screens.next(activity);
        assertEquals(OptimizationDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("id"));
        Screens.tapRow(activity.findViewById(R.id.recycler_home_video), 1);
        next = Screens.next(activity);
        assertEquals(TiktokActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("id"));
    }
}
