/*
 * Binds the fans activity's five view fields to views found by id under a root view, and clears
 * them again on unbind. Every lookup is required and type-checked, so the layout must contain each
 * id with a matching widget class, or construction throws.
 */
package com.ixvera.guluclub.ui.forum;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.guluclub.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ForumUserFansActivity_ViewBinding implements Unbinder {
    private ForumUserFansActivity target;

    /**
     * Searches the window's whole decor view, so any view in the activity's content can be found.
     */
    public ForumUserFansActivity_ViewBinding(ForumUserFansActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ForumUserFansActivity_ViewBinding(ForumUserFansActivity target, View source) {
        this.target = target;

        target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
        target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
        target.mLlytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'mLlytNoData'", LinearLayout.class);
        target.mRlvPublish = Utils.findRequiredViewAsType(source, R.id.rlv_publish, "field 'mRlvPublish'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // Nulling target first makes a second unbind throw instead of clearing the fields twice.
        ForumUserFansActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mIvEmpty = null;
        target.mTvNoData = null;
        target.mLlytNoData = null;
        target.mRlvPublish = null;
        target.mRefreshLayout = null;
    }
}
