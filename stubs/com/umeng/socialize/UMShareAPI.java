// Stand-in for Umeng U-Share's com.umeng.socialize.UMShareAPI (WeChat sign-in needs the WeChat app and
// Umeng's servers): getPlatformInfo answers on the main thread with onStart, then onComplete carrying a
// stand-in account (unionid, name, iconurl). No platform screen is opened, so no result comes back
// through onActivityResult.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static final int ACTION_GET_PROFILE = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareConfig config = new UMShareConfig();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> account = new HashMap<>();
        account.put("unionid", "standin-" + platform.name().toLowerCase() + "-unionid");
        account.put("name", "StandIn " + platform.name());
        account.put("iconurl", "");
        Log.i("UMShareAPI", "sign-in with " + platform + " (auth first: " + config.isNeedAuthOnGetUserInfo + "): " + account);
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            listener.onComplete(platform, ACTION_GET_PROFILE, account);
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
