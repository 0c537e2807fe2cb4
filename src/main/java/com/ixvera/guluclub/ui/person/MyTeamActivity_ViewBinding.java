/*
 * Binds MyTeamActivity's view fields from a view tree and sends clicks on three of those views to
 * the activity's onClick, then undoes it all in unbind. The constructor looks up each view by id
 * and casts it to the field's type, and a missing or wrongly typed required view stops binding
 * there. The three clickable views are also kept in fields of this class so unbind can detach
 * their listeners after the target's fields are nulled. unbind may run only once, because it
 * clears target and a second call throws.
 */
package com.ixvera.guluclub.ui.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.guluclub.R;

public class MyTeamActivity_ViewBinding implements Unbinder {
  private MyTeamActivity target;

  /**
   * Kept only so unbind can remove this view's click listener, since the target's own field is
   * nulled first.
   */
  private View rightTitleView;

  private View tvNumberView;

  private View tvRecommendCodeView;

  public MyTeamActivity_ViewBinding(MyTeamActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole window's view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  public MyTeamActivity_ViewBinding(final MyTeamActivity target, View source) {
    this.target = target;

    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.right_title, "field 'rightTitle' and method 'onClick'");
    target.rightTitle = Utils.castView(view, R.id.right_title, "field 'rightTitle'", TextView.class);
    rightTitleView = view;
    // All three listeners call the same target.onClick, so that method must tell the views apart
    // by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvTeamNum = Utils.findRequiredViewAsType(source, R.id.tv_team_num, "field 'tvTeamNum'", TextView.class);
    target.tvDirectNum = Utils.findRequiredViewAsType(source, R.id.tv_direct_num, "field 'tvDirectNum'", TextView.class);
    target.tvIndirectNum = Utils.findRequiredViewAsType(source, R.id.tv_indirect_num, "field 'tvIndirectNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_number, "field 'tvNumber' and method 'onClick'");
    target.tvNumber = Utils.castView(view, R.id.tv_number, "field 'tvNumber'", TextView.class);
    tvNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recommend_code, "field 'tvRecommendCode' and method 'onClick'");
    target.tvRecommendCode = Utils.castView(view, R.id.tv_recommend_code, "field 'tvRecommendCode'", TextView.class);
    tvRecommendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyTeamActivity target = this.target;
    // Guards against a second unbind, which would otherwise find the listener fields already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are released so that any later call hits the guard above.
    this.target = null;

    target.rlBack = null;
    target.rightTitle = null;
    target.centerTitle = null;
    target.tvRightText = null;
    target.ivRight = null;
    target.tvTeamNum = null;
    target.tvDirectNum = null;
    target.tvIndirectNum = null;
    target.tvNumber = null;
    target.tvRecommendCode = null;

    // Listeners are detached from the views kept here, not through the target, whose fields are
    // already null.
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    tvNumberView.setOnClickListener(null);
    tvNumberView = null;
    tvRecommendCodeView.setOnClickListener(null);
    tvRecommendCodeView = null;
  }
}
