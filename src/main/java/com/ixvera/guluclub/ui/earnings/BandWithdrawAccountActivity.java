/*
 * Shows whether each of two withdrawal accounts is bound and opens BandAccountActivity with type 2
 * or 1 for the tapped row. The initial status comes from the "isBandAli" and "isBandWx" extras.
 * Later changes arrive as Band_ZFB or Band_Wx events, which BandAccountActivity posts after a
 * successful bind, so the labels update while this screen waits underneath. It registers with
 * EventBus in onCreate and unregisters in onDestroy.
 */
package com.ixvera.guluclub.ui.earnings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.Const;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.bean.MessageEvent;
import com.ixvera.guluclub.widge.StatusBarHeightView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BandWithdrawAccountActivity extends BaseActivity {

    @BindView(R.id.sbv_top)
    StatusBarHeightView mSbvTop;
    @BindView(R.id.tv_status_zfb)
    TextView mTvStatusZfb;
    @BindView(R.id.iv_check_zfb)
    ImageView mIvCheckZfb;
    @BindView(R.id.llyt_zfb)
    LinearLayout mLlytZfb;
    @BindView(R.id.tv_status_wx)
    TextView mTvStatusWx;
    @BindView(R.id.iv_check_wx)
    ImageView mIvCheckWx;
    @BindView(R.id.llyt_wx)
    LinearLayout mLlytWx;

    /**
     * These flags mirror the status labels, and both stay false when the extras are missing.
     */
    private boolean isWxBand = false;
    private boolean isZFBBand = false;
    private Intent intent = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initTitle("绑定提现账户");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_band_withdraw_account;
    }

    @Override
    protected void initData() {
        // Missing extras count as not bound. The status text is only ever changed to the bound
        // text, never back.
        isZFBBand = getIntent().getBooleanExtra("isBandAli", false);
        isWxBand = getIntent().getBooleanExtra("isBandWx", false);
        if (isWxBand) {
            mTvStatusWx.setText("已绑定");
        }
        if (isZFBBand) {
            mTvStatusZfb.setText("已绑定");
        }
    }


    /**
     * Both rows open the same screen and differ only in the type extra, which selects the labels
     * and the event posted there.
     */
    @OnClick({R.id.llyt_zfb, R.id.llyt_wx})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llyt_zfb:
                intent = new Intent(this, BandAccountActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.llyt_wx:
                intent = new Intent(this, BandAccountActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        intent = null;
        EventBus.getDefault().unregister(this);
    }


    @Subscribe
    public void onMessageEvent(MessageEvent messageEvent) {
        // The two checks are independent, so an event of any other type changes nothing.
        if (messageEvent.type == Const.Band_ZFB) {
            // 绑定支付宝回来
            isZFBBand = true;
            mTvStatusZfb.setText("已绑定");
        }
        if (messageEvent.type == Const.Band_Wx) {
            // 绑定微信回来
            isWxBand = true;
            mTvStatusWx.setText("已绑定");
        }
    }
}
