/*
 * Plain RecyclerView adapter for a video list. Each holder gets its own TxVideoPlayerController
 * when it is created. Each bind hands the VideoBean to the holder, sets the title and a play count
 * ending in "播放", and makes the row open VideoDetailActivity.
 */
package com.ixvera.guluclub.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.guluclub.R;
import com.ixvera.guluclub.bean.VideoBean;
import com.ixvera.guluclub.ui.person.VideoDetailActivity;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoViewHolder> {

    private Context mContext;
    private List<VideoBean> mVideoList;

    View li_videolist;

    public VideoAdapter(Context context, List<VideoBean> videoList) {
        mContext = context;
        // The list is kept by reference, so once the caller notifies the adapter, getItemCount and
        // binding reflect changes the caller made to it.
        this.mVideoList = videoList;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_video, parent, false);
        VideoViewHolder holder = new VideoViewHolder(v);
        // The controller is made once per holder here, not in onBindViewHolder, so a recycled
        // holder keeps the same controller across the items it binds.
        TxVideoPlayerController controller = new TxVideoPlayerController(mContext);
        holder.setController(controller);
        return holder;
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        VideoBean videoBean = mVideoList.get(position);
        holder.bindData(videoBean);

        holder.tvVideoName.setText(videoBean.getTitle());
        holder.tvVideoScan.setText(videoBean.getShow_num() + "播放");

        holder.llytVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, VideoDetailActivity.class);
                // The extras carry the video id, URL and time under the keys videoId, videoUrl and
                // videoTime.
                intent.putExtra("videoId", videoBean.getId());
                intent.putExtra("videoUrl", videoBean.getVideoUrl());
                intent.putExtra("videoTime", videoBean.getVideoTime());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mVideoList.size();
    }

}
