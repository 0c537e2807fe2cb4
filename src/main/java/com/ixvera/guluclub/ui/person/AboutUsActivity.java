/*
 * Fetches the about-us HTML from the server once when the screen opens and renders it in the web
 * view, with a loading dialog shown while the request runs.
 */
package com.ixvera.guluclub.ui.person;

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
 * 关于我们. Shows the "content" (HTML) that ABOUT_US returns.
 */
public class AboutUsActivity extends BaseActivity {

    private TopProgressWebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_content;
    }

    @Override
    protected void initData() {
        initTitle("关于我们");
        StatusBarUtils.setAndroidNativeLightStatusBar(mContext, true);
        // Must be assigned before getAboutUs runs, because the success callback writes into it.
        mWebView = findViewById(R.id.web_view_content);
        getAboutUs();
    }

    private void getAboutUs() {
        // Each callback below calls dialogDismiss(true) first, matching this dialogShow(true).
        dialogShow(true);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.ABOUT_US)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        dialogDismiss(true);
                        // Any exception while reading "content" or loading it is only logged,
                        // which leaves the page empty.
                        try {
                            mWebView.loadTextContent(JSONUtils.getNoteJson(data, "content"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        dialogDismiss(true);
                        // On a server error the server's message is shown and the page stays
                        // empty.
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        dialogDismiss(true);
                        // The generic service-error string covers network and I/O failures.
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }
}
