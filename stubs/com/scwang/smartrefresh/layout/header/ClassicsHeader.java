// Stand-in for SmartRefreshLayout v1's ClassicsHeader (not served here): the header row that
// SmartRefreshLayout shows above its content while a refresh runs, with a status line and, when
// enabled, the time of the last refresh in the given format.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ClassicsHeader extends LinearLayout {

    private final TextView mTitleText;
    private final TextView mLastUpdateText;
    private Date mLastTime;
    private DateFormat mTimeFormat = new SimpleDateFormat("上次更新 M-d HH:mm", Locale.CHINA);
    private boolean mEnableLastTime = true;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = DensityUtil.dp2px(12);
        setPadding(0, padding, 0, padding);
        mTitleText = new TextView(context);
        mTitleText.setText("下拉刷新");
        mTitleText.setTextSize(16);
        mLastUpdateText = new TextView(context);
        mLastUpdateText.setTextSize(12);
        mLastUpdateText.setVisibility(GONE);
        addView(mTitleText);
        addView(mLastUpdateText);
    }

    public void setLastUpdateTime(Date time) {
        mLastTime = time;
        showLastTime();
    }

    public void setTimeFormat(DateFormat format) {
        mTimeFormat = format;
        showLastTime();
    }

    public void setEnableLastTime(boolean enable) {
        mEnableLastTime = enable;
        showLastTime();
    }

    public void setSpinnerStyle(SpinnerStyle style) {
        // The only style the app sets is Translate, which is how this header always moves.
    }

    public void setPrimaryColor(int color) {
        setBackgroundColor(color);
    }

    public void setAccentColor(int color) {
        mTitleText.setTextColor(color);
        mLastUpdateText.setTextColor(color);
    }

    /** Called by SmartRefreshLayout when a refresh starts (true) and when it is finished (false). */
    public void setRefreshing(boolean refreshing) {
        mTitleText.setText(refreshing ? "正在刷新..." : "刷新完成");
        if (!refreshing) {
            setLastUpdateTime(new Date());
        }
    }

    private void showLastTime() {
        boolean show = mEnableLastTime && mLastTime != null;
        mLastUpdateText.setVisibility(show ? VISIBLE : GONE);
        if (show) {
            mLastUpdateText.setText(mTimeFormat.format(mLastTime));
        }
    }
}
