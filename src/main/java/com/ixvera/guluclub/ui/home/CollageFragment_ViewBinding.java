/*
 * Binds CollageFragment's five @BindView fields from the inflated fragment view by id and clears
 * them on unbind. No click listeners are installed.
 */
package com.ixvera.guluclub.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.guluclub.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CollageFragment_ViewBinding implements Unbinder {
  private CollageFragment target;

  /**
   * source must be the fragment's root view. A missing id, or a view of another class, throws
   * IllegalStateException and stops binding.
   */
  public CollageFragment_ViewBinding(CollageFragment target, View source) {
    this.target = target;

    target.recyclerHomeVideo = Utils.findRequiredViewAsType(source, R.id.recycler_home_video, "field 'recyclerHomeVideo'", RecyclerView.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.mLlytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'mLlytNoData'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Clearing target before the fields makes a second unbind throw instead of running twice.
    CollageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerHomeVideo = null;
    target.mIvEmpty = null;
    target.mTvNoData = null;
    target.mLlytNoData = null;
    target.mRefreshLayout = null;
  }
}
