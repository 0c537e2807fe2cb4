/*
 * Binds the status-bar spacer, tab layout and ViewPager of MineSpellingActivity to its fields,
 * searching the decor view when only the activity is passed. There are no click listeners, so
 * unbind just clears the three fields. Each lookup is required and throws if its id is missing or
 * the view has the wrong type.
 */
package com.ixvera.guluclub.ui.person;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.widge.StatusBarHeightView;

public class MineSpellingActivity_ViewBinding implements Unbinder {
  private MineSpellingActivity target;

  public MineSpellingActivity_ViewBinding(MineSpellingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineSpellingActivity_ViewBinding(MineSpellingActivity target, View source) {
    this.target = target;

    target.mSbvTop = Utils.findRequiredViewAsType(source, R.id.sbv_top, "field 'mSbvTop'", StatusBarHeightView.class);
    target.mXTablayout = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'mXTablayout'", XTabLayout.class);
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MineSpellingActivity target = this.target;
    // A repeated unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSbvTop = null;
    target.mXTablayout = null;
    target.mVpContent = null;
  }
}
