/*
 * Robolectric tests that follow a self-run order from the place-order screen to payment and on to
 * the result screens. On the place-order screen, freight, coupon, points, remark and address make
 * up the submitted order. The payment screen has a countdown to its deadline and a choice of
 * Alipay or WeChat, and after paying the tests reach the success screens for plain and group
 * orders. AppBackend supplies canned replies and records each request, so the tests can read the
 * parameters sent. RxPay.paidByTest switches the payment outcome: false ends in the fail toast,
 * true reaches the success screens. The follow helper chains screens by building each next
 * activity from the intent the previous one started.
 */
package com.ixvera.guluclub.product;

import static android.os.Looper.getMainLooper;
import static com.ixvera.guluclub.product.Shop.click;
import static com.ixvera.guluclub.product.Shop.inDialog;
import static com.ixvera.guluclub.product.Shop.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cuieney.sdk.rxpay.RxPay;
import com.ixvera.backend.BackendServer;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.guluclub.AppBackend;
import com.ixvera.guluclub.MainActivity;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.bean.SubOrderBean;
import com.ixvera.guluclub.ui.home.PaymentOrderActivity;
import com.ixvera.guluclub.ui.home.PaymentSuccessActivity;
import com.ixvera.guluclub.ui.home.PlaceOrderActivity;
import com.ixvera.guluclub.ui.home.WithdrawalSuccessActivity;
import com.ixvera.guluclub.ui.order.MineOrderDetailActivity;
import com.ixvera.guluclub.ui.person.MineAddressActivity;
import com.ixvera.guluclub.ui.person.MineSpellingDetailActivity;
import com.ixvera.guluclub.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

/** Placing the order, paying it and the result screens. */
@RunWith(RobolectricTestRunner.class)
public class PlaceOrderPayTest {

    @Before
    public void setUp() throws Exception {
        AppBackend.get();
        Shop.logIn();
    }

    /**
     * paidByTest is static, so a value set by one test would carry into the next one. Clearing it
     * after every test keeps the unpaid path the starting point.
     */
    @After
    public void unpaid() {
        RxPay.paidByTest = false;
    }

    /**
     * Starts the place-order screen with a SubOrderBean parsed from the given JSON and orderType
     * "3". ProductDetailTest.buyNowOpensPlaceOrder checks that buy-now passes these same extras.
     */
    private PlaceOrderActivity placeOrder(String order) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlaceOrderActivity.class)
                .putExtra("bean", JSONUtils.jsonString2Bean(order, SubOrderBean.class)).putExtra("orderType", "3");
        return Robolectric.buildActivity(PlaceOrderActivity.class, intent).setup().get();
    }

    /**
     * Opens the payment screen for order SN20261217001 with the given type and money "65.0". First
     * it sets pay_expire_time in the detail reply to now plus expiresIn milliseconds. For example,
     * "600000" puts the deadline ten minutes ahead and "2000" puts it two seconds ahead.
     */
    private PaymentOrderActivity payment(int type, String expiresIn) throws Exception {
        String expiry = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis() + Long.parseLong(expiresIn)));
        AppBackend.get().answer(AppBackend.id(NetUrlUtils.MINE_ORDER_DETAIL),
                "{\"code\":1,\"msg\":\"ok\",\"data\":{\"order_sn\":\"SN20261217001\",\"pay_expire_time\":\"" + expiry + "\"}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentOrderActivity.class)
                .putExtra("type", type).putExtra("id", "SN20261217001").putExtra("money", "65.0");
        PaymentOrderActivity pay = Robolectric.buildActivity(PaymentOrderActivity.class, intent).setup().get();
        // Waits for the detail reply, which carries the deadline the countdown runs against.
        AppBackend.waitForReply(NetUrlUtils.MINE_ORDER_DETAIL);
        return pay;
    }

    /**
     * getNextStartedActivity takes the intent off the shadow's queue. That intent is checked
     * against the expected class and then used to build that screen, so its extras reach the new
     * activity.
     */
    private <T extends Activity> T follow(Activity from, Class<T> to) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(to, next).setup().get();
    }

    @Test
    public void couponPointsAndRemarkMakeTheOrder() throws Exception {
        // Goods 68.00 plus freight ¥10.00 give the 78.00 starting total. The free-shipping test
        // shows the same 68.00 on its own.
        PlaceOrderActivity order = placeOrder(Shop.data("5f05290dd94b8"));
        assertEquals(View.GONE, order.findViewById(R.id.relative_place_order_no_address).getVisibility());
        assertEquals("¥10.00", text(order.findViewById(R.id.tv_place_order_freight)));
        assertEquals("78.00", text(order.findViewById(R.id.tv_place_order_price)));
        click(order.findViewById(R.id.relative_place_order_discount));
        AppBackend.waitForReply(NetUrlUtils.GET_USER_COUPON_LIST);
        // The coupon dialog asks for up to 50 coupons at once.
        assertEquals("50", AppBackend.last(NetUrlUtils.GET_USER_COUPON_LIST).params.get("page_size"));
        ViewGroup coupons = (ViewGroup) inDialog(R.id.recycler_place_order_discount);
        // Row 1's coupon leaves the total at 78.00, so it is not applied. Row 0's ¥8.00 coupon
        // brings the total to 78.00 - 8.00 = 70.00.
        click(Shop.row(coupons, 1).findViewById(R.id.btn_use));
        assertEquals("78.00", text(order.findViewById(R.id.tv_place_order_price)));
        click(Shop.row(coupons, 0).findViewById(R.id.btn_use));
        assertEquals("¥8.00", text(order.findViewById(R.id.tv_place_order_coupon)));
        assertEquals("70.00", text(order.findViewById(R.id.tv_place_order_price)));
        EditText points = order.findViewById(R.id.et_integral);
        // Points are worth one yuan per 100: 200 points turn 70.00 into 68.00, and 500 turn it
        // into 65.00. 600 is above the cap, so a toast shows and the field is set back to 500.
        points.setText("200");
        assertEquals("68.00", text(order.findViewById(R.id.tv_place_order_price)));
        points.setText("600");
        assertEquals("超出最大积分", ShadowToast.getTextOfLatestToast());
        assertEquals("500", points.getText().toString());
        assertEquals("65.00", text(order.findViewById(R.id.tv_place_order_price)));
        ((EditText) order.findViewById(R.id.edt_remark)).setText("周末送货");
        // Submitting sends every choice made above: payable 65.00, freight 10.00, coupon 41, 500
        // points, the remark, the bean's address 7, and a goods line built from the bean.
        click(order.findViewById(R.id.tv_place_order_bottom));
        AppBackend.waitForReply(NetUrlUtils.MINE_SHOP_ORDER);
        BackendServer.Request sent = AppBackend.last(NetUrlUtils.MINE_SHOP_ORDER);
        assertEquals("3", sent.params.get("order_type"));
        assertEquals("65.00", sent.params.get("payable_money"));
        assertEquals("[{\"id\":\"101\",\"sku_id\":\"1001\",\"number\":\"1\",\"activity_id\":\"\"}]", sent.params.get("goods"));
        assertEquals("10.00", sent.params.get("express_price"));
        assertEquals("41", sent.params.get("coupon_id"));
        assertEquals("500", sent.params.get("integral_reduce"));
        assertEquals("周末送货", sent.params.get("remark"));
        assertEquals("7", sent.params.get("address_id"));
        // After the order reply, the payment screen starts with type 2, the returned order number
        // and the money as "65.0", the same form payment() passes.
        Intent next = shadowOf(order).getNextStartedActivity();
        assertEquals(PaymentOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("type", 0));
        assertEquals("SN20261217001", next.getStringExtra("id"));
        assertEquals("65.0", next.getStringExtra("money"));
    }

    @Test
    public void freeShippingWithNoFreightPriceTotalsTheGoods() throws Exception {
        // With an empty express_price the screen shows the free-shipping label "包邮", and the total
        // is just the goods' 68.00.
        PlaceOrderActivity order = placeOrder(Shop.data("5f05290dd94b8").replace("\"express_price\":\"10.00\"", "\"express_price\":\"\""));
        assertEquals("包邮", text(order.findViewById(R.id.tv_place_order_freight)));
        assertEquals("68.00", text(order.findViewById(R.id.tv_place_order_price)));
    }

    @Test
    public void addressIsNeededAndComesBackFromTheList() throws Exception {
        // The regex removes the first "address":{...} object and its trailing comma. [^}]* only
        // spans an object with no nested braces, so the bean arrives without an address.
        PlaceOrderActivity order = placeOrder(Shop.data("5f05290dd94b8").replaceFirst("\"address\":\\{[^}]*\\},", ""));
        // Without an address, submitting only toasts and no order request is recorded.
        click(order.findViewById(R.id.tv_place_order_bottom));
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        assertNull(AppBackend.last(NetUrlUtils.MINE_SHOP_ORDER));
        // The list reply is set before the list opens, so its first load returns address 9.
        AppBackend.get().answer(AppBackend.id(NetUrlUtils.USER_ADDRESS_LIST), "{\"code\":1,\"msg\":\"ok\",\"data\":[{\"address_id\":\"9\","
                + "\"name\":\"李雷\",\"mobile\":\"13900001111\",\"province\":\"广东省\",\"city\":\"深圳市\",\"district\":\"南山区\",\"address\":\"科技园1号\",\"is_default\":\"0\"}]}");
        click(order.findViewById(R.id.relative_place_order_no_address));
        MineAddressActivity addresses = follow(order, MineAddressActivity.class);
        AppBackend.waitForReply(NetUrlUtils.USER_ADDRESS_LIST);
        // Choosing row 0 finishes the list and hands the address back to the order screen. The
        // next submit then carries address_id 9.
        click(Shop.row((ViewGroup) addresses.findViewById(R.id.rlv_address), 0));
        assertTrue(addresses.isFinishing());
        assertEquals("李雷", text(order.findViewById(R.id.tv_place_order_name)));
        click(order.findViewById(R.id.tv_place_order_bottom));
        AppBackend.waitForReply(NetUrlUtils.MINE_SHOP_ORDER);
        assertEquals("9", AppBackend.last(NetUrlUtils.MINE_SHOP_ORDER).params.get("address_id"));
    }

    @Test
    public void payByAlipayOrWechatStaysUnpaid() throws Exception {
        PaymentOrderActivity pay = payment(2, "600000");
        assertEquals("¥65.0", text(pay.findViewById(R.id.tv_payment_order_price)));
        // One second into the ten-minute window the countdown reads 00:09:5x. Only the prefix is
        // checked, since the deadline comes from the wall clock while the looper's time is
        // simulated.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(text(pay.findViewById(R.id.tv_payment_order_time)).startsWith("支付剩余时间：00:09:5"));
        // Paying before choosing a method only toasts.
        click(pay.findViewById(R.id.tv_payment_order_pay));
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        click(pay.findViewById(R.id.rel_ali));
        click(pay.findViewById(R.id.tv_payment_order_pay));
        // With paidByTest false the Alipay path ends in the fail toast. The toast shows after the
        // request's reply, so the test polls for it.
        AppBackend.waitForReply(NetUrlUtils.PAY_ORDER_ALI);
        AppBackend.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("SN20261217001", AppBackend.last(NetUrlUtils.PAY_ORDER_ALI).params.get("order_sn"));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        click(pay.findViewById(R.id.rel_wx));
        click(pay.findViewById(R.id.tv_payment_order_pay));
        AppBackend.waitForReply(NetUrlUtils.PAY_ORDER_WX);
        assertEquals("SN20261217001", AppBackend.last(NetUrlUtils.PAY_ORDER_WX).params.get("order_sn"));
        // After its request, the WeChat path waits for WeChat's answer, so the screen neither
        // finishes nor starts another screen.
        assertFalse(pay.isFinishing());
        assertNull(shadowOf(pay).getNextStartedActivity());
        // A cancel answer and a general error answer give different toasts, and the screen stays
        // open after both.
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        weChatAnswers(BaseResp.ErrCode.ERR_COMM);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
    }

    /** Stands in for the WeChat app: sends the pay response to the app's pay entry screen through the SDK's channel. */
    private static void weChatAnswers(int errCode) {
        // Writes a PayResp with the given errCode into a bundle, the form the SDK carries across
        // its channel.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // Addresses the message to this app's WXPayEntryActivity with content "pay". send returns
        // true when it starts that screen, and Robolectric records the start on the application.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "pay";
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        // The recorded intent builds the entry screen, which must handle the response and finish
        // at once. Its toast is what the caller then checks.
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get().isFinishing());
    }

    @Test
    public void unpaidOrderExpires() throws Exception {
        // Type 6 with a deadline two seconds ahead. Here the no-method prompt asks for a recharge
        // method ("请选择充值方式"). Three seconds of looper time pass the deadline, so the screen toasts
        // the timeout and finishes.
        PaymentOrderActivity pay = payment(6, "2000");
        click(pay.findViewById(R.id.tv_payment_order_pay));
        assertEquals("请选择充值方式", ShadowToast.getTextOfLatestToast());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("超时未支付", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void paidOrderShowsItsResultAndTheOrder() throws Exception {
        // Set before the payment screen opens; the @After method clears it again.
        RxPay.paidByTest = true;
        PaymentOrderActivity pay = payment(2, "600000");
        click(pay.findViewById(R.id.rel_ali));
        click(pay.findViewById(R.id.tv_payment_order_pay));
        // The screen finishes after the payment call returns, so the test polls isFinishing before
        // following the next intent.
        AppBackend.waitFor(() -> pay.isFinishing());
        // A plain order of type 2 lands on WithdrawalSuccessActivity. Its right button opens the
        // order detail by order number.
        WithdrawalSuccessActivity result = follow(pay, WithdrawalSuccessActivity.class);
        assertEquals("支付成功", text(result.findViewById(R.id.tv_show)));
        assertEquals("查看订单", text(result.findViewById(R.id.tv_right)));
        click(result.findViewById(R.id.tv_right));
        Intent detail = shadowOf(result).getNextStartedActivity();
        assertEquals(MineOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("SN20261217001", detail.getStringExtra("id"));
    }

    @Test
    public void paidGroupOrderShowsItsResultAndTheGroup() throws Exception {
        RxPay.paidByTest = true;
        // Type 5 is a group order. It lands on PaymentSuccessActivity, which shows the Alipay
        // method and the amount, and its right button opens the group detail with the order number
        // under "orderId".
        PaymentOrderActivity pay = payment(5, "600000");
        click(pay.findViewById(R.id.rel_ali));
        click(pay.findViewById(R.id.tv_payment_order_pay));
        AppBackend.waitFor(() -> pay.isFinishing());
        PaymentSuccessActivity result = follow(pay, PaymentSuccessActivity.class);
        assertEquals("支付方式：支付宝支付", text(result.findViewById(R.id.tv_pay_type)));
        assertEquals("支付金额：¥65.0", text(result.findViewById(R.id.tv_money)));
        click(result.findViewById(R.id.tv_right));
        Intent group = shadowOf(result).getNextStartedActivity();
        assertEquals(MineSpellingDetailActivity.class.getName(), group.getComponent().getClassName());
        assertEquals("SN20261217001", group.getStringExtra("orderId"));
        // check is static, so it is set to 3 first. The left button must then reset it to 0 and
        // finish the result screen.
        MainActivity.check = 3;
        click(result.findViewById(R.id.tv_left));
        assertEquals(0, MainActivity.check);
        assertTrue(result.isFinishing());
    }
}
