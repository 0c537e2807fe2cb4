/*
 * Opens the page given by the url extra in a web view with JavaScript enabled, under the title
 * extra, or under an empty title when none is given.
 */
package com.ixvera.guluclub.ui.web;

import android.webkit.WebViewClient;

import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.widget.TopProgressWebView;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.base.BaseActivity;

/**
 * Shows the web page given by the "url" extra under the "title" extra (e.g. the privacy policy).
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_content;
    }

    @Override
    protected void initData() {
        String title = getIntent().getStringExtra("title");
        initTitle(title == null ? "" : title);
        StatusBarUtils.setAndroidNativeLightStatusBar(mContext, true);
        TopProgressWebView webView = findViewById(R.id.web_view_content);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this web view instead of handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
