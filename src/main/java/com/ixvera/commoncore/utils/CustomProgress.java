/*
 * Builds the dialog in its constructor: the spinner becomes the whole content, outside touches do
 * not dismiss it, and the window background is made transparent.
 */
package com.ixvera.commoncore.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/**
 * A small dialog that shows a spinning progress bar.
 */
public class CustomProgress extends Dialog {

    public CustomProgress(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
        setCanceledOnTouchOutside(false);
        // The background is set only when a window exists.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
