/*
 * Shows and changes where rewards are returned, as one of two codes: "1" for the integral option
 * and "2" for the money option. initData reads the saved code, marks the chosen option with the
 * theme icon and the other with the unselected icon, and puts the saved reward description into
 * both the web view and the text view. A tap marks its option at once, stores its code in
 * mRewardTo and posts it through setEarn. Only a successful reply writes the code back to
 * preferences.
 */
package com.ixvera.guluclub.ui.person;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.widget.TopProgressWebView;
import com.ixvera.guluclub.MyApplication;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;

import java.io.IOException;

import okhttp3.Call;

public class EarnSettingActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    @BindView(R.id.iv_right)
    ImageView ivRight;

    /**
     * Holds the code of the last tapped option. It is empty until a tap, and initData never sets
     * it from preferences.
     */
    private String mRewardTo = "";
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    @BindView(R.id.wv_view)
    TopProgressWebView wvView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_earn_setting;
    }

    @Override
    protected void initData() {
        initTitle("返还设置");
        // Any saved value other than "1" or "2", an empty one for instance, leaves both options
        // without an icon from this method.
        if ("1".equals(MyApplication.mPreferenceProvider.getRewardTo())) {
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_select_theme);
            // setCompoundDrawables draws nothing useful without bounds, so each drawable is sized
            // to its minimum width and height first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvIntegral.setCompoundDrawables(drawable, null, null, null);
            Drawable drawable1 = getResources().getDrawable(R.mipmap.ic_select_no);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            tvMoney.setCompoundDrawables(drawable1, null, null, null);

        } else if ("2".equals(MyApplication.mPreferenceProvider.getRewardTo())) {

            Drawable drawable = getResources().getDrawable(R.mipmap.ic_select_theme);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvMoney.setCompoundDrawables(drawable, null, null, null);
            Drawable drawable1 = getResources().getDrawable(R.mipmap.ic_select_no);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            tvIntegral.setCompoundDrawables(drawable1, null, null, null);


        }
        wvView.loadTextContent(MyApplication.mPreferenceProvider.getRewardDesc());
        // Concatenating with an empty string turns the description into a String, so a null value
        // shows as the text "null".
        tvExplain.setText("" + MyApplication.mPreferenceProvider.getRewardDesc());

    }


    @OnClick({R.id.tv_integral, R.id.tv_money})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_integral:
                // The icons switch before the request is sent, so the screen shows the new choice
                // even if the server refuses it. In that case preferences keep the old code.
                mRewardTo = "1";
                Drawable drawable = getResources().getDrawable(R.mipmap.ic_select_theme);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvIntegral.setCompoundDrawables(drawable, null, null, null);
                Drawable drawable1 = getResources().getDrawable(R.mipmap.ic_select_no);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                tvMoney.setCompoundDrawables(drawable1, null, null, null);
                setEarn();
                break;
            case R.id.tv_money:
                mRewardTo = "2";
                Drawable dra = getResources().getDrawable(R.mipmap.ic_select_theme);
                dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                tvMoney.setCompoundDrawables(dra, null, null, null);
                Drawable dra1 = getResources().getDrawable(R.mipmap.ic_select_no);
                dra1.setBounds(0, 0, dra1.getMinimumWidth(), dra1.getMinimumHeight());
                tvIntegral.setCompoundDrawables(dra1, null, null, null);
                setEarn();
                break;
            default:
                break;
        }


    }

    private void setEarn() {

        // Copied into a final local so the callback saves the code this request sent, even if
        // another tap changes mRewardTo before the reply arrives.
        final String rewardTo = mRewardTo;
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder();
        builder.url(NetUrlUtils.UPDATE_USER_INFORMATION);
        builder.addParam("reward_to", mRewardTo);
        builder.post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String message) {
                toast(message);
                // Stored only on success, so the next initData shows what the server accepted.
                MyApplication.mPreferenceProvider.setRewardTo(rewardTo);
            }

            @Override
            public void onError(int code, String message) {
                toast(message);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                toast(getString(R.string.toast_service_error));
            }
        });
    }

}
