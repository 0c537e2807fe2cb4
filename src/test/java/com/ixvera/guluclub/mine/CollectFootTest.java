/*
 * Checks the collected-goods and footprints screens. They share one list request, told apart by
 * its type parameter, and one delete request that takes comma-joined ids. Each test enters edit
 * mode from the title bar's right text, picks rows, and confirms the delete dialog before the
 * request goes out. It then checks how many list rows remain.
 */
package com.ixvera.guluclub.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.guluclub.AppBackend;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.ui.home.OptimizationDetailsActivity;
import com.ixvera.guluclub.ui.home.TaoBaoDetailsActivity;
import com.ixvera.guluclub.ui.person.MineCollectActivity;
import com.ixvera.guluclub.ui.person.MineFootActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Collected goods and footprints: open a row, edit mode, select, delete. */
@RunWith(RobolectricTestRunner.class)
public class CollectFootTest {

    @Before
    public void setUp() throws Exception {
        Mine.login();
    }

    @Test
    public void collectOpensGoodsThenDeletesAllSelected() throws Exception {
        MineCollectActivity activity = Robolectric.buildActivity(MineCollectActivity.class).setup().get();
        AppBackend.waitForReply(NetUrlUtils.USER_FOOT_COLLECT);
        // The collect screen asks with type "2", while footprints use "1".
        assertEquals("2", AppBackend.last(NetUrlUtils.USER_FOOT_COLLECT).params.get("type"));
        // Outside edit mode a row tap opens goods details. The two rows open different detail
        // screens, and row 0 passes its id "1".
        Mine.row(activity, R.id.rlv_order, 0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(OptimizationDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("id"));
        Mine.row(activity, R.id.rlv_order, 1).performClick();
        assertEquals(TaoBaoDetailsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        Mine.click(activity, R.id.tv_right_text);
        // Entering edit mode turns the right title text into the done label.
        assertEquals("完成", Mine.text(activity, R.id.tv_right_text));
        Mine.click(activity, R.id.tv_bottom_right);
        // Delete with nothing selected stops at a toast.
        assertEquals("请选择要删除的商品", ShadowToast.getTextOfLatestToast());
        // Select all marks both rows, so ids 71 and 72 are sent together, comma-joined, and the
        // list ends empty.
        Mine.click(activity, R.id.llyt_all);
        Mine.click(activity, R.id.tv_bottom_right);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_certain).performClick();
        AppBackend.waitForReply(NetUrlUtils.DELETE_COLLECT_FOOT);
        assertEquals("71,72", AppBackend.last(NetUrlUtils.DELETE_COLLECT_FOOT).params.get("ids"));
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rlv_order)).getAdapter().getItemCount());
    }

    @Test
    public void footprintsDeleteTheTappedRowInEditMode() throws Exception {
        MineFootActivity activity = Robolectric.buildActivity(MineFootActivity.class).setup().get();
        AppBackend.waitForReply(NetUrlUtils.USER_FOOT_COLLECT);
        assertEquals("1", AppBackend.last(NetUrlUtils.USER_FOOT_COLLECT).params.get("type"));
        Mine.click(activity, R.id.tv_right_text);
        // In edit mode a row tap selects the row, so only row 1's id 72 is sent and one row stays.
        Mine.row(activity, R.id.rlv_foot, 1).performClick();
        Mine.click(activity, R.id.tv_bottom_right);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_certain).performClick();
        AppBackend.waitForReply(NetUrlUtils.DELETE_COLLECT_FOOT);
        assertEquals("72", AppBackend.last(NetUrlUtils.DELETE_COLLECT_FOOT).params.get("ids"));
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rlv_foot)).getAdapter().getItemCount());
    }
}
