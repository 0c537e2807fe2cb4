/*
 * Shows one hot-topic article. initData takes the article id from the launching intent, sets a
 * white status bar with dark icons, and calls getDetail. getDetail posts the id to the detail
 * endpoint while a loading dialog is shown. On success, the response's title, date and HTML
 * content fill the bound views; on a server error or network failure, the dialog is dismissed and
 * a toast is shown. HotDetailActivity_ViewBinding assigns the view fields.
 */
package com.ixvera.guluclub.ui.life;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.ixvera.guluclub.widge.StatusBarHeightView;

import java.io.IOException;

import okhttp3.Call;

public class HotDetailActivity extends BaseActivity {
    /**
     * Stays empty when the intent has no non-empty "id" extra, and the request is then sent with
     * an empty id.
     */
    private String articleId = "";
    @BindView(R.id.sbv_top)
    StatusBarHeightView mSbvTop;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.right_title)
    TextView mRightTitle;
    @BindView(R.id.center_title)
    TextView mCenterTitle;
    @BindView(R.id.tv_right_text)
    TextView mTvRightText;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.web_view)
    WebView mWebViMessageDetails;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the header title text, which is the same for every article.
        initTitle("详情");

    }

    @Override
    protected void initData() {
        // Reads the extra twice; only a non-empty value replaces the default.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("id")))
            articleId= getIntent().getStringExtra("id");
        StatusBarUtils.setStatusBarColor(mContext, R.color.white);//白底黑字

        StatusBarUtils.setAndroidNativeLightStatusBar(mContext, true);
            getDetail();
    }
    @BindView(R.id.tv_date)
    TextView mTvDate;
    private void getDetail() {
        // Each of the three callback paths below closes the loading dialog opened here.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.USER_GET_HOT_DETAIL).
                addParam("id",articleId).post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                try {
                    // Dismissed first inside the try, so the dialog closes even when a field
                    // lookup below throws and the catch shows the service-error toast.
                    StyledDialogUtils.getInstance().dismissLoading();
                    mTvTitle.setText(JSONUtils.getNoteJson(result,"title"));
                    // Keeps the first ten characters of create_time. A shorter value is shown whole.
                    String createTime = JSONUtils.getNoteJson(result,"create_time");
                    mTvDate.setText(createTime.length() > 10 ? createTime.substring(0, 10) : createTime);
                    // TopProgressWebView.getHtmlData wraps the raw content field, and the result
                    // is rendered as a document with no base URL.
                    String html = TopProgressWebView.getHtmlData(JSONUtils.getNoteJson(result, "content"));
                    mWebViMessageDetails.loadDataWithBaseURL(null, "" + html, "text/html", "utf-8", null);
                } catch (Exception e) {
                    e.printStackTrace();
                    toast(getString(R.string.toast_service_error));
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Shows the message passed with the error; the code itself is not used.
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // Transport-level failure reported by OkHttp; the generic service-error string is
                // shown.
                StyledDialogUtils.getInstance().dismissLoading();
                toast(getString(R.string.toast_service_error));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain every id looked up in HotDetailActivity_ViewBinding, since each
        // of those lookups is required.
        return R.layout.activity_hot_detail;
    }
}
