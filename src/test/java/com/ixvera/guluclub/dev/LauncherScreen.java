package com.ixvera.guluclub.dev;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.ixvera.guluclub.ScreenDump;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

/**
 * Not a regular test (its name doesn't match surefire's *Test pattern): starts the app's LAUNCHER activity
 * under Robolectric, lets it run for -Dapp.runMillis (default 3000), prints what the screen shows and saves
 * target/screenshots/<n>-<Activity>.png; then does the same for the activity the app started next, a few
 * hops at most. RunApp runs it with the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LauncherScreen {
    private static final int MAX_SCREENS = 4;

    @Test
    public void show() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
        }
        long runFor = Long.getLong("app.runMillis", 3000);
        for (int screen = 1; screen <= MAX_SCREENS && intent != null; screen++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            long end = System.currentTimeMillis() + runFor;
            while (System.currentTimeMillis() < end) {
                // the app's clock moves with the wall clock, so its delayed messages and timers fire
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(20);
            }
            shadowOf(getMainLooper()).idle();

            System.out.println("===== screen " + screen + " =====");
            System.out.print(ScreenDump.describe(activity));
            File png = ScreenDump.screenshot(activity,
                    new File("target/screenshots/" + screen + "-" + cls.getSimpleName() + ".png"));
            System.out.println("screenshot: " + png.getAbsolutePath());

            // the newest activity of this app that the screen started, if any
            intent = null;
            for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (started.getComponent() != null && started.getComponent().getPackageName().equals(app.getPackageName())) {
                    intent = started;
                } else {
                    System.out.println("(started outside the app: " + started + ")");
                }
            }
        }
    }
}
