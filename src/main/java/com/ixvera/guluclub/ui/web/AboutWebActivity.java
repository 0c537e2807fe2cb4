package com.ixvera.guluclub.ui.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.widget.TopProgressWebView;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;

import java.io.IOException;

import okhttp3.Call;

/**
 * Web page screen. With a "url" extra (banner and ad links, Pinduoduo promotion links) the page is
 * loaded; with only a "title" (agreements and rules) the text is taken from the config info under
 * the key that belongs to the title. With "isPin", links in another scheme are handed to the app
 * that owns them.
 */
public class AboutWebActivity extends BaseActivity {

    private TopProgressWebView mWebView;
    private boolean isPin;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_content;
    }

    @Override
    protected void initData() {
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        isPin = getIntent().getBooleanExtra("isPin", false);
        initTitle(title == null ? "" : title);
        StatusBarUtils.setAndroidNativeLightStatusBar(mContext, true);
        mWebView = findViewById(R.id.web_view_content);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                if (link.startsWith("http")) {
                    return false;
                }
                if (isPin) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        });
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        } else {
            getConfigText(configKey(title));
        }
    }

    /**
     * The config info key that holds the text of a title-only page.
     */
    private String configKey(String title) {
        if ("用户协议".equals(title)) {
            return "user_agreement";
        } else if ("隐私协议".equals(title)) {
            return "privacy_agreement";
        } else if ("权益规则".equals(title)) {
            return "equity_rule";
        } else if ("提现规则".equals(title)) {
            return "withdraw_rule";
        }
        return null;
    }

    private void getConfigText(String key) {
        if (key == null) {
            return;
        }
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.USER_GET_CONFIG_INFO)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        String content = JSONUtils.getNoteJson(data, key);
                        if (!TextUtils.isEmpty(content)) {
                            mWebView.loadTextContent(content);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Back steps through the visited pages before it closes the screen.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
