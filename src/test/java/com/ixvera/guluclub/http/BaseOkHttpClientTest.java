/*
 * Runs BaseOkHttpClient against a local MockWebServer: each test queues a reply, builds a request
 * with the builder and passes it to run, which records which of the three BaseCallBack methods
 * fired and on which thread. A reply with code 1 reaches onSuccess with the data object as JSON
 * text plus msg, code 0 reaches onError with that code and msg, and an HTML error page or a
 * refused connection reaches onFailure; every case is delivered on the main looper. The recorded
 * requests show that post sends a form body and get sends a query string.
 */
package com.ixvera.guluclub.http;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class BaseOkHttpClientTest {
    /**
     * A new server per test, started in setUp and shut down in tearDown, so queued replies never
     * carry over.
     */
    private MockWebServer server;

    @Before
    public void setUp() throws IOException {
        server = new MockWebServer();
        server.start();
    }

    @After
    public void tearDown() throws IOException {
        server.shutdown();
    }

    /** Runs the request and returns what the callback received, checking it ran on the main thread. */
    private String run(BaseOkHttpClient.Builder builder) throws InterruptedException {
        // Written by whichever callback fires and read by the polling loop below; null means
        // nothing fired yet.
        final String[] result = new String[1];
        builder.build().enqueue(RuntimeEnvironment.getApplication(), new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                result[0] = onMain() + "success " + data + " " + msg;
            }

            @Override
            public void onError(int code, String msg) {
                result[0] = onMain() + "error " + code + " " + msg;
            }

            @Override
            public void onFailure(Call call, IOException e) {
                result[0] = onMain() + "failure";
            }
        });
        // Waits up to 10 seconds; if no callback fires in that time, run returns null and the
        // caller's assertEquals fails.
        long end = System.currentTimeMillis() + 10000;
        while (result[0] == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            // The Robolectric main looper only runs posted work when idled, so without this a
            // callback posted to the main thread would never run.
            shadowOf(getMainLooper()).idle();
        }
        return result[0];
    }

    private static String onMain() {
        // A thread that has no looper gets null from myLooper(), so it is reported as "background
        // ".
        return Looper.myLooper() == Looper.getMainLooper() ? "main " : "background ";
    }

    @Test
    public void postSendsFormAndHandsOnDataOfCodeOne() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":1,\"msg\":\"ok\",\"data\":{\"id\":5}}"));

        // The int page 1 is sent as "1", and the form keeps the order the params were added in:
        // user_id=7&page=1.
        String result = run(BaseOkHttpClient.newBuilder().url(server.url("/api/5c78dbfd977cf").toString())
                .addParam("user_id", "7").addParam("page", 1).post());

        assertEquals("main success {\"id\":5} ok", result);
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("user_id=7&page=1", request.getBody().readUtf8());
    }

    @Test
    public void getSendsQueryAndPassesServerErrorCodeOn() throws Exception {
        // HTTP status is 200 here; code 0 in the JSON body is what routes the call to onError
        // instead of onSuccess.
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"no data\",\"data\":null}"));

        String result = run(BaseOkHttpClient.newBuilder().url(server.url("/api/list").toString())
                .addParam("id", "3").get());

        assertEquals("main error 0 no data", result);
        assertEquals("/api/list?id=3", server.takeRequest().getPath());
    }

    @Test
    public void networkFailureAndUnreadableReplyReachOnFailure() throws Exception {
        // A 502 with an HTML body that is not the expected JSON ends in onFailure, not onError.
        server.enqueue(new MockResponse().setResponseCode(502).setBody("<html>Bad Gateway</html>"));
        String url = server.url("/api/x").toString();

        assertEquals("main failure", run(BaseOkHttpClient.newBuilder().url(url).post()));

        // After shutdown the same URL refuses the connection, and that failure also reaches
        // onFailure on the main thread.
        server.shutdown();
        assertEquals("main failure", run(BaseOkHttpClient.newBuilder().url(url).post()));
    }
}
