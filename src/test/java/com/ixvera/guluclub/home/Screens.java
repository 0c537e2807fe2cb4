package com.ixvera.guluclub.home;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.backend.BackendServer;
import com.ixvera.guluclub.AppBackend;

import java.util.Map;

/** Test helper for the home screens: taps and waits for the requests they send. */
final class Screens {
    private Screens() {
    }

    /** How many requests the app has sent to this NetUrlUtils URL in this test. */
    static int count(BackendServer server, String url) {
        int n = 0;
        for (BackendServer.Request request : server.requests()) {
            if (request.id.equals(AppBackend.id(url))) {
                n++;
            }
        }
        return n;
    }

    /** Runs the action, waits for its request to the URL and the reply, and gives the request's params. */
    static Map<String, String> send(BackendServer server, String url, Runnable action) throws InterruptedException {
        int before = count(server, url);
        action.run();
        AppBackend.waitFor(() -> count(server, url) > before);
        AppBackend.waitForReply(url);
        return AppBackend.last(url).params;
    }

    /** Clicks a view and lets the looper run. */
    static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Lays the list out and taps its row at the position. */
    static void tapRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** The next screen the activity started, or null. */
    static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }
}
