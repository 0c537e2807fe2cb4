package com.ixvera.guluclub.dev;

import com.ixvera.backend.BackendServer;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app: the backend stand-in on a free loopback port, the app pointed at it (guluclub.http), then the
 * launcher screen under Robolectric through JUnitCore (Robolectric has no other public entry point).
 * Run: mvn -q test-compile exec:exec@run-app   (-Dapp.runMillis=... to let each screen run longer)
 */
public final class RunApp {
    public static void main(String[] args) throws Exception {
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        BackendServer backend = BackendServer.start(0);
        System.setProperty("guluclub.http", backend.baseUrl());
        Result result = JUnitCore.runClasses(LauncherScreen.class);
        backend.stop();
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTestHeader() + ": " + f.getMessage());
            System.err.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
