/*
 * Sends goods back after an approved return. It opens the detail with a canned after-sale reply,
 * goes to the logistics form and picks a carrier in the chooser screen. The form must refuse a
 * submit without a carrier and without a tracking number, in that order. The test then checks the
 * request parameters and that the detail still open underneath shows the sent state and number.
 * Each screen opens from the Intent the previous one started.
 */
package com.ixvera.guluclub.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.backend.BackendServer;
import com.ixvera.guluclub.AppBackend;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.ui.order.ChooseLogisticsCompanyActivity;
import com.ixvera.guluclub.ui.order.LogisticsInformationActivity;
import com.ixvera.guluclub.ui.order.MineOrderDetailActivity;

import static com.ixvera.guluclub.order.Screens.click;
import static com.ixvera.guluclub.order.Screens.detailReply;
import static com.ixvera.guluclub.order.Screens.open;
import static com.ixvera.guluclub.order.Screens.openDetail;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** From an approved return, send the goods back with a carrier from the list and a tracking number. */
@RunWith(RobolectricTestRunner.class)
public class ReturnShipmentTest {
    private BackendServer backend;

    @After
    public void tearDown() {
        Screens.closeAll();
    }

    @Before
    public void setUp() throws Exception {
        backend = AppBackend.get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void sendsCarrierAndTrackingNumberAfterTheChecks() throws Exception {
        // Status "5" with refund status "2" and refund_type "1" means an approved return. The
        // address object fills the return contact on the form.
        backend.answer(AppBackend.id(NetUrlUtils.MINE_ORDER_DETAIL), detailReply("5", ",\"refund\":{\"status\":\"2\",\"refund_type\":\"1\",\"refund_picture\":[],"
                + "\"address\":{\"name\":\"古噜售后部\",\"mobile\":\"0571-88886666\",\"address\":\"浙江省杭州市余杭区仓前街道 18 号\"}}"));
        MineOrderDetailActivity detail = openDetail("GL202612140002");
        assertEquals("您的退货退款申请已审核，请寄回商品", text(detail, R.id.tv_detail_after_decrible));
        click(detail.findViewById(R.id.tv_after_opration));
        LogisticsInformationActivity form = open(LogisticsInformationActivity.class, shadowOf(detail).getNextStartedActivity());
        // The contact name comes from the reply's refund address.
        assertEquals("古噜售后部", text(form, R.id.edt_name));
        // The carrier check comes before the tracking-number check.
        click(form.findViewById(R.id.btn_infomation_subit));
        assertEquals("请选择物流公司", ShadowToast.getTextOfLatestToast());

        click(form.findViewById(R.id.llyt_company));
        ChooseLogisticsCompanyActivity chooser = open(ChooseLogisticsCompanyActivity.class,
                shadowOf(form).getNextStartedActivity());
        // The chooser's rows come from the company list reply, so it is waited for before
        // clicking.
        AppBackend.waitForReply(NetUrlUtils.USER_GET_LOGISTICS_COMPANY);
        // Submitting with no row picked is refused.
        click(chooser.findViewById(R.id.btn_company_subit));
        assertEquals("请先选择一项", ShadowToast.getTextOfLatestToast());
        RecyclerView companies = chooser.findViewById(R.id.rv_company);
        assertEquals(4, companies.getAdapter().getItemCount());
        // Row 1 is picked. Its name and its id "2" from the canned list are both sent later.
        click(companies.getChildAt(1));
        click(chooser.findViewById(R.id.btn_company_subit));
        // Confirming closes the chooser, and the chosen name then shows on the form.
        assertTrue(chooser.isFinishing());
        assertEquals("中通快递", ((TextView) form.findViewById(R.id.tv_company)).getText().toString());

        click(form.findViewById(R.id.btn_infomation_subit));
        assertEquals("请填写运单编号", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.edt_number)).setText("ZT7788990011");
        click(form.findViewById(R.id.btn_infomation_subit));
        AppBackend.waitForReply(NetUrlUtils.ORDER_AFTER_BACK_GOOD);

        Map<String, String> sent = AppBackend.last(NetUrlUtils.ORDER_AFTER_BACK_GOOD).params;
        assertEquals("GL202612140002", sent.get("order_sn"));
        assertEquals("中通快递", sent.get("shipping_company"));
        assertEquals("2", sent.get("shipping_company_id"));
        assertEquals("ZT7788990011", sent.get("shipping_code"));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        // The detail screen behind the form shows the returned state and the tracking number just
        // sent.
        assertEquals("已寄回商品，等待商家收货", text(detail, R.id.tv_detail_after_decrible));
        assertEquals("ZT7788990011", text(detail, R.id.tv_order_after_number));
    }
}
