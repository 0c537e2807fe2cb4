package com.ixvera.guluclub;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocationClient;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.UIProvider;
import com.ixvera.guluclub.api.Const;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

/**
 * The app's Application: holds the application context and the stored preferences, and starts
 * the SDKs once the user has agreed to the first-run consent popup.
 */
public class MyApplication extends Application {
    public static Context mContext;
    public static PreferenceProvider mPreferenceProvider;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        mPreferenceProvider = new PreferenceProvider(this);
        // On the first run SplashActivity calls initSDK itself once consent is given.
        if ("true".equals(mPreferenceProvider.getIsFirst())) {
            initSDK();
        }
    }

    /**
     * SplashActivity calls this on a new instance, so it works on mContext, never on this.
     */
    public void initSDK() {
        JPushInterface.init(mContext);
        UMConfigure.init(mContext, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        ChatClient.Options options = new ChatClient.Options().setAppkey(Const.hXAppKey).setTenantId(Const.hXTenantId);
        if (ChatClient.getInstance().init(mContext, options)) {
            UIProvider.getInstance().init(mContext);
        }
        AMapLocationClient.updatePrivacyShow(mContext, true, true);
        AMapLocationClient.updatePrivacyAgree(mContext, true);
    }

    public static void openActivity(Activity activity, Class<?> cls) {
        openActivity(activity, cls, null);
    }

    public static void openActivity(Activity activity, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

    /**
     * The file path of a picked media item: the compressed copy, else the cropped one, else the
     * copy made on Android Q, else the original path.
     */
    public static String selectPhotoShow(Activity activity, LocalMedia media) {
        if (media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())) {
            return media.getCompressPath();
        }
        if (media.isCut() && !TextUtils.isEmpty(media.getCutPath())) {
            return media.getCutPath();
        }
        if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
            return media.getAndroidQToPath();
        }
        return media.getPath();
    }
}
