/*
 * Shows an order's amount, lets the user pick Alipay or WeChat Pay, and requests a payment from
 * the server for the order id passed in the launching intent. initData reads the intent, registers
 * the shared pay-result listener and fetches the order detail to start a countdown to the payment
 * deadline. The pay button dispatches on payType to aliPay or wxPay. Alipay reports its result
 * directly to its subscriber, while WeChat reports through the listener registered with
 * PayListenerUtils. Both success paths meet in delSuccess, which picks the follow-up screen and
 * events from type and then finishes; onDestroy undoes the registrations and stops the timer.
 */
package com.ixvera.guluclub.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.AppManager;
import com.ixvera.commoncore.utils.DateUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.LogUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.Const;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.bean.MessageEvent;
import com.ixvera.guluclub.bean.WxPayBean;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.ui.life.AddReleaseLifeActivity;
import com.ixvera.guluclub.ui.life.LifePublishPreviewActivity;
import com.ixvera.guluclub.util.CommonUtil;
import com.ixvera.guluclub.util.PayListenerUtils;
import com.ixvera.guluclub.util.PayResultListener;
import com.cuieney.sdk.rxpay.RxPay;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.IOException;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 描述: 支付订单
 */
public class PaymentOrderActivity extends BaseActivity {

    @BindView(R.id.tv_payment_order_price)
    TextView tvPaymentOrderPrice;
    @BindView(R.id.tv_payment_order_time)
    TextView tvPaymentOrderTime;
    @BindView(R.id.rel_ali)
    RelativeLayout relAli;
    @BindView(R.id.rbt_payment_order_ali_pay)
    ImageView rbtPaymentOrderAliPay;
    @BindView(R.id.rel_wx)
    RelativeLayout relWx;
    @BindView(R.id.rbt_payment_order_we_char)
    ImageView rbtPaymentOrderWeChar;
    @BindView(R.id.tv_payment_order_pay)
    TextView tvPaymentOrderPay;
    /**
     * Created anew on every WeChat payment attempt in wxPay(WxPayBean); null until the first one.
     */
    IWXAPI api;
    @BindView(R.id.tv_type_show)
    TextView mTvTypeShow;
    /**
     * Origin of the payment, read from the "type" extra (0 if absent); it selects the title, the
     * empty-selection prompt and the branch taken in delSuccess.
     */
    private int type = 0;
    /**
     * Sent as order_sn to the detail endpoint and both pay endpoints, and forwarded as "id" to the
     * success screens.
     */
    private String orderId = "";
    private double orderMoney = 0;
    /**
     * 0 means nothing has been chosen yet, so the pay button only shows a prompt.
     */
    private int payType = 0; //支付方式:1-支付宝，2-微信
    /**
     * Non-null only while a deadline countdown exists; onDestroy cancels it and clears it.
     */
    private TimeCount timeCount = null;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // Only type 1 gets the online-payment title; every other value, including the default 0,
        // gets the order-payment title.
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            initTitle("在线支付");
        } else {
            initTitle("支付订单");
        }
        mTvTypeShow.setText("请选择支付方式");
        orderId = getIntent().getStringExtra("id");
        // The "money" extra must be a numeric string: Double.valueOf throws NumberFormatException
        // on other text and NullPointerException when the extra is missing. The double is printed
        // as-is, so "12" shows as ¥12.0.
        orderMoney = Double.valueOf(getIntent().getStringExtra("money"));
        tvPaymentOrderPrice.setText("¥" + orderMoney);
        // Registered here and removed in onDestroy; WeChat payment results reach this screen only
        // through this listener.
        PayListenerUtils.getInstance(this).addListener(mPayResultListener);
        getData();

    }

    private void getData() {
        // Only the pay_expire_time field of the order detail is used; errors and network failures
        // are ignored, which leaves the time label unchanged and starts no countdown.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.MINE_ORDER_DETAIL)
                .addParam("order_sn", orderId).get().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                try {
                    String s = JSONUtils.getNoteJson(data, "pay_expire_time");
                    if (!StringUtils.isEmpty(s)) {
                        // Remaining time in ms is the deadline minus now. A deadline 15 minutes
                        // ahead gives 900000, so the timer ticks about every second for 900
                        // seconds before finishing; a deadline already passed gives l <= 0, and no
                        // timer starts.
                        long l = DateUtils.getTime(DateUtils.YmdHmsToDate(s)) - System.currentTimeMillis();
                        LogUtils.e("TAG","s="+l);
                        if (l > 0) {
                            timeCount = new TimeCount(l, 1000);
                            timeCount.start();
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }

    @Subscribe
    public void onMessageEvent(MessageEvent messageEvent) {
    }


    @OnClick({R.id.rel_ali, R.id.rel_wx, R.id.tv_payment_order_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Choosing a method only records payType and swaps the two check icons; no request is
            // sent until the pay button is pressed.
            case R.id.rel_ali://支付宝支付
                payType = 1;
                rbtPaymentOrderAliPay.setImageResource(R.mipmap.icon_xuan_ok);
                rbtPaymentOrderWeChar.setImageResource(R.mipmap.icon_choose_wu);
                break;
            case R.id.rel_wx://微信支付
                payType = 2;
                rbtPaymentOrderAliPay.setImageResource(R.mipmap.icon_choose_wu);
                rbtPaymentOrderWeChar.setImageResource(R.mipmap.icon_xuan_ok);
                break;
            case R.id.tv_payment_order_pay://支付
                if (payType == 0) {
                    // Types 1-5 and 7 get the payment-method prompt; any other type, such as 6 or
                    // the default 0, gets the other prompt text.
                    if (type == 1 || type == 2 || type == 3 || type == 4 || type == 5 || type == 7) {
                        toast("请选择支付方式");
                    } else {
                        toast("请选择充值方式");
                    }
                    return;
                }
                if (payType == 1) {
                    aliPay();
                } else if (payType == 2) {
                    wxPay();
                }
                break;
        }
    }

    private void wxPay() {
        // Each of the three callbacks dismisses this loading dialog before doing anything else.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.PAY_ORDER_WX).addParam("order_sn", orderId)
                .post().build().enqueue(mContext, new BaseCallBack<String>() {

            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // The server's data is parsed into the fields the WeChat request needs; the
                // payment outcome arrives later through mPayResultListener, not here.
                WxPayBean wxPayBean = JSONUtils.jsonString2Bean(data, WxPayBean.class);
                wxPay(wxPayBean);
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(mContext, msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(mContext, mContext.getString(R.string.toast_service_error));
            }
        });
    }

    private void wxPay(WxPayBean wxPayBean) {
        LogUtils.e("TAG", "WxPayBean=" + JSONUtils.toJsonString(wxPayBean));
        // A fresh IWXAPI is created and registered on every call, replacing any previous instance
        // held in api.
        api = WXAPIFactory.createWXAPI(mContext, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = wxPayBean.getAppid();
        //商户号
        request.partnerId = wxPayBean.getPartnerid();
        //预支付交易会话ID
        request.prepayId = wxPayBean.getPrepayid();
        //扩展字段
        request.packageValue = "Sign=WXPay";
        //随机字符串
        request.nonceStr = wxPayBean.getNoncestr();
        request.timeStamp = wxPayBean.getTimestamp();
        //签名
        request.sign = wxPayBean.getSign();
        // sendReq only hands the request to the WeChat app. Its return value is not checked, so a
        // failed launch shows nothing here.
        api.sendReq(request);
    }

    /**
     * 支付结果监听器
     */
    private PayResultListener mPayResultListener = new PayResultListener() {
        // Same success path as Alipay: delSuccess navigates on and finishes this screen.
        @Override
        public void onPaySuccess() {
            //支付成功
            delSuccess();
        }

        // Failure and cancellation only show a toast; the screen stays open so the user can try
        // again.
        @Override
        public void onPayError() {
            //支付失败
            toast("支付失败");
        }

        @Override
        public void onPayCancel() {
            //取消支付
            toast("取消支付");
        }
    };

    /**
     * Routes by type after a successful payment, then finishes this screen. Types 1-4 and 7 open
     * WithdrawalSuccessActivity with the original type. Types 5 and 6 open PaymentSuccessActivity
     * with type 2 and 3, the values that screen maps to its two detail pages. Any other type just
     * finishes.
     */
    private void delSuccess() {
        if (type == 1) {
            Intent intent = new Intent(mContext, WithdrawalSuccessActivity.class);
            intent.putExtra("type", type);
            startActivity(intent);
            // Type 1 also posts isMyReleasePay and closes AddReleaseLifeActivity and
            // LifePublishPreviewActivity, so pressing back does not return to the publishing flow.
            EventBus.getDefault().post(new MessageEvent(Const.isMyReleasePay));
            AppManager.getInstance().popActivities(AddReleaseLifeActivity.class, LifePublishPreviewActivity.class);
        } else if (type == 2) {
            Intent intent = new Intent(mContext, WithdrawalSuccessActivity.class);
            intent.putExtra("type", type);
            // WithdrawalSuccessActivity is given the amount under the key "moeny", while
            // PaymentSuccessActivity below reads "money"; any change to a key must match the
            // screen that reads it.
            intent.putExtra("moeny", "" + orderMoney);
            intent.putExtra("payType", payType);
            intent.putExtra("id", orderId);
            startActivity(intent);
            // Closes the product detail and order placement screens behind, then posts
            // isProductOrder so subscribers can refresh.
            AppManager.getInstance().popActivities(OptimizationDetailsActivity.class, PlaceOrderActivity.class);
            EventBus.getDefault().post(new MessageEvent(Const.isProductOrder));
        } else if (type == 3) {
            Intent intent = new Intent(mContext, WithdrawalSuccessActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("moeny", "" + orderMoney);
            intent.putExtra("payType", payType);
            intent.putExtra("id", orderId);
            startActivity(intent);
            //刷新订单列表
            EventBus.getDefault().post(new MessageEvent(Const.isOrderListPay));
        } else if (type == 4) {
            Intent intent = new Intent(mContext, WithdrawalSuccessActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("moeny", "" + orderMoney);
            intent.putExtra("payType", payType);
            intent.putExtra("id", orderId);
            startActivity(intent);
            //刷新订单详情
            EventBus.getDefault().post(new MessageEvent(Const.isOrderDetailPay));
        } else if (type == 5) {
            Intent intent = new Intent(mContext, PaymentSuccessActivity.class);
            // PaymentSuccessActivity opens the spelling detail for 2 and the order detail for 3,
            // which type 6 below uses.
            intent.putExtra("type", 2);
            intent.putExtra("money", "" + orderMoney);
            intent.putExtra("payType", payType);
            intent.putExtra("id", orderId);
            startActivity(intent);
            AppManager.getInstance().popActivities(OptimizationDetailsActivity.class, PlaceOrderActivity.class);
        } else if (type == 6) {
            Intent intent = new Intent(mContext, PaymentSuccessActivity.class);
            intent.putExtra("type", 3);
            intent.putExtra("money", "" + orderMoney);
            intent.putExtra("payType", payType);
            intent.putExtra("id", orderId);
            startActivity(intent);
            AppManager.getInstance().popActivities(OptimizationDetailsActivity.class, PlaceOrderActivity.class);
        } else if (type == 7) {
            Intent intent = new Intent(mContext, WithdrawalSuccessActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("moeny", "" + orderMoney);
            intent.putExtra("payType", payType);
            intent.putExtra("id", orderId);
            startActivity(intent);
            EventBus.getDefault().post(new MessageEvent(Const.isSpellingRecordPay));
        }
        // Runs for every type, including types with no matching branch.
        finish();
    }

    /**
     * 描述: 支付宝支付
     */
    private void aliPay() {
        StyledDialogUtils.getInstance().loading(mContext);
        // The response data is passed unchanged to RxPay as the Alipay order string.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.PAY_ORDER_ALI)
                .addParam("order_sn", orderId).post().build().enqueue(mContext, new BaseCallBack<String>() {

            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                RxPay rxPay1 = new RxPay(mContext);
                // Results are observed on the main thread because both branches touch the UI:
                // delSuccess starts activities and toast shows a message.
                rxPay1.requestAlipay(data).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean res) throws Exception {
                                if (res) {//支付成功
                                    delSuccess();
                                } else {
                                    toast("支付失败");
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // An error from the Alipay flow is only logged; the user sees no
                                // message and the screen stays open.
                                String errorMsg = throwable.getMessage();
                                LogUtils.e("PaymentOrderActivity", "支付宝支付状态：" + errorMsg);
                            }
                        });
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(mContext, msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(mContext, mContext.getString(R.string.toast_service_error));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelling stops onTick and onFinish from updating views or finishing the activity after
        // it is destroyed.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
        // Removing the listener keeps a later WeChat result from calling delSuccess or toast on
        // this destroyed screen.
        PayListenerUtils.getInstance(this).removeListener(mPayResultListener);
    }

    /**
     * Inner (non-static) timer so its callbacks can reach the activity's views. onTick refreshes
     * the remaining-time label on each tick, and onFinish shows a timeout toast and closes the
     * screen without paying.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvPaymentOrderTime.setText("支付剩余时间：" + CommonUtil.getTimeString(millisUntilFinished));
        }

        @Override
        public void onFinish() {
            toast("超时未支付");
            finish();
        }
    }

}
