/*
 * Binds MineCollectActivity's view fields and its onClick handler to views found under a root
 * view, and reverses this in unbind. Each lookup is required, so a missing id or wrong type fails
 * with a message naming the field. The four clickable views get a debouncing listener that
 * forwards to target.onClick. Their references are kept in fields so unbind can detach those
 * listeners after nulling the activity's fields. unbind may run only once, because target is
 * nulled on the first call.
 */
package com.ixvera.guluclub.ui.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.guluclub.R;
import com.ixvera.guluclub.widge.StatusBarHeightView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineCollectActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to reject a second call.
   */
  private MineCollectActivity target;

  /**
   * These four fields hold the clickable views only so unbind can remove their listeners.
   */
  private View view7f090530;

  private View view7f0902d6;

  private View view7f090516;

  private View view7f09064d;

  @UiThread
  public MineCollectActivity_ViewBinding(MineCollectActivity target) {
    // Uses the window's decor view as the root, so lookups cover the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineCollectActivity_ViewBinding(final MineCollectActivity target, View source) {
    this.target = target;

    View view;
    target.mSbvTop = Utils.findRequiredViewAsType(source, R.id.sbv_top, "field 'mSbvTop'", StatusBarHeightView.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    // tv_collect_show is both a field and a click target, so it is found once, cast for the field,
    // kept, and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_collect_show, "field 'mTvCollectShow' and method 'onClick'");
    target.mTvCollectShow = Utils.castView(view, R.id.tv_collect_show, "field 'mTvCollectShow'", TextView.class);
    view7f090530 = view;
    // The debouncing listener drops rapid repeat taps before calling the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'mLlytNoData'", LinearLayout.class);
    target.mRlvOrder = Utils.findRequiredViewAsType(source, R.id.rlv_order, "field 'mRlvOrder'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mIvCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'mIvCheck'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llyt_all, "field 'mLlytAll' and method 'onClick'");
    target.mLlytAll = Utils.castView(view, R.id.llyt_all, "field 'mLlytAll'", LinearLayout.class);
    view7f0902d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_right, "field 'mTvBottomRight' and method 'onClick'");
    target.mTvBottomRight = Utils.castView(view, R.id.tv_bottom_right, "field 'mTvBottomRight'", TextView.class);
    view7f090516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llytBottom = Utils.findRequiredViewAsType(source, R.id.llyt_bottom, "field 'llytBottom'", LinearLayout.class);
    // tv_right_text only gets a click listener; no field is set, because the activity looks it up
    // itself into tvRight.
    view = Utils.findRequiredView(source, R.id.tv_right_text, "method 'onClick'");
    view7f09064d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCollectActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSbvTop = null;
    target.mIvEmpty = null;
    target.mTvNoData = null;
    target.mTvCollectShow = null;
    target.mLlytNoData = null;
    target.mRlvOrder = null;
    target.mRefreshLayout = null;
    target.mIvCheck = null;
    target.mLlytAll = null;
    target.mTvBottomRight = null;
    target.llytBottom = null;

    // Detaching the listeners stops these views from keeping a reference to the activity after
    // unbind.
    view7f090530.setOnClickListener(null);
    view7f090530 = null;
    view7f0902d6.setOnClickListener(null);
    view7f0902d6 = null;
    view7f090516.setOnClickListener(null);
    view7f090516 = null;
    view7f09064d.setOnClickListener(null);
    view7f09064d = null;
  }
}
