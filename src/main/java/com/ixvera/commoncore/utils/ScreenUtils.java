/*
 * Reads the screen width in px from the display metrics, as DensityUtil.getScreenWidth does.
 */
package com.ixvera.commoncore.utils;

import android.content.Context;

/**
 * Screen size.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
