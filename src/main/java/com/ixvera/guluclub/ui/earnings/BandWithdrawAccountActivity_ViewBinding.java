/*
 * Connects BandWithdrawAccountActivity's seven annotated fields to views under a root view and
 * sends clicks on the two account rows to the activity's onClick. The one-argument constructor
 * uses the activity's decor view as the root. unbind clears the fields and listeners and throws if
 * called a second time.
 */
package com.ixvera.guluclub.ui.earnings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.guluclub.R;
import com.ixvera.guluclub.widge.StatusBarHeightView;

public class BandWithdrawAccountActivity_ViewBinding implements Unbinder {
  private BandWithdrawAccountActivity target;

  private View viewLlytZfb;

  private View viewLlytWx;

  public BandWithdrawAccountActivity_ViewBinding(BandWithdrawAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BandWithdrawAccountActivity_ViewBinding(final BandWithdrawAccountActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent under source or the view has another type. The quoted
    // field name appears in that error.
    target.mSbvTop = Utils.findRequiredViewAsType(source, R.id.sbv_top, "field 'mSbvTop'", StatusBarHeightView.class);
    target.mTvStatusZfb = Utils.findRequiredViewAsType(source, R.id.tv_status_zfb, "field 'mTvStatusZfb'", TextView.class);
    target.mIvCheckZfb = Utils.findRequiredViewAsType(source, R.id.iv_check_zfb, "field 'mIvCheckZfb'", ImageView.class);
    // The row is found as a plain View first, so one reference receives the listener and is saved
    // for unbind.
    view = Utils.findRequiredView(source, R.id.llyt_zfb, "field 'mLlytZfb' and method 'onClick'");
    target.mLlytZfb = Utils.castView(view, R.id.llyt_zfb, "field 'mLlytZfb'", LinearLayout.class);
    viewLlytZfb = view;
    // Debouncing drops rapid repeat taps, so one quick double tap reaches onClick once instead of
    // opening the binding screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvStatusWx = Utils.findRequiredViewAsType(source, R.id.tv_status_wx, "field 'mTvStatusWx'", TextView.class);
    target.mIvCheckWx = Utils.findRequiredViewAsType(source, R.id.iv_check_wx, "field 'mIvCheckWx'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llyt_wx, "field 'mLlytWx' and method 'onClick'");
    target.mLlytWx = Utils.castView(view, R.id.llyt_wx, "field 'mLlytWx'", LinearLayout.class);
    viewLlytWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BandWithdrawAccountActivity target = this.target;
    // Reading and then nulling target makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSbvTop = null;
    target.mTvStatusZfb = null;
    target.mIvCheckZfb = null;
    target.mLlytZfb = null;
    target.mTvStatusWx = null;
    target.mIvCheckWx = null;
    target.mLlytWx = null;

    // The saved row references are still set here after the target's fields were nulled, so the
    // listeners, which capture the target, can be detached.
    viewLlytZfb.setOnClickListener(null);
    viewLlytZfb = null;
    viewLlytWx.setOnClickListener(null);
    viewLlytWx = null;
  }
}
