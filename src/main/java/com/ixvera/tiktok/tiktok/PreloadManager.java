package com.ixvera.tiktok.tiktok;

import android.content.Context;

import com.ixvera.tiktok.videoplayer.util.L;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches the first bytes of the feed's coming videos ahead of time, into the cache folder of
 * ProxyVideoCacheManager, one at a time on a background thread. Each page adds its video with its
 * position; while the pager is dragged, preloading pauses, and on rest it goes on with the videos
 * lying in the scroll direction.
 */
public class PreloadManager {
    /** How much of each video is fetched ahead. */
    private static final int PRELOAD_BYTES = 512 * 1024;

    private static PreloadManager sInstance;

    private final Context mContext;
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final OkHttpClient mClient = new OkHttpClient();
    private final Map<String, PreloadTask> mTasks = new LinkedHashMap<>();
    private boolean mPreloading = true;

    private PreloadManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized PreloadManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PreloadManager(context);
        }
        return sInstance;
    }

    public synchronized void addPreloadTask(String rawUrl, int position) {
        if (rawUrl == null || !rawUrl.startsWith("http") || mTasks.containsKey(rawUrl)) {
            return;
        }
        PreloadTask task = new PreloadTask(rawUrl, position);
        mTasks.put(rawUrl, task);
        if (mPreloading) {
            task.submit();
        }
    }

    public synchronized void removePreloadTask(String rawUrl) {
        PreloadTask task = mTasks.remove(rawUrl);
        if (task != null) {
            task.cancel();
        }
    }

    public synchronized void removeAllPreloadTask() {
        for (PreloadTask task : mTasks.values()) {
            task.cancel();
        }
        mTasks.clear();
    }

    /**
     * Stops the fetches of the videos that the scroll leaves behind: below position on a forward
     * scroll, above it on a reverse one. Nothing new starts until resumePreload.
     */
    public synchronized void pausePreload(int position, boolean isReverseScroll) {
        mPreloading = false;
        for (PreloadTask task : mTasks.values()) {
            if (isReverseScroll ? task.mPosition >= position : task.mPosition <= position) {
                task.cancel();
            }
        }
    }

    /**
     * Goes on with the videos ahead of position in the scroll direction.
     */
    public synchronized void resumePreload(int position, boolean isReverseScroll) {
        mPreloading = true;
        for (PreloadTask task : new ArrayList<>(mTasks.values())) {
            if (isReverseScroll ? task.mPosition < position : task.mPosition > position) {
                task.submit();
            }
        }
    }

    /**
     * The address to play the video from: its cached file when it came in whole, else its url.
     * Its fetch stops, since the player now loads it itself.
     */
    public synchronized String getPlayUrl(String rawUrl) {
        PreloadTask task = mTasks.get(rawUrl);
        if (task != null) {
            task.cancel();
        }
        return ProxyVideoCacheManager.getPlayUrl(mContext, rawUrl);
    }

    private class PreloadTask implements Runnable {
        private final String mRawUrl;
        private final int mPosition;
        private volatile boolean mCanceled;
        private Future<?> mFuture;

        PreloadTask(String rawUrl, int position) {
            mRawUrl = rawUrl;
            mPosition = position;
        }

        void submit() {
            if (mFuture != null && !mFuture.isDone()) return;
            if (ProxyVideoCacheManager.getCompleteFile(mContext, mRawUrl).exists()) return;
            mCanceled = false;
            mFuture = mExecutor.submit(this);
        }

        void cancel() {
            mCanceled = true;
        }

        @Override
        public void run() {
            if (mCanceled) return;
            File part = ProxyVideoCacheManager.getPartFile(mContext, mRawUrl);
            part.getParentFile().mkdirs();
            Request request = new Request.Builder().url(mRawUrl)
                    .header("Range", "bytes=0-" + (PRELOAD_BYTES - 1)).build();
            try (Response response = mClient.newCall(request).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    return;
                }
                InputStream in = response.body().byteStream();
                int read = 0;
                boolean ended = false;
                try (OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8 * 1024];
                    while (!mCanceled && read < PRELOAD_BYTES) {
                        int n = in.read(buffer, 0, Math.min(buffer.length, PRELOAD_BYTES - read));
                        if (n == -1) {
                            ended = true;
                            break;
                        }
                        out.write(buffer, 0, n);
                        read += n;
                    }
                }
                // A body that ended before the fetch limit holds the whole video.
                if (ended && !mCanceled) {
                    part.renameTo(ProxyVideoCacheManager.getCompleteFile(mContext, mRawUrl));
                }
                L.i("preload " + mPosition + ": " + read + " bytes of " + mRawUrl);
            } catch (Exception e) {
                L.i("preload failed: " + mRawUrl + " " + e);
            }
        }
    }
}
