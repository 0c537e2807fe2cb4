/*
 * Order-recovery screen: it shows an HTML help text taken from the server's config and lets the
 * user submit an order number. initData starts the config request and sets up the WebView. The
 * success callback picks the "find_order" entry from the response and loads it as HTML. The submit
 * button is checked for a non-blank order number and then posts it as "order_sn". Each request
 * shows the shared loading dialog first, and every one of its callbacks closes it again.
 */
package com.ixvera.guluclub.ui.person;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.widget.TopProgressWebView;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;

import java.io.IOException;

import okhttp3.Call;

/**
 * description :订单找回
 */
public class OrderFindActivity extends BaseActivity {

    /**
     * These fields are filled by the generated binding class from the layout returned by
     * getLayoutId.
     */
    @BindView(R.id.edt_order_no)
    EditText mEdtOrderNo;
    @BindView(R.id.btn_find_subit)
    Button mBtnFindSubit;
    @BindView(R.id.web_view)
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle("订单找回");
    }


    @Override
    protected void initData() {
        // getData only enqueues the request; the page is loaded later in its callback into the
        // WebView set up by initWeb.
        getData();
        initWeb();
    }

    private void initWeb() {
        // Some settings are assigned twice with the same value below (JavaScript, zoom support,
        // layout algorithm), so the later call is the one that stands.
        WebSettings webSettings=mWebView.getSettings();

        webSettings.setJavaScriptEnabled(true);//如果访问的页面中有Javascript，则webview必须设置支持Javascript。
        webSettings.setSupportZoom(true);//设置是否支持缩放

        webSettings.setLoadWithOverviewMode(true);//设置是否使用预览模式加载界面
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//设置自适应屏幕
        mWebView.setHorizontalScrollBarEnabled(false);//设置水平滚动条的显示与隐藏
        webSettings.setBuiltInZoomControls(false);//设置是否支持多点触摸缩放
        webSettings.setDisplayZoomControls(false);//不显示缩放按钮
        //设置默认值
        webSettings.setDefaultFontSize(16);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);//是否使用一个广角 启动缩放
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//自适应
        webSettings.setJavaScriptEnabled(true);
        // Lets the page load local file URLs.
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        //开启 HTML5 缓存与存储
        webSettings.setAppCacheEnabled(true);
        // DOM storage is needed by pages that use localStorage or sessionStorage.
        webSettings.setDomStorageEnabled(true);

    }

    private void getData() {
        // The loading dialog stays open until one of the three callbacks below closes it, so any
        // new callback branch must also dismiss it.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.USER_GET_CONFIG_INFO)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // Pulls the "find_order" value out of the config data and wraps it with
                        // getHtmlData before it is loaded.
                        String mData = TopProgressWebView.getHtmlData(JSONUtils.getNoteJson(data,"find_order"));
                        // A null base URL means relative links and resources in the HTML have no
                        // base to resolve against.
                        mWebView.loadDataWithBaseURL(null, mData + "", "text/html", "utf-8", null);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // Shows the server's own error message as it is.
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // Network or I/O failures get a fixed message instead of the exception
                        // text.
                        toast(getString(R.string.toast_service_error));
                    }
                });

    }

    @OnClick({R.id.btn_find_subit})
    public void onClick(View v) {
        if (v.getId() == R.id.btn_find_subit) {
            // The trimmed check rejects input made only of spaces; for example "   " gives the
            // prompt and sends no request.
            if(TextUtils.isEmpty(mEdtOrderNo.getText().toString().trim())){
                toast("请输入订单号");
                return;
            }
            // Only reached with a non-blank order number.
            findSubmit();
        }
    }

    private void findSubmit() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.USER_FIND_ORDER)
                .addParam("order_sn",mEdtOrderNo.getText().toString())
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();

                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        toast(getString(R.string.toast_service_error));
                    }
                });

    }

    @Override
    protected int getLayoutId() {
        // Layout that must contain the ids bound above, or binding fails.
        return R.layout.activity_order_find;
    }
}
