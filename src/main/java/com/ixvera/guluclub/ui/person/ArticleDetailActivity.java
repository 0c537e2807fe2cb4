/*
 * Shows one article fetched from the server and lets the user share it. onCreate puts a share icon
 * in the title bar, and clicking it opens a share popup. initData reads the article id, styles the
 * status bar, configures the WebView and requests the article. The reply fills the title, date and
 * HTML body, and stores the share link, title and description in fields that the share action
 * reads later, so sharing before the reply arrives uses empty values. Share results return through
 * onActivityResult, and the listener field reports them.
 */
package com.ixvera.guluclub.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.widget.TopProgressWebView;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.popu.PopupShareBottomUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.IOException;

import okhttp3.Call;

public class ArticleDetailActivity extends BaseActivity {
    @BindView(R.id.web_view)
    WebView mWebViMessageDetails;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    /**
     * Stays empty unless the intent carries a non-empty articleId extra. It is sent as the id
     * param.
     */
    private String articleId = "";
    private String shareUrl = "";       //分享链接
    private String shareTitle = "";     //分享标题
    private String shareDescribe = "";  //分享描述
    private String title = "";
    ImageView ivRight;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle("文章详情");
        // The share icon is not among the bound fields, so it is looked up directly, made visible
        // and given the share image.
        ivRight=findViewById(R.id.iv_right);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.details_share);
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupShareBottomUtils.getInstance().getShareDialog(mContext, new PopupShareBottomUtils.PopupYearWindowCallBack() {
                    @Override
                    public void doWork(int code) {
                        // The share card uses the link, title and description from the reply, with
                        // a fixed app icon as its thumbnail. The empty-string prefix turns a null
                        // link into the text null.
                        UMWeb web = new UMWeb("" + shareUrl);
                        web.setTitle(shareTitle);
                        web.setThumb(new UMImage(mContext, R.mipmap.icon_wx));
                        web.setDescription(shareDescribe);
                        // Code 1 shares to the WEIXIN platform and code 2 to WEIXIN_CIRCLE. Any
                        // other code does nothing.
                        switch (code) {
                            case 1:
                                new ShareAction(mContext).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(listener).share();
                                break;
                            case 2:
                                new ShareAction(mContext).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(listener).withMedia(web).share();
                                break;

                            default:
                                break;
                        }
                    }

                    @Override
                    public void doBack() {

                    }
                });
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_detail;
    }

    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("articleId"))) {
            articleId = getIntent().getStringExtra("articleId");
        }
        // Sets a white status bar and asks for dark status icons so they stay visible on it.
        StatusBarUtils.setStatusBarColor(mContext, R.color.white);
        StatusBarUtils.setAndroidNativeLightStatusBar(mContext, true);
        // Web settings are applied before getData, so they are already in place when the article
        // HTML loads.
        initWeb();
        getData();
    }

    private void initWeb() {
        WebSettings settings = mWebViMessageDetails.getSettings();
        // Enables JavaScript and DOM storage, fits the content to the screen with a wide viewport,
        // overview mode and single-column layout, and keeps zoom supported while hiding the
        // on-screen zoom buttons.
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebViMessageDetails.setHorizontalScrollBarEnabled(false);//隐藏横向滚动条
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setDefaultFontSize(16);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);
        settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    private void getData() {
        StyledDialogUtils.getInstance().loading(mContext);
        // Requests the article with type 2 and the article id. Every callback dismisses the
        // loading dialog.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.GET_VIDEO_ARRICLE_DETAIL).addParam("type", "2").addParam("id", articleId)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        try {
                            StyledDialogUtils.getInstance().dismissLoading();
                            shareUrl = JSONUtils.getNoteJson(data, "share_url");  //分享链接
                            shareTitle = JSONUtils.getNoteJson(data, "share_title");  //分享标题
                            // Missing share fields fall back: the title to a fixed name, and the
                            // description to the article title.
                            if (TextUtils.isEmpty(shareTitle)) shareTitle = "学长家";
                            shareDescribe = JSONUtils.getNoteJson(data, "share_desc");  //分享描述
                            if (TextUtils.isEmpty(shareDescribe))
                                shareDescribe = JSONUtils.getNoteJson(data, "title");
                            title = JSONUtils.getNoteJson(data, "title");  //标题
                            mTvTitle.setText(JSONUtils.getNoteJson(data, "title"));
                            // Only the first 10 characters of create_time are shown. A shorter
                            // value is shown whole.
                            String createTime = JSONUtils.getNoteJson(data, "create_time");
                            mTvDate.setText(createTime != null && createTime.length() > 10 ? createTime.substring(0, 10) : createTime);
                            // The detail field is wrapped by TopProgressWebView.getHtmlData and
                            // loaded as UTF-8 HTML with no base URL.
                            String htmlData = TopProgressWebView.getHtmlData(JSONUtils.getNoteJson(data, "detail"));
                            mWebViMessageDetails.loadDataWithBaseURL(null, "" + htmlData, "text/html", "utf-8", null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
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

    /**
     * Created along with the activity, so it already exists when a share starts. Every outcome
     * except start shows a toast.
     */
    UMShareListener listener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            toast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            toast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            toast("分享取消");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the share API, which uses it to finish and report a share
        // started from this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
