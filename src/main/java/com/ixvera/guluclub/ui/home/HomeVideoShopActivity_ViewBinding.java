/*
 * Assigns the tab strip and view pager of HomeVideoShopActivity from its layout. It fails with the
 * field name if either id is missing or has the wrong type. unbind clears both fields and throws
 * if called a second time.
 */
package com.ixvera.guluclub.ui.home;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.ixvera.guluclub.R;

public class HomeVideoShopActivity_ViewBinding implements Unbinder {
  private HomeVideoShopActivity target;

  public HomeVideoShopActivity_ViewBinding(HomeVideoShopActivity target) {
    // Views are looked up under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public HomeVideoShopActivity_ViewBinding(HomeVideoShopActivity target, View source) {
    this.target = target;

    target.tabLayoutBao = Utils.findRequiredViewAsType(source, R.id.tab_layout_bao, "field 'tabLayoutBao'", XTabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HomeVideoShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayoutBao = null;
    target.vpContent = null;
  }
}
