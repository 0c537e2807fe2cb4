package com.ixvera.tiktok.tiktok;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvera.tiktok.videoplayer.player.VideoView;

/**
 * Base of a full-screen video feed screen. The subclass gives its layout and title, builds its
 * views in initView, and keeps its player in mVideoView.
 */
public abstract class BaseTiktokActivity<T extends VideoView> extends AppCompatActivity {
    protected T mVideoView;

    protected abstract int getLayoutResId();

    protected abstract int getTitleResId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        initView();
    }

    protected void initView() {
        setTitle(getTitleResId());
    }

    /**
     * Lets the content reach under a transparent status bar, so the video fills the screen.
     */
    protected void setStatusBarTransparent() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
