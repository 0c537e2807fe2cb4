/*
 * Shows and hides a cancelable loading wait dialog through one lazily created shared instance;
 * loading stores the activity that showLoading later requires.
 */
package com.ixvera.commoncore.utils;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.v3.WaitDialog;

public class StyledDialogUtils {

    private static StyledDialogUtils mInstance;
    private CustomProgress mWaitDialog;
    private StyledDialogUtils() {

    }
    public static StyledDialogUtils getInstance() {
        if (mInstance == null) {
            mInstance = new StyledDialogUtils();
        }
        return mInstance;
    }
    private Activity activity;

    /***
     * 加载
     */
    public void loading(Activity activity) {
        try {
            this.activity=activity;
            // Posting to the UI thread lets callers run this from background threads; a failed
            // cast to AppCompatActivity happens inside run, outside this try.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WaitDialog.show((AppCompatActivity) activity, "加载中…").setBackgroundResId(0).setCancelable(true);

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 隐藏Dialog
     */
    public void dismissLoading() {
        try {
            // Needs no activity, so it works even if loading was never called.
            WaitDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 加载
     */
    public void showLoading() {
        try {
            // Acts only after loading stored an activity and the progress field is set; isShowing
            // prevents a second show.
            if (activity!=null && mWaitDialog!=null){
                if (!mWaitDialog.isShowing()){
                    mWaitDialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
