// Stand-in for NiceVideoPlayer's TxVideoPlayerController (library not served here).
// The control layer over a NiceVideoPlayer: cover image, title and length until playback starts,
// a centre button that plays, resumes or replays, and a tap on the playing video pauses it.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

/**
 * Shows only a cover, a title, a length and one centre text button. Unlike the library's
 * controller, it has no seek bar, progress or full-screen control, and a tap on the playing video
 * pauses it instead of showing or hiding the control bars.
 */
public class TxVideoPlayerController extends FrameLayout {

    private final ImageView mImage;
    private final TextView mTitle;
    private final TextView mLength;
    private final TextView mCenter;
    private NiceVideoPlayer mNiceVideoPlayer;

    public TxVideoPlayerController(Context context) {
        this(context, null);
    }

    public TxVideoPlayerController(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        mImage = new ImageView(context);
        mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mImage, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setPadding(padding, padding, padding, padding);
        addView(mTitle, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        mLength = new TextView(context);
        mLength.setTextColor(Color.WHITE);
        mLength.setPadding(padding, padding, padding, padding);
        addView(mLength, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        mCenter = new TextView(context);
        mCenter.setTextColor(Color.WHITE);
        mCenter.setBackgroundColor(0x80000000);
        mCenter.setPadding(padding, padding / 2, padding, padding / 2);
        addView(mCenter, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mCenter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNiceVideoPlayer != null) {
                    mNiceVideoPlayer.start();
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNiceVideoPlayer != null && mNiceVideoPlayer.isPlaying()) {
                    mNiceVideoPlayer.pause();
                }
            }
        });
    }

    void setNiceVideoPlayer(NiceVideoPlayer niceVideoPlayer) {
        mNiceVideoPlayer = niceVideoPlayer;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * @param length the video length in milliseconds, shown as m:ss or h:mm:ss
     */
    public void setLenght(long length) {
        long seconds = length / 1000;
        if (seconds >= 3600) {
            mLength.setText(String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
        } else {
            mLength.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
        }
    }

    public ImageView imageView() {
        return mImage;
    }

    void onPlayStateChanged(int state) {
        boolean beforePlay = state == NiceVideoPlayer.STATE_IDLE || state == NiceVideoPlayer.STATE_PREPARING
                || state == NiceVideoPlayer.STATE_COMPLETED || state == NiceVideoPlayer.STATE_ERROR;
        mImage.setVisibility(beforePlay ? VISIBLE : GONE);
        mTitle.setVisibility(beforePlay ? VISIBLE : GONE);
        mLength.setVisibility(beforePlay ? VISIBLE : GONE);
        mCenter.setVisibility(state == NiceVideoPlayer.STATE_PLAYING ? GONE : VISIBLE);
        switch (state) {
            case NiceVideoPlayer.STATE_PREPARING:
                mCenter.setText("加载中…");
                break;
            case NiceVideoPlayer.STATE_COMPLETED:
                mCenter.setText("重播");
                break;
            case NiceVideoPlayer.STATE_ERROR:
                mCenter.setText("播放失败，点击重试");
                break;
            default:
                mCenter.setText("播放");
                break;
        }
    }
}
