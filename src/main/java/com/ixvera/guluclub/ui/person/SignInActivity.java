/*
 * Shows a monthly sign-in calendar with a points header and lets the user sign in for today.
 * initData fills mDataList2 with one bean per day of the current month, then requests the month's
 * sign records and the header info independently. When the records call ends, whether it succeeds
 * or fails, mHandler triggers setCalendar. setCalendar lays leading blanks, the day beans and
 * trailing blanks into mDataList, and marks recorded days with status 1. The month arrows and a
 * successful sign-in rebuild mDataList2 before fetching records again, because setCalendar appends
 * that list as it stands.
 */
package com.ixvera.guluclub.ui.person;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.ScreenUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.popu.RulePopup;
import com.ixvera.guluclub.ui.Bean.CalendarListBean;
import com.ixvera.guluclub.ui.Bean.SignUpBean;
import com.ixvera.guluclub.ui.adapter.CalendarAdapter;
import com.ixvera.guluclub.widge.CustomGridView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

/**
 * @Description:签到
 */
public class SignInActivity extends BaseActivity {
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_day_num)
    TextView tvDayNum;
    @BindView(R.id.tv_add_integral)
    TextView tvAddIntegral;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.gv_calendar)
    CustomGridView gvCalendar;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    /**
     * Replaced by a new adapter on every setCalendar call rather than updated in place.
     */
    private CalendarAdapter mAdapter;
    /**
     * Year and 1-based month of the month on screen; the arrows change them, while signing in uses
     * the device's current date instead.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * Cells handed to the adapter, in display order: leading blanks for the weekday offset, then
     * the month's day beans, then trailing blanks.
     */
    private List<CalendarListBean.DataBean> mDataList = new ArrayList<>();
    /**
     * One bean per day of the displayed month, days 1 to n. Its beans are added to mDataList by
     * reference, so the status 1 marks that setCalendar sets stay on them until this list is
     * rebuilt.
     */
    private List<CalendarListBean.DataBean> mDataList2 = new ArrayList<>();
    /**
     * Sign records from the last successful fetch; a failed fetch leaves the previous list in
     * place.
     */
    private List<SignUpBean> mSignUpBean = new ArrayList<>();

    /**
     * Rule text from the header response; it stays empty until getTopInfo succeeds, so the rule
     * popup has no text before then.
     */
    private String mRule = "";

    @Override
    protected boolean needStatusBarDarkText() {
        return false;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_in;
    }

    @Override
    protected void initData() {
        // Matches the top spacer view to the status bar height; getStatusBarColor makes that bar
        // transparent.
        viewTop.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(mContext);
        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so 1 is added; every date string in this class uses the
        // 1-based value.
        mMonth = calendar.get(Calendar.MONTH) + 1;
        mDay = calendar.get(Calendar.DATE);
        // Builds days 1 through getMonthOfDay inclusive, e.g. 30 beans for month 4.
        for (int j = 1; j < getMonthOfDay(mYear, mMonth) + 1; j++) {
            CalendarListBean.DataBean bean2 = new CalendarListBean.DataBean();
            bean2.setDay(j);
            mDataList2.add(bean2);
        }

        // The label does not zero-pad the month (month 3 shows as -3), unlike the request
        // parameters.
        tvMonth.setText(mYear + "-" + mMonth);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        tvRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RulePopup register = new RulePopup(mContext);
                register.showAtLocation(tvAddIntegral, Gravity.CENTER, 0, 0);
                register.setContent(mRule);
            }
        });
        // The two requests run independently, so their callbacks may arrive in either order.
        getSignList();
        getTopInfo();
    }

    /**
     * Fetches sign records for the displayed month, sending it zero-padded as year-MM, so month 3
     * is sent as -03. All three callbacks post message 1, so the grid is redrawn even when the
     * request fails. In that case the old records remain, but only dates in the current year and
     * month can match them.
     */
    private void getSignList() {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.SIGN_ALL_RECORD)
                .addParam("month", mYear + "-" + (mMonth > 9 ? mMonth : "0" + mMonth) + "")
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String toastMessage) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // A parse that yields null or an empty list leaves every day unmarked;
                        // setCalendar checks for both cases.
                        mSignUpBean = JSONUtils.jsonString2Beans(data, SignUpBean.class);
                        mHandler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        mHandler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        mHandler.sendEmptyMessage(1);
                    }
                });
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage and the grid
     * rebuild it triggers run on that thread's looper.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Flag 0 redraws the grid without a slide animation.
                setCalendar(0, mDataList2);
            }
        }
    };

    /**
     * Submits a sign-in for a yyyy-MM-dd date. On success it rebuilds mDataList2 with fresh beans
     * before calling getSignList, so the redrawn grid starts from unmarked days and is marked only
     * from the new records. It also refreshes the header and shows the rule popup without setting
     * its content. On an error it shows a toast and leaves the button text unchanged.
     */
    private void signUp(String signDate) {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.SIGN_SUBMIT)
                .addParam("signDate", "" + signDate)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String toastMessage) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, toastMessage);
                        mDataList2.clear();
                        for (int j = 1; j < getMonthOfDay(mYear, mMonth) + 1; j++) {
                            CalendarListBean.DataBean bean2 = new CalendarListBean.DataBean();
                            bean2.setDay(j);
                            mDataList2.add(bean2);
                        }
                        getTopInfo();
                        RulePopup register = new RulePopup(mContext);
                        register.showAtLocation(tvAddIntegral, Gravity.CENTER, 0, 0);
                        // Marks the button at once rather than waiting for getTopInfo to report
                        // is_sign_today.
                        tvSign.setText("已签到");
                        getSignList();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, getString(R.string.toast_service_error));

                    }
                });
    }

    /**
     * Loads the header by reading keys from the response: points balance, today's sign-in count,
     * expected points and the rule text. Here the button text is only ever set to the signed
     * label, never back, so it keeps that label while the user moves between months.
     */
    private void getTopInfo() {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.SIGN_TOP)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String toastMessage) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        tvIntegral.setText("" + JSONUtils.getNoteJson(data, "user_money"));
                        tvDayNum.setText("今日累计签到" + JSONUtils.getNoteJson(data, "sign_count") + "人");
                        tvAddIntegral.setText("预计签到获得" + JSONUtils.getNoteJson(data, "pre_integral") + "积分");
                        mRule = JSONUtils.getNoteJson(data, "sign_rule");
                        // Only the exact string 1 counts as signed today; any other value leaves
                        // the button as it was.
                        if ("1".equals(JSONUtils.getNoteJson(data, "is_sign_today"))) {
                            tvSign.setText("已签到");
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, getString(R.string.toast_service_error));

                    }
                });
    }

    /**
     * Rebuilds the grid for mYear and mMonth from datas. The number of leading blanks is one less
     * than CaculateWeekDay's result, so the grid starts on Sunday: a month that begins on
     * Wednesday (4) gets 3 blanks. Flag 1 slides the grid left by the screen width, flag 2 slides
     * it right, and any other value draws it without animation.
     */
    private void setCalendar(int flag, List<CalendarListBean.DataBean> datas) {
        mDataList.clear();
        for (int i = 1; i < CaculateWeekDay(mYear, mMonth, 1); i++) {
            CalendarListBean.DataBean bean = new CalendarListBean.DataBean();
            // Status -2 marks a cell that lies outside the month.
            bean.setStatus(-2);
            mDataList.add(bean);
        }
        mDataList.addAll(datas);
        // 补齐到 35 格
        int padding = 35 - mDataList.size();
        for (int k = 0; k < padding; k++) {
            CalendarListBean.DataBean bean = new CalendarListBean.DataBean();
            bean.setStatus(-2);
            mDataList.add(bean);
        }
        // Compares every cell with every record, so the work grows with cells times records.
        if (mSignUpBean != null && mSignUpBean.size() > 0) {
            for (int i = 0; i < mDataList.size(); i++) {
                for (int j = 0; j < mSignUpBean.size(); j++) {
                    // Strips the time part, so a record of the form yyyy-MM-dd 00:00:00 compares
                    // as yyyy-MM-dd.
                    String date = mSignUpBean.get(j).getDay().replace("00:00:00", "").trim();

                    // Builds the cell's key with zero-padded month and day; month 3, day 7 gives
                    // year-03-07.
                    if (date.equals(mYear + "-" + (mMonth > 9 ? mMonth : "0" + mMonth) + "-" + (mDataList.get(i).getDay() > 9 ? mDataList.get(i).getDay() : ("0" + mDataList.get(i).getDay()).trim()))) {
                        mDataList.get(i).setStatus(1);
                    }
                }
            }
        }

        mAdapter = new CalendarAdapter(this);
        mAdapter.setBean(mDataList);
        // The screen width in pixels sets how far the slide animations travel.
        int position = ScreenUtils.getScreenWidth(this);
        if (flag == 2) {
            // 动画效果
            Animation animation = new TranslateAnimation(0, position, 0, 0);
            animation.setDuration(1000);
            // With fill turned off, the grid returns to its own position when the slide ends.
            animation.setFillEnabled(false);
            animation.setFillAfter(false);
            gvCalendar.setAnimation(animation);
            animation.startNow();
        } else if (flag == 1) {
            // 动画效果
            Animation animation = new TranslateAnimation(0, -position, 0, 0);
            animation.setDuration(1000);
            animation.setFillEnabled(false);
            animation.setFillAfter(false);
            gvCalendar.setAnimation(animation);
            animation.startNow();
        }
        gvCalendar.setAdapter(mAdapter);

    }


    /**
     * Returns the weekday of y-m-d as 1 for Sunday through 7 for Saturday. It uses a Zeller-style
     * sum whose remainder is 0 for Monday and 6 for Sunday, and the switch shifts that to
     * Sunday-first numbering.
     */
    private int CaculateWeekDay(int y, int m, int d) {
        // January and February count as months 13 and 14 of the previous year, so the leap day
        // falls at the end of the counted year.
        if (m == 1 || m == 2) {
            m += 12;
            y--;
        }
        // 星期几的算法
        switch ((d + 2 * m + 3 * (m + 1) / 5 + y + (y / 4) - (y / 100) + (y / 400)) % 7) {
            case 0:
                return 2;
            case 1:
                return 3;
            case 2:
                return 4;
            case 3:
                return 5;
            case 4:
                return 6;
            case 5:
                return 7;
            case 6:
                return 1;
        }
        return 0;
    }

    /**
     * 获取每月有多少天
     */
    public static int getMonthOfDay(int year, int month) {
        int day = 0;
        boolean isLeapYear = false;
        if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
            isLeapYear = true;
        }
        switch (month) {
            case 1:
                day = 31;
                break;
            case 2:
                if (isLeapYear) {
                    day = 29;
                } else {
                    day = 28;
                }
                break;
            case 3:
                day = 31;
                break;
            case 4:
                day = 30;
                break;
            case 5:
                day = 31;
                break;
            case 6:
                day = 30;
                break;
            case 7:
                day = 31;
                break;
            case 8:
                day = 31;
                break;
            case 9:
                day = 30;
                break;
            case 10:
                day = 31;
                break;
            case 11:
                day = 30;
                break;
            case 12:
                day = 31;
                break;
        }
        return day;
    }

    /**
     * Handles the two month arrows and the sign button; SignInActivity_ViewBinding wires the
     * clicks.
     */
    @OnClick({R.id.iv_left, R.id.iv_right, R.id.tv_sign})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                // Going back from January wraps to December of the previous year.
                if (mMonth == 1) {
                    mMonth = 12;
                    mYear = mYear - 1;
                } else {
                    mMonth = mMonth - 1;
                }
                // mDataList2 must be rebuilt for the new month before getSignList, because the
                // redraw appends it as it stands.
                mDataList2.clear();
                for (int i = 1; i < getMonthOfDay(mYear, mMonth) + 1; i++) {
                    CalendarListBean.DataBean bean2 = new CalendarListBean.DataBean();
                    bean2.setDay(i);
                    mDataList2.add(bean2);
                }

                tvMonth.setText(mYear + "-" + mMonth);
                getSignList();
                break;
            case R.id.iv_right:
                // Going forward from December wraps to January of the next year.
                if (mMonth == 12) {
                    mMonth = 1;
                    mYear = mYear + 1;
                } else {
                    mMonth = mMonth + 1;
                }
                mDataList2.clear();
                for (int i = 1; i < getMonthOfDay(mYear, mMonth) + 1; i++) {
                    CalendarListBean.DataBean bean2 = new CalendarListBean.DataBean();
                    bean2.setDay(i);
                    mDataList2.add(bean2);
                }
                tvMonth.setText(mYear + "-" + mMonth);
                getSignList();
                break;
            case R.id.tv_sign:
                // Signing always uses today's date from the device clock, whatever month is on
                // screen.
                Calendar today = Calendar.getInstance();
                int signYear = today.get(Calendar.YEAR);
                int signMonth = today.get(Calendar.MONTH) + 1;
                int signDay = today.get(Calendar.DATE);
                // Zero-pads month and day so the date reads yyyy-MM-dd; month 3, day 7 gives
                // -03-07.
                signUp(signYear + "-" +(signMonth > 9 ? signMonth : "0" +signMonth)+ "-" +( signDay > 9 ? signDay : "0" +signDay));
                break;
        }
    }
}
