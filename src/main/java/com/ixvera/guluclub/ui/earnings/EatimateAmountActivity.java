/*
 * Shows the user's earnings totals with today's and yesterday's breakdowns, and links to
 * withdrawal, detail, rules and daily report pages. initData calls getAccount, whose success
 * callback fills the labels and keeps the balance for the withdraw button. The activity registers
 * with EventBus in onCreate and unregisters in onDestroy. While registered, a
 * withdrawal-application event runs getAccount again so the totals are refreshed.
 */
package com.ixvera.guluclub.ui.earnings;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.Const;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.bean.MessageEvent;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.ui.web.AboutWebActivity;
import com.ixvera.guluclub.widge.StatusBarHeightView;

import java.io.IOException;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的金额
 */

public class EatimateAmountActivity extends BaseActivity {

    @BindView(R.id.tv_current_withdraw)
    TextView mTvCurrentWithdraw;
    @BindView(R.id.tv_accumulative)
    TextView mTvAccumulative;
    @BindView(R.id.tv_have_withdraw)
    TextView mTvHaveWithdraw;
    @BindView(R.id.tv_no_settlement)
    TextView mTvNoSettlement;

    @BindView(R.id.tv_today_order_award)
    TextView mTvTodayOrderAward;
    @BindView(R.id.tv_today_order_brokerage)
    TextView mTvTodayOrderBrokerage;
    @BindView(R.id.tv_today_accumulative)
    TextView mTvTodayAccumulative;

    @BindView(R.id.tv_yesterday_order_award)
    TextView mTvYesterdayOrderAward;
    @BindView(R.id.tv_yesterday_order_brokerage)
    TextView mTvYesterdayOrderBrokerage;
    @BindView(R.id.tv_yesterday_accumulative)
    TextView mTvYesterdayAccumulative;
    @BindView(R.id.tv_rule_withdraw)
    TextView mTvRuleWithdraw;

    @BindView(R.id.sbv_top)
    StatusBarHeightView mSbvTop;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.llyt_to_withdraw)
    LinearLayout mLlytToWithdraw;
    @BindView(R.id.right_detail)
    TextView mRightDetail;
    @BindView(R.id.llyt_today_report)
    LinearLayout mLlytTodayReport;
    @BindView(R.id.llyt_yesterday)
    LinearLayout mLlytYesterday;

    private Intent intent = null;
    /**
     * Balance string from the last successful load; it stays empty until the first response
     * arrives.
     */
    private String withDrawMoney="";//需要提现的金额

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events reach onMessageEvent for the
        // whole life of the activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        StatusBarUtils.setGradientColor(mContext, mSbvTop);
        // Shows the loading dialog for the first load.
        getAccount(true, false);
    }

    private void setDialogShow(boolean isDialogShow) {
        if (isDialogShow) {
            StyledDialogUtils.getInstance().loading(mContext);
        }
    }

    /**
     * Dismisses the loading dialog only when the same flag made setDialogShow open it, so the two
     * calls stay paired.
     */
    private void setDialogDismiss(boolean isDialogShow, boolean isPullToRefresh, boolean isLoadMore) {
        if (isDialogShow) {
            StyledDialogUtils.getInstance().dismissLoading();
        }
    }

    /**
     * Posts without parameters and fills every total label from the response, and the same call is
     * used again for refreshes.
     */
    private void getAccount(boolean isDialogShow, boolean isPullToRefresh) {
        setDialogShow(isDialogShow);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.USER_ACCOUNT_EARN_TOTAL)
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // A parsing or view exception is printed and stops the update, so any labels not
                // reached yet keep their earlier text.
                try {
                    setDialogDismiss(isDialogShow, isPullToRefresh, false);
                    mTvCurrentWithdraw.setText(JSONUtils.getNoteJson(data, "balance"));
                    withDrawMoney=JSONUtils.getNoteJson(data,"balance");//提现的金额
                    mTvAccumulative.setText(JSONUtils.getNoteJson(data, "all"));
                    mTvHaveWithdraw.setText(JSONUtils.getNoteJson(data, "withdraw"));
                    mTvNoSettlement.setText(JSONUtils.getNoteJson(data, "no_settle_money"));

                    // "today" is read as a nested JSON string, and "cash" goes to the award view
                    // and "integral" to the brokerage view; an empty value leaves today's views
                    // unchanged.
                    String todayStr = JSONUtils.getNoteJson(data, "today");
                    if (!TextUtils.isEmpty(todayStr)) {
                        mTvTodayOrderAward.setText(JSONUtils.getNoteJson(todayStr, "cash"));
                        mTvTodayOrderBrokerage.setText(JSONUtils.getNoteJson(todayStr, "integral"));
                    }


                    // Yesterday's block uses the same fields and views pattern as today's, and it
                    // is skipped when the value is empty.
                    String yesterdayStr = JSONUtils.getNoteJson(data, "yesterday");
                    if (!TextUtils.isEmpty(yesterdayStr)) {
                        mTvYesterdayOrderAward.setText(JSONUtils.getNoteJson(yesterdayStr, "cash"));
                        mTvYesterdayOrderBrokerage.setText(JSONUtils.getNoteJson(yesterdayStr, "integral"));

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                setDialogDismiss(isDialogShow, isPullToRefresh, true);
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                setDialogDismiss(isDialogShow, isPullToRefresh, true);
                toast(getString(R.string.toast_service_error));
            }
        });
    }

    @OnClick({R.id.rl_back, R.id.right_detail, R.id.llyt_to_withdraw, R.id.tv_rule_withdraw, R.id.llyt_today_report,
            R.id.llyt_yesterday, R.id.tv_detailed_more, R.id.tv_detailed_more_yesterday})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.llyt_to_withdraw:
                try {
                    // A balance such as "0.00" parses to 0 and stops here with a toast, while
                    // "12.5" passes. An empty or non-numeric string throws, the exception is
                    // caught, and the code goes on to open the withdraw page.
                    if (Double.parseDouble(withDrawMoney)<=0){
                        toast("金额为0，不可提现");
                        return;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                intent = new Intent(this, ApplyWithdrawActivity.class);
                // Passes the balance to the withdraw page as the raw string from the response.
                intent.putExtra("money",withDrawMoney);
                startActivity(intent);
                break;
            case R.id.right_detail:
                intent = new Intent(this, IntegralDetailActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_detailed_more:
            // Both the today link and the yesterday link open the same report page, which starts
            // on the current date.
            case R.id.tv_detailed_more_yesterday:
                startActivity(DetailedMoreActivity.class);
                break;
            case R.id.rl_back:
                onBackPressed();
                break;
            case R.id.tv_rule_withdraw:
                intent = new Intent(mContext, AboutWebActivity.class);
                // Only the title is passed to the web page here.
                intent.putExtra("title", "提现规则");
                startActivity(intent);
                break;


        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_eatimate_amount;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        intent = null;
        // Matches the registration in onCreate, so the destroyed activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // Only a withdrawal-application event triggers a reload, and it shows the loading dialog
        // again while the totals refresh.
        if (event.type == Const.User_With_Draw_Apply) {
            getAccount(true, false);
        }
    }
}
