package com.ixvera.guluclub.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.guluclub.AppBackend;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.Const;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.ui.order.ChooseLogisticsCompanyActivity;
import com.ixvera.guluclub.ui.order.LogisticsInformationActivity;

import static com.ixvera.guluclub.order.Clicks.click;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** ORDER-12: send returned goods back with a carrier chosen from the list and a tracking number. */
@RunWith(RobolectricTestRunner.class)
public class ReturnShipmentTest {

    @Before
    public void setUp() throws Exception {
        AppBackend.get();
    }

    @Test
    public void sendsCarrierAndTrackingNumberAfterTheChecks() throws Exception {
        EventRecorder events = EventRecorder.register();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LogisticsInformationActivity.class)
                .putExtra("id", "GL202612120003").putExtra("address", "浙江省杭州市余杭区仓前街道 18 号")
                .putExtra("name", "古噜售后部").putExtra("mobile", "0571-88886666");
        LogisticsInformationActivity form = Robolectric.buildActivity(LogisticsInformationActivity.class, intent).setup().get();
        assertEquals("古噜售后部", ((TextView) form.findViewById(R.id.edt_name)).getText().toString());
        click(form.findViewById(R.id.btn_infomation_subit));
        assertEquals("请选择物流公司", ShadowToast.getTextOfLatestToast());

        click(form.findViewById(R.id.llyt_company));
        ChooseLogisticsCompanyActivity chooser = Robolectric.buildActivity(ChooseLogisticsCompanyActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        AppBackend.waitForReply(NetUrlUtils.USER_GET_LOGISTICS_COMPANY);
        click(chooser.findViewById(R.id.btn_company_subit));
        assertEquals("请先选择一项", ShadowToast.getTextOfLatestToast());
        RecyclerView companies = chooser.findViewById(R.id.rv_company);
        assertEquals(4, companies.getAdapter().getItemCount());
        click(companies.getChildAt(1));
        click(chooser.findViewById(R.id.btn_company_subit));
        assertTrue(chooser.isFinishing());
        assertEquals("中通快递", ((TextView) form.findViewById(R.id.tv_company)).getText().toString());

        click(form.findViewById(R.id.btn_infomation_subit));
        assertEquals("请填写运单编号", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.edt_number)).setText("ZT7788990011");
        click(form.findViewById(R.id.btn_infomation_subit));
        AppBackend.waitForReply(NetUrlUtils.ORDER_AFTER_BACK_GOOD);

        Map<String, String> sent = AppBackend.last(NetUrlUtils.ORDER_AFTER_BACK_GOOD).params;
        assertEquals("GL202612120003", sent.get("order_sn"));
        assertEquals("中通快递", sent.get("shipping_company"));
        assertEquals("2", sent.get("shipping_company_id"));
        assertEquals("ZT7788990011", sent.get("shipping_code"));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertTrue(events.types.contains(Const.User_Logistics_Status_Change));
        assertTrue(form.isFinishing());
        events.unregister();
    }
}
