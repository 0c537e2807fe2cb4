/*
 * Binds VideoDetailActivity's annotated view fields to views found by id in the activity window or
 * a given source view, and clears them again on unbind. No click handlers are attached here, so
 * unbind only needs to null the fields.
 */
package com.ixvera.guluclub.ui.person;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.guluclub.R;
import com.ixvera.guluclub.widge.StatusBarHeightView;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

public class VideoDetailActivity_ViewBinding implements Unbinder {
    private VideoDetailActivity target;

    public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
        // Uses the window's decor view so the lookups cover the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public VideoDetailActivity_ViewBinding(VideoDetailActivity target, View source) {
        this.target = target;

        // Every view is required; a missing id or a mismatched type fails at bind time, with an
        // error that names the field.
        target.mSbvTop = Utils.findRequiredViewAsType(source, R.id.sbv_top, "field 'mSbvTop'", StatusBarHeightView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
        target.mNiceVideoPlayer = Utils.findRequiredViewAsType(source, R.id.nice_video_player, "field 'mNiceVideoPlayer'", NiceVideoPlayer.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        VideoDetailActivity target = this.target;
        // Guards against calling unbind twice, which would otherwise go unnoticed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSbvTop = null;
        target.mTvTitle = null;
        target.mTvDate = null;
        target.mNiceVideoPlayer = null;
        target.mTvContent = null;
    }
}
