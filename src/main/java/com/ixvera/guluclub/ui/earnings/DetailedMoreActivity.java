/*
 * Shows the daily report for one date and lets the user choose another date in a month calendar
 * dialog. initData starts with today's date and loads it, and each pick in the dialog rewrites the
 * date label, stores the new date and loads again. The dialog's listeners share the mType flag: in
 * mode 1 a calendar change only updates the month label, and in mode 2 it counts as a day pick.
 * Page scrolling puts the flag back to 1, and a delayed task sets it to 2 again once paging
 * settles.
 */
package com.ixvera.guluclub.ui.earnings;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.util.CommonUtil;
import com.ixvera.guluclub.util.TimeHelper;
import com.flyco.dialog.utils.CornerUtils;
import com.necer.calendar.BaseCalendar;
import com.necer.calendar.MonthCalendar;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.io.IOException;

import okhttp3.Call;

import org.joda.time.LocalDate;

/**
 * 明细更多
 */
public class DetailedMoreActivity extends BaseActivity {
    @BindView(R.id.tv_date_daily)
    TextView tvDateDaily;
    @BindView(R.id.tv_select_date)
    TextView tvSelectDate;
    @BindView(R.id.llyt_today_report)
    LinearLayout llytTodayReport;
    @BindView(R.id.tv_cumulative_receipt)
    TextView tvCumulativeReceipt;
    @BindView(R.id.tv_order_commission)
    TextView tvOrderCommission;
    @BindView(R.id.tv_order_reward)
    TextView tvOrderReward;
    @BindView(R.id.tv_exclusive_fans)
    TextView tvExclusiveFans;
    @BindView(R.id.tv_ordinary_fans)
    TextView tvOrdinaryFans;
    /**
     * Date sent as the "date" parameter, kept in the yyyy-MM-dd layout that initData and the
     * calendar callback both produce.
     */
    private String date = "";
    /**
     * Mode for calendar change events: 1 only labels the month, 2 treats the change as a picked
     * day.
     */
    private int mType = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detailed_more;
    }

    @Override
    protected void initData() {
        initTitle("明细");
        String dateStr = TimeHelper.getInstance().getStringDateShort();
        // Reads characters 5-6 as the month and 8-9 as the day of a yyyy-MM-dd string, so a string
        // ending "-03-07" gives "03月07日  日报".
        tvDateDaily.setText(dateStr.substring(5, 7) + "月" + dateStr.substring(8, 10) + "日  日报");
        date=dateStr;
        tvSelectDate.setOnClickListener(view -> {
            showMonthDialog();
        });
        // Loads the report for today before the user picks anything.
        getData();
    }

    private void getData() {
        // The loading dialog opened here is dismissed in each of the three callbacks, so every
        // outcome closes it.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.USER_GET_DAY_REPORT)
                .addParam("date", date)
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // The "integral" field fills the commission view and "cash" fills the reward view;
                // other report views are not touched here.
                tvOrderCommission.setText(JSONUtils.getNoteJson(data, "integral"));
                tvOrderReward.setText(JSONUtils.getNoteJson(data, "cash"));
            }

            @Override
            public void onError(int code, String jsonObj) {
                StyledDialogUtils.getInstance().dismissLoading();
                // Shows the server's error text as it was received.
                toast(jsonObj);

            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(getString(R.string.toast_service_error));
            }
        });
    }

    /**
     * Pads a number to two digits so the request date keeps its fixed width: 7 gives "07" and 12
     * gives "12".
     */
    private String getNumString(int mouth) {
        String mouths = "";
        if (mouth < 10) {
            mouths = "0" + mouth;
        } else {
            mouths = mouth + "";
        }
        return mouths;
    }

    //切换月份选择
    private void showMonthDialog() {
        // Resets to label-only mode each time the dialog opens, so the first change event after
        // opening only fills the month label and does not count as a pick.
        mType = 1;
        View viewDialog = LayoutInflater.from(mContext).inflate(R.layout.dialog_month_select, null);
        // Draws the dialog's content on a white background with 8dp rounded corners.
        viewDialog.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), DensityUtil.dp2px(8)));
        Dialog alertDialog = new Dialog(mContext, R.style.dialog01);
        Window window = null;
        alertDialog.setContentView(viewDialog);
        window = alertDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        //window设置数值
        android.view.WindowManager.LayoutParams attributes = window.getAttributes();
        //dialog宽度
        attributes.width = (CommonUtil.getScreenWidth(mContext)) * 4 / 5;
        // The dialog takes half the screen height and four fifths of its width.
        int height = (CommonUtil.getScreenHeight(mContext)) * 1 / 2;
        attributes.height = height;
        window.setAttributes(attributes);

        alertDialog.setCancelable(true);
        alertDialog.show();

        TextView tvResult = viewDialog.findViewById(R.id.tv_month_result);
        MonthCalendar monthCalendar = (MonthCalendar) viewDialog.findViewById(R.id.month_calendar);
        // These arrows move the calendar one month back or forward, which fires page events and
        // change events.
        viewDialog.findViewById(R.id.tv_last_yue).setOnClickListener(view -> monthCalendar.toLastPager());
        viewDialog.findViewById(R.id.tv_next_yue).setOnClickListener(view -> monthCalendar.toNextPager());
        monthCalendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate, DateChangeBehavior dateChangeBehavior) {
                // The first change event in mode 1 switches to mode 2, so the change that follows
                // is handled as a picked day.
                if (mType == 1) {
                    mType = 2;
                    tvResult.setText(year + "年" + month + "月");
                } else {
                    // Sets the label, the request date and the reload from the same month and day,
                    // so the header always matches the data being loaded.
                    tvDateDaily.setText(getNumString(month) + "月" + getNumString(localDate.getDayOfMonth()) + "日  日报");
                    date = year + "-" + getNumString(month) + "-" + getNumString(localDate.getDayOfMonth());
                    getData();
                    // Closes the dialog once a day has been picked, so one dialog yields at most
                    // one new query.
                    alertDialog.cancel();

                }

            }
        });
        // The handler runs on the main looper, so the delayed mode change happens on the same
        // thread as the calendar callbacks.
        Handler modeHandler = new Handler(Looper.getMainLooper());
        Runnable toPickMode = () -> mType = 2;
        monthCalendar.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Switching back to pick mode is delayed by one second on the main thread.
                // Change events fired while a page flips therefore only update the month label.
                modeHandler.removeCallbacks(toPickMode);
                modeHandler.postDelayed(toPickMode, 1000);

            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // Any scroll state change drops back to label-only mode until the delayed task
                // restores pick mode.
                mType = 1;
            }
        });
    }
}
