/*
 * Robolectric tests for the self-run product detail screen and everything it starts. They cover
 * what the screen shows from the detail reply and its delivery and notice sheets. They cover the
 * SKU sheet behind add-to-cart and buy-now, flash-sale and group-buy ordering, and the reviews
 * screen. They also cover favouriting, customer service and sharing. open builds the screen with
 * goods id 101, plus an optional activity id and end time, and waits for the detail reply; it
 * stores the screen in detail, which every other helper reads. Orders go through pick and then
 * confirmAndOrder, which returns the intent of the screen started next. Tests that need another
 * product shape answer the detail request before calling open.
 */
package com.ixvera.guluclub.product;

import static android.os.Looper.getMainLooper;
import static com.ixvera.guluclub.product.Shop.click;
import static com.ixvera.guluclub.product.Shop.inDialog;
import static com.ixvera.guluclub.product.Shop.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.ixvera.backend.BackendServer;
import com.ixvera.guluclub.AppBackend;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.Const;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.bean.MessageEvent;
import com.ixvera.guluclub.bean.SubOrderBean;
import com.ixvera.guluclub.ui.home.EvaluateMoreActivity;
import com.ixvera.guluclub.ui.home.OptimizationDetailsActivity;
import com.ixvera.guluclub.ui.home.PlaceOrderActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The self-run product's detail screen and what it starts. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {
    /**
     * A group-buy detail (activity_type 2) for a product without specs. A group needs 3 people, 12
     * are already sold, and the one open group, g9, has an expire_time in the past, so joining it
     * inline is refused.
     */
    private static final String GROUP_DETAIL = "{\"code\":1,\"msg\":\"ok\",\"data\":{\"name\":\"紫砂壶\",\"is_activity\":\"1\","
            + "\"price\":\"159.00\",\"activity_price\":\"99.00\",\"activity_sales\":\"12\",\"is_spec\":\"0\",\"images\":[],\"comment\":[],"
            + "\"activity_info\":{\"activity_type\":\"2\"},\"activity_group\":{\"join_num\":\"3\",\"num\":\"1\",\"join_list\":"
            + "[{\"id\":\"g9\",\"expire_time\":\"2020-01-01 00:00:00\",\"user_list\":[{\"user_name\":\"晴天\"}]}]}}}";

    /**
     * Set by open and read by every helper, so open must run first in each test.
     */
    private OptimizationDetailsActivity detail;

    @Before
    public void setUp() throws Exception {
        AppBackend.get();
        Shop.logIn();
    }

    /**
     * Passes goods id 101 with the activity id and end time, both null for a plain product. The
     * detail request sends these on as goods_id and activity_id.
     */
    private void open(String activityId, String endTime) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OptimizationDetailsActivity.class)
                .putExtra("id", "101").putExtra("activity_id", activityId).putExtra("end_time", endTime);
        detail = Robolectric.buildActivity(OptimizationDetailsActivity.class, intent).setup().get();
        AppBackend.waitForReply(NetUrlUtils.HOME_AUTOTROPHY_PRODUCT_DETAIL);
    }

    private String shown(int id) {
        return text(detail.findViewById(id));
    }

    /** Picks spec values by their row and tag index in the open SKU sheet. */
    private void pick(int spec, int value) {
        // spec selects the row in the sheet's rlv_spec list, and value selects the tag inside that
        // row's flay_spec layout. For example, pick(0, 0) and then pick(1, 0) choose the first
        // value of the first two specs.
        ViewGroup tags = Shop.row((ViewGroup) inDialog(R.id.rlv_spec), spec).findViewById(R.id.flay_spec);
        click(tags.getChildAt(value).findViewById(R.id.tv_name));
    }

    /** Confirms the SKU sheet and follows the order call to the next screen's intent. */
    private Intent confirmAndOrder() throws Exception {
        click(inDialog(R.id.tv_certain));
        // Advances the main looper by 400 ms so any work the tap posted with a delay runs before
        // the test waits for the order request.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));
        AppBackend.waitForReply(NetUrlUtils.MINE_SELF_SHOP_PRODUCT_ORDER);
        // Returns the intent of the screen started after the order reply, so the caller can check
        // its extras.
        return shadowOf(detail).getNextStartedActivity();
    }

    @Test
    public void detailShowsTheProductAndItsSheets() throws Exception {
        open(null, null);
        // In a plain open the reply has three images (banner "1/3"), price 68.00, 356 monthly
        // sales and two reviews, and the review list shows both.
        assertEquals("101", AppBackend.last(NetUrlUtils.HOME_AUTOTROPHY_PRODUCT_DETAIL).params.get("goods_id"));
        assertEquals("1/3", shown(R.id.tv_details_banner_count));
        assertEquals("68.00", shown(R.id.tv_collage_details_price1));
        assertEquals("月销356件", shown(R.id.tv_sales));
        assertEquals("商品评价（2）", shown(R.id.tv_details_collage_evaluate_count));
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.recycler_collage_evaluate)).getAdapter().getItemCount());
        // Each of the two rows opens the same bottom sheet with its own title. The delivery sheet
        // also shows its text.
        click(detail.findViewById(R.id.llyt_details_collage_song_back));
        assertEquals("配送说明", text(inDialog(R.id.tv_self_bottom_title)));
        assertEquals("下单后48小时内发货，全国包邮", text(inDialog(R.id.tv_content)));
        click(detail.findViewById(R.id.llyt_details_collage_explain_back));
        assertEquals("商品须知", text(inDialog(R.id.tv_self_bottom_title)));
    }

    public static class TimeOutListener {
        final List<Integer> events = new ArrayList<>();

        @Subscribe
        public void onEvent(MessageEvent event) {
            events.add(event.type);
        }
    }

    @Test
    public void flashSaleBuysThenClosesWhenItEnds() throws Exception {
        // A flash sale (activity_type 1) at 49.00. It is answered before open so the screen's
        // first load receives it.
        AppBackend.get().answer(AppBackend.id(NetUrlUtils.HOME_AUTOTROPHY_PRODUCT_DETAIL), "{\"code\":1,\"msg\":\"ok\",\"data\":"
                + "{\"name\":\"红茶\",\"is_activity\":\"1\",\"price\":\"68.00\",\"activity_price\":\"49.00\",\"sales\":\"9\","
                + "\"is_spec\":\"0\",\"images\":[],\"activity_info\":{\"activity_type\":\"1\",\"edate\":\"2026-12-31\"}}}");
        TimeOutListener listener = new TimeOutListener();
        // Registered before the screen opens so no event is missed. It is unregistered before the
        // assertions, because the default bus outlives the test.
        EventBus.getDefault().register(listener);
        // The end time is one minute from now, as HH:mm:ss, which is how the screen receives it in
        // end_time.
        String end = new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis() + 60000));
        open("a6", end);
        assertEquals("a6", AppBackend.last(NetUrlUtils.HOME_AUTOTROPHY_PRODUCT_DETAIL).params.get("activity_id"));
        assertEquals("¥49.00", shown(R.id.tv_group_price));
        assertEquals("立即购买", shown(R.id.tv_group_text));
        click(detail.findViewById(R.id.linear_details_collage_launch));
        // Buying in a flash sale sends activity a6, and the next screen gets orderType "6".
        Intent next = confirmAndOrder();
        assertEquals("a6", AppBackend.last(NetUrlUtils.MINE_SELF_SHOP_PRODUCT_ORDER).params.get("activity_id"));
        assertEquals("6", next.getStringExtra("orderType"));
        // Two seconds in, less than an hour remains, so the hours read "00" and the seconds show
        // two digits.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("00", shown(R.id.tv_details_collage_hour));
        assertTrue(shown(R.id.tv_details_collage_second).matches("\\d\\d"));
        // Seventy more seconds carry the countdown past its end. The screen toasts that the
        // activity has ended, posts a Const.isTimeOut event and finishes.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(70));
        EventBus.getDefault().unregister(listener);
        assertEquals("活动已结束", ShadowToast.getTextOfLatestToast());
        assertTrue(listener.events.contains(Const.isTimeOut));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void reviewTabsReloadByType() throws Exception {
        open(null, null);
        click(detail.findViewById(R.id.relative_details_collage_evaluate_more));
        Intent intent = shadowOf(detail).getNextStartedActivity();
        // The more-reviews screen is built from the intent the detail started, so it sends product
        // id 101 as id.
        EvaluateMoreActivity more = Robolectric.buildActivity(EvaluateMoreActivity.class, intent).setup().get();
        AppBackend.waitForReply(NetUrlUtils.USER_GET_PRODUCT_COMMENT_LIST);
        assertEquals("101", AppBackend.last(NetUrlUtils.USER_GET_PRODUCT_COMMENT_LIST).params.get("id"));
        // The reply counts 3 reviews in all and 1 with images, and all 3 are listed.
        assertEquals("全部（3）", text(more.findViewById(R.id.tv_evaluate_whole)));
        assertEquals("图片（1）", text(more.findViewById(R.id.tv_evaluate_image)));
        assertEquals(3, ((RecyclerView) more.findViewById(R.id.recycler_evaluate_more)).getAdapter().getItemCount());
        // Switching to the image tab reloads the list with type 3.
        click(more.findViewById(R.id.tv_evaluate_image));
        AppBackend.waitForReply(NetUrlUtils.USER_GET_PRODUCT_COMMENT_LIST);
        assertEquals("3", AppBackend.last(NetUrlUtils.USER_GET_PRODUCT_COMMENT_LIST).params.get("type"));
        // A second tap on the tab already shown must send nothing. The test waits 300 ms and
        // expects the backend to hold no recorded request.
        BackendServer server = AppBackend.get();
        click(more.findViewById(R.id.tv_evaluate_image));
        Thread.sleep(300);
        assertTrue(server.requests().isEmpty());
    }

    @Test
    public void collectTogglesTheHeart() throws Exception {
        open(null, null);
        // One tap calls the collect/cancel endpoint with type 1 and id 101, toasts success and
        // switches the icon to the details_collection image.
        click(detail.findViewById(R.id.linear_details_collage_collection));
        AppBackend.waitForReply(NetUrlUtils.HOME_AUTOTROPHY_PRODUCT_COLLECT_CANCEL);
        BackendServer.Request sent = AppBackend.last(NetUrlUtils.HOME_AUTOTROPHY_PRODUCT_COLLECT_CANCEL);
        assertEquals("1", sent.params.get("type"));
        assertEquals("101", sent.params.get("id"));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.details_collection,
                shadowOf(((android.widget.ImageView) detail.findViewById(R.id.image_details_collage_collection)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void addToCartWithSkuAndQuantity() throws Exception {
        open(null, null);
        click(detail.findViewById(R.id.text_details_optimization_cart));
        // The first value of both specs gives the choice text "已选：250g 简装 ", with a trailing space
        // after each value. One tap on plus raises the quantity from 1 to 2.
        pick(0, 0);
        pick(1, 0);
        assertEquals("已选：250g 简装 ", text(inDialog(R.id.tv_choose)));
        click(inDialog(R.id.iv_add));
        click(inDialog(R.id.tv_certain));
        // As in confirmAndOrder, 400 ms of looper time let the confirm go through. The add-to-cart
        // request then carries sku 1001, num 2 and goods 101.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));
        AppBackend.waitForReply(NetUrlUtils.HOME_AUTOTROPHY_PRODUCT_ADD_CAR);
        BackendServer.Request sent = AppBackend.last(NetUrlUtils.HOME_AUTOTROPHY_PRODUCT_ADD_CAR);
        assertEquals("1001", sent.params.get("sku_id"));
        assertEquals("2", sent.params.get("num"));
        assertEquals("101", sent.params.get("goods_id"));
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void skuSheetChecksChoiceStockAndQuantity() throws Exception {
        open(null, null);
        click(detail.findViewById(R.id.text_details_optimization_cart));
        // With only the first spec chosen, confirming names the missing spec "包装".
        pick(0, 1);
        click(inDialog(R.id.tv_certain));
        assertEquals("请选择：包装 ", ShadowToast.getTextOfLatestToast());
        // Value 1 of both specs is a SKU without enough stock, so confirming is refused again.
        pick(1, 1);
        click(inDialog(R.id.tv_certain));
        assertEquals("该商品库存不足", ShadowToast.getTextOfLatestToast());
        pick(0, 0);
        pick(1, 0);
        // Minus at 1 keeps the quantity at 1. Three taps on plus stop at 3: the first two go 1 to
        // 2 to 3, and the third toasts the limit. Nothing is sent to the cart.
        click(inDialog(R.id.iv_jian));
        assertEquals("1", text(inDialog(R.id.tv_product_num)));
        click(inDialog(R.id.iv_add));
        click(inDialog(R.id.iv_add));
        click(inDialog(R.id.iv_add));
        assertEquals("3", text(inDialog(R.id.tv_product_num)));
        assertEquals("最多只能购买3件", ShadowToast.getTextOfLatestToast());
        assertNull(AppBackend.last(NetUrlUtils.HOME_AUTOTROPHY_PRODUCT_ADD_CAR));
    }

    @Test
    public void buyNowOpensPlaceOrder() throws Exception {
        open(null, null);
        click(detail.findViewById(R.id.text_details_optimization_purchase));
        // Value 1 of the first spec with value 0 of the second maps to sku 1003, ordered as one
        // piece. The next screen is PlaceOrderActivity with orderType "3" and a bean whose
        // goods_money is 68.00.
        pick(0, 1);
        pick(1, 0);
        Intent next = confirmAndOrder();
        BackendServer.Request sent = AppBackend.last(NetUrlUtils.MINE_SELF_SHOP_PRODUCT_ORDER);
        assertEquals("1003", sent.params.get("sku_id"));
        assertEquals("1", sent.params.get("number"));
        assertEquals(PlaceOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("orderType"));
        assertEquals("68.00", ((SubOrderBean) next.getSerializableExtra("bean")).getGoods_money());
    }

    @Test
    public void startGroupBuySendsTheActivity() throws Exception {
        AppBackend.get().answer(AppBackend.id(NetUrlUtils.HOME_AUTOTROPHY_PRODUCT_DETAIL), GROUP_DETAIL);
        open("a5", null);
        // In a group-buy the self-run bar is hidden, and the counts come from GROUP_DETAIL:
        // join_num 3 and activity_sales 12.
        assertEquals(View.GONE, detail.findViewById(R.id.llyt_self).getVisibility());
        assertEquals("3人成团", shown(R.id.tv_details_tuan_count));
        assertEquals("已拼12件", shown(R.id.tv_details_pin_count));
        // Starting a new group sends activity a5, and the next screen gets orderType "5" with no
        // group_id.
        click(detail.findViewById(R.id.linear_details_collage_launch));
        Intent next = confirmAndOrder();
        assertEquals("a5", AppBackend.last(NetUrlUtils.MINE_SELF_SHOP_PRODUCT_ORDER).params.get("activity_id"));
        assertEquals("5", next.getStringExtra("orderType"));
        assertNull(next.getStringExtra("group_id"));
    }

    @Test
    public void joinAnOpenGroup() throws Exception {
        AppBackend.get().answer(AppBackend.id(NetUrlUtils.HOME_AUTOTROPHY_PRODUCT_DETAIL), GROUP_DETAIL);
        open("a5", null);
        ViewGroup inline = detail.findViewById(R.id.recycler_collage_pin);
        // The inline group's expiry has passed, so tapping it only toasts that the group has
        // ended.
        click(Shop.row(inline, 0).findViewById(R.id.tv_adapter_details_shop));
        assertEquals("该拼团小组已结束", ShadowToast.getTextOfLatestToast());

        // The more-groups list request carries the activity and goods ids. Its first row opens a
        // join sheet showing a title and a count of "2", and that sheet's button orders into group
        // g31.
        click(detail.findViewById(R.id.relative_details_collage_pin_more));
        AppBackend.waitForReply(NetUrlUtils.PRODUCT_ACTIVE_GROUP_LIST);
        BackendServer.Request asked = AppBackend.last(NetUrlUtils.PRODUCT_ACTIVE_GROUP_LIST);
        assertEquals("a5", asked.params.get("activity_id"));
        assertEquals("101", asked.params.get("goods_id"));
        click(Shop.row((ViewGroup) inDialog(R.id.recycler_collage_more_pin), 0).findViewById(R.id.tv_adapter_details_shop));
        assertEquals("参与小鹿的拼单", text(inDialog(R.id.tv_title)));
        assertEquals("2", text(inDialog(R.id.tv_num)));
        click(inDialog(R.id.tv_collage_person));
        Intent next = confirmAndOrder();
        assertEquals("5", next.getStringExtra("orderType"));
        assertEquals("g31", next.getStringExtra("group_id"));
    }

    @Test
    public void joiningAGroupAfterLookingAtBuyAloneIsAGroupOrder() throws Exception {
        AppBackend.get().answer(AppBackend.id(NetUrlUtils.HOME_AUTOTROPHY_PRODUCT_DETAIL), GROUP_DETAIL);
        open("a5", null);
        // Opening and closing the buy-alone sheet first must not drop the activity: the later join
        // still sends a5 and group g31.
        click(detail.findViewById(R.id.linear_details_collage_alone));
        click(inDialog(R.id.imv_share_close));
        click(detail.findViewById(R.id.relative_details_collage_pin_more));
        AppBackend.waitForReply(NetUrlUtils.PRODUCT_ACTIVE_GROUP_LIST);
        click(Shop.row((ViewGroup) inDialog(R.id.recycler_collage_more_pin), 0).findViewById(R.id.tv_adapter_details_shop));
        click(inDialog(R.id.tv_collage_person));
        Intent next = confirmAndOrder();
        assertEquals("a5", AppBackend.last(NetUrlUtils.MINE_SELF_SHOP_PRODUCT_ORDER).params.get("activity_id"));
        assertEquals("g31", next.getStringExtra("group_id"));
    }

    @Test
    public void noOpenGroupSaysSo() throws Exception {
        AppBackend.get().answer(AppBackend.id(NetUrlUtils.HOME_AUTOTROPHY_PRODUCT_DETAIL), GROUP_DETAIL);
        // An empty active-group list makes the more tap toast that nobody is grouping yet.
        AppBackend.get().answer(AppBackend.id(NetUrlUtils.PRODUCT_ACTIVE_GROUP_LIST), "{\"code\":1,\"msg\":\"ok\",\"data\":[]}");
        open("a5", null);
        click(detail.findViewById(R.id.relative_details_collage_pin_more));
        AppBackend.waitForReply(NetUrlUtils.PRODUCT_ACTIVE_GROUP_LIST);
        assertEquals("暂无人拼团哦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void askCustomerServiceSendsTheProduct() throws Exception {
        // Registers a chat user first, with empty callbacks since the result is not checked.
        // Tapping customer service then logs in, sends a message containing the product info to
        // the service account and starts another screen.
        ChatClient.getInstance().register("8", "123456", new Callback() {
            public void onSuccess() {
            }

            public void onError(int code, String error) {
            }

            public void onProgress(int progress, String status) {
            }
        });
        open(null, null);
        click(detail.findViewById(R.id.tv_customer));
        assertTrue(ChatClient.getInstance().isLoggedInBefore());
        assertTrue(ChatClient.getInstance().chatManager().getMessages(Const.hXIMServceId).toString().contains("商品信息"));
        assertNotNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void shareSendsTheProductPage() throws Exception {
        open(null, null);
        // The title's right button opens the share sheet, and choosing WeChat friends ends in the
        // success toast.
        click(detail.findViewById(R.id.right_title));
        click(inDialog(R.id.lay_wx_friend));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }
}
