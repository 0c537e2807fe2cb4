/*
 * Streams the body of one URL into a file in the app's movies folder; a file with the same name is
 * overwritten. The file name is taken from the URL's last path segment. The listener hears onStart
 * first, then either onFailure or a rising series of percents ending with onProgress(100) and
 * onFinish with the absolute path.
 */
package com.ixvera.guluclub.playling.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file (a feed video) into the app's movies folder. onStart comes at once; progress
 * in percent, the end and failures come on okhttp's thread.
 */
public class DownloadUtils {
    private final Context mContext;
    /**
     * Each DownloadUtils has its own client.
     */
    private final OkHttpClient mClient = new OkHttpClient();

    public DownloadUtils(Context context) {
        // Keeps the application context, so holding this object does not keep an Activity alive.
        mContext = context.getApplicationContext();
    }

    public void downloadFile(String url, DownloadListener listener) {
        listener.onStart();
        Request request;
        try {
            // Request.Builder.url throws for a malformed URL or a non-http scheme; that failure is
            // reported right after onStart, on the caller's thread.
            request = new Request.Builder().url(url).build();
        } catch (Exception e) {
            listener.onFailure("下载地址有误");
            return;
        }
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailure("下载失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                // A non-2xx reply, such as 404, fails before any file is created.
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    listener.onFailure("下载失败");
                    return;
                }
                File file = new File(getDownloadDir(), getFileName(url));
                // This is -1 when the server gives no length; then no percent is sent until the
                // final 100.
                long total = body.contentLength();
                long done = 0;
                int lastPercent = -1;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8 * 1024];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        // Progress is reported only when the whole percent changes; 100 comes
                        // once, after the last byte.
                        if (total > 0) {
                            // For example, with total 2,000,000: after 8,192 bytes this gives 0,
                            // and after 24,576 it gives 1.
                            int percent = (int) (done * 100 / total);
                            // The check below 100 keeps 100 from being sent twice when the last
                            // chunk reaches the total.
                            if (percent != lastPercent && percent < 100) {
                                lastPercent = percent;
                                listener.onProgress(percent);
                            }
                        }
                    }
                } catch (IOException e) {
                    // A read or write error removes the partial file.
                    file.delete();
                    listener.onFailure("下载失败");
                    return;
                } finally {
                    response.close();
                }
                listener.onProgress(100);
                listener.onFinish(file.getAbsolutePath());
            }
        });
    }

    private File getDownloadDir() {
        // App-specific external folder; this is null when external storage is unavailable, so a
        // movies folder under internal storage is used instead.
        File dir = mContext.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir == null) {
            dir = new File(mContext.getFilesDir(), Environment.DIRECTORY_MOVIES);
        }
        // The result is ignored; an existing folder is fine.
        dir.mkdirs();
        return dir;
    }

    private String getFileName(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        if (name != null) {
            // getName() drops any path separators, so the file stays inside the folder. For
            // ".../v/clip.mp4?x=1" the name is "clip.mp4", since the query is not part of the
            // path.
            name = new File(name).getName();
        }
        if (name == null || name.isEmpty() || name.equals(".") || name.equals("..")) {
            // Names that are empty or are "." or ".." fall back to the current time in
            // milliseconds plus ".mp4".
            name = System.currentTimeMillis() + ".mp4";
        }
        return name;
    }

    public interface DownloadListener {
        void onStart();

        /**
         * Receives a percent from 0 to 100, not a byte count.
         */
        void onProgress(int currentLength);

        void onFinish(String filePath);

        void onFailure(String erroInfo);
    }
}
