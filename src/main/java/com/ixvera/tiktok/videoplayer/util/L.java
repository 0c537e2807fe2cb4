package com.ixvera.tiktok.videoplayer.util;

import android.util.Log;

/**
 * Log output of the video player.
 */
public class L {
    private static final String TAG = "VideoPlayer";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
