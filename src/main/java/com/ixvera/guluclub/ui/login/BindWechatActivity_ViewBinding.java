/*
 * Binds the bind-phone screen's views into BindWechatActivity fields. Clicks on the login button,
 * agreement checkbox, get-code text and protocol text are routed to onViewClicked. Each of these
 * four clickable views is also kept here so unbind can detach its listener; the protocol view has
 * no activity field and is kept only for that. Unbind nulls the activity fields, then detaches and
 * drops the four listeners.
 */
package com.ixvera.guluclub.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.guluclub.R;

public class BindWechatActivity_ViewBinding implements Unbinder {
  private BindWechatActivity target;

  private View btnBindLoginView;

  private View checkBindAgreeView;

  private View tvGetCodeView;

  private View tvProticalView;

  public BindWechatActivity_ViewBinding(BindWechatActivity target) {
    // Uses the window's decor view as the source, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BindWechatActivity_ViewBinding(final BindWechatActivity target, View source) {
    this.target = target;

    target.editBindPhone = Utils.findRequiredViewAsType(source, R.id.edit_bind_phone, "field 'editBindPhone'", EditText.class);
    View view;
    // Each clickable view is looked up once and reused for the field cast, the listener and the
    // stored reference. The error message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.btn_bind_login, "field 'btnBindLogin' and method 'onViewClicked'");
    target.btnBindLogin = Utils.castView(view, R.id.btn_bind_login, "field 'btnBindLogin'", Button.class);
    btnBindLoginView = view;
    // A DebouncingOnClickListener ignores further clicks until it is re-enabled on the main
    // thread, so a rapid double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_bind_agree, "field 'checkBindAgree' and method 'onViewClicked'");
    target.checkBindAgree = Utils.castView(view, R.id.check_bind_agree, "field 'checkBindAgree'", CheckBox.class);
    checkBindAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEditCode = Utils.findRequiredViewAsType(source, R.id.edit_login_code, "field 'mEditCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.tv_get_code, "field 'tvCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edt_login_pwd, "field 'editPassword'", EditText.class);
    target.editInviteCode = Utils.findRequiredViewAsType(source, R.id.edit_register_invitation_code, "field 'editInviteCode'", EditText.class);
    // The protocol view is bound only for its click; no field is assigned.
    view = Utils.findRequiredView(source, R.id.tv_protical, "method 'onViewClicked'");
    tvProticalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindWechatActivity target = this.target;
    // A second unbind throws, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editBindPhone = null;
    target.btnBindLogin = null;
    target.checkBindAgree = null;
    target.mEditCode = null;
    target.tvCode = null;
    target.editPassword = null;
    target.editInviteCode = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the activity.
    btnBindLoginView.setOnClickListener(null);
    btnBindLoginView = null;
    checkBindAgreeView.setOnClickListener(null);
    checkBindAgreeView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvProticalView.setOnClickListener(null);
    tvProticalView = null;
  }
}
