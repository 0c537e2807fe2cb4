/*
 * Connects MineSpellingFragment's view fields to the views in an inflated layout and clears them
 * again. The constructor looks up each view by id in the source view and casts it to the field's
 * type. findRequiredViewAsType throws an exception naming the field when the id is missing or the
 * type does not match.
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

public class MineSpellingFragment_ViewBinding implements Unbinder {
  private MineSpellingFragment target;

  public MineSpellingFragment_ViewBinding(MineSpellingFragment target, View source) {
    this.target = target;

    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.llytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'llytNoData'", LinearLayout.class);
    target.rlvCoupon = Utils.findRequiredViewAsType(source, R.id.rlv_order, "field 'rlvCoupon'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MineSpellingFragment target = this.target;
    // unbind works only once. It drops the target first, so a second call throws instead of
    // touching a fragment whose fields are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoData = null;
    target.ivEmpty = null;
    target.llytNoData = null;
    target.rlvCoupon = null;
    target.refreshLayout = null;
  }
}
