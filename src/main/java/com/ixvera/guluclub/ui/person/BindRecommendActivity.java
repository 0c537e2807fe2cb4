/*
 * Lets the user bind an inviter by code. The click handler trims the typed code, rejects blank
 * input with a toast, and otherwise posts it to the invitation endpoint. Only a successful
 * response stores the code locally as the last id and closes the screen. Server errors and network
 * failures just show a toast and leave the screen open for another try.
 */
package com.ixvera.guluclub.ui.person;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.guluclub.MyApplication;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.playling.utils.StringUtils;

import java.io.IOException;

import okhttp3.Call;

public class BindRecommendActivity extends BaseActivity {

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
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.btn_login)
    Button btnLogin;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_recommend;
    }

    @Override
    protected void initData() {
        initTitle("绑定推荐人");
    }

    @OnClick(R.id.btn_login)
    public void onClick() {
        // Trimming first means a code made only of spaces counts as blank and is never sent.
        String content=etContent.getText().toString().trim();
        if (StringUtils.isBlank(content)){
          toast("请输入邀请人");
          return;
        }
        setLastId(content);
    }

    /**
     * lastId is final because the anonymous callback reads it later, after the request completes.
     */
    private void setLastId(final String lastId) {

        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder();
        builder.url(NetUrlUtils.BIND_invitation);
        builder.addParam("invite_code",lastId);
        builder.post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String message) {
                toast(message);
                // Saved only after the server accepts the binding, so local state never holds a
                // code the server refused.
                MyApplication.mPreferenceProvider.setLastid(lastId);
                finish();
            }

            @Override
            public void onError(int code, String message) {
                toast(message);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure carries no server message, so a generic string resource is
                // shown instead.
                toast(getString(R.string.toast_service_error));
            }
        });
    }


}
