package com.ixvera.guluclub.mine;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.ixvera.guluclub.AppBackend;
import com.ixvera.guluclub.MyApplication;

/** Test helper of the mine tests: a logged-in user and view shortcuts. */
final class Mine {
    private Mine() {
    }

    /** Starts the backend and logs user 1008 in, as LoginCheckUtils.saveLoginInfo leaves the preferences. */
    static void login() throws Exception {
        AppBackend.get();
        MyApplication.mPreferenceProvider.setIsLogin(true);
        MyApplication.mPreferenceProvider.setUId("1008");
        MyApplication.mPreferenceProvider.setToken("token1008");
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // lets ButterKnife's click debouncing enable clicks again
        shadowOf(getMainLooper()).idle();
    }

    /** Clicks the first view under root that shows this text (views built in code have no ids). */
    static boolean clickText(android.view.View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
            return true;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (clickText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The row at this position of a list, after the list has been laid out. */
    static android.view.View row(Activity activity, int listId, int position) {
        shadowOf(getMainLooper()).idle();
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(listId);
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }
}
