/*
 * The constructor builds the popup and then starts getCode(), so the code and the QR image appear
 * only when the POST returns. Until then inviteCode is "" and the copy button does nothing. The
 * reply arrives on the main thread through BaseOkHttpClient. onSuccess fills the text and the QR
 * image, while onError and onFailure only show a toast. setHideButton() and setRule() change the
 * views and can be called at any time after construction.
 */
package com.ixvera.guluclub.popu;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvera.commoncore.utils.DensityUtil;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.king.zxing.util.CodeUtils;

import java.io.IOException;

import okhttp3.Call;

/**
 * The user's invite code with a QR code of the invite link, both fetched from
 * GET_INVITE_CODE_SHARE. "复制邀请码" copies the code and reports it through the callback.
 */
public class ShareCodePopup extends PopupWindow {

    private Activity mContext;
    private OnShareCodeCallback mCallback;
    private ImageView ivShareCodeQr;
    private TextView tvShareCode;
    private TextView tvShareCodeRule;
    private TextView tvShareCodeCopy;
    /**
     * Empty until a successful reply fills it; the copy click checks it first.
     */
    private String inviteCode = "";

    public interface OnShareCodeCallback {
        void onCodeCallback(String code);
    }

    /**
     * The callback must not be null, because the copy click calls it without a check.
     */
    public ShareCodePopup(Activity context, OnShareCodeCallback callback) {
        super(context);
        mContext = context;
        mCallback = callback;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_share_code, null);
        ivShareCodeQr = view.findViewById(R.id.iv_share_code_qr);
        tvShareCode = view.findViewById(R.id.tv_share_code);
        tvShareCodeRule = view.findViewById(R.id.tv_share_code_rule);
        tvShareCodeCopy = view.findViewById(R.id.tv_share_code_copy);
        tvShareCodeCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores clicks made before the code has loaded, or when the reply had no code.
                if (TextUtils.isEmpty(inviteCode)) {
                    return;
                }
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // "Label" is only the clip's description; the clip text is the bare code.
                cmb.setPrimaryClip(ClipData.newPlainText("Label", inviteCode));
                ToastUtils.show(mContext, "复制成功");
                // The caller hears the code only after it has been copied, and then the popup
                // closes.
                mCallback.onCodeCallback(inviteCode);
                dismiss();
            }
        });
        view.findViewById(R.id.tv_share_code_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        // Started after the views are found, since the reply handler writes to them.
        getCode();
    }

    /**
     * Hides the copy button, leaving the code and QR code to be read or scanned.
     */
    public void setHideButton() {
        tvShareCodeCopy.setVisibility(View.GONE);
    }

    /**
     * Shows the given rule text under the code; an empty rule stays hidden.
     */
    public void setRule(String rule) {
        tvShareCodeRule.setText(rule);
        tvShareCodeRule.setVisibility(TextUtils.isEmpty(rule) ? View.GONE : View.VISIBLE);
    }

    /**
     * POST with no params. The reply's data part is JSON text that holds invite_code and
     * invite_url.
     */
    private void getCode() {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.GET_INVITE_CODE_SHARE)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        try {
                            inviteCode = JSONUtils.getNoteJson(data, "invite_code");
                            String inviteUrl = JSONUtils.getNoteJson(data, "invite_url");
                            // The code is shown after the label "邀请码：", while inviteCode itself
                            // keeps the bare code for copying.
                            tvShareCode.setText("邀请码：" + inviteCode);
                            // Without a link the QR code carries the code itself.
                            ivShareCodeQr.setImageBitmap(CodeUtils.createQRCode(
                                    TextUtils.isEmpty(inviteUrl) ? inviteCode : inviteUrl,
                                    DensityUtil.dip2px(mContext, 180)));
                        } catch (Exception e) {
                            // A failure here leaves the views as the layout set them, and
                            // inviteCode keeps whatever was read before the failure.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Shows the server's own message.
                        ToastUtils.show(mContext, msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A network error or unreadable reply gets a generic string resource
                        // instead.
                        ToastUtils.show(mContext, mContext.getString(R.string.toast_service_error));
                    }
                });
    }
}
