/*
 * Reads the context's display metrics once and answers every conversion and size from them.
 */
package com.ixvera.guluclub.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * dp to px and screen size for one context.
 */
public class DensityUtils {

    private final DisplayMetrics metrics;

    public DensityUtils(Context context) {
        metrics = context.getResources().getDisplayMetrics();
    }

    public int dip2px(float dpValue) {
        // Adding 0.5 before the cast rounds to nearest: 1.5dp at density 2.75 is 4.125, plus 0.5
        // is 4.625, which becomes 4.
        return (int) (dpValue * metrics.density + 0.5f);
    }

    public int getScreenWidth() {
        return metrics.widthPixels;
    }

    public int getScreenHeight() {
        return metrics.heightPixels;
    }
}
