/*
 * Looks up the fifteen views of MineShopCarActivity's layout by id, stores each in the matching
 * activity field, and hooks four of them (right title text, select-all row, pay row, delete text)
 * to the activity's single onClick method. The activity's content must already be set when the
 * constructor runs, since every lookup is required and fails if its id is absent. unbind reverses
 * the work: it nulls every field, detaches the four listeners and marks the binding as spent, so a
 * second call throws.
 */
package com.ixvera.guluclub.ui.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.guluclub.R;
import com.ixvera.guluclub.widge.StatusBarHeightView;

public class MineShopCarActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind reads null here as proof it already ran.
   */
  private MineShopCarActivity target;

  /**
   * The four clickable views are kept only so unbind can remove the listeners set on them.
   */
  private View rightTextView;

  private View llytAllView;

  private View llytPayView;

  private View tvDeleteView;

  public MineShopCarActivity_ViewBinding(MineShopCarActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public MineShopCarActivity_ViewBinding(final MineShopCarActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException, quoting the field description, when the id
    // is missing; castView does the same when the view is not of the requested class.
    target.mSbvTop = Utils.findRequiredViewAsType(source, R.id.sbv_top, "field 'mSbvTop'", StatusBarHeightView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_text, "field 'mTvRightText' and method 'onClick'");
    target.mTvRightText = Utils.castView(view, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
    rightTextView = view;
    // DebouncingOnClickListener drops further clicks on Butterknife-bound views until the current
    // click has been handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners forward to the same onClick, so the activity must tell the sources
        // apart by the view passed in.
        target.onClick(p0);
      }
    });
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.mLlytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'mLlytNoData'", LinearLayout.class);
    target.mRlvCar = Utils.findRequiredViewAsType(source, R.id.rlv_car, "field 'mRlvCar'", RecyclerView.class);
    target.mIvCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'mIvCheck'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llyt_all, "field 'mLlytAll' and method 'onClick'");
    target.mLlytAll = Utils.castView(view, R.id.llyt_all, "field 'mLlytAll'", LinearLayout.class);
    llytAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvMoneyInteger = Utils.findRequiredViewAsType(source, R.id.tv_money_integer, "field 'mTvMoneyInteger'", TextView.class);
    target.mTvMoneyPoint = Utils.findRequiredViewAsType(source, R.id.tv_money_point, "field 'mTvMoneyPoint'", TextView.class);
    target.mTvEarnMoney = Utils.findRequiredViewAsType(source, R.id.tv_earn_money, "field 'mTvEarnMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llyt_pay, "field 'mLlytPay' and method 'onClick'");
    target.mLlytPay = Utils.castView(view, R.id.llyt_pay, "field 'mLlytPay'", LinearLayout.class);
    llytPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onClick'");
    target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlytBottom = Utils.findRequiredViewAsType(source, R.id.llyt_bottom, "field 'mLlytBottom'", LinearLayout.class);
    target.mLlytTotal = Utils.findRequiredViewAsType(source, R.id.llyt_total, "field 'mLlytTotal'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MineShopCarActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so any later unbind call hits the guard above.
    this.target = null;

    // The local copy taken above is used for the resets, because the field itself is already null.
    target.mSbvTop = null;
    target.mTvRightText = null;
    target.mIvEmpty = null;
    target.mTvNoData = null;
    target.mLlytNoData = null;
    target.mRlvCar = null;
    target.mIvCheck = null;
    target.mLlytAll = null;
    target.mTvMoneyInteger = null;
    target.mTvMoneyPoint = null;
    target.mTvEarnMoney = null;
    target.mLlytPay = null;
    target.mTvDelete = null;
    target.mLlytBottom = null;
    target.mLlytTotal = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable after unbind.
    rightTextView.setOnClickListener(null);
    rightTextView = null;
    llytAllView.setOnClickListener(null);
    llytAllView = null;
    llytPayView.setOnClickListener(null);
    llytPayView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
