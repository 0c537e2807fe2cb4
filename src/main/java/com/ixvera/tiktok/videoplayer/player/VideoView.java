/*
 * Each start() makes a fresh MediaPlayer and TextureView, and the player is handed its Surface
 * only once the texture becomes available, possibly after preparing has begun. Every state change
 * goes through setPlayState, which keeps mCurrentState and tells the controller. pause() and
 * resume() act only from PLAYING and PAUSED, and release() tears everything down and reports IDLE.
 * setUrl must come before start(); a controller can be set at any time.
 */
package com.ixvera.tiktok.videoplayer.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixvera.tiktok.tiktok.TikTokController;
import com.ixvera.tiktok.videoplayer.util.L;

/**
 * Plays one video url with an android MediaPlayer on a TextureView. P is the player class; this
 * view builds a plain MediaPlayer. The controller set with setVideoController lies over the
 * picture and is told every change of the play state.
 */
public class VideoView<P extends MediaPlayer> extends FrameLayout implements TextureView.SurfaceTextureListener {

    /**
     * TikTokController drops all its components when it hears STATE_IDLE, so reporting IDLE ends a
     * page's binding to this view.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_ERROR = 4;

    protected P mMediaPlayer;
    private TextureView mTextureView;
    private Surface mSurface;
    private TikTokController mController;
    private String mUrl;
    private boolean mLooping;
    /**
     * Only setPlayState writes it; pause, resume and isPlaying read it instead of asking the
     * MediaPlayer.
     */
    private int mCurrentState = STATE_IDLE;

    public VideoView(Context context) {
        super(context);
        setBackgroundColor(0xFF000000);
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
        // A player made later by start() reads mLooping itself, so this only needs to reach a
        // player that already exists.
        if (mMediaPlayer != null) {
            mMediaPlayer.setLooping(looping);
        }
    }

    public void setVideoController(TikTokController controller) {
        // The old controller is taken off first, so at most one controller lies over the picture.
        if (mController != null) {
            removeView(mController);
        }
        mController = controller;
        if (controller != null) {
            controller.setVideoView(this);
            addView(controller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Starts playing the url from the beginning: a new player and a new picture surface are made,
     * and playback begins as soon as the player is prepared.
     */
    @SuppressWarnings("unchecked")
    public void start() {
        // With no url nothing changes, not even the state the controller sees.
        if (mUrl == null || mUrl.isEmpty()) {
            return;
        }
        // A second start() thus never keeps the earlier player; if the view was not idle this also
        // reports IDLE, and the controller drops its components.
        release();
        mMediaPlayer = (P) new MediaPlayer();
        mMediaPlayer.setLooping(mLooping);
        mMediaPlayer.setOnPreparedListener(mp -> {
            mp.start();
            setPlayState(STATE_PLAYING);
        });
        // Returning true marks the error handled, so MediaPlayer does not also call the completion
        // listener.
        mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
            L.i("play error: " + what + " / " + extra + " url: " + mUrl);
            setPlayState(STATE_ERROR);
            return true;
        });
        // A looping player restarts by itself and never gets here; after a plain end the player
        // stays allocated until release().
        mMediaPlayer.setOnCompletionListener(mp -> {
            if (!mLooping) {
                setPlayState(STATE_IDLE);
            }
        });
        mTextureView = new TextureView(getContext());
        mTextureView.setSurfaceTextureListener(this);
        // Index 0 puts the picture beneath the controller, which is a later child, so the
        // controller's views stay on top.
        addView(mTextureView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        try {
            // A bad url throws here; the state becomes ERROR and the player is kept until the next
            // release().
            mMediaPlayer.setDataSource(getContext(), Uri.parse(mUrl));
            setPlayState(STATE_PREPARING);
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            L.i("cannot play " + mUrl + ": " + e);
            setPlayState(STATE_ERROR);
        }
    }

    public void pause() {
        if (mMediaPlayer != null && mCurrentState == STATE_PLAYING) {
            mMediaPlayer.pause();
            setPlayState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (mMediaPlayer != null && mCurrentState == STATE_PAUSED) {
            mMediaPlayer.start();
            setPlayState(STATE_PLAYING);
        }
    }

    /**
     * During PREPARING this is false, so TikTokController.togglePlay calls resume(), which does
     * nothing because the state is not PAUSED.
     */
    public boolean isPlaying() {
        return mCurrentState == STATE_PLAYING;
    }

    /**
     * Stops and frees the player and its surface. The view can play again with start().
     */
    public void release() {
        if (mMediaPlayer != null) {
            // The listeners go first, so none of them can call setPlayState for a player this view
            // has let go.
            mMediaPlayer.setOnPreparedListener(null);
            mMediaPlayer.setOnErrorListener(null);
            mMediaPlayer.setOnCompletionListener(null);
            try {
                mMediaPlayer.stop();
            } catch (IllegalStateException ignored) {
                // stop is not allowed before the player is prepared
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        if (mTextureView != null) {
            removeView(mTextureView);
            mTextureView = null;
        }
        // Releasing an idle view tells the controller nothing, so repeated release() calls notify
        // it once at most.
        if (mCurrentState != STATE_IDLE) {
            setPlayState(STATE_IDLE);
        }
    }

    /**
     * This view has no full-screen mode, so it never takes the back key for itself.
     */
    public boolean onBackPressed() {
        return false;
    }

    private void setPlayState(int state) {
        mCurrentState = state;
        if (mController != null) {
            mController.setPlayState(state);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // A re-created texture replaces the old Surface, which is released so that only one is
        // held.
        if (mSurface != null) {
            mSurface.release();
        }
        mSurface = new Surface(surfaceTexture);
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(mSurface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the TextureView release its SurfaceTexture itself, so the player is
        // cut off from it first.
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(null);
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
