/*
 * Looks up the six views of the coupon screen by id in a source view and stores them in the
 * activity's fields; none of them gets a listener here. unbind nulls those fields and clears the
 * stored target, so it can run only once, and a second call throws IllegalStateException.
 */
package com.ixvera.guluclub.ui.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.guluclub.R;
import com.ixvera.guluclub.widge.StatusBarHeightView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReceiveCouponActivity_ViewBinding implements Unbinder {
  private ReceiveCouponActivity target;

  public ReceiveCouponActivity_ViewBinding(ReceiveCouponActivity target) {
    // Searches from the window's decor view, so any id in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ReceiveCouponActivity_ViewBinding(ReceiveCouponActivity target, View source) {
    this.target = target;

    // Each lookup throws, with the quoted field name in the message, if the id is absent or the
    // view has another type.
    target.mSbvTop = Utils.findRequiredViewAsType(source, R.id.sbv_top, "field 'mSbvTop'", StatusBarHeightView.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.mLlytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'mLlytNoData'", LinearLayout.class);
    target.mRlvCoupon = Utils.findRequiredViewAsType(source, R.id.rlv_coupon, "field 'mRlvCoupon'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ReceiveCouponActivity target = this.target;
    // The target is cleared before the fields, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSbvTop = null;
    target.mIvEmpty = null;
    target.mTvNoData = null;
    target.mLlytNoData = null;
    target.mRlvCoupon = null;
    target.mRefreshLayout = null;
  }
}
