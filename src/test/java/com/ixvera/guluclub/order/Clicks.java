package com.ixvera.guluclub.order;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

/** Test helper: a tap, then the main looper runs (ButterKnife's click debounce is released there). */
final class Clicks {
    private Clicks() {
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
