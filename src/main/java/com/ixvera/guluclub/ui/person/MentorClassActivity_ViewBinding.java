/*
 * Finds the tab layout and the pager under the given root, or under the window decor view, and
 * assigns them to the activity; unbind clears both fields.
 */
package com.ixvera.guluclub.ui.person;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.ixvera.guluclub.R;

public class MentorClassActivity_ViewBinding implements Unbinder {
  private MentorClassActivity target;

  public MentorClassActivity_ViewBinding(MentorClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MentorClassActivity_ViewBinding(MentorClassActivity target, View source) {
    this.target = target;

    target.mXTablayout = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'mXTablayout'", XTabLayout.class);
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MentorClassActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXTablayout = null;
    target.mVpContent = null;
  }
}
