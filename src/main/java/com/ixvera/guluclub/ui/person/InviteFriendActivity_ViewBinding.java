/*
 * Connects InviteFriendActivity's bound fields and its onClick handler to views found under a root
 * view, and undoes that in unbind. The one-argument constructor uses the window's decor view as
 * root. Each required lookup throws if its id is missing or the view has the wrong type. All five
 * clickable views get DebouncingOnClickListener wrappers that forward to target.onClick, and are
 * kept in fields so unbind can detach them.
 */
package com.ixvera.guluclub.ui.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.guluclub.R;

public class InviteFriendActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a second unbind finds null and throws.
   */
  private InviteFriendActivity target;

  /**
   * This field and the four below are kept only so unbind can remove their listeners.
   */
  private View ivBackView;

  private View tvCopyView;

  private View layUrlView;

  private View layShareView;

  private View tvImgCodeView;

  public InviteFriendActivity_ViewBinding(InviteFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteFriendActivity_ViewBinding(final InviteFriendActivity target, View source) {
    this.target = target;

    View view;
    target.mViewTop = Utils.findRequiredView(source, R.id.view_top, "field 'mViewTop'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a click that arrives while another click is still pending,
    // so one tap starts a single action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'mTvCopy' and method 'onClick'");
    target.mTvCopy = Utils.castView(view, R.id.tv_copy, "field 'mTvCopy'", TextView.class);
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvDetailShow = Utils.findRequiredViewAsType(source, R.id.tv_detail_show, "field 'mTvDetailShow'", TextView.class);
    target.mLayRule = Utils.findRequiredViewAsType(source, R.id.lay_rule, "field 'mLayRule'", LinearLayout.class);
    target.mTvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'mTvRule'", TextView.class);
    target.mRlvCode = Utils.findRequiredViewAsType(source, R.id.rlv_code, "field 'mRlvCode'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lay_url, "field 'mLayUrl' and method 'onClick'");
    target.mLayUrl = Utils.castView(view, R.id.lay_url, "field 'mLayUrl'", RelativeLayout.class);
    layUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_share, "field 'mLayShare' and method 'onClick'");
    target.mLayShare = Utils.castView(view, R.id.lay_share, "field 'mLayShare'", RelativeLayout.class);
    layShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_img_code gets a listener but no activity field, so only its click is bound.
    view = Utils.findRequiredView(source, R.id.tv_img_code, "method 'onClick'");
    tvImgCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InviteFriendActivity target = this.target;
    // Guards against double unbind, which would otherwise null fields a second time and
    // dereference cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTop = null;
    target.mIvBack = null;
    target.mTvCode = null;
    target.mTvCopy = null;
    target.mTvDetailShow = null;
    target.mLayRule = null;
    target.mTvRule = null;
    target.mRlvCode = null;
    target.mLayUrl = null;
    target.mLayShare = null;

    // Removing the listeners stops these views from holding a reference to the activity after
    // unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    layUrlView.setOnClickListener(null);
    layUrlView = null;
    layShareView.setOnClickListener(null);
    layShareView = null;
    tvImgCodeView.setOnClickListener(null);
    tvImgCodeView = null;
  }
}
