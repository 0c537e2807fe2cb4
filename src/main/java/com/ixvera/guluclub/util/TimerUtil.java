/*
 * Drives countdowns shown in TextViews: a fixed 60-second verification-code timer, a
 * colon-separated countdown in one view, and a millisecond countdown split across up to four
 * views. Both long timers are built when the object is constructed and take their length from the
 * static millisInFuture at that moment, so it must be set before the constructor runs. onDestroy
 * cancels the timers and drops the view references. getNum and times are separate static helpers
 * for a six-digit code and a timestamp string.
 */
package com.ixvera.guluclub.util;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.ixvera.commoncore.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

/**
 * 描述：计时工具类
 */
public class TimerUtil {
    private TextView tv;//倒计时展示
    private TextView tvHour,tvMinute,tvSecond,tvMillisecond;//倒计时时分秒
    private String mContent;

    /**
     * Shared by every instance; onDestroy resets it to 0, so a later TimerUtil gets zero-length
     * long timers unless it is set again first.
     */
    public static long millisInFuture;//毫秒数

    public TimerUtil(TextView tv) {
        this.tv = tv;
    }

    public TimerUtil(TextView tv,String mContent) {
        this.tv = tv;
        this.mContent=mContent;
    }

    public TimerUtil(TextView tvHour,TextView tvMinute,TextView tvSecond) {
        this.tvHour=tvHour;
        this.tvMinute=tvMinute;
        this.tvSecond=tvSecond;
    }

    public TimerUtil(TextView tvHour,TextView tvMinute,TextView tvSecond,TextView tvMillisecond) {
        this.tvHour=tvHour;
        this.tvMinute=tvMinute;
        this.tvSecond=tvSecond;
        this.tvMillisecond=tvMillisecond;
    }

    /**
     * Counts 60 seconds in one-second steps, keeping tv disabled while showing the remaining
     * seconds, then re-enables it with its default label; it needs a constructor that sets tv.
     */
    public CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long l) {
            tv.setEnabled(false);
            tv.setText(l / 1000 + "秒");
        }

        @Override
        public void onFinish() {

            tv.setEnabled(true);

            tv.setText("获取验证码");
        }
    };
    /**
     * 时分秒
     */
    public CountDownTimer halfHourTimer = new CountDownTimer(millisInFuture, 1000) {
        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            // The three values are whole hours, leftover minutes and leftover seconds; for example
            // 3,725,000 ms gives 1, 2 and 5, shown as 01:02:05.
            long day = millisUntilFinished / (60 * 60 * 1000);
            long hour = (millisUntilFinished - day * 60 * 60 * 1000) / (60 * 1000);
            long minute = (millisUntilFinished - day * 60 * 60 * 1000 - hour * 60 * 1000) / 1000;
            if (minute >= 60) {
                minute = minute % 60;
                hour += minute / 60;
            }
            if (hour >= 60) {
                hour = hour % 60;
                day += hour / 60;
            }
            String countTime = (day < 10 ? "0" + String.valueOf(day) : String.valueOf(day)) + ":"
                    + (hour < 10 ? "0" + String.valueOf(hour) : String.valueOf(hour)) + ":"
                    + (minute < 10 ? "0" + String.valueOf(minute) : String.valueOf(minute));
            // With mContent set, the text gets that prefix and a full-width colon; this timer
            // writes to tv, so it needs one of the single-view constructors.
            if (!StringUtils.isEmpty(mContent)){
                tv.setText(mContent+"："+countTime);
            }else {
                tv.setText(countTime);
            }
        }

        @Override
        public void onFinish() {
            // Only re-enables tv and does not change its text.
            tv.setEnabled(true);
        }
    };

    /**
     * 毫秒级倒计时，分别显示时、分、秒、毫秒
     */
    public  CountDownTimer halfMillsecondTimer = new CountDownTimer(millisInFuture, 1) {
        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            long day = millisUntilFinished / (60 * 60 * 1000);
            long hour = (millisUntilFinished - day * 60 * 60 * 1000) / (60 * 1000);
            long minute = (millisUntilFinished - day * 60 * 60 * 1000 - hour * 60 * 1000) / 1000;
            // second holds the leftover milliseconds, 0 to 999, shown unpadded; each view below is
            // written only if its constructor supplied it.
            long second = ((millisUntilFinished - day * 60 * 60 * 1000 - hour * 60 * 1000) - minute* 1000);
            if (minute >= 60) {
                minute = minute % 60;
                hour += minute / 60;
            }
            if (hour >= 60) {
                hour = hour % 60;
                day += hour / 60;
            }
            String countTime1 = (day < 10 ? "0" + String.valueOf(day) : String.valueOf(day));
            String countTime2 = (hour < 10 ? "0" + String.valueOf(hour) : String.valueOf(hour));
            String countTime3  = (minute < 10 ? "0" + String.valueOf(minute) : String.valueOf(minute));
            if (tvHour!=null){
                //小时
                tvHour.setText(countTime1);
            }
            if (tvMinute!=null){
                //分
                tvMinute.setText(countTime2);
            }
            if (tvSecond!=null){
                //秒
                tvSecond.setText(countTime3);
            }
            if (tvMillisecond!=null){
                tvMillisecond.setText(String.valueOf(second));
            }
        }

        @Override
        public void onFinish() {


            if (tvHour!=null){
                //小时
                tvHour.setEnabled(true);
            }
            if (tvMinute!=null){
                //分
                tvMinute.setEnabled(true);
            }
            if (tvSecond!=null){
                //秒
                tvSecond.setEnabled(true);
            }
            if (tvMillisecond!=null){
                tvMillisecond.setEnabled(true);
            }
        }
    };


    /*******************
     * 启动定时器
     ********************/
    public void timers() {
        timer.start();
    }
    public void halfHourTimers() {
        halfHourTimer.start();
    }

    /**
     * 开启毫秒级的倒计时
     */
    public void halfMillSecondTimers() {
        halfMillsecondTimer.start();
    }
    public void halfMillfinish() {
        // Stops the countdown, then paints a zero tick so the views show 00, 00, 00 and 0 instead
        // of the last value.
        halfMillsecondTimer.cancel();
        halfMillsecondTimer.onTick(0);

    }

    public static String getNum() {
        StringBuilder add = new StringBuilder();
        Random rand = new Random();
        // Six independent digits from 0 to 9 with leading zeros kept, so a result such as 048213
        // is possible.
        for (int i = 0; i < 6; i++) {
            add.append(rand.nextInt(10));
        }
        return add.toString();
    }
    public static String times(String mTime){
        SimpleDateFormat sf=new SimpleDateFormat("yyyy-MM-dd  HH:mm");
        // The input is whole seconds since the epoch; Integer.parseInt limits it to the int range
        // and throws NumberFormatException on non-numeric text, and multiplying by 1000 as a long
        // gives milliseconds for Date, formatted in the default time zone with two spaces between
        // date and time.
        Long time=Long.valueOf(mTime);
        int i= Integer.parseInt(mTime);
        time=(long)i;
        String d=sf.format(new Date(time*1000));
        return d;
    }


    /*****************
     * 停止定时器
     *********************/
    public void onDestroy() {
        /*******************
         * 重置剩余时间
         ******************/
        millisInFuture = 0;
        // Only timer and halfHourTimer are set to null; halfMillsecondTimer is cancelled but kept,
        // so timers and halfHourTimers must not be called after this.
        if (timer != null) {
            timer.cancel();
            timer = null;
            tv = null;
        }

        if (halfMillsecondTimer != null) {
            halfMillsecondTimer.cancel();
        }

        if (halfHourTimer != null) {
            halfHourTimer.cancel();
            halfHourTimer = null;
            tvHour = null;
            tvMinute = null;
            tvSecond = null;
            tvMillisecond = null;

        }


    }
}
