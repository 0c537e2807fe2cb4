/*
 * Wires a MineFootActivity's view fields and click handling to the views in its layout, and later
 * releases them. The constructor looks up each required view by id, stores it in the activity's
 * field and attaches debouncing click listeners that all forward to the activity's single onClick
 * method. unbind is meant to run once after construction: it clears the fields and listeners, and
 * a second call throws.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineFootActivity_ViewBinding implements Unbinder {
  private MineFootActivity target;

  /**
   * These hold the clickable views only so unbind can detach their listeners later.
   */
  private View llytAllView;
  private View tvBottomRightView;
  private View tvRightTextView;

  public MineFootActivity_ViewBinding(MineFootActivity target) {
    // Binding against the window's decor view means the activity's content view must already be
    // set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public MineFootActivity_ViewBinding(final MineFootActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given type, and the quoted
    // text names the field in that error message.
    target.mSbvTop = Utils.findRequiredViewAsType(source, R.id.sbv_top, "field 'mSbvTop'", StatusBarHeightView.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.mLlytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'mLlytNoData'", LinearLayout.class);
    target.mRlvFoot = Utils.findRequiredViewAsType(source, R.id.rlv_foot, "field 'mRlvFoot'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mIvCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'mIvCheck'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.llyt_all, "field 'mLlytAll' and method 'onClick'");
    target.mLlytAll = Utils.castView(view, R.id.llyt_all, "field 'mLlytAll'", LinearLayout.class);
    llytAllView = view;
    // The debouncing listener suppresses rapid repeat clicks, so onClick is not fired twice by a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_right, "field 'mTvBottomRight' and method 'onClick'");
    target.mTvBottomRight = Utils.castView(view, R.id.tv_bottom_right, "field 'mTvBottomRight'", TextView.class);
    tvBottomRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlytBottom = Utils.findRequiredViewAsType(source, R.id.llyt_bottom, "field 'mLlytBottom'", LinearLayout.class);
    // This view only gets a listener; the activity keeps no field for it, so unbind has nothing to
    // null on the activity side.
    view = Utils.findRequiredView(source, R.id.tv_right_text, "method 'onClick'");
    tvRightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFootActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets means any repeat call hits the exception above
    // instead of touching released views.
    this.target = null;

    target.mSbvTop = null;
    target.mIvEmpty = null;
    target.mTvNoData = null;
    target.mLlytNoData = null;
    target.mRlvFoot = null;
    target.mRefreshLayout = null;
    target.mIvCheck = null;
    target.mLlytAll = null;
    target.mTvBottomRight = null;
    target.mLlytBottom = null;

    // Removing each listener drops the views' references to the anonymous listeners, which capture
    // the activity.
    llytAllView.setOnClickListener(null);
    llytAllView = null;
    tvBottomRightView.setOnClickListener(null);
    tvBottomRightView = null;
    tvRightTextView.setOnClickListener(null);
    tvRightTextView = null;
  }
}
