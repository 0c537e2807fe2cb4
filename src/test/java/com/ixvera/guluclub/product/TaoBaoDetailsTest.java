/*
 * Opens the product detail screen for id tb588 in setUp and waits for the detail reply. Each test
 * then drives one action: buying, collecting, copying the share command, or sharing and saving the
 * poster. The field detail holds the screen, and shown reads a text view from it. Sheet and poster
 * views are found with Shop.inDialog, which searches the showing dialogs from newest to oldest.
 */
package com.ixvera.guluclub.product;

import static com.ixvera.guluclub.product.Shop.click;
import static com.ixvera.guluclub.product.Shop.inDialog;
import static com.ixvera.guluclub.product.Shop.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.ixvera.guluclub.AppBackend;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.ui.home.TaoBaoDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A Taobao product's detail, collecting it and sharing it. */
@RunWith(RobolectricTestRunner.class)
public class TaoBaoDetailsTest {
    private TaoBaoDetailsActivity detail;

    @Before
    public void setUp() throws Exception {
        AppBackend.get();
        Shop.logIn();
        // The id extra is what the detail request and the buy request carry, as the buy assertion
        // checks tb588.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaoBaoDetailsActivity.class).putExtra("id", "tb588");
        detail = Robolectric.buildActivity(TaoBaoDetailsActivity.class, intent).setup().get();
        AppBackend.waitForReply(NetUrlUtils.TAOBAO_PRODUCT_DETAIL);
    }

    private String shown(int id) {
        return text(detail.findViewById(id));
    }

    @Test
    public void detailShowsAndBuyOpensTaobao() throws Exception {
        // The user_id is the uid 8 that Shop.logIn stores.
        assertEquals("8", AppBackend.last(NetUrlUtils.TAOBAO_PRODUCT_DETAIL).params.get("user_id"));
        // The banner counter shows the current image over the count of images, here 1 of 2.
        assertEquals("1/2", shown(R.id.tv_bao_details_banner_count));
        assertEquals("北欧风陶瓷马克杯 情侣款", shown(R.id.tv_bao_details_shop_name));
        assertEquals("赚1.5", shown(R.id.tv_earn_money));
        assertEquals("已售：1.2万", shown(R.id.tv_bao_details_banner_pay_count));
        assertEquals("使用期限：2026.12.01——2026.12.31", shown(R.id.tv_bao_details_coupon_time));
        // Buying sends the product id, and the link from the buy reply opens as an ACTION_VIEW
        // intent.
        click(detail.findViewById(R.id.linear_details_bao_purchase));
        AppBackend.waitForReply(NetUrlUtils.TAOBAO_PRODUCT_BUY);
        assertEquals("tb588", AppBackend.last(NetUrlUtils.TAOBAO_PRODUCT_BUY).params.get("id"));
        Intent buy = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, buy.getAction());
        assertEquals("https://uland.taobao.example/buy/588", buy.getDataString());
    }

    @Test
    public void collectTogglesTheIcon() throws Exception {
        // Tapping collect goes to the collect-cancel endpoint with type 3. The icon is then
        // checked through the resource id that Robolectric records for the drawable, because
        // drawables cannot be compared directly.
        click(detail.findViewById(R.id.linear_details_collage_collection));
        AppBackend.waitForReply(NetUrlUtils.HOME_AUTOTROPHY_PRODUCT_COLLECT_CANCEL);
        assertEquals("3", AppBackend.last(NetUrlUtils.HOME_AUTOTROPHY_PRODUCT_COLLECT_CANCEL).params.get("type"));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.details_collection, shadowOf(((ImageView) detail.findViewById(R.id.image_details_collage_collection))
                .getDrawable()).getCreatedFromResId());
    }

    @Test
    public void copyTheTaoCommand() throws Exception {
        // The copy target in the share sheet asks the share endpoint for the command and puts it
        // on the clipboard. Only containment is checked, because the copied text holds more than
        // the command.
        click(detail.findViewById(R.id.linear_details_bao_share));
        click(inDialog(R.id.lay_copy));
        AppBackend.waitForReply(NetUrlUtils.SHARE_TAOBAO_DETAIL);
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("复制这条信息，￥Ab12Cd34￥去【tao宝】下单"));
    }

    @Test
    public void posterSharesAndSaves() throws Exception {
        click(detail.findViewById(R.id.linear_details_bao_share));
        click(inDialog(R.id.lay_share));
        AppBackend.waitForReply(NetUrlUtils.SHARE_TAOBAO_DETAIL);
        assertEquals("原价：¥39.90", text(inDialog(R.id.tv_market_price)));
        click(inDialog(R.id.lay_wx));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        click(detail.findViewById(R.id.linear_details_bao_share));
        click(inDialog(R.id.lay_share));
        AppBackend.waitForReply(NetUrlUtils.SHARE_TAOBAO_DETAIL);
        click(inDialog(R.id.lay_local));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }
}
