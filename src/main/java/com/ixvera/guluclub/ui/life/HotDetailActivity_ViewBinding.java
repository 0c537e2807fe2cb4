/*
 * Connects HotDetailActivity's view fields to its layout. The constructor looks up each id under
 * the given root view and assigns the result to the matching field, and unbind clears them again.
 * The one-argument constructor uses the activity window's decor view as that root, so the layout
 * must already be set when it runs.
 */
package com.ixvera.guluclub.ui.life;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.guluclub.R;
import com.ixvera.guluclub.widge.StatusBarHeightView;

public class HotDetailActivity_ViewBinding implements Unbinder {
  private HotDetailActivity target;

  public HotDetailActivity_ViewBinding(HotDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HotDetailActivity_ViewBinding(HotDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name goes into that error message.
    target.mSbvTop = Utils.findRequiredViewAsType(source, R.id.sbv_top, "field 'mSbvTop'", StatusBarHeightView.class);
    target.mRlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    target.mRightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'mRightTitle'", TextView.class);
    target.mCenterTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'mCenterTitle'", TextView.class);
    target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    target.mWebViMessageDetails = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebViMessageDetails'", WebView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    HotDetailActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each view field so the activity keeps no references to views after unbinding.
    target.mSbvTop = null;
    target.mRlBack = null;
    target.mRightTitle = null;
    target.mCenterTitle = null;
    target.mTvRightText = null;
    target.mIvRight = null;
    target.mWebViMessageDetails = null;
    target.mTvTitle = null;
    target.mTvDate = null;
  }
}
