/*
 * Tests publishing a second-hand listing as user 1008 with Const.city set to 广州市: the form's
 * checks and their order, a paid release that publishes and opens payment, a preview that needs
 * the terms clause ticked, and the pay and delete actions on the user's own listings. Photos are
 * picked by catching the picker's start-for-result intent and answering it with a LocalMedia that
 * points to a temporary file. After each publish the test reads the params of the last publish
 * request and then the payment screen's intent.
 */
package com.ixvera.guluclub.life;

import static com.ixvera.guluclub.life.Life.click;
import static com.ixvera.guluclub.life.Life.next;
import static com.ixvera.guluclub.life.Life.row;
import static com.ixvera.guluclub.life.Life.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.ixvera.guluclub.AppBackend;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.Const;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.bean.LifePreviewBean;
import com.ixvera.guluclub.ui.home.PaymentOrderActivity;
import com.ixvera.guluclub.ui.life.AddReleaseLifeActivity;
import com.ixvera.guluclub.ui.life.LifePublishPreviewActivity;
import com.ixvera.guluclub.ui.life.MyReleaseActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LifeReleaseTest {
    /**
     * Set by openForm; only the form tests use it.
     */
    private AddReleaseLifeActivity form;

    @Before
    public void setUp() throws Exception {
        Life.login();
        // Const.city is static, and the publish request sends it as city.
        Const.city = "广州市";
    }

    private void openForm() throws Exception {
        form = Robolectric.buildActivity(AddReleaseLifeActivity.class).setup().get();
        // The form's first request is awaited before any tap, so its reply is handled before the
        // test fills and reads the form.
        AppBackend.waitForReply(NetUrlUtils.USER_GET_CONFIG_INFO);
    }

    /**
     * Fills title, reason, original price 1280, present price 450 and the given phone; a publish
     * sends the present price as price.
     */
    private void fill(String phone) {
        ((EditText) form.findViewById(R.id.edit_add_life_title_name)).setText("九成新山地自行车");
        ((EditText) form.findViewById(R.id.edit_add_life_reason)).setText("毕业搬家");
        ((EditText) form.findViewById(R.id.edit_add_life_phone_original_price)).setText("1280");
        ((EditText) form.findViewById(R.id.edit_add_life_phone_present_price)).setText("450");
        ((EditText) form.findViewById(R.id.edit_add_life_phone)).setText(phone);
    }

    private static File photo() throws Exception {
        // A real file on disk, so the picked path points to an existing file.
        File photo = File.createTempFile("bike", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        return photo;
    }

    /** Taps the add tile of a photo grid and hands one picked photo back. */
    private void pick(int gridId) throws Exception {
        AppBackend.forgetEarlierClicks(); // the picker ignores a second open within 800 ms
        // The add tile is row 0 of the photo grid; tapping it starts the picker for a result.
        click(row(form.getWindow().getDecorView(), gridId, 0).findViewById(R.id.iv_picture));
        // getNextStartedActivityForResult keeps the request code of that start, and receiveResult
        // returns RESULT_OK to the form with the same request code.
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        LocalMedia media = new LocalMedia();
        media.setPath(photo().getPath());
        media.setMimeType("image/jpeg");
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }

    @Test
    public void formChecksEachFieldInTurn() throws Exception {
        openForm();
        click(form.findViewById(R.id.tv_bottom_paid_release));
        // With nothing filled, the title is the first field checked.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        fill("1380013");
        click(form.findViewById(R.id.tv_bottom_paid_release));
        // "1380013" has only seven digits and fails the phone check.
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        fill("13800138000");
        click(form.findViewById(R.id.tv_bottom_preview));
        // The preview button also checks that a thumbnail was picked.
        assertEquals("请上传缩略图", ShadowToast.getTextOfLatestToast());
        pick(R.id.recycler_add_life_banner);
        click(form.findViewById(R.id.tv_bottom_paid_release));
        // With a thumbnail picked, detail photos are still required, and no upload was sent while
        // any check failed.
        assertEquals("请上传商品详情图", ShadowToast.getTextOfLatestToast());
        assertNull(AppBackend.last(NetUrlUtils.UPLOAD_PHOTO));
    }

    @Test
    public void paidReleaseUploadsPublishesAndOpensPayment() throws Exception {
        openForm();
        // Non-digits are stripped from the button label, which leaves the release price 8.
        assertEquals("8", text(form, R.id.tv_bottom_paid_release).replaceAll("[^0-9]", ""));
        fill("13800138000");
        pick(R.id.recycler_add_life_banner);
        pick(R.id.recycler_add_life_details);
        click(form.findViewById(R.id.tv_bottom_paid_release));
        AppBackend.waitForReply(NetUrlUtils.LIFE_PRODUCT_PUBLISH);

        assertEquals("九成新山地自行车", AppBackend.last(NetUrlUtils.LIFE_PRODUCT_PUBLISH).params.get("title"));
        assertEquals("450", AppBackend.last(NetUrlUtils.LIFE_PRODUCT_PUBLISH).params.get("price"));
        // banner is sent as "2088", not as the local file path.
        assertEquals("2088", AppBackend.last(NetUrlUtils.LIFE_PRODUCT_PUBLISH).params.get("banner"));
        assertEquals("广州市", AppBackend.last(NetUrlUtils.LIFE_PRODUCT_PUBLISH).params.get("city"));
        assertEquals("8", AppBackend.last(NetUrlUtils.LIFE_PRODUCT_PUBLISH).params.get("publish_price"));
        Intent pay = next(form);
        assertEquals(PaymentOrderActivity.class.getName(), pay.getComponent().getClassName());
        // The payment screen gets type 1, the order id "LF202612170303" and money "8", which is
        // also the publish_price sent.
        assertEquals(1, pay.getIntExtra("type", 0));
        assertEquals("LF202612170303", pay.getStringExtra("id"));
        assertEquals("8", pay.getStringExtra("money"));
    }

    @Test
    public void previewNeedsTheClauseThenPublishes() throws Exception {
        // The preview gets all listing data in one bean; its money 12.5 is sent as publish_price
        // and passed to payment as money.
        LifePreviewBean bean = new LifePreviewBean();
        bean.setTitle("宿舍小冰箱");
        bean.setContent("毕业搬家");
        bean.setContect("13800138000");
        bean.setOriginalPrice("599");
        bean.setPresentPrice("200");
        bean.setMoney("12.5");
        bean.setBannerPictures(Collections.singletonList(photo().getPath()));
        bean.setProductPictures(Collections.singletonList(photo().getPath()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LifePublishPreviewActivity.class)
                .putExtra("bean", bean);
        LifePublishPreviewActivity preview = Robolectric.buildActivity(LifePublishPreviewActivity.class, intent).setup().get();
        AppBackend.waitForReply(NetUrlUtils.USER_GET_CONFIG_INFO);

        click(preview.findViewById(R.id.tv_publish));
        // Without the clause ticked, publish only shows this toast and uploads nothing.
        assertEquals("请先同意平台条款", ShadowToast.getTextOfLatestToast());
        assertNull(AppBackend.last(NetUrlUtils.UPLOAD_PHOTO));
        // Ticks the clause; the next publish tap then goes through to the publish request.
        click(preview.findViewById(R.id.lay_check));
        click(preview.findViewById(R.id.tv_publish));
        AppBackend.waitForReply(NetUrlUtils.LIFE_PRODUCT_PUBLISH);
        assertEquals("宿舍小冰箱", AppBackend.last(NetUrlUtils.LIFE_PRODUCT_PUBLISH).params.get("title"));
        assertEquals("12.5", AppBackend.last(NetUrlUtils.LIFE_PRODUCT_PUBLISH).params.get("publish_price"));
        Intent pay = next(preview);
        assertEquals(PaymentOrderActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(1, pay.getIntExtra("type", 0));
        assertEquals("12.5", pay.getStringExtra("money"));
    }

    @Test
    public void myReleasesDeleteAfterConfirmAndPayUnpaidRows() throws Exception {
        MyReleaseActivity mine = Robolectric.buildActivity(MyReleaseActivity.class).setup().get();
        AppBackend.waitForReply(NetUrlUtils.Life_USER_SECOND_LIST);
        // Row 0 is an unpaid listing with a "支付" button; row 1 has "下架" instead.
        View unpaid = row(mine.getWindow().getDecorView(), R.id.recycler_release, 0);
        assertEquals("支付", text(unpaid, R.id.tv_down));
        assertEquals("下架", text(row(mine.getWindow().getDecorView(), R.id.recycler_release, 1), R.id.tv_down));

        click(unpaid.findViewById(R.id.tv_down));
        // The pay button opens payment with that row's order id and money "8".
        Intent pay = next(mine);
        assertEquals(1, pay.getIntExtra("type", 0));
        assertEquals("LF202612120302", pay.getStringExtra("id"));
        assertEquals("8", pay.getStringExtra("money"));

        click(unpaid.findViewById(R.id.tv_adapter_release_delete));
        // text needs a View root, so the dialog's content view is passed; the confirm dialog must
        // appear before anything is sent.
        assertEquals("确认要删除吗？", text(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), R.id.tv_dialog_title));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_certain));
        AppBackend.waitForReply(NetUrlUtils.LIFE_USER_DOWN_AND_DELETE);
        // Confirming sends the delete for row 0's id "302" with type "2".
        assertEquals("302", AppBackend.last(NetUrlUtils.LIFE_USER_DOWN_AND_DELETE).params.get("id"));
        assertEquals("2", AppBackend.last(NetUrlUtils.LIFE_USER_DOWN_AND_DELETE).params.get("type"));
    }
}
