/*
 * Binds the five annotated view fields of ForumIndexFragment to views found by id in the inflated
 * layout, and clears them again on unbind. findRequiredViewAsType checks that each view exists and
 * has the expected type, naming the field in its error otherwise. unbind nulls the stored target
 * so it can run once; a second call throws IllegalStateException.
 */
package com.ixvera.guluclub.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.guluclub.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ForumIndexFragment_ViewBinding implements Unbinder {
  private ForumIndexFragment target;

  /**
   * source must be the inflated layout root that holds all five ids.
   */
  public ForumIndexFragment_ViewBinding(ForumIndexFragment target, View source) {
    this.target = target;

    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.llytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'llytNoData'", LinearLayout.class);
    target.rlvOrder = Utils.findRequiredViewAsType(source, R.id.rlv_order, "field 'rlvOrder'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ForumIndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoData = null;
    target.ivEmpty = null;
    target.llytNoData = null;
    target.rlvOrder = null;
    target.refreshLayout = null;
  }
}
