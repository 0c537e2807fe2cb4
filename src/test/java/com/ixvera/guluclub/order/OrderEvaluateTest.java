/*
 * Opens the review screen for one product passed as a parcelable list, fills that product's row
 * and submits it. Setup stores the user id and builds the Intent, then keeps the first
 * RecyclerView row, which belongs to the single product. The full test sets four stars, text and
 * the anonymous flag. It picks a photo by answering the picker Intent with a temp file whose
 * upload reply gives id 2088. It then decodes the "evaluates" JSON array sent with the review and
 * checks each field against those inputs.
 */
package com.ixvera.guluclub.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvera.backend.BackendServer;
import com.ixvera.guluclub.AppBackend;
import com.ixvera.guluclub.MyApplication;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.Const;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.bean.ProductEvaluateBean;
import com.ixvera.guluclub.ui.order.OrderEvaluateActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import static com.ixvera.guluclub.order.Screens.click;
import static com.ixvera.guluclub.order.Screens.open;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

/** Review an order's products with stars, text, a photo and the anonymous flag. */
@RunWith(RobolectricTestRunner.class)
public class OrderEvaluateTest {
    private BackendServer backend;
    private OrderEvaluateActivity activity;
    private View row;

    @After
    public void tearDown() {
        Screens.closeAll();
    }

    @Before
    public void setUp() throws Exception {
        backend = AppBackend.get();
        // Stored before the screen opens; the review request must carry it as user_id "27".
        MyApplication.mPreferenceProvider.setUId("27");
        // The goods id 104 becomes the "id" of the only entry in the evaluates array.
        ProductEvaluateBean goods = new ProductEvaluateBean();
        goods.setGoods_id("104");
        goods.setGoods_name("手工牛轧糖");
        goods.setGoods_money("19.90");
        ArrayList<ProductEvaluateBean> beans = new ArrayList<>(Collections.singletonList(goods));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderEvaluateActivity.class)
                .putExtra("id", "GL202612080004")
                .putParcelableArrayListExtra("beanList", beans);
        activity = open(OrderEvaluateActivity.class, intent);
        // Only one product is passed, so child 0 is its row.
        row = ((RecyclerView) activity.findViewById(R.id.rv_evaluate)).getChildAt(0);
    }

    @Test
    public void emptyTextIsRefused() {
        // Nothing has been typed, so the screen refuses with a toast and the assert below confirms
        // no review request was recorded.
        click(activity.findViewById(R.id.btn_subit));

        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(AppBackend.last(NetUrlUtils.ORDER_EVALUATE));
    }

    @Test
    public void sendsStarsTextPhotoAndAnonymousFlag() throws Exception {
        // Registered before submitting so the review event posted on success is recorded.
        EventRecorder events = EventRecorder.register();
        EditText content = row.findViewById(R.id.et_content);
        content.requestFocus();
        content.setText("米很香，包装结实");
        ((ViewGroup) row.findViewById(R.id.rating_bar)).getChildAt(3).performClick();
        // Turning on anonymity is sent as type "1".
        click(row.findViewById(R.id.llyt_anonymity));
        // Flushes the main looper so the clicks and text changes are applied before the picker is
        // opened.
        shadowOf(Looper.getMainLooper()).idle();

        // the photo tile opens the picker; its result is uploaded at once
        RecyclerView photos = ((RecyclerView) activity.findViewById(R.id.rv_evaluate)).getChildAt(0).findViewById(R.id.rv_photo);
        click(photos.getChildAt(0).findViewById(R.id.iv_picture));
        // The picker is started for a result; its Intent is kept so the result can be delivered
        // back to it.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A real file with a few bytes, so the upload has content to read.
        File photo = File.createTempFile("candy", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setMimeType("image/jpeg");
        // Answered before the result is delivered, because the upload starts as soon as the picker
        // result arrives.
        backend.answer(AppBackend.id(NetUrlUtils.UPLOAD_PHOTO), "{\"code\":1,\"msg\":\"上传成功\",\"data\":[{\"id\":\"2088\",\"thumb\":\"\"}]}");
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        AppBackend.waitForReply(NetUrlUtils.UPLOAD_PHOTO);

        click(activity.findViewById(R.id.btn_subit));
        AppBackend.waitForReply(NetUrlUtils.ORDER_EVALUATE);

        assertEquals("GL202612080004", AppBackend.last(NetUrlUtils.ORDER_EVALUATE).params.get("order_sn"));
        assertEquals("27", AppBackend.last(NetUrlUtils.ORDER_EVALUATE).params.get("user_id"));
        // "evaluates" is a JSON array string with one object per product; this test has one, at
        // index 0.
        JsonObject evaluate = JsonParser.parseString(AppBackend.last(NetUrlUtils.ORDER_EVALUATE).params.get("evaluates"))
                .getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("104", evaluate.get("id").getAsString());
        assertEquals("米很香，包装结实", evaluate.get("content").getAsString());
        assertEquals("1", evaluate.get("type").getAsString());
        assertEquals("4", evaluate.get("star").getAsString());
        assertEquals("2088", evaluate.get("thumb").getAsString());
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertTrue(events.types.contains(Const.isOrderEvaluate));
        assertTrue(activity.isFinishing());
        events.unregister();
    }
}
