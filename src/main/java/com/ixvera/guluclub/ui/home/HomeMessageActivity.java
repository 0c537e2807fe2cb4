/*
 * Wires the two rows to their message screens, and on every onResume posts to HOME_MESSAGE_TOTAL
 * through BaseOkHttpClient. On success each count is read from the response data and passed to
 * setNum, which decides the badge's visibility and text. The request is asynchronous, and any
 * exception while reading the data or setting a badge is caught and printed rather than raised.
 */
package com.ixvera.guluclub.ui.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;

import java.io.IOException;

import okhttp3.Call;

/**
 * 消息中心. Two rows, system messages and order messages, each with its unread count from
 * HOME_MESSAGE_TOTAL (system_num, order_num); the counts are reloaded whenever the screen shows
 * again.
 */
public class HomeMessageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Badges whose visibility and text are set only through setNum.
     */
    private TextView tvMessageSystemNum;
    private TextView tvMessageOrderNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_message;
    }

    @Override
    protected void initData() {
        initTitle("消息中心");
        StatusBarUtils.setAndroidNativeLightStatusBar(mContext, true);
        tvMessageSystemNum = findViewById(R.id.tv_message_system_num);
        tvMessageOrderNum = findViewById(R.id.tv_message_order_num);
        findViewById(R.id.rl_message_system).setOnClickListener(this);
        findViewById(R.id.rl_message_order).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here means that returning from a message screen refreshes the counts.
        getMessageTotal();
    }

    @Override
    public void onClick(View view) {
        // Each row opens its list screen; the counts refresh on return through onResume.
        switch (view.getId()) {
            case R.id.rl_message_system:
                startActivity(SystemMessageActivity.class);
                break;
            case R.id.rl_message_order:
                startActivity(OrderMessageActivity.class);
                break;
        }
    }

    private void getMessageTotal() {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.HOME_MESSAGE_TOTAL)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // System_num is set first, so if reading it or showing it throws,
                        // order_num's badge is not updated either.
                        try {
                            setNum(tvMessageSystemNum, JSONUtils.getNoteJson(data, "system_num"));
                            setNum(tvMessageOrderNum, JSONUtils.getNoteJson(data, "order_num"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Without counts the rows still work, so errors leave the badges hidden.
                    @Override
                    public void onError(int code, String msg) {
                    }

                    // A network failure likewise keeps whatever the badges showed after the last
                    // successful load.
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }
                });
    }

    /**
     * An empty or "0" count hides the badge; 99 and more show as "99".
     */
    private void setNum(TextView tvNum, String num) {
        if (TextUtils.isEmpty(num) || "0".equals(num)) {
            tvNum.setVisibility(View.GONE);
        } else {
            tvNum.setVisibility(View.VISIBLE);
            // For example "150" shows 99 and "7" shows 7; a value that is not a number throws here
            // and ends in onSuccess's catch.
            tvNum.setText(Integer.valueOf(num) >= 99 ? "99" : num);
        }
    }
}
