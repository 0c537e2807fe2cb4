package com.ixvera.guluclub.forum;

import static org.junit.Assert.assertEquals;

import com.ixvera.guluclub.AppBackend;

import java.util.Map;

/** Test helper: checks the parameters of the app's last request to an endpoint. */
final class BackendParams {
    private BackendParams() {
    }

    static void assertSent(String url, String... keysAndValues) {
        Map<String, String> params = AppBackend.last(url).params;
        for (int i = 0; i < keysAndValues.length; i += 2) {
            assertEquals(keysAndValues[i], keysAndValues[i + 1], params.get(keysAndValues[i]));
        }
    }
}
