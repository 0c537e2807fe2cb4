/*
 * Shared helpers for the life tests: login marks a user as logged in with fixed ids, and the rest
 * read text, tap, find list rows and take started intents. click and row idle the main looper so
 * work posted by a tap or a reply is done before the test reads views.
 */
package com.ixvera.guluclub.life;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.guluclub.AppBackend;
import com.ixvera.guluclub.MyApplication;

/** Test helper of the life tests: a logged-in user, view shortcuts. */
final class Life {
    private Life() {
    }

    static void login() throws Exception {
        // The backend is obtained first, as the other tests' setUp does, then the login flag, uid
        // 1008 and token are written; screens built after this see that logged-in user.
        AppBackend.get();
        MyApplication.mPreferenceProvider.setIsLogin(true);
        MyApplication.mPreferenceProvider.setUId("1008");
        MyApplication.mPreferenceProvider.setToken("token1008");
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Same as the activity form, for a row or dialog view that is not an activity.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Unlike the home helper, this click leaves ButterKnife's debouncer as it is; idle() runs the
     * work the click posted.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The row at this position of a list, after the list has been laid out. */
    static View row(View root, int listId, int position) {
        // Runs posted work first, so adapter data delivered by a reply is in place before the list
        // is laid out.
        shadowOf(getMainLooper()).idle();
        RecyclerView list = root.findViewById(listId);
        // An exact 1080 by 4000 size lays out every row that fits in 4000 pixels; a row outside
        // that area is not laid out and findViewByPosition returns null for it.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Each call takes the next intent the activity started; it returns null when none is left.
     */
    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
