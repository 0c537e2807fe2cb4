/*
 * Connects BindRecommendActivity's annotated fields to views in its layout and routes the bind
 * button's clicks to its onClick. The constructor needs the layout already set, since every lookup
 * is required. unbind releases the view references and the click listener, and can run only once.
 */
package com.ixvera.guluclub.ui.person;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.guluclub.R;

public class BindRecommendActivity_ViewBinding implements Unbinder {
  private BindRecommendActivity target;

  private View btnLoginView;

  public BindRecommendActivity_ViewBinding(BindRecommendActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public BindRecommendActivity_ViewBinding(final BindRecommendActivity target, View source) {
    this.target = target;

    View view;
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // The button is kept both as the field and as btnLoginView, so unbind can still remove its
    // listener after the field has been nulled.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap does
    // not send the binding request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    BindRecommendActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.rightTitle = null;
    target.centerTitle = null;
    target.tvRightText = null;
    target.ivRight = null;
    target.etContent = null;
    target.btnLogin = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
