/*
 * Binds ShopOrderActivity's tab layout and ViewPager to its fields, looking them up in the
 * window's decor view by default; unbind clears both.
 */
package com.ixvera.guluclub.ui.order;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.ixvera.guluclub.R;

public class ShopOrderActivity_ViewBinding implements Unbinder {
  private ShopOrderActivity target;

  public ShopOrderActivity_ViewBinding(ShopOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopOrderActivity_ViewBinding(ShopOrderActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has the wrong type.
    target.mXTablayout = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'mXTablayout'", XTabLayout.class);
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ShopOrderActivity target = this.target;
    // Calling unbind a second time throws, because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXTablayout = null;
    target.mVpContent = null;
  }
}
