package com.ixvera.updateapputils.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

/**
 * Checks a server's app version against the installed one and offers the update: when the
 * server version is newer and the download url is an apk, a dialog shows the version and the
 * update notes; 立即更新 downloads the apk with the system download manager, whose notification
 * shows the progress and opens the apk when it is done. A forced update cannot be put off.
 * Built with from(activity) and the setters, then run on a worker thread.
 */
public class CheckVersionRunnable implements Runnable {
    private final Activity mActivity;
    private String mDownLoadUrl;
    private boolean mHandleQzgx;
    private String mServerUpLoadLocalVersion;
    private String mServerVersion;
    private String mUpdateMsg;
    private boolean mUseCostomDialog;
    private String mNotifyTitle;
    private String mVersionShow;

    private CheckVersionRunnable(Activity activity) {
        mActivity = activity;
    }

    public static CheckVersionRunnable from(Activity activity) {
        return new CheckVersionRunnable(activity);
    }

    public CheckVersionRunnable setDownLoadUrl(String downLoadUrl) {
        mDownLoadUrl = downLoadUrl;
        return this;
    }

    /**
     * True makes the update mandatory (强制更新).
     */
    public CheckVersionRunnable setHandleQzgx(boolean handleQzgx) {
        mHandleQzgx = handleQzgx;
        return this;
    }

    /**
     * The version the server records for this install. It is kept with the others; whether to
     * prompt rests on the server version and the force flag alone.
     */
    public CheckVersionRunnable setServerUpLoadLocalVersion(String serverUpLoadLocalVersion) {
        mServerUpLoadLocalVersion = serverUpLoadLocalVersion;
        return this;
    }

    public CheckVersionRunnable setServerVersion(String serverVersion) {
        mServerVersion = serverVersion;
        return this;
    }

    public CheckVersionRunnable setUpdateMsg(String updateMsg) {
        mUpdateMsg = updateMsg;
        return this;
    }

    /**
     * True: the app's own dialog; false: the update starts at once with no dialog.
     */
    public CheckVersionRunnable isUseCostomDialog(boolean useCostomDialog) {
        mUseCostomDialog = useCostomDialog;
        return this;
    }

    /**
     * The title of the download notification.
     */
    public CheckVersionRunnable setNotifyTitle(String notifyTitle) {
        mNotifyTitle = notifyTitle;
        return this;
    }

    /**
     * The version name shown in the dialog.
     */
    public CheckVersionRunnable setVersionShow(String versionShow) {
        mVersionShow = versionShow;
        return this;
    }

    @Override
    public void run() {
        int localVersion = getLocalVersionCode();
        if (toInt(mServerVersion) <= localVersion) {
            return;
        }
        if (mDownLoadUrl == null || !mDownLoadUrl.endsWith(".apk")) {
            return;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mActivity.isFinishing()) {
                    return;
                }
                if (mUseCostomDialog) {
                    showUpdateDialog(mHandleQzgx);
                } else {
                    download();
                }
            }
        });
    }

    private void showUpdateDialog(boolean force) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity)
                .setTitle("发现新版本" + (mVersionShow == null ? "" : " " + mVersionShow))
                .setMessage(mUpdateMsg == null ? "" : mUpdateMsg)
                .setCancelable(!force)
                .setPositiveButton("立即更新", (dialog, which) -> download());
        if (!force) {
            builder.setNegativeButton("以后再说", null);
        }
        AlertDialog dialog = builder.show();
        if (force) {
            // A forced update keeps its dialog up: the button starts the download but does not
            // close it.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> download());
        }
    }

    private void download() {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mDownLoadUrl))
                .setTitle(mNotifyTitle)
                .setDescription(mVersionShow)
                .setMimeType("application/vnd.android.package-archive")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(mActivity, Environment.DIRECTORY_DOWNLOADS,
                        Uri.parse(mDownLoadUrl).getLastPathSegment());
        DownloadManager manager = (DownloadManager) mActivity.getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);
        Toast.makeText(mActivity, "正在下载新版本，请稍候", Toast.LENGTH_SHORT).show();
    }

    private int getLocalVersionCode() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return (int) mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).getLongVersionCode();
            }
            return mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private static int toInt(String number) {
        try {
            return Integer.parseInt(number.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
