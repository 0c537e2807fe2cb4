/*
 * Builds a text outline of what an activity shows and renders the same windows into a PNG. The
 * windows helper lists the activity's decor view first and then any other shown window attached to
 * the same activity, such as a popup or dialog. describe walks each of those view trees
 * recursively, and screenshot draws them in the same order onto one bitmap, so a later window
 * paints over the decor view. If the decor view has not been laid out yet, screenshot first
 * measures and lays it out at the display size.
 */
package com.ixvera.guluclub;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: prints what a screen shows (the activity's window and any popup or dialog window over it) and
 * saves it as PNG (needs @GraphicsMode(NATIVE)).
 */
public final class ScreenDump {
    private ScreenDump() {
    }

    /**
     * Returns a header line with the activity's class name and title, then the visible tree of
     * each window. Every window after the first is introduced by a separator line that names its
     * class.
     */
    public static String describe(Activity activity) {
        StringBuilder sb = new StringBuilder();
        sb.append("Activity: ").append(activity.getClass().getName())
                .append("  title='").append(activity.getTitle()).append("'\n");
        for (View window : windows(activity)) {
            // The decor view is always first in the list and gets no separator, because it is the
            // activity's own window.
            if (window != activity.getWindow().getDecorView()) {
                sb.append("--- window over it: ").append(window.getClass().getSimpleName()).append('\n');
            }
            walk(window, 0, sb);
        }
        return sb.toString();
    }

    /** The activity's decor view first, then the other windows shown over it. */
    private static List<View> windows(Activity activity) {
        List<View> windows = new ArrayList<>();
        View decor = activity.getWindow().getDecorView();
        windows.add(decor);
        for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
            // isShown drops hidden windows, and a non-null window token keeps only attached ones.
            // Requiring the decor's token as the application window token keeps only windows that
            // belong to this activity, so windows of other activities are left out.
            if (view != decor && view.isShown() && view.getContext() != null && view.getWindowToken() != null
                    && view.getApplicationWindowToken() == decor.getWindowToken()) {
                windows.add(view);
            }
        }
        return windows;
    }

    private static void walk(View v, int depth, StringBuilder sb) {
        // A view that is INVISIBLE or GONE is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        if (v.getId() != View.NO_ID) {
            // Resources.getResourceEntryName throws when the id has no entry in the resources, for
            // example a generated id; the view is then treated as having no id.
            try {
                id = " #" + v.getResources().getResourceEntryName(v.getId());
            } catch (Exception ignored) {
            }
        }
        // Only TextViews and views with a named id are printed, and only they add a level of
        // indent. An id-less layout passes its own depth to its children, so a TextView inside an
        // unnamed FrameLayout at depth 0 prints with no indent.
        boolean interesting = v instanceof TextView || !id.isEmpty();
        if (interesting) {
            for (int i = 0; i < depth; i++) {
                sb.append("  ");
            }
            sb.append(v.getClass().getSimpleName()).append(id);
            if (v instanceof TextView) {
                sb.append(" \"").append(((TextView) v).getText()).append('"');
            }
            // The size is in pixels from the last layout, so a view that was never laid out prints
            // as 0x0.
            sb.append(" [").append(v.getWidth()).append('x').append(v.getHeight()).append("]\n");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                walk(g.getChildAt(i), interesting ? depth + 1 : depth, sb);
            }
        }
    }

    public static File screenshot(Activity activity, File out) throws IOException {
        View root = activity.getWindow().getDecorView();
        int w = root.getWidth(), h = root.getHeight();
        // If the decor view has not been laid out, it is measured at exactly the display size.
        // Under w360dp-h640dp-xhdpi that is 720x1280 px. Without this, createBitmap would get a
        // zero size and throw.
        if (w == 0 || h == 0) {
            android.util.DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            root.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, dm.widthPixels, dm.heightPixels);
            w = root.getWidth();
            h = root.getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View window : windows(activity)) {
            // Robolectric doesn't place windows: put each where its gravity and offsets say
            Rect at = new Rect(0, 0, window.getWidth(), window.getHeight());
            if (window != root && window.getLayoutParams() instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
                // Gravity.apply places the window inside the full bitmap and adds the x and y
                // offsets. For example, a 600x400 window with CENTER gravity in 720x1280 ends up
                // at left 60, top 440.
                Gravity.apply(params.gravity, window.getWidth(), window.getHeight(), new Rect(0, 0, w, h), params.x, params.y, at);
            }
            // save and restore undo the translation, so each window is offset from the origin and
            // not from the previous window.
            canvas.save();
            canvas.translate(at.left, at.top);
            window.draw(canvas);
            canvas.restore();
        }
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // For PNG the quality argument has no effect, because the format is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        return out;
    }
}
