/*
 * Binds HotSaleActivity's annotated view fields to views found under a root view, and clears them
 * again on unbind. The one-argument constructor uses the activity window's decor view as that
 * root.
 */
package com.ixvera.guluclub.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.guluclub.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HotSaleActivity_ViewBinding implements Unbinder {
  private HotSaleActivity target;

  public HotSaleActivity_ViewBinding(HotSaleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HotSaleActivity_ViewBinding(HotSaleActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view has a different class, and
    // the message names the field.
    target.recyclerHomeHotSale = Utils.findRequiredViewAsType(source, R.id.recycler_home_hot_sale, "field 'recyclerHomeHotSale'", RecyclerView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.mLlytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'mLlytNoData'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HotSaleActivity target = this.target;
    // Bindings can be cleared only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerHomeHotSale = null;
    target.mTvNoData = null;
    target.mLlytNoData = null;
    target.mRefreshLayout = null;
  }
}
