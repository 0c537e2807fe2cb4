/*
 * Opens the agreement, privacy and about pages from the settings screen as logged-in user 1008,
 * checking their titles and web content. Pages filled from the config or about replies are read
 * through shown, which returns the data of the WebView's last loadDataWithBaseURL. The privacy
 * policy is checked by the URL it loads instead. Each page is built from the intent SetActivity
 * started, except the privacy agreement, which is built with only a title extra.
 */
package com.ixvera.guluclub.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.ixvera.guluclub.AppBackend;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.ui.person.AboutUsActivity;
import com.ixvera.guluclub.ui.person.SetActivity;
import com.ixvera.guluclub.ui.web.AboutWebActivity;
import com.ixvera.guluclub.ui.web.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The agreement, privacy and about pages reached from the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Before
    public void setUp() throws Exception {
        Mine.login();
    }

    /**
     * getLastLoadDataWithBaseURL is null when the WebView only loaded a URL, so this throws a
     * NullPointerException for such pages.
     */
    private String shown(android.app.Activity activity) {
        WebView webView = activity.findViewById(R.id.web_view_content);
        return shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void agreementPagesShowTheirConfigText() throws Exception {
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        Mine.click(set, R.id.tv_agree);
        Intent intent = shadowOf(set).getNextStartedActivity();
        assertEquals("用户协议", intent.getStringExtra("title"));
        AboutWebActivity agreement = Robolectric.buildActivity(AboutWebActivity.class, intent).setup().get();
        // The title is checked only after the config reply, and the page body must contain a
        // phrase from the agreement text.
        AppBackend.waitForReply(NetUrlUtils.USER_GET_CONFIG_INFO);
        assertEquals("用户协议", Mine.text(agreement, R.id.center_title));
        assertTrue(shown(agreement).contains("注册即表示您同意遵守本协议"));

        // Only the title extra differs from the agreement page, and the config text shown is
        // expected to change with it.
        AboutWebActivity privacy = Robolectric.buildActivity(AboutWebActivity.class,
                new Intent().putExtra("title", "隐私协议")).setup().get();
        AppBackend.waitForReply(NetUrlUtils.USER_GET_CONFIG_INFO);
        assertTrue(shown(privacy).contains("收货地址等信息"));
    }

    @Test
    public void privacyPolicyLoadsTheSitePageAndAboutShowsItsContent() throws Exception {
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        Mine.click(set, R.id.tv_private);
        Intent intent = shadowOf(set).getNextStartedActivity();
        WebViewActivity privacy = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = privacy.findViewById(R.id.web_view_content);
        // The privacy policy loads NetUrlUtils.PRIVATE_AGREE directly as a URL, so shown could not
        // read it, and the URL is compared instead.
        assertEquals(NetUrlUtils.PRIVATE_AGREE, shadowOf(webView).getLastLoadedUrl());
        assertEquals("隐私政策", Mine.text(privacy, R.id.center_title));

        Mine.click(set, R.id.tv_setting_about);
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class,
                shadowOf(set).getNextStartedActivity()).setup().get();
        AppBackend.waitForReply(NetUrlUtils.ABOUT_US);
        // The about page is likewise checked only after its ABOUT_US reply, through the data it
        // loaded.
        assertTrue(shown(about).contains("面向大学生的购物与社区平台"));
    }
}
