/*
 * Connects HomeVideoShopFragment's annotated view fields to the views of an inflated layout, and
 * clears them again later. The constructor looks up each view by id inside source and assigns it.
 * unbind nulls the same five fields so that the fragment no longer holds them.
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

public class HomeVideoShopFragment_ViewBinding implements Unbinder {
  private HomeVideoShopFragment target;

  public HomeVideoShopFragment_ViewBinding(HomeVideoShopFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different class, and
    // the message names the field.
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.mLlytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'mLlytNoData'", LinearLayout.class);
    target.recyclerHomeVideo = Utils.findRequiredViewAsType(source, R.id.recycler_home_video, "field 'recyclerHomeVideo'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeVideoShopFragment target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvEmpty = null;
    target.mTvNoData = null;
    target.mLlytNoData = null;
    target.recyclerHomeVideo = null;
    target.mRefreshLayout = null;
  }
}
