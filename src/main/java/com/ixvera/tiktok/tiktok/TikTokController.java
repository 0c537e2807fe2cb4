package com.ixvera.tiktok.tiktok;

import android.content.Context;
import android.widget.FrameLayout;

import com.ixvera.tiktok.videoplayer.player.VideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * The control layer of the feed's VideoView. It tells its control components (the page's
 * TikTokView) each play state, and lets them pause and resume the video.
 */
public class TikTokController extends FrameLayout {
    private final List<TikTokView> mControlComponents = new ArrayList<>();
    private VideoView mVideoView;

    public TikTokController(Context context) {
        super(context);
    }

    public void setVideoView(VideoView videoView) {
        mVideoView = videoView;
    }

    /**
     * Adds a component that follows the play state. With isPrivate the component stays where it
     * is in its own layout; otherwise it is shown inside this controller, over the picture.
     */
    public void addControlComponent(TikTokView component, boolean isPrivate) {
        if (!mControlComponents.contains(component)) {
            mControlComponents.add(component);
        }
        component.attach(this);
        if (!isPrivate) {
            Utils.removeViewFormParent(component);
            addView(component);
        }
    }

    /**
     * Hands the state on to the components. Once the player is released they belong to no page
     * any more, so they are dropped after hearing it.
     */
    public void setPlayState(int playState) {
        for (TikTokView component : new ArrayList<>(mControlComponents)) {
            component.onPlayStateChanged(playState);
        }
        if (playState == VideoView.STATE_IDLE) {
            for (TikTokView component : mControlComponents) {
                component.attach(null);
            }
            mControlComponents.clear();
        }
    }

    /**
     * Pauses a playing video and resumes a paused one.
     */
    void togglePlay() {
        if (mVideoView == null) return;
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
        } else {
            mVideoView.resume();
        }
    }
}
