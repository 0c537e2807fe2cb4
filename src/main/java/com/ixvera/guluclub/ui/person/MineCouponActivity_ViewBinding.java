/*
 * Binds MineCouponActivity's four view fields from a root view and nulls them on unbind, with no
 * click listeners. Required lookups fail with a message naming the field if an id is missing or
 * has the wrong type.
 */
package com.ixvera.guluclub.ui.person;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.widge.StatusBarHeightView;

public class MineCouponActivity_ViewBinding implements Unbinder {
  private MineCouponActivity target;

  @UiThread
  public MineCouponActivity_ViewBinding(MineCouponActivity target) {
    // The one-argument form uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineCouponActivity_ViewBinding(MineCouponActivity target, View source) {
    this.target = target;

    target.mSbvTop = Utils.findRequiredViewAsType(source, R.id.sbv_top, "field 'mSbvTop'", StatusBarHeightView.class);
    target.mXTablayout = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'mXTablayout'", XTabLayout.class);
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", ViewPager.class);
    target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCouponActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSbvTop = null;
    target.mXTablayout = null;
    target.mVpContent = null;
    target.mTvRightText = null;
  }
}
