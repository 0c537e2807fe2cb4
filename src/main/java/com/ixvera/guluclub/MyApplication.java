package com.ixvera.guluclub;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.amap.api.location.AMapLocationClient;
import com.luck.picture.lib.entity.LocalMedia;

/**
 * The app's Application: holds the application context and the stored preferences, and hands
 * the SDKs the user's consent once it was given in the first-run popup.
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
