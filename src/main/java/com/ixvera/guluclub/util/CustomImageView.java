/*
 * Rebuilds its clip path from the view's current size on every draw, so the corners follow any
 * resize and only the top two are rounded while the bottom stays square.
 */
package com.ixvera.guluclub.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The picture of a goods card: an image with its top corners rounded by 8dp.
 */
public class CustomImageView extends AppCompatImageView {

    private final Path path = new Path();
    private final float radius;

    public CustomImageView(Context context) {
        this(context, null);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is in pixels, so the same 8dp looks alike on every screen: at density 3 it is
        // 24 px.
        radius = 8 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        // The radii come in x/y pairs per corner, from top-left clockwise: top-left and top-right
        // get the radius, bottom-right and bottom-left get 0.
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()),
                new float[]{radius, radius, radius, radius, 0, 0, 0, 0}, Path.Direction.CW);
        // Saving and restoring keeps the clip from reaching whatever is drawn on this canvas
        // afterwards.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
