// Stand-in for NiceVideoPlayer's NiceVideoPlayerManager (library not served here).
// Keeps the one player that is currently playing; starting another player releases it.
package com.xiao.nicevideoplayer;

public class NiceVideoPlayerManager {

    private static NiceVideoPlayerManager sInstance;
    private NiceVideoPlayer mVideoPlayer;

    public static synchronized NiceVideoPlayerManager instance() {
        if (sInstance == null) {
            sInstance = new NiceVideoPlayerManager();
        }
        return sInstance;
    }

    public NiceVideoPlayer getCurrentNiceVideoPlayer() {
        return mVideoPlayer;
    }

    void setCurrentNiceVideoPlayer(NiceVideoPlayer videoPlayer) {
        if (mVideoPlayer != videoPlayer) {
            releaseNiceVideoPlayer();
            mVideoPlayer = videoPlayer;
        }
    }

    public void releaseNiceVideoPlayer() {
        if (mVideoPlayer != null) {
            NiceVideoPlayer videoPlayer = mVideoPlayer;
            mVideoPlayer = null;
            videoPlayer.release();
        }
    }

    /**
     * The stand-in has no full-screen or small-window mode to leave, so back is never consumed.
     */
    public boolean onBackPressd() {
        return false;
    }
}
