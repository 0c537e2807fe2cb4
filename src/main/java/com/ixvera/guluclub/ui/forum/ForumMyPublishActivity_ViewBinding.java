/*
 * Binds the seven views ForumMyPublishActivity uses, from the status-bar spacer to the right-hand
 * title text, into its fields. Each view is looked up by id under the decor view or a given root,
 * with its type checked, and unbind nulls the fields again. No listeners are attached here; the
 * activity sets the publish button's click handler itself in initData.
 */
package com.ixvera.guluclub.ui.forum;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.guluclub.R;
import com.ixvera.guluclub.widge.StatusBarHeightView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ForumMyPublishActivity_ViewBinding implements Unbinder {
  private ForumMyPublishActivity target;

  @UiThread
  public ForumMyPublishActivity_ViewBinding(ForumMyPublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForumMyPublishActivity_ViewBinding(ForumMyPublishActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has a different class,
    // and the message names the quoted field.
    target.mSbvTop = Utils.findRequiredViewAsType(source, R.id.sbv_top, "field 'mSbvTop'", StatusBarHeightView.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.mLlytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'mLlytNoData'", LinearLayout.class);
    target.mRlvPublish = Utils.findRequiredViewAsType(source, R.id.rlv_publish, "field 'mRlvPublish'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForumMyPublishActivity target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null.
    target.mSbvTop = null;
    target.mIvEmpty = null;
    target.mTvNoData = null;
    target.mLlytNoData = null;
    target.mRlvPublish = null;
    target.mRefreshLayout = null;
    target.mTvRightText = null;
  }
}
