/*
 * Connects ApplyWithdrawActivity's annotated fields to views in its layout and sends taps on four
 * of them to the activity's onClick. The constructor looks up each view by id, and ButterKnife's
 * lookups throw if a view is missing or has the wrong type. Each clickable view is also kept in a
 * field so that unbind can detach its listener. unbind nulls the activity's fields and listeners
 * and may run only once.
 */
package com.ixvera.guluclub.ui.earnings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.guluclub.R;
import com.ixvera.guluclub.widge.StatusBarHeightView;

public class ApplyWithdrawActivity_ViewBinding implements Unbinder {
  private ApplyWithdrawActivity target;

  /**
   * One field per clickable view, held only so unbind can remove its listener.
   */
  private View view7f0906aa;
  private View view7f09031f;
  private View view7f090324;
  private View view7f0900dc;

  public ApplyWithdrawActivity_ViewBinding(ApplyWithdrawActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyWithdrawActivity_ViewBinding(final ApplyWithdrawActivity target, View source) {
    this.target = target;

    View view;
    target.mSbvTop = Utils.findRequiredViewAsType(source, R.id.sbv_top, "field 'mSbvTop'", StatusBarHeightView.class);
    target.mEdtMoney = Utils.findRequiredViewAsType(source, R.id.edt_money, "field 'mEdtMoney'", EditText.class);
    // The description text is used in the exception message if the view is absent from the layout.
    view = Utils.findRequiredView(source, R.id.tv_withdraw_all, "field 'mTvWithdrawAll' and method 'onClick'");
    target.mTvWithdrawAll = Utils.castView(view, R.id.tv_withdraw_all, "field 'mTvWithdrawAll'", TextView.class);
    view7f0906aa = view;
    // ButterKnife's debouncing listener ignores a further click that arrives before the previous
    // one has been handled, then forwards the view to the activity's onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvCheckWx = Utils.findRequiredViewAsType(source, R.id.iv_check_wx, "field 'mIvCheckWx'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llyt_wx, "field 'mLlytWx' and method 'onClick'");
    target.mLlytWx = Utils.castView(view, R.id.llyt_wx, "field 'mLlytWx'", LinearLayout.class);
    view7f09031f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View, with no cast, because only its visibility is changed.
    target.mViewWx = Utils.findRequiredView(source, R.id.view_wx, "field 'mViewWx'");
    target.mIvCheckZfb = Utils.findRequiredViewAsType(source, R.id.iv_check_zfb, "field 'mIvCheckZfb'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llyt_zfb, "field 'mLlytZfb' and method 'onClick'");
    target.mLlytZfb = Utils.castView(view, R.id.llyt_zfb, "field 'mLlytZfb'", LinearLayout.class);
    view7f090324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewZfb = Utils.findRequiredView(source, R.id.view_zfb, "field 'mViewZfb'");
    view = Utils.findRequiredView(source, R.id.btn_subit, "field 'mBtnSubit' and method 'onClick'");
    target.mBtnSubit = Utils.castView(view, R.id.btn_subit, "field 'mBtnSubit'", Button.class);
    view7f0900dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvCanWith = Utils.findRequiredViewAsType(source, R.id.tv_can_with, "field 'mTvCanWith'", TextView.class);
  }

  @Override
  public void unbind() {
    ApplyWithdrawActivity target = this.target;
    // A second unbind finds target null and throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSbvTop = null;
    target.mEdtMoney = null;
    target.mTvWithdrawAll = null;
    target.mIvCheckWx = null;
    target.mLlytWx = null;
    target.mViewWx = null;
    target.mIvCheckZfb = null;
    target.mLlytZfb = null;
    target.mViewZfb = null;
    target.mBtnSubit = null;
    target.mTvCanWith = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners after unbinding.
    view7f0906aa.setOnClickListener(null);
    view7f0906aa = null;
    view7f09031f.setOnClickListener(null);
    view7f09031f = null;
    view7f090324.setOnClickListener(null);
    view7f090324 = null;
    view7f0900dc.setOnClickListener(null);
    view7f0900dc = null;
  }
}
