package com.ixvera.guluclub.ui.web;

import android.webkit.WebViewClient;

import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.widget.TopProgressWebView;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.base.BaseActivity;

/**
 * Shows a rule under the "title" extra. The "url" extra holds either a link, which is loaded, or
 * the rule's own text (the team's spread rule), which is shown as HTML.
 */
public class RuleWebActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_content;
    }

    @Override
    protected void initData() {
        String title = getIntent().getStringExtra("title");
        String rule = getIntent().getStringExtra("url");
        initTitle(title == null ? "" : title);
        StatusBarUtils.setAndroidNativeLightStatusBar(mContext, true);
        TopProgressWebView webView = findViewById(R.id.web_view_content);
        webView.setWebViewClient(new WebViewClient());
        if (rule != null && rule.startsWith("http")) {
            webView.loadUrl(rule);
        } else {
            webView.loadTextContent(rule);
        }
    }
}
