/*
 * Renders flash-sale time slots and labels each one upcoming, in progress or ended by comparing
 * the current clock with the slot's start and end times. The check flag on TimeBean is the shared
 * selection state. A tap clears the flag on every bean and sets it on the tapped one, then rebinds
 * all rows so the selected slot is drawn larger, bold and white. The tapped bean is then reported
 * through TimeAdapterListener.
 */
package com.ixvera.guluclub.ui.adapter;

import android.text.TextPaint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvera.guluclub.R;
import com.ixvera.guluclub.bean.TimeBean;
import com.ixvera.guluclub.util.DensityUtils;
import com.ixvera.guluclub.util.TimeHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TimeAdapter extends BaseQuickAdapter<TimeBean, BaseViewHolder> {
   private List<TimeBean> list = new ArrayList<>();
    private TimeAdapterListener listener;
    public TimeAdapter(int layoutResId, List<TimeBean> data , TimeAdapterListener listener) {
        super(layoutResId, data);
        list = data;
        this.listener = listener;
    }



    @Override
    protected void convert(BaseViewHolder helper, TimeBean item) {
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvDecribe = helper.getView(R.id.tv_decribe);
        LinearLayout relFirst = helper.getView(R.id.relative_time_first);

        tvTime.setText(item.getStart_time());

        long currenTime = System.currentTimeMillis();
        // Start and end are rebuilt as timestamps by joining getStringDateShort() and the slot's
        // time with a space and passing the result to millisecondToLong2. They are compared with
        // System.currentTimeMillis(), so the label reflects the clock at bind time and changes
        // only when the row is rebound.
        long startTime = TimeHelper.getInstance().millisecondToLong2(TimeHelper.getInstance().getStringDateShort()+" "+item.getStart_time());
        long endTime = TimeHelper.getInstance().millisecondToLong2(TimeHelper.getInstance().getStringDateShort()+" "+item.getEnd_time());
        if (currenTime < startTime) {
            tvDecribe.setText("即将开始");

        } else if (startTime < currenTime && currenTime < endTime) {
            tvDecribe.setText("抢购中");

        } else {
            tvDecribe.setText("已结束");

        }

        DensityUtils densityUtils = new DensityUtils(mContext);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) relFirst.getLayoutParams();
        params.width = densityUtils.dip2px(65);

        // The last slot keeps a 16 dp right margin. Every other slot gets half of what is left
        // after three 65 dp slots and four 16 dp margins (64 dp), so three slots span the screen
        // width. For example, if dip2px gives 195 for 65 and 192 for 64 on a 1080 px screen, the
        // margin is (1080-585-192)/2 = 151 px.
        if (list.indexOf(item) == list.size() - 1) {
            params.setMargins(densityUtils.dip2px(16),densityUtils.dip2px(25),densityUtils.dip2px(16),0);
        } else {
            params.setMargins(densityUtils.dip2px(16),densityUtils.dip2px(25),(densityUtils.getScreenWidth()-densityUtils.dip2px(65)*3 - densityUtils.dip2px(64))/2,0);
        }
        relFirst.setLayoutParams(params);
        TextPaint textPaint = tvDecribe.getPaint();
        if (item.getCheck() == 1) {
            tvDecribe.setTextSize(16);
            tvDecribe.setTextColor(mContext.getResources().getColor(R.color.white));
            tvTime.setTextColor(mContext.getResources().getColor(R.color.white));
            textPaint.setFakeBoldText(true);
        } else {
            tvDecribe.setTextSize(12);
            tvDecribe.setTextColor(mContext.getResources().getColor(R.color.lemit_color));
            tvTime.setTextColor(mContext.getResources().getColor(R.color.lemit_color));
            textPaint.setFakeBoldText(false);
        }
    helper.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clearing every bean before setting the tapped one keeps at most one slot checked.
            // notifyDataSetChanged then redraws all rows, and the listener runs last, so it
            // receives the bean already checked.
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setCheck(0);
            }
            item.setCheck(1);
            notifyDataSetChanged();
            listener.itemClick(item);

        }
    });

    }

    public interface TimeAdapterListener {
        void itemClick(TimeBean timeBean);
    }
}
