/*
 * Connects CheckingActivity's two fields to views under a root view and forwards debounced clicks
 * on the back-to-user-centre text to onClick. unbind nulls both fields and detaches that listener,
 * and it throws if called twice.
 */
package com.ixvera.guluclub.ui.earnings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.guluclub.R;
import com.ixvera.guluclub.widge.StatusBarHeightView;

public class CheckingActivity_ViewBinding implements Unbinder {
  private CheckingActivity target;

  private View viewTvBackUser;

  public CheckingActivity_ViewBinding(CheckingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CheckingActivity_ViewBinding(final CheckingActivity target, View source) {
    this.target = target;

    View view;
    target.mSbvTop = Utils.findRequiredViewAsType(source, R.id.sbv_top, "field 'mSbvTop'", StatusBarHeightView.class);
    // The view is found as a plain View first, so the same reference is cast into the field, given
    // the listener and saved for unbind.
    view = Utils.findRequiredView(source, R.id.tv_back_user, "field 'mTvBackUser' and method 'onClick'");
    target.mTvBackUser = Utils.castView(view, R.id.tv_back_user, "field 'mTvBackUser'", TextView.class);
    viewTvBackUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CheckingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSbvTop = null;
    target.mTvBackUser = null;

    // The saved reference lets the listener, which captures the target, be removed after the field
    // is nulled.
    viewTvBackUser.setOnClickListener(null);
    viewTvBackUser = null;
  }
}
