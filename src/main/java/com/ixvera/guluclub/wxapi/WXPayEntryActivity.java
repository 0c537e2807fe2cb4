/*
 * Each intent, at creation or later, goes to the WeChat API object, which calls onResp with the
 * result. onResp turns a payment result's error code into one notify call on PayListenerUtils,
 * then the activity finishes.
 */
package com.ixvera.guluclub.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixvera.guluclub.util.PayListenerUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Opened by the WeChat app with the result of a payment that PaymentOrderActivity asked for; hands
 * it to the screens waiting in PayListenerUtils and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API object is made here, and onNewIntent relies on it existing.
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only payment responses reach the listeners; a response of any other type still closes
        // the activity.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                PayListenerUtils.getInstance(this).notifySuccess();
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                PayListenerUtils.getInstance(this).notifyCancel();
            } else {
                // Every code other than success and user cancel, such as ERR_COMM, counts as an
                // error.
                PayListenerUtils.getInstance(this).notifyError();
            }
        }
        // Finishing after every response keeps this screen from staying open over the app.
        finish();
    }
}
