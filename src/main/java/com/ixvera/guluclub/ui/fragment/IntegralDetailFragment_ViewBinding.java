/*
 * Connects five views from the inflated layout to IntegralDetailFragment's fields by id; none of
 * them gets a click listener. The constructor fails if any id is missing or the view has the wrong
 * type, and unbind clears the fields and may run only once.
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

public class IntegralDetailFragment_ViewBinding implements Unbinder {
  private IntegralDetailFragment target;

  /**
   * Every lookup is required, so the layout must contain all five ids with matching view types.
   */
  public IntegralDetailFragment_ViewBinding(IntegralDetailFragment target, View source) {
    this.target = target;

    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.mLlytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'mLlytNoData'", LinearLayout.class);
    target.rlvOrder = Utils.findRequiredViewAsType(source, R.id.rlv_order, "field 'rlvOrder'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    IntegralDetailFragment target = this.target;
    // The target is cleared first, which makes a second unbind throw instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields read as null afterwards, so code that runs later must not assume
    // they are set.
    target.tvNoData = null;
    target.ivEmpty = null;
    target.mLlytNoData = null;
    target.rlvOrder = null;
    target.mRefreshLayout = null;
  }
}
