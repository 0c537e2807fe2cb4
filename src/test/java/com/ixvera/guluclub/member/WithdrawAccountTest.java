/*
 * Drives the withdrawal-account screens end to end under Robolectric against the AppBackend test
 * server. The apply screen opens the account list, and each row of that list opens a bind form.
 * openForm builds the form from the intent the list started, so the tests hold real instances of
 * all three screens. That lets them check that a successful bind updates both earlier screens.
 * Picker results go back through PictureSelector's own result intent, and the requests the app
 * sent are read back with AppBackend.last.
 */
package com.ixvera.guluclub.member;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvera.guluclub.AppBackend;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.ui.earnings.ApplyWithdrawActivity;
import com.ixvera.guluclub.ui.earnings.BandAccountActivity;
import com.ixvera.guluclub.ui.earnings.BandWithdrawAccountActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

/** Binding an Alipay or WeChat withdrawal account with a real name and a payment QR image. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawAccountTest {

    @Before
    public void setUp() throws Exception {
        // Called only so the backend is available before any activity is built; the returned
        // server is not kept.
        AppBackend.get();
    }

    /** Clicks, then lets ButterKnife's click debouncer enable the next click. */
    private static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Robolectric does not start the next activity by itself, so the intent the list started is
     * built and set up by hand. The row id decides which account type the form binds.
     */
    private BandAccountActivity openForm(BandWithdrawAccountActivity accounts, int row) {
        click(accounts.findViewById(row));
        Intent next = shadowOf(accounts).getNextStartedActivity();
        return Robolectric.buildActivity(BandAccountActivity.class, next).setup().get();
    }

    @Test
    public void bindWechatUploadsTheQrCodeAndMarksTheMethodBound() throws Exception {
        ApplyWithdrawActivity apply = Robolectric.buildActivity(ApplyWithdrawActivity.class,
                new Intent().putExtra("money", "128.50")).setup().get();
        // The account list checks below rely on the withdraw detail reply having reached the apply
        // screen first.
        AppBackend.waitForReply(NetUrlUtils.USER_GET_DRAWWITH_DETAIL);
        click(apply.findViewById(R.id.tv_right_text));
        BandWithdrawAccountActivity accounts = Robolectric.buildActivity(BandWithdrawAccountActivity.class,
                shadowOf(apply).getNextStartedActivity()).setup().get();
        assertEquals("已绑定", ((TextView) accounts.findViewById(R.id.tv_status_zfb)).getText().toString());
        BandAccountActivity form = openForm(accounts, R.id.llyt_wx);
        assertEquals("微信二维码", ((TextView) form.findViewById(R.id.tv_code_type)).getText().toString());

        ((EditText) form.findViewById(R.id.edt_true_name)).setText("王小明");
        click(form.findViewById(R.id.iv_code));
        // The form starts the picker for a result, so the result has to be delivered against this
        // same intent for the form to accept it.
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        // A real three-byte file gives the upload a path that exists; its name is matched later in
        // the uploaded file field.
        File image = File.createTempFile("qrcode", ".png");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(image.getPath());
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // Tapping the default switch is what makes is_default arrive as "1" below.
        click(form.findViewById(R.id.llyt_set_default));
        click(form.findViewById(R.id.btn_subit));
        AppBackend.waitForReply(NetUrlUtils.BAND_WITHDRAW_ACCOUNT);

        // The upload request is checked on its own; the bind request then carries qrcode as the
        // fixed value "2088", not the local image path.
        assertTrue(AppBackend.last(NetUrlUtils.UPLOAD_PHOTO).params.get("file[]").startsWith("<file " + image.getName()));
        Map<String, String> sent = AppBackend.last(NetUrlUtils.BAND_WITHDRAW_ACCOUNT).params;
        assertEquals("王小明", sent.get("true_name"));
        assertEquals("1", sent.get("account_type"));
        assertEquals("2088", sent.get("qrcode"));
        assertEquals("1", sent.get("is_default"));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        // Both earlier screens are still alive, so both are checked to show the bind result
        // reaching them. The wechat option on the apply screen is visible here, while it is hidden
        // before any binding.
        assertEquals("已绑定", ((TextView) accounts.findViewById(R.id.tv_status_wx)).getText().toString());
        assertEquals(View.VISIBLE, apply.findViewById(R.id.llyt_wx).getVisibility());
    }

    @Test
    public void bindFormNeedsNameThenQrCode() {
        BandWithdrawAccountActivity accounts = Robolectric.buildActivity(BandWithdrawAccountActivity.class).setup().get();
        BandAccountActivity form = openForm(accounts, R.id.llyt_zfb);
        assertEquals("支付宝二维码", ((TextView) form.findViewById(R.id.tv_code_type)).getText().toString());
        // An empty form fails on the name first; only after a name is entered does the missing
        // code give the second message.
        click(form.findViewById(R.id.btn_subit));
        assertEquals("请输入您的真实姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.edt_true_name)).setText("王小明");
        click(form.findViewById(R.id.btn_subit));
        assertEquals("请上传您的收款码", ShadowToast.getTextOfLatestToast());
    }
}
