/*
 * Robolectric tests that drive the app's start-up screens: SplashActivity's consent popup,
 * GuidActivity's pages and AdvActivity's countdown and click target. Each test first calls
 * AppBackend.get(), then builds activities with Robolectric and advances the main looper's clock
 * so that delayed work runs. Each test reads which activity was started next from the shadow's
 * queue of started intents. It reads the app's state from the string flags in
 * MyApplication.mPreferenceProvider.
 */
package com.ixvera.guluclub.start;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixvera.guluclub.AdvActivity;
import com.ixvera.guluclub.AppBackend;
import com.ixvera.guluclub.MainActivity;
import com.ixvera.guluclub.MyApplication;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.SplashActivity;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.popu.WornPopup;
import com.ixvera.guluclub.ui.GuidActivity;
import com.ixvera.guluclub.ui.home.OptimizationDetailsActivity;
import com.yanzhenjie.permission.PermissionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Splash and consent, the guide, the launch ad. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Both storage permissions, in the order whose length and order the denied grant-results array
     * must match.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private Application app;

    @Before
    public void setUp() throws Exception {
        AppBackend.get();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // lets ButterKnife's click debouncer re-enable clicks before the looper is reset
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Moves the main looper's clock on by 2000 ms so the splash's delayed work runs, then returns
     * the latest PopupWindow Robolectric recorded, or null when none was shown.
     */
    private PopupWindow splashPopupAfterTwoSeconds(Activity splash) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
        return shadowOf(app).getLatestPopupWindow();
    }

    @Test
    public void firstRunConsentThenGuideThenMain() {
        // Storage is granted up front here; the later-launch test leaves it ungranted and sees
        // PermissionActivity started instead.
        shadowOf(app).grantPermissions(STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        PopupWindow popup = splashPopupAfterTwoSeconds(splash);
        assertTrue(popup instanceof WornPopup && popup.isShowing());

        popup.getContentView().findViewById(R.id.tv_worn_agree).performClick();
        // Runs the work the click posted to the main looper before the preference and the started
        // intent are read.
        shadowOf(getMainLooper()).idle();
        // The flag is kept as the string "true"; the refusing test shows it stays "" when consent
        // is not given.
        assertEquals("true", MyApplication.mPreferenceProvider.getIsFirst());
        // getNextStartedActivity removes the intent from the shadow's queue, so each call sees the
        // next start.
        Intent guide = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuidActivity.class.getName(), guide.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The guide is built from the very intent the splash sent.
        GuidActivity guid = Robolectric.buildActivity(GuidActivity.class, guide).setup().get();
        ViewPager pager = guid.findViewById(R.id.vp_guid);
        View start = guid.findViewById(R.id.tv_guid_start);
        assertEquals(View.GONE, start.getVisibility());
        // Jumping to the last page, index count - 1, is what makes the start button visible.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        Intent main = shadowOf(guid).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, main).setup();
        // Checked only after MainActivity is set up, so it holds whichever of the guide or main
        // activity writes the value.
        assertEquals("noFirst", MyApplication.mPreferenceProvider.getGuide());
    }

    @Test
    public void refusingConsentClosesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        PopupWindow popup = splashPopupAfterTwoSeconds(splash);
        popup.getContentView().findViewById(R.id.tv_worn_refuse).performClick();
        // Refusing hides the popup, finishes the splash and starts nothing, leaving the first-run
        // flag at "".
        assertFalse(popup.isShowing());
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals("", MyApplication.mPreferenceProvider.getIsFirst());
    }

    @Test
    public void laterLaunchSkipsThePopupAndGoesOnWhenStorageIsDenied() {
        // Sets the flags as a finished first run leaves them, with the same values the first test
        // sees written.
        MyApplication.mPreferenceProvider.setIsFirst("true");
        MyApplication.mPreferenceProvider.setGuide("noFirst");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent ask = shadowOf(splash).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), ask.getComponent().getClassName());
        PermissionActivity permission = Robolectric.buildActivity(PermissionActivity.class, ask).setup().get();
        // Feeds a denial for both permissions straight into the permission activity's result
        // callback, without a system dialog.
        permission.onRequestPermissionsResult(1, STORAGE,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("文件存储权限被拒绝", ShadowToast.getTextOfLatestToast());

        // After the usual 2 s delay, a later launch shows no popup and still goes on to the ad
        // screen despite the denial.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNull(shadowOf(app).getLatestPopupWindow());
        assertEquals(AdvActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void launchAdCountsDownAndOpensItsTarget() throws Exception {
        AdvActivity adv = Robolectric.buildActivity(AdvActivity.class).setup().get();
        // Blocks until AppBackend has replied to the ad request before the countdown is read.
        AppBackend.waitForReply(NetUrlUtils.USER_GET_ADV_DATA);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        // One second in, the label reads "2s"; the next test waits 4100 ms to see the countdown
        // end.
        assertEquals("2s", ((TextView) adv.findViewById(R.id.tv_adv)).getText().toString());

        // the stand-in's boot ad is type 2 (a shop product), href 1
        adv.findViewById(R.id.img_center).performClick();
        // Clicking the ad opens the product screen with id "1" and finishes the ad activity.
        Intent target = shadowOf(adv).getNextStartedActivity();
        assertEquals(OptimizationDetailsActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("1", target.getStringExtra("id"));
        assertTrue(adv.isFinishing());
    }

    @Test
    public void launchAdSkipCountdownEndAndNoAdAllLeadToMain() throws Exception {
        // Three scenarios in one test, each with its own AdvActivity: skip button, countdown end
        // and an empty ad list.
        AdvActivity skipped = Robolectric.buildActivity(AdvActivity.class).setup().get();
        AppBackend.waitForReply(NetUrlUtils.USER_GET_ADV_DATA);
        skipped.findViewById(R.id.tv_jump).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(skipped).getNextStartedActivity().getComponent().getClassName());

        AppBackend.get();
        AdvActivity waited = Robolectric.buildActivity(AdvActivity.class).setup().get();
        AppBackend.waitForReply(NetUrlUtils.USER_GET_ADV_DATA);
        // 4100 ms runs just past the countdown, after which MainActivity must have been started.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(4100));
        assertEquals(MainActivity.class.getName(), shadowOf(waited).getNextStartedActivity().getComponent().getClassName());

        // Registers a canned reply with code 1 and an empty boot_ads list for the ad request; with
        // no ad, MainActivity is started without advancing the clock.
        AppBackend.get().answer(AppBackend.id(NetUrlUtils.USER_GET_ADV_DATA), "{\"code\":1,\"msg\":\"ok\",\"data\":{\"boot_ads\":[]}}");
        AdvActivity none = Robolectric.buildActivity(AdvActivity.class).setup().get();
        AppBackend.waitForReply(NetUrlUtils.USER_GET_ADV_DATA);
        assertEquals(MainActivity.class.getName(), shadowOf(none).getNextStartedActivity().getComponent().getClassName());
    }
}
