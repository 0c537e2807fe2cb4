package com.ixvera.tiktok.tiktok;

import android.view.View;
import android.view.ViewGroup;

public class Utils {

    /**
     * Takes the view out of its parent, so it can be added to another one.
     */
    public static void removeViewFormParent(View v) {
        if (v == null) return;
        if (v.getParent() instanceof ViewGroup) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
    }
}
