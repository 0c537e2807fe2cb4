/*
 * Withdrawal screen: the balance arrives as the "money" intent extra, and on create the screen
 * asks the server which payout accounts are bound and shows only those method rows. If neither
 * account is bound, a dialog either opens BandWithdrawAccountActivity or closes this screen.
 * Submitting checks the chosen method and the amount, then posts the request; on success it opens
 * CheckingActivity, broadcasts User_With_Draw_Apply and finishes. Binding events received over
 * EventBus reveal rows while the screen stays open, and the right-hand title text opens the
 * binding screen at any time.
 */
package com.ixvera.guluclub.ui.earnings;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.Const;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.bean.MessageEvent;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.popu.PopuCommonDialogUtils;
import com.ixvera.guluclub.util.CashierInputFilter;
import com.ixvera.guluclub.util.CommonUtil;
import com.ixvera.guluclub.widge.StatusBarHeightView;

import java.io.IOException;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ApplyWithdrawActivity extends BaseActivity {
    @BindView(R.id.sbv_top)
    StatusBarHeightView mSbvTop;
    @BindView(R.id.edt_money)
    EditText mEdtMoney;
    @BindView(R.id.tv_withdraw_all)
    TextView mTvWithdrawAll;
    @BindView(R.id.iv_check_wx)
    ImageView mIvCheckWx;
    @BindView(R.id.llyt_wx)
    LinearLayout mLlytWx;
    @BindView(R.id.view_wx)
    View mViewWx;
    @BindView(R.id.iv_check_zfb)
    ImageView mIvCheckZfb;
    @BindView(R.id.llyt_zfb)
    LinearLayout mLlytZfb;
    @BindView(R.id.view_zfb)
    View mViewZfb;
    @BindView(R.id.btn_subit)
    Button mBtnSubit;
    @BindView(R.id.tv_can_with)
    TextView mTvCanWith;
    private TextView tvRight;
    /**
     * 0 means no method is chosen yet, and submission is refused until a row is tapped.
     */
    private int withDrawType = 0;//1-微信 2-支付宝
    private Intent intent = null;
    /**
     * Set from the server reply and from binding events; nothing here ever sets them back to
     * false.
     */
    private boolean isBandZFB = false, isBandWX = false;
    /**
     * The raw extra string; the submit check compares against this string, not against balance.
     */
    private String money = "";
    private double balance = 0.00;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_withdraw;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the subscriber lives exactly as long
        // as the activity.
        EventBus.getDefault().register(this);
        initTitle("申请提现");
        // Assigns money inside the test; if the extra is missing or empty, balance stays 0.00, and
        // a non-numeric extra makes Double.valueOf throw.
        if (!TextUtils.isEmpty(money = getIntent().getStringExtra("money"))) {
            balance = Double.valueOf(money);
        }
        mTvCanWith.setText("该卡本次最多可提现¥" + balance);
        InputFilter[] filters = {new CashierInputFilter()};
        mEdtMoney.setFilters(filters);
        getWithDraw();
    }

    /**
     * 查看提现详情
     */
    private void getWithDraw() {
        // The loading dialog is dismissed in each of the three callbacks, so every outcome closes
        // it.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.USER_GET_DRAWWITH_DETAIL)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // A flag is set only when the field equals the string "1"; any other value
                        // or a missing field leaves it false.
                        if ("1".equals(JSONUtils.getNoteJson(result, "alipay"))) {
                            isBandZFB = true;
                        }
                        if ("1".equals(JSONUtils.getNoteJson(result, "wechat"))) {
                            isBandWX = true;
                        }
                        // Dialog type 24 offers to bind an account; the binding screen receives
                        // the current flags, and backing out of the dialog closes this screen.
                        // setShow still runs afterwards, but with both flags false it changes
                        // nothing.
                        if (!isBandZFB && !isBandWX) {
                            PopuCommonDialogUtils.getInstance().getCommonDialog(mContext, 24, new PopuCommonDialogUtils.PopuCommondDialogCallBack() {
                                @Override
                                public void doWork() {
                                    intent = new Intent(mContext, BandWithdrawAccountActivity.class);
                                    intent.putExtra("isBandWx", isBandWX);
                                    intent.putExtra("isBandAli", isBandZFB);
                                    startActivity(intent);
                                }

                                @Override
                                public void doBack() {
                                    finish();
                                }
                            });
                        }
                        setShow();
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
     * Only reveals rows and their dividers; it never hides one, so a row stays visible once shown.
     */
    private void setShow() {
        if (isBandZFB) {
            mLlytZfb.setVisibility(View.VISIBLE);
            mViewZfb.setVisibility(View.VISIBLE);
        }
        if (isBandWX) {
            mLlytWx.setVisibility(View.VISIBLE);
            mViewWx.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        // The right-hand title text always opens the binding screen, passing whichever accounts
        // are currently known to be bound.
        tvRight = findViewById(R.id.tv_right_text);
        tvRight.setText("绑定提现账户");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(mContext, BandWithdrawAccountActivity.class);
                intent.putExtra("isBandWx", isBandWX);
                intent.putExtra("isBandAli", isBandZFB);
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.tv_withdraw_all, R.id.llyt_wx, R.id.llyt_zfb, R.id.btn_subit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_subit:
                // Checks run in order: a method is chosen, then the amount is non-empty, then the
                // amount does not exceed the balance.
                if (withDrawType == 0) {
                    toast("请选择提现方式");
                    return;
                } else if (TextUtils.isEmpty(mEdtMoney.getText().toString())) {
                    toast("请输入提现金额");
                    return;
                }
                try {
                    // With money "100.5" and an input of "120", the comparison is true and the
                    // request is blocked. If money is empty because no extra was given,
                    // parseDouble throws and the catch shows the enter-amount toast.
                    if (Double.parseDouble(money) < Double.parseDouble(mEdtMoney.getText().toString())) {
                        toast("超出可提现金额");
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    toast("请输入提现金额");
                    return;
                }
                // Drops a rapid second tap so that one press sends at most one request, on top of
                // the click debouncing in the binding class.
                if (!CommonUtil.isFastDoubleClick()) {
                    withDraw();
                }
                break;
            case R.id.llyt_wx:
                // Selects WeChat and swaps the check icons so that only one row looks selected.
                withDrawType = 1;
                mIvCheckWx.setImageResource(R.mipmap.icon_xuan_ok);
                mIvCheckZfb.setImageResource(R.mipmap.icon_choose_wu);
                break;
            case R.id.llyt_zfb:
                withDrawType = 2;
                mIvCheckZfb.setImageResource(R.mipmap.icon_xuan_ok);
                mIvCheckWx.setImageResource(R.mipmap.icon_choose_wu);
                break;
            case R.id.tv_withdraw_all:
                if (balance > 0) {
                    // The cast drops the fraction, so a balance of 100.75 fills in "100" and the
                    // amount never goes above the balance.
                    mEdtMoney.setText((int) balance + "");
                } else {
                    toast("余额不足");
                }

                break;
        }
    }

    /**
     * 提现申请
     */
    private void withDraw() {
        // Posts the amount exactly as typed, together with the chosen type, 1 or 2.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.USER_APPLY_WITHDRAW)
                .addParam("money", mEdtMoney.getText().toString())
                .addParam("type", withDrawType)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        intent = new Intent(mContext, CheckingActivity.class);
                        startActivity(intent);
                        // Tells other subscribers that an application was made; this activity's
                        // own handler ignores this type, and the screen then finishes.
                        EventBus.getDefault().post(new MessageEvent(Const.User_With_Draw_Apply));
                        finish();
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
    protected void onDestroy() {
        super.onDestroy();
        // Clears the intent reference and ends the EventBus registration made in onCreate.
        intent = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reacts only to Band_ZFB and Band_Wx: it marks the account as bound and shows its row. Under
     * EventBus's default posting thread mode this runs on the poster's thread.
     */
    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        if (event.type == Const.Band_ZFB) {
            isBandZFB = true;
            mLlytZfb.setVisibility(View.VISIBLE);
            mViewZfb.setVisibility(View.VISIBLE);
        }
        if (event.type == Const.Band_Wx) {
            isBandWX = true;
            mLlytWx.setVisibility(View.VISIBLE);
            mViewWx.setVisibility(View.VISIBLE);
        }
    }
}
