/*
 * Binds `OptimizationActivity`'s three view fields (tab layout, pager and cart layout) by id from
 * a root view, and clears them again in `unbind`. The one-argument constructor uses the window's
 * decor view as that root. A missing view or a view of the wrong type makes the lookup throw,
 * naming the field from the description string.
 */
package com.ixvera.guluclub.ui.home;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.ixvera.guluclub.R;

public class OptimizationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until `unbind`; `null` marks the bindings as already cleared.
   */
  private OptimizationActivity target;

  @UiThread
  public OptimizationActivity_ViewBinding(OptimizationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OptimizationActivity_ViewBinding(OptimizationActivity target, View source) {
    this.target = target;

    target.tabLayoutBao = Utils.findRequiredViewAsType(source, R.id.tab_layout_bao, "field 'tabLayoutBao'", XTabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.relativeBaoShopCart = Utils.findRequiredViewAsType(source, R.id.relative_bao_shop_cart, "field 'relativeBaoShopCart'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OptimizationActivity target = this.target;
    // A second `unbind` throws instead of silently re-nulling; clearing `this.target` first
    // guarantees that every later call takes this path.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no references to these views, so code touching them after
    // `unbind` gets `null`.
    target.tabLayoutBao = null;
    target.vpContent = null;
    target.relativeBaoShopCart = null;
  }
}
