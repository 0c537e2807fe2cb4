package com.ixvera.tiktok.tiktok;

import android.content.Context;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * The cache folder of the video feed. PreloadManager writes the first bytes of each coming video
 * here; a video short enough to have come in whole is then played from its file, any other from
 * its own url.
 */
public class ProxyVideoCacheManager {
    private static final String CACHE_DIR = "video-cache";

    static File getCacheDir(Context context) {
        return new File(context.getCacheDir(), CACHE_DIR);
    }

    /**
     * The file a url's bytes are cached in while they come in.
     */
    static File getPartFile(Context context, String url) {
        return new File(getCacheDir(context), key(url) + ".part");
    }

    /**
     * The file of a video that came in whole.
     */
    static File getCompleteFile(Context context, String url) {
        return new File(getCacheDir(context), key(url) + ".video");
    }

    /**
     * The file of the video when it is cached whole, else the url itself.
     */
    static String getPlayUrl(Context context, String url) {
        if (url == null) return null;
        File complete = getCompleteFile(context, url);
        return complete.exists() ? complete.getAbsolutePath() : url;
    }

    public static void clearAllCache(Context context) {
        File[] files = getCacheDir(context).listFiles();
        if (files == null) return;
        for (File file : files) {
            file.delete();
        }
    }

    private static String key(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return Integer.toHexString(url.hashCode());
        }
    }
}
