// Stand-in for Umeng's com.umeng.commonsdk.UMConfigure (the SDK set-up talks to Umeng's servers): logs the set-up.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.i("UMConfigure", "init appKey=" + appKey + " channel=" + channel);
    }
}
