// Stand-in for Umeng U-Share's com.umeng.socialize.PlatformConfig: logs the WeChat app id the app configures.
package com.umeng.socialize;

import android.util.Log;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
        Log.i("PlatformConfig", "WeChat appId=" + appId);
    }
}
