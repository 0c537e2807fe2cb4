/*
 * Connects AdvActivity's three views to its fields and click handler, and undoes that on unbind.
 * The one-argument constructor searches the window's decor view; the other looks up each id, casts
 * it to the field's type and keeps the view so unbind can clear its listener. All three clicks
 * reach target.onClick through a debouncing listener that drops rapid repeat clicks.
 */
package com.ixvera.guluclub;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AdvActivity_ViewBinding implements Unbinder {
  private AdvActivity target;

  private View imgCenterView;

  private View tvAdvView;

  private View tvJumpView;

  public AdvActivity_ViewBinding(AdvActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdvActivity_ViewBinding(final AdvActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.img_center, "field 'mImgCenter' and method 'onClick'");
    target.mImgCenter = Utils.castView(view, R.id.img_center, "field 'mImgCenter'", ImageView.class);
    imgCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_adv, "field 'mTvAdv' and method 'onClick'");
    target.mTvAdv = Utils.castView(view, R.id.tv_adv, "field 'mTvAdv'", TextView.class);
    tvAdvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jump, "field 'mTvJump' and method 'onClick'");
    target.mTvJump = Utils.castView(view, R.id.tv_jump, "field 'mTvJump'", TextView.class);
    tvJumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AdvActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, so any second unbind call throws.
    this.target = null;

    target.mImgCenter = null;
    target.mTvAdv = null;
    target.mTvJump = null;

    imgCenterView.setOnClickListener(null);
    imgCenterView = null;
    tvAdvView.setOnClickListener(null);
    tvAdvView = null;
    tvJumpView.setOnClickListener(null);
    tvJumpView = null;
  }
}
