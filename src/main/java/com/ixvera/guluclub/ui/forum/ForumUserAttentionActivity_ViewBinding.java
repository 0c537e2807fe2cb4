/*
 * Finds each @BindView view of ForumUserAttentionActivity by id under a root view, assigns it to
 * the matching field, and clears those fields on unbind.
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

public class ForumUserAttentionActivity_ViewBinding implements Unbinder {
  private ForumUserAttentionActivity target;

  public ForumUserAttentionActivity_ViewBinding(ForumUserAttentionActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ForumUserAttentionActivity_ViewBinding(ForumUserAttentionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name appears in that error.
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.mLlytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'mLlytNoData'", LinearLayout.class);
    target.mRlvPublish = Utils.findRequiredViewAsType(source, R.id.rlv_publish, "field 'mRlvPublish'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ForumUserAttentionActivity target = this.target;
    // A second unbind call throws, since the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvEmpty = null;
    target.mTvNoData = null;
    target.mLlytNoData = null;
    target.mRlvPublish = null;
    target.mRefreshLayout = null;
  }
}
