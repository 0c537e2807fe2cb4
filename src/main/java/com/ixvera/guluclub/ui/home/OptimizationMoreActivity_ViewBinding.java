/*
 * Binds OptimizationMoreActivity's four view fields by looking up each id in a source view, and
 * clears them again on unbind.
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

public class OptimizationMoreActivity_ViewBinding implements Unbinder {
  private OptimizationMoreActivity target;

  public OptimizationMoreActivity_ViewBinding(OptimizationMoreActivity target) {
    // With no source view given, the activity window's decor view is searched, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public OptimizationMoreActivity_ViewBinding(OptimizationMoreActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type fails here, and the quoted field name identifies it
    // in the error.
    target.recyclerHomeHotSale = Utils.findRequiredViewAsType(source, R.id.recycler_home_hot_sale, "field 'recyclerHomeHotSale'", RecyclerView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.mLlytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'mLlytNoData'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OptimizationMoreActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerHomeHotSale = null;
    target.mTvNoData = null;
    target.mLlytNoData = null;
    target.mRefreshLayout = null;
  }
}
