/*
 * Finds the tab strip and view pager in an order-list activity's view tree and stores them in that
 * activity's fields, then nulls those fields again when unbind is called.
 */
package com.ixvera.guluclub.ui.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.ixvera.guluclub.R;

public class MimeOrderListActivity_ViewBinding implements Unbinder {
  private MimeOrderListActivity target;

  @UiThread
  public MimeOrderListActivity_ViewBinding(MimeOrderListActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MimeOrderListActivity_ViewBinding(MimeOrderListActivity target, View source) {
    this.target = target;

    target.mXTablayout = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'mXTablayout'", XTabLayout.class);
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MimeOrderListActivity target = this.target;
    // target is nulled by the first unbind, so a second call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXTablayout = null;
    target.mVpContent = null;
  }
}
