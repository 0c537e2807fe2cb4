package com.ixvera.guluclub.order;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvera.guluclub.AppBackend;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.ui.order.MineOrderDetailActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: opens screens and destroys them after the test (so their EventBus registrations
 * end), and taps views.
 */
final class Screens {
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private Screens() {
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** A tap, then the main looper runs (ButterKnife's click debounce is released there). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A MINE_ORDER_DETAIL reply for one order of the given status, with more JSON fields appended. */
    static String detailReply(String status, String moreFields) {
        return "{\"code\":1,\"msg\":\"请求成功\",\"data\":{\"order_sn\":\"GL202612140002\",\"status\":\"" + status + "\","
                + "\"order_money\":\"128.00\",\"coupon_money\":\"0.00\",\"payable_money\":\"128.00\","
                + "\"order_info\":{\"name\":\"李华\",\"mobile\":\"13800138000\",\"address\":\"文三路 90 号\"},"
                + "\"order_goods_list\":[{\"goods_id\":\"102\",\"goods_name\":\"纯棉四件套\",\"num\":\"1\",\"shop_price\":\"128.00\"}]"
                + moreFields + "}}";
    }

    /** The order detail screen, as a list row opens it, once its detail has arrived. */
    static MineOrderDetailActivity openDetail(String orderSn) throws InterruptedException {
        MineOrderDetailActivity activity = open(MineOrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MineOrderDetailActivity.class).putExtra("id", orderSn));
        AppBackend.waitForReply(NetUrlUtils.MINE_ORDER_DETAIL);
        return activity;
    }

    /** The detail's after-sale button (product rows hold buttons of the same id). */
    static TextView afterSaleButton(Activity detail) {
        ViewGroup root = (ViewGroup) ((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0);
        return (TextView) root.getChildAt(root.getChildCount() - 1);
    }

    /** Confirms the common dialog that is showing, after checking its question. */
    static void confirm(String question) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(question, ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());
        click(dialog.findViewById(R.id.tv_certain));
    }

    static void closeAll() {
        for (ActivityController<?> controller : opened) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already destroyed
            }
        }
        opened.clear();
    }
}
