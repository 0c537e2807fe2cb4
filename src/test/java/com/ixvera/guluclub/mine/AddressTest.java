/*
 * Covers the address list and the add-address form for a logged-in user, using Mine's helpers to
 * reach recycler rows and type into fields. The list is opened through list, which waits for the
 * address reply so rows exist before they are tapped. When the list is opened for an order, the
 * tapped address is posted on the default EventBus. The test registers itself as a subscriber for
 * that case and keeps the last event in chosen.
 */
package com.ixvera.guluclub.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.guluclub.AppBackend;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.Const;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.bean.MessageEvent;
import com.ixvera.guluclub.ui.person.AddAddressActivity;
import com.ixvera.guluclub.ui.person.MineAddressActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The address list (default, delete, pick for an order) and adding an address. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    /**
     * Stays null until an event is posted while the test is registered; only the order-mode test
     * reads it.
     */
    private MessageEvent chosen;

    @Before
    public void setUp() throws Exception {
        Mine.login();
    }

    /**
     * EventBus calls this for each MessageEvent posted on the default bus while this object is
     * registered.
     */
    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        chosen = event;
    }

    /**
     * Every caller then works on rows built from the address list reply.
     */
    private MineAddressActivity list(Intent intent) throws Exception {
        MineAddressActivity activity = Robolectric.buildActivity(MineAddressActivity.class, intent).setup().get();
        AppBackend.waitForReply(NetUrlUtils.USER_ADDRESS_LIST);
        return activity;
    }

    @Test
    public void listSetsDefaultAndDeletesAfterConfirm() throws Exception {
        MineAddressActivity activity = list(new Intent());
        RecyclerView addresses = activity.findViewById(R.id.rlv_address);
        assertEquals(2, addresses.getAdapter().getItemCount());
        assertEquals("王晓明", ((TextView) Mine.row(activity, R.id.rlv_address, 0).findViewById(R.id.tv_address_name)).getText().toString());

        // Row 1 carries address id 32 and row 0 carries id 31, as the sent params below show.
        Mine.row(activity, R.id.rlv_address, 1).findViewById(R.id.llyt_set_default).performClick();
        AppBackend.waitForReply(NetUrlUtils.USER_SET_DEFAULT_ADDRESS);
        assertEquals("32", AppBackend.last(NetUrlUtils.USER_SET_DEFAULT_ADDRESS).params.get("address_id"));

        Mine.row(activity, R.id.rlv_address, 0).findViewById(R.id.llyt_delete).performClick();
        // Delete asks for confirmation first. The request goes out only after the dialog's confirm
        // view is tapped, and the list then drops from 2 rows to 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_certain).performClick();
        AppBackend.waitForReply(NetUrlUtils.USER_ADDRESS_DELETE);
        assertEquals("31", AppBackend.last(NetUrlUtils.USER_ADDRESS_DELETE).params.get("address_id"));
        assertEquals(1, addresses.getAdapter().getItemCount());
    }

    @Test
    public void orderModeReturnsTheTappedAddress() throws Exception {
        // Registered inside try and removed in finally, so a failing assert does not leave this
        // test subscribed to the shared default bus.
        EventBus.getDefault().register(this);
        try {
            MineAddressActivity activity = list(new Intent().putExtra("isFromOrder", true));
            // In order mode a row tap posts that row's address and finishes the list.
            Mine.row(activity, R.id.rlv_address, 1).performClick();
            assertEquals(Const.Order_Choose_Address, chosen.type);
            assertEquals("32", chosen.bean.getAddress_id());
            assertTrue(activity.isFinishing());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void addChecksFieldsThenAddsToTheList() throws Exception {
        MineAddressActivity listScreen = list(new Intent());
        Mine.click(listScreen, R.id.tv_add);
        Intent intent = shadowOf(listScreen).getNextStartedActivity();
        AddAddressActivity activity = Robolectric.buildActivity(AddAddressActivity.class, intent).setup().get();
        // The form checks its fields in order: name, then phone format, then area. The seven
        // digits 1381234 are rejected, while eleven digits pass.
        Mine.click(activity, R.id.btn_address_subit);
        assertEquals("收货人姓名不能为空", ShadowToast.getTextOfLatestToast());
        Mine.type(activity, R.id.edt_name, "赵磊");
        Mine.type(activity, R.id.edt_phone, "1381234");
        Mine.click(activity, R.id.btn_address_subit);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        Mine.type(activity, R.id.edt_phone, "13700001111");
        Mine.click(activity, R.id.btn_address_subit);
        assertEquals("省市区不能为空", ShadowToast.getTextOfLatestToast());

        // The city picker must be ready before the tap on the area field brings up its dialog.
        Mine.waitForCityPicker(activity);
        Mine.click(activity, R.id.tv_area);
        assertTrue(Mine.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        Mine.type(activity, R.id.edt_address, "学院路 1 号");
        Mine.click(activity, R.id.btn_address_subit);
        AppBackend.waitForReply(NetUrlUtils.USER_ADDRESS_ADD);
        java.util.Map<String, String> sent = AppBackend.last(NetUrlUtils.USER_ADDRESS_ADD).params;
        assertEquals("赵磊", sent.get("name"));
        assertEquals("学院路 1 号", sent.get("address"));
        // The area text shown is province, city and district joined by hyphens, matching the three
        // fields sent.
        assertEquals(Mine.text(activity, R.id.tv_area), sent.get("province") + "-" + sent.get("city") + "-" + sent.get("district"));
        assertTrue(activity.isFinishing());
        RecyclerView addresses = listScreen.findViewById(R.id.rlv_address);
        // Finishing the form adds the new address to the list screen behind it, taking it from 2
        // rows to 3.
        assertEquals(3, addresses.getAdapter().getItemCount());
    }
}
