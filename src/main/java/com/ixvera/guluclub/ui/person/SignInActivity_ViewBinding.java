/*
 * Connects SignInActivity's annotated fields and click handler to the views in its layout, in the
 * way ButterKnife does. The constructor looks up each view by id and assigns it to the activity's
 * field. It also attaches debounced listeners to the left arrow, the right arrow and the sign
 * button, all of which call onViewClicked. unbind reverses this by clearing the fields and
 * detaching those three listeners, and it can run only once.
 */
package com.ixvera.guluclub.ui.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.guluclub.R;
import com.ixvera.guluclub.widge.CustomGridView;

public class SignInActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  private SignInActivity target;

  /**
   * Kept so that unbind can detach the listeners this class attached.
   */
  private View ivLeftView;
  private View ivRightView;
  private View tvSignView;

  public SignInActivity_ViewBinding(SignInActivity target) {
    // With no explicit root view, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is not in the layout, and the error message names the
    // field.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.tvDayNum = Utils.findRequiredViewAsType(source, R.id.tv_day_num, "field 'tvDayNum'", TextView.class);
    target.tvAddIntegral = Utils.findRequiredViewAsType(source, R.id.tv_add_integral, "field 'tvAddIntegral'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // Debouncing drops a click that arrives while a previous click is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.gvCalendar = Utils.findRequiredViewAsType(source, R.id.gv_calendar, "field 'gvCalendar'", CustomGridView.class);
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onViewClicked'");
    target.tvSign = Utils.castView(view, R.id.tv_sign, "field 'tvSign'", TextView.class);
    tvSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SignInActivity target = this.target;
    // A second call throws here instead of failing later on the nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTop = null;
    target.ivBack = null;
    target.tvRule = null;
    target.tvIntegral = null;
    target.tvDayNum = null;
    target.tvAddIntegral = null;
    target.tvMonth = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.gvCalendar = null;
    target.tvSign = null;

    // Removes the listeners, which hold the activity, from the views before dropping the view
    // references.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    tvSignView.setOnClickListener(null);
    tvSignView = null;
  }
}
