/*
 * Binds WithdrawalSuccessActivity's image, message text and two button texts, and routes taps on
 * both buttons to its onClick(View), which picks the action by view id. Both clickable views are
 * also kept here, so unbind can remove their listeners after nulling the activity's fields.
 */
package com.ixvera.guluclub.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.guluclub.R;

public class WithdrawalSuccessActivity_ViewBinding implements Unbinder {
  private WithdrawalSuccessActivity target;

  /**
   * These are held only so unbind can reach the views. The activity's mTvLeft and mTvRight are
   * nulled separately.
   */
  private View leftView;
  private View rightView;

  @UiThread
  public WithdrawalSuccessActivity_ViewBinding(WithdrawalSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawalSuccessActivity_ViewBinding(final WithdrawalSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.mIvShow = Utils.findRequiredViewAsType(source, R.id.iv_show, "field 'mIvShow'", ImageView.class);
    target.mTvShow = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'mTvShow'", TextView.class);
    // The description names both the field and the method. If tv_left is missing from the layout,
    // the thrown exception therefore points at both bindings.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'mTvLeft' and method 'onClick'");
    target.mTvLeft = Utils.castView(view, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    rightView = view;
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
    WithdrawalSuccessActivity target = this.target;
    // A second unbind throws here, because target was already cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvShow = null;
    target.mTvShow = null;
    target.mTvLeft = null;
    target.mTvRight = null;

    // Removing the listeners drops the anonymous classes' references to the activity, and then the
    // view references are cleared.
    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
