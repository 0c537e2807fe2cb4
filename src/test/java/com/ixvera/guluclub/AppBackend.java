package com.ixvera.guluclub;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.ixvera.backend.BackendServer;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.util.CommonUtil;
import com.luck.picture.lib.tools.DoubleUtils;

import butterknife.internal.DebouncingOnClickListener;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

/**
 * Test helper: one backend stand-in for the test JVM, with NetUrlUtils pointed at it (call get() in
 * {@code @Before}, before anything loads NetUrlUtils), and waits that let the app's http callbacks run.
 */
public final class AppBackend {
    private static BackendServer server;

    private AppBackend() {
    }

    /** The running stand-in, with the answers and requests of earlier tests forgotten. */
    public static synchronized BackendServer get() throws IOException, InterruptedException {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("guluclub.http", server.baseUrl());
            if (!server.baseUrl().equals(NetUrlUtils.HTTP)) {
                throw new IllegalStateException("NetUrlUtils was loaded before the backend started");
            }
        }
        // calls that an earlier test left in flight end first, so that their requests aren't taken for this test's
        long end = System.currentTimeMillis() + 10000;
        while (callsInFlight() > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        server.reset();
        forgetEarlierClicks();
        return server;
    }

    /**
     * Click debouncing is static (ButterKnife's is re-enabled by a message that an earlier test's looper may
     * have dropped unrun; the app's and PictureSelector's count from the last click of any test): start each
     * test with clicks enabled, as they are in a running app.
     */
    public static void forgetEarlierClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            Field lastClick = CommonUtil.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.setLong(null, 0);
            Field lastPick = DoubleUtils.class.getDeclaredField("lastClickTime");
            lastPick.setAccessible(true);
            lastPick.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The endpoint id of a NetUrlUtils URL: its last path part. */
    public static String id(String url) {
        return url.substring(url.lastIndexOf('/') + 1);
    }

    /** The last request the app sent to this NetUrlUtils URL, or null. */
    public static BackendServer.Request last(String url) {
        List<BackendServer.Request> requests = server.requests();
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).id.equals(id(url))) {
                return requests.get(i);
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds (at most 30 s), so http callbacks arrive. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(getMainLooper()).idle();
    }

    /** Lets the app's request to this URL go out, and every reply in flight reach its callback. */
    public static void waitForReply(String url) throws InterruptedException {
        waitFor(() -> last(url) != null && callsInFlight() == 0);
    }

    /** The app's http calls not yet answered: a reply's callback is posted to the main looper when its call ends. */
    private static int callsInFlight() {
        try {
            Field field = BaseOkHttpClient.class.getDeclaredField("mOkHttpClient");
            field.setAccessible(true);
            OkHttpClient client = (OkHttpClient) field.get(null);
            return client == null ? 0 : client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
