/*
 * Lists ProductSpellingBean groups. Each row shows the first member's avatar and name, how many
 * more members are needed, and a live countdown to expire_time. Each row owns one TimeCount,
 * stored as a tag on its time view. A rebind cancels the old timer before starting a new one, so
 * two timers never write to the same view. When a countdown ends, the bean is marked as ended and
 * listener.timeOut is called.
 */
package com.ixvera.guluclub.ui.adapter;

import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.bean.ProductSpellingBean;
import com.ixvera.guluclub.util.CommonUtil;
import com.ixvera.guluclub.util.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class ProductSpellAdapter extends BaseQuickAdapter<ProductSpellingBean, BaseViewHolder> {

    private List<ProductSpellingBean> list = new ArrayList<>();
    /**
     * The total number of members a group needs. Every row's remaining count is computed from it.
     */
    private int spellCount = 0;
    private SpellAdapterListener listener;


    public ProductSpellAdapter(int layoutResId, List<ProductSpellingBean> data, int count, SpellAdapterListener listener) {
        super(layoutResId, data);
        this.list = data;
        this.spellCount = count;
        this.listener = listener;
    }

    /**
     * Only stores the new total. Rows show it after they are next bound, for example after the
     * caller calls notifyDataSetChanged.
     */
    public void setJoinNumChange(int num) {
        this.spellCount = num;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ProductSpellingBean item) {
        RoundedImageView imgCollage = helper.getView(R.id.img_adapter_collage);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvNumYu = helper.getView(R.id.tv_num_yu);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvDetailsShop = helper.getView(R.id.tv_adapter_details_shop);
        // Taps on the shop view go to whatever child-click listener the caller set on the adapter,
        // not to SpellAdapterListener.
        helper.addOnClickListener(R.id.tv_adapter_details_shop);

        //头像
        ImageUtils.getPic(CommonUtil.getUrl(item.getUser_list().get(0).getUser_head()), imgCollage, mContext);
        // Reads index 0 of user_list, so each bean needs at least one member. An empty list throws
        // IndexOutOfBoundsException.
        tvName.setText(item.getUser_list().get(0).getUser_name());
        // Remaining = spellCount minus the members already in; for example, 5 needed with 3 joined
        // shows "2". There is no clamping, so a group with more members than needed shows a
        // negative number.
        tvNumYu.setText(spellCount - item.getUser_list().size() + "");
        // The tag is keyed by R.id.tv_time, so it lives on the view and survives recycling into
        // another row.
        Object oldTimer = tvTime.getTag(R.id.tv_time);
        if (oldTimer instanceof TimeCount) {
            ((TimeCount) oldTimer).cancel();
        }
        // expire_time is converted by DateUtils.StringToLong and compared with currentTimeMillis,
        // so the result is treated as epoch milliseconds.
        if (Long.valueOf(DateUtils.StringToLong(item.getExpire_time())) - System.currentTimeMillis() > 0) {
            //时间未到
            item.setSpellEnd(false);
            // The remaining time is computed again at this point. The 10 ms tick matches the
            // hundredths field that getTimeText shows.
            TimeCount timeCount = new TimeCount(Long.valueOf(DateUtils.StringToLong(item.getExpire_time())) - System.currentTimeMillis(), 10L, tvTime, item);
            timeCount.start();
            tvTime.setTag(R.id.tv_time, timeCount);
        } else {
            // An already expired group starts no timer and does not call timeOut. Only onFinish
            // reports a timeout.
            tvTime.setText("结束了--:--:--");
            item.setSpellEnd(true);
        }



    }

    //剩余时间拼接
    private String getTimeText(long millisUntilFinished) {
        String textHour;
        String textMin;
        String textSecond;
        String textMs;

        // Splits the milliseconds into hours, minutes, seconds and hundredths. For example,
        // 3,723,450 ms gives second=3723 and ms=45, then hour=1, minute=2 and second=3, which
        // yields "剩余01:02:03:45". Hours are not wrapped at 24, so 100 hours shows as "100".
        int second = (int) (millisUntilFinished / 1000);
        int ms = (int) ((millisUntilFinished - (second * 1000L)) / 10);

        //小时
        int hour = second / (60 * 60);

        //剩余的分钟
        int minute = (second - hour * 60 * 60) / 60;

        //剩余的秒数
        second = second - hour * 60 * 60 - minute * 60;

        // Each field is zero-padded to at least two digits.
        if (hour < 10) {
            textHour = "0" + hour;
        } else {
            textHour = hour + "";
        }

        if (minute < 10) {
            textMin = "0" + minute;
        } else {
            textMin = minute + "";
        }

        if (second < 10) {
            textSecond = "0" + second;
        } else {
            textSecond = second + "";
        }

        if (ms < 10) {
            textMs = "0" + ms;
        } else {
            textMs = ms + "";
        }

        return "剩余" + textHour + ":" + textMin + ":" + textSecond + ":" + textMs;
    }

    /**
     * The only callback. It fires from TimeCount.onFinish after the bean is marked as ended.
     */
    public interface SpellAdapterListener {
        void timeOut(ProductSpellingBean item);

    }

    //拼团剩余时间倒计时
    class TimeCount extends CountDownTimer {

        /**
         * The view and bean are captured when the timer is created, so the timer keeps writing to
         * that view until it is cancelled or finishes.
         */
        TextView tvTime;
        ProductSpellingBean item;

        public TimeCount(long millisInFuture, long countDownInterval, TextView tvTime, ProductSpellingBean item) {
            super(millisInFuture, countDownInterval);
            this.tvTime = tvTime;
            this.item = item;
        }

        /**
         * Shows the ended text, sets spellEnd, and only then notifies the listener, so the bean is
         * already marked when timeOut runs.
         */
        @Override
        public void onFinish() {
            tvTime.setText("结束了--:--:--");
            item.setSpellEnd(true);
            listener.timeOut(item);

        }

        /**
         * Runs about every 10 ms and replaces the text with the formatted remaining time.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            tvTime.setText(getTimeText(millisUntilFinished));

        }
    }


}
