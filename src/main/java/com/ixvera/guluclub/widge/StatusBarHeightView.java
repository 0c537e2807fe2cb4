/*
 * Ignores the height its parent or layout asks for.
 */
package com.ixvera.guluclub.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ixvera.commoncore.utils.StatusBarUtils;

/**
 * The top spacer of a screen: exactly as tall as the status bar.
 */
public class StatusBarHeightView extends LinearLayout {

    public StatusBarHeightView(Context context) {
        super(context);
    }

    public StatusBarHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = StatusBarUtils.getStatusBarHeight(getContext());
        // EXACTLY forces the status bar height whatever the layout file says; the width spec
        // passes through unchanged.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
