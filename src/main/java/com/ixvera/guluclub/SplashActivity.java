/*
 * Decides where the app goes after the splash screen. If the stored first-run flag is not "true",
 * it waits SPLASH_DISPLAY ms and shows a WornPopup. Agreeing stores the flag, starts the SDKs,
 * asks for storage permission and then calls quitGuide, while cancelling dismisses the popup and
 * its dismiss listener finishes the activity. On later launches the storage permission is
 * requested first, and the delayed message then goes straight to quitGuide. quitGuide opens
 * GuidActivity while no guide value is stored (MainActivity stores one) and AdvActivity otherwise.
 */
package com.ixvera.guluclub;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.popu.WornPopup;
import com.ixvera.guluclub.ui.GuidActivity;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

public class SplashActivity extends BaseActivity {
    private boolean isReady = false;
    private WornPopup mWornPopup;

    /**
     * Delay in ms (2 s) before message 0 is handled, used on both the first-run and the
     * later-launch paths.
     */
    private static int SPLASH_DISPLAY = 2000;

    private ImageView imgCenter;

    private void quitGuide() {
        // An empty guide value means MainActivity.initData has never stored one. The finish
        // afterwards takes the splash off the back stack.
        if (StringUtils.isEmpty(MyApplication.mPreferenceProvider.getGuide())) {
            startActivity(GuidActivity.class);
        } else {
            startActivity(AdvActivity.class);
        }
        finish();
    }

    @Override
    protected void initData() {
        imgCenter = (ImageView) findViewById(R.id.img_center);

        // The first-run flag is checked twice: here, to skip the permission request before
        // consent, and again in handleMessage, to choose between the popup and quitGuide.
        if (!"true".equals(MyApplication.mPreferenceProvider.getIsFirst())) {
            handler.sendEmptyMessageDelayed(0, SPLASH_DISPLAY);
        } else {
            AndPermission.with(this)
                    .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                    .callback(new PermissionListener() {
                        @Override
                        public void onSucceed(int requestCode, List<String> grantPermissions) {
                            handler.sendEmptyMessageDelayed(0, SPLASH_DISPLAY);
                        }

                        @Override
                        public void onFailed(int requestCode, List<String> deniedPermissions) {
                            // Only the first denied permission is looked at. Both storage
                            // permissions give the same toast, and the app moves on after the
                            // usual delay either way.
                            switch (deniedPermissions.get(0)) {
                                case "android.permission.READ_EXTERNAL_STORAGE":
                                case "android.permission.WRITE_EXTERNAL_STORAGE":
                                    toast("文件存储权限被拒绝");
                                    break;
                            }
                            handler.sendEmptyMessageDelayed(0, SPLASH_DISPLAY);
                        }
                    }).start();
        }
    }

    /**
     * Handles message 0 only; onDestroy removes any pending one so it does not fire after the
     * activity is gone.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!"true".equals(MyApplication.mPreferenceProvider.getIsFirst())) {
                // 从来没启动过
                try {
                    mWornPopup = new WornPopup(mContext, new WornPopup.OnWornCallback() {

                        @Override
                        public void submit() {
                            // The flag is written before SDK start and the permission request, so
                            // a later launch skips the popup even if this one is interrupted.
                            MyApplication.mPreferenceProvider.setIsFirst("true");
                            new MyApplication().initSDK();
                            AndPermission.with(SplashActivity.this)
                                    .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                                    .callback(new PermissionListener() {

                                        @Override
                                        public void onSucceed(int i, List<String> list) {
                                            quitGuide();
                                        }

                                        @Override
                                        public void onFailed(int i, List<String> list) {
                                            switch (list.get(0)) {
                                                case "android.permission.READ_EXTERNAL_STORAGE":
                                                case "android.permission.WRITE_EXTERNAL_STORAGE":
                                                    toast("文件存储权限被拒绝");
                                                    break;

                                            }
                                            quitGuide();
                                        }
                                    }).start();
                        }

                        @Override
                        public void cancel() {
                            // Cancel only dismisses the popup; the dismiss listener below then
                            // finishes the activity without calling quitGuide.
                            mWornPopup.dismiss();
                        }
                    });
                    mWornPopup.setTitle("");
                    mWornPopup.showAtLocation(imgCenter, Gravity.CENTER, 0, 0);
                    mWornPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

                        @Override
                        public void onDismiss() {
                            finish();
                        }
                    });
                } catch (Exception e) {
                    // If building or showing the popup throws, the user is sent on through
                    // quitGuide rather than left on the splash.
                    e.printStackTrace();
                    quitGuide();
                }
            } else {
                quitGuide();
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing message 0 stops a delayed handleMessage from opening a screen for an activity
        // that is already destroyed.
        handler.removeMessages(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.transparent;
    }
}
