/*
 * Binds ForumCheckingActivity's status-bar spacer view into its mSbvTop field and clears it again
 * on unbind. The one-argument constructor uses the window's decor view as the search root.
 */
package com.ixvera.guluclub.ui.forum;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.guluclub.R;
import com.ixvera.guluclub.widge.StatusBarHeightView;

public class ForumCheckingActivity_ViewBinding implements Unbinder {
  private ForumCheckingActivity target;

  @UiThread
  public ForumCheckingActivity_ViewBinding(ForumCheckingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForumCheckingActivity_ViewBinding(ForumCheckingActivity target, View source) {
    this.target = target;

    target.mSbvTop = Utils.findRequiredViewAsType(source, R.id.sbv_top, "field 'mSbvTop'", StatusBarHeightView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForumCheckingActivity target = this.target;
    // A second unbind call fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSbvTop = null;
  }
}
