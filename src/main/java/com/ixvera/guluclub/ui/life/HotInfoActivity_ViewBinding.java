/*
 * Links HotInfoActivity's list, empty-state and refresh-layout fields to views found by id under a
 * root view, and unbind sets them back to null. The one-argument constructor uses the activity's
 * decor view as the root.
 */
package com.ixvera.guluclub.ui.life;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.guluclub.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HotInfoActivity_ViewBinding implements Unbinder {
  private HotInfoActivity target;

  public HotInfoActivity_ViewBinding(HotInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HotInfoActivity_ViewBinding(HotInfoActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from the layout or belongs to a view of
    // another type.
    target.recyclerLifeHotInfo = Utils.findRequiredViewAsType(source, R.id.recycler_life_hot_info, "field 'recyclerLifeHotInfo'", RecyclerView.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.mLlytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'mLlytNoData'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HotInfoActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the activity holding no view references after unbind.
    target.recyclerLifeHotInfo = null;
    target.mIvEmpty = null;
    target.mTvNoData = null;
    target.mLlytNoData = null;
    target.mRefreshLayout = null;
  }
}
