package com.ixvera.guluclub.product;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvera.backend.BackendServer;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.guluclub.MyApplication;

import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** Test helper for the product area: a logged-in user, the stand-in's own data and the views of open sheets. */
final class Shop {
    private Shop() {
    }

    static void logIn() {
        MyApplication.mPreferenceProvider.setIsLogin(true);
        MyApplication.mPreferenceProvider.setUId("8");
        MyApplication.mPreferenceProvider.setToken("token-8");
        MyApplication.mPreferenceProvider.setUserName("王小明");
    }

    /** The "data" part of the stand-in's data file for this endpoint id. */
    static String data(String id) throws Exception {
        try (InputStream in = BackendServer.class.getResourceAsStream("data/" + id + ".json")) {
            return JSONUtils.getNoteJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), "data");
        }
    }

    /** A view of the newest showing dialog that has this id (sheets, popups and confirm dialogs). */
    static View inDialog(int id) {
        shadowOf(getMainLooper()).idle();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View view = dialogs.get(i).isShowing() ? dialogs.get(i).findViewById(id) : null;
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Lays out a list shown in a dialog and returns its row at this position. */
    static View row(ViewGroup list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(position);
    }
}
