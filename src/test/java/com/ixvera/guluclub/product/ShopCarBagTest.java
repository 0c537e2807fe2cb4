/*
 * Drives the bag screen against the app's test backend. Each test opens the screen, waits for the
 * cart list reply, then clicks rows and bottom-bar controls and checks the requests sent, the
 * totals, the toasts and the confirm dialog. The helpers open, inRow and total all read the field
 * bag, so open must run first in every test. Row lookups go through Shop.row, which measures and
 * lays out the list before reading a child, because a RecyclerView holds no row views until it has
 * been laid out.
 */
package com.ixvera.guluclub.product;

import static com.ixvera.guluclub.product.Shop.click;
import static com.ixvera.guluclub.product.Shop.inDialog;
import static com.ixvera.guluclub.product.Shop.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.ixvera.guluclub.AppBackend;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.ui.home.PlaceOrderActivity;
import com.ixvera.guluclub.ui.person.MineShopCarBagActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The shopping bag and checking out its selected items. */
@RunWith(RobolectricTestRunner.class)
public class ShopCarBagTest {
    private MineShopCarBagActivity bag;

    /**
     * Runs before each test, so every test starts with the backend in place and the preferences
     * holding logged-in user 8.
     */
    @Before
    public void setUp() throws Exception {
        AppBackend.get();
        Shop.logIn();
    }

    private void open() throws Exception {
        // setup() takes the activity through create, start and resume, which sends the list
        // request. Waiting for that reply means the rows exist before any test reads them.
        bag = Robolectric.buildActivity(MineShopCarBagActivity.class).setup().get();
        AppBackend.waitForReply(NetUrlUtils.MINE_SHOP_CAR_LIST_DATA);
    }

    /**
     * The position is a child index in the laid-out list. The id picks a view inside that row,
     * such as the check area or the plus button.
     */
    private View inRow(int position, int id) {
        return Shop.row((ViewGroup) bag.findViewById(R.id.rlv_car), position).findViewById(id);
    }

    /**
     * The bottom bar shows the amount in two text views. Joining them gives strings such as 68.00,
     * which the tests compare against.
     */
    private String total() {
        View bar = bag.findViewById(R.id.llyt_total);
        return text(bar.findViewById(R.id.tv_money_integer)) + text(bar.findViewById(R.id.tv_money_point));
    }

    @Test
    public void quantitiesSelectionAndDelete() throws Exception {
        open();
        // The list is requested with type 2. Selecting row 0 alone gives a total of 68.00 and
        // earned points of 3.40.
        assertEquals("2", AppBackend.last(NetUrlUtils.MINE_SHOP_CAR_LIST_DATA).params.get("type"));
        click(inRow(0, R.id.rlyt_check));
        assertEquals("68.00", total());
        assertEquals("积分3.40", text(bag.findViewById(R.id.tv_earn_money)));
        // Pressing plus on row 0 sends an edit-num request with the cart id c1 and the new
        // quantity 2. The total then doubles from 68.00 to 136.00.
        click(inRow(0, R.id.iv_add));
        AppBackend.waitForReply(NetUrlUtils.MINE_SHOP_CAR_EDIT_NUM);
        assertEquals("c1", AppBackend.last(NetUrlUtils.MINE_SHOP_CAR_EDIT_NUM).params.get("id"));
        assertEquals("2", AppBackend.last(NetUrlUtils.MINE_SHOP_CAR_EDIT_NUM).params.get("num"));
        assertEquals("136.00", total());
        assertEquals("全选（2）", text(bag.findViewById(R.id.tv_all_select)));

        // The right title text toggles edit mode, and its label reads 完成 while editing. Row 0,
        // checked earlier for paying, does not count as selected for deleting, so delete only
        // shows a toast.
        click(bag.findViewById(R.id.tv_right_text));
        assertEquals("完成", text(bag.findViewById(R.id.tv_right_text)));
        click(bag.findViewById(R.id.tv_delete));
        assertEquals("请选择要删除的产品", ShadowToast.getTextOfLatestToast());
        // Row 1 is c2. Confirming in the dialog sends only c2 as ids, and the list drops from two
        // rows to one.
        click(inRow(1, R.id.rlyt_check));
        click(bag.findViewById(R.id.tv_delete));
        assertEquals("确认删除吗？", text(inDialog(R.id.tv_dialog_title)));
        click(inDialog(R.id.tv_certain));
        AppBackend.waitForReply(NetUrlUtils.MINE_SHOP_CAR_DELETE);
        assertEquals("c2", AppBackend.last(NetUrlUtils.MINE_SHOP_CAR_DELETE).params.get("ids"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) bag.findViewById(R.id.rlv_car)).getAdapter().getItemCount());
    }

    @Test
    public void emptyBagCannotBeEdited() throws Exception {
        // The answer must be set before open, because the list request goes out during setup. An
        // empty data array shows the no-data view, and the edit toggle then only shows a toast.
        AppBackend.get().answer(AppBackend.id(NetUrlUtils.MINE_SHOP_CAR_LIST_DATA), "{\"code\":1,\"msg\":\"ok\",\"data\":[]}");
        open();
        assertEquals(View.VISIBLE, bag.findViewById(R.id.llyt_no_data).getVisibility());
        click(bag.findViewById(R.id.tv_right_text));
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkOutSelectedItems() throws Exception {
        open();
        // Paying with nothing selected shows a toast and sends no order request, since last
        // returns null.
        click(bag.findViewById(R.id.llyt_pay));
        assertEquals("没有可结算商品", ShadowToast.getTextOfLatestToast());
        assertNull(AppBackend.last(NetUrlUtils.MINE_CAR_ORDER));
        // Select-all adds up both rows. With row 0 at 68.00, the total of 386.00 means row 1 adds
        // 318.00.
        click(bag.findViewById(R.id.llyt_all));
        assertEquals("386.00", total());
        click(bag.findViewById(R.id.llyt_pay));
        AppBackend.waitForReply(NetUrlUtils.MINE_CAR_ORDER);
        // The cart ids go out comma-joined in row order. The started place-order screen gets
        // orderType "3" and isFromCar 1.
        assertEquals("c1,c2", AppBackend.last(NetUrlUtils.MINE_CAR_ORDER).params.get("cart_ids"));
        Intent next = shadowOf(bag).getNextStartedActivity();
        assertEquals(PlaceOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("orderType"));
        assertEquals(1, next.getIntExtra("isFromCar", 0));
    }
}
