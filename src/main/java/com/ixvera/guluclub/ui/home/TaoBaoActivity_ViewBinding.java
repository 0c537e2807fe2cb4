/*
 * Looks up the tab strip and the ViewPager in TaoBaoActivity's view tree, stores them in the
 * activity's fields, and clears them again on unbind. The one-argument constructor searches from
 * the window's decor view. A missing view, or one of the wrong class, throws while binding.
 */
package com.ixvera.guluclub.ui.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.ixvera.guluclub.R;

public class TaoBaoActivity_ViewBinding implements Unbinder {
  private TaoBaoActivity target;

  @UiThread
  public TaoBaoActivity_ViewBinding(TaoBaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaoBaoActivity_ViewBinding(TaoBaoActivity target, View source) {
    this.target = target;

    target.tabLayoutBao = Utils.findRequiredViewAsType(source, R.id.tab_layout_bao, "field 'tabLayoutBao'", XTabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaoBaoActivity target = this.target;
    // target also works as the bound flag. Because it is cleared here, a second unbind throws, so
    // each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayoutBao = null;
    target.vpContent = null;
  }
}
