/*
 * Holds one video list row: it finds the row's views, sizes the player to the full screen width at
 * 16:9, and later fills the player and its controller from a VideoBean. The owner must call
 * setController before bindData, because bindData reads the title, length and thumbnail slot
 * through mController. The player is only set up with the URL here and is not started.
 */
package com.ixvera.guluclub.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.bean.VideoBean;
import com.ixvera.guluclub.util.CommonUtil;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

public class VideoViewHolder extends RecyclerView.ViewHolder {
    public NiceVideoPlayer mVideoPlayer;
    public TxVideoPlayerController mController;
    TextView tvVideoName;
    TextView tvVideoScan;
    LinearLayout llytVideo;
    public VideoViewHolder(View itemView) {
        super(itemView);
        mVideoPlayer = (NiceVideoPlayer) itemView.findViewById(R.id.nice_video_player);
        tvVideoName = (TextView) itemView.findViewById(R.id.tv_video_name);
        tvVideoScan = (TextView) itemView.findViewById(R.id.tv_video_scan);
        llytVideo = (LinearLayout) itemView.findViewById(R.id.llyt_video);
        // Uses the player's native media player type for every row, chosen once when the holder is
        // created rather than on each bind.
        mVideoPlayer.setPlayerType(NiceVideoPlayer.TYPE_NATIVE);
        // Full screen width, 16:9 aspect ratio
        ViewGroup.LayoutParams params = mVideoPlayer.getLayoutParams();
        params.width = itemView.getResources().getDisplayMetrics().widthPixels;
        // The height follows from the width, truncated to an int; for example, a 1080 px wide
        // screen gives 1080 * 9 / 16 = 607.5, stored as 607.
        params.height = (int) (params.width * 9f / 16);
        mVideoPlayer.setLayoutParams(params);
    }

    /**
     * Keeps its own reference to the controller and also attaches it to the player, so bindData
     * can reach the controller's title, length and image slot.
     */
    public void setController(TxVideoPlayerController controller) {
        mController = controller;
        mVideoPlayer.setController(controller);
    }

    public void bindData(VideoBean videoBean) {
        mController.setTitle(videoBean.getTitle());
        if (!TextUtils.isEmpty(videoBean.getVideoTime())) {
            // Turns the video time from seconds into milliseconds through a string; for example,
            // "90" becomes "90000" and then 90000L. A time that is not an integer makes parseInt
            // throw.
            String time = Integer.parseInt(videoBean.getVideoTime()) * 1000 + "";
            mController.setLenght(Long.parseLong(time));
        }
        // Loads the thumbnail into the controller's image, showing banner_default when no picture
        // is available.
        ImageUtils.getPic(CommonUtil.getUrl(videoBean.getThumb()), mController.imageView(), itemView.getContext(), R.mipmap.banner_default);
        mVideoPlayer.setUp(videoBean.getVideoUrl(), null);
    }
}
