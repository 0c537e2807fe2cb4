/*
 * Binds OrderMessageActivity's five view fields from a source view by id and clears them on
 * unbind.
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

public class OrderMessageActivity_ViewBinding implements Unbinder {
  private OrderMessageActivity target;

  public OrderMessageActivity_ViewBinding(OrderMessageActivity target) {
    // The single-argument form searches the activity's window decor view, which exists only once
    // the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public OrderMessageActivity_ViewBinding(OrderMessageActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the stated type; otherwise the call fails and
    // the message names the field.
    target.recyclerOrderMessage = Utils.findRequiredViewAsType(source, R.id.recycler_order_message, "field 'recyclerOrderMessage'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.mLlytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'mLlytNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderMessageActivity target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the activity keeps no view references after unbinding.
    target.recyclerOrderMessage = null;
    target.mRefreshLayout = null;
    target.mIvEmpty = null;
    target.mTvNoData = null;
    target.mLlytNoData = null;
  }
}
