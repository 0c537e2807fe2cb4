/*
 * Binds LoginActivity's layout by assigning twelve view fields on the activity and attaching a
 * debounced click listener to six of those views. Each listener forwards to onViewClicked, whose
 * switch on the view id picks the action. The six clickable views are also kept in fields here, so
 * unbind can detach their listeners after it has nulled the activity's fields.
 */
package com.ixvera.guluclub.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.guluclub.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; unbind uses its null value to reject a
   * second call.
   */
  private LoginActivity target;

  /**
   * Each of these view fields holds the same object as the activity field it mirrors but survives
   * that field being nulled, so unbind can still reach it.
   */
  private View relativeLoginCodeView;

  private View btnLoginView;

  private View registerView;

  private View forgetPwdView;

  private View weCharView;

  private View getCodeView;

  /**
   * Uses the decor view as the root, so the activity's content view must be set before this
   * constructor runs.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing or the view has another class, so a layout
   * change that drops or retypes one of these ids fails here, when binding, rather than later.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.edtLoginPhone = Utils.findRequiredViewAsType(source, R.id.edt_login_phone, "field 'edtLoginPhone'", EditText.class);
    target.edtLoginPwd = Utils.findRequiredViewAsType(source, R.id.edt_login_pwd, "field 'edtLoginPwd'", EditText.class);
    // This relative layout is both a field and the mode toggle; its clicks reach the
    // relative_login_code case, which flips isLogin.
    view = Utils.findRequiredView(source, R.id.relative_login_code, "field 'relativeLoginCode' and method 'onViewClicked'");
    target.relativeLoginCode = Utils.castView(view, R.id.relative_login_code, "field 'relativeLoginCode'", RelativeLayout.class);
    relativeLoginCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_register, "field 'tvLoginRegister' and method 'onViewClicked'");
    target.tvLoginRegister = Utils.castView(view, R.id.tv_login_register, "field 'tvLoginRegister'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_forget_pwd, "field 'tvLoginForgetPwd' and method 'onViewClicked'");
    target.tvLoginForgetPwd = Utils.castView(view, R.id.tv_login_forget_pwd, "field 'tvLoginForgetPwd'", TextView.class);
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_login_we_char, "field 'imgLoginWeChar' and method 'onViewClicked'");
    target.imgLoginWeChar = Utils.castView(view, R.id.img_login_we_char, "field 'imgLoginWeChar'", ImageView.class);
    weCharView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are fetched and cast in one step by findRequiredViewAsType, and
    // no listener or mirror field is kept for them.
    target.linearLoginPwd = Utils.findRequiredViewAsType(source, R.id.linear_login_pwd, "field 'linearLoginPwd'", LinearLayout.class);
    target.editLoginCode = Utils.findRequiredViewAsType(source, R.id.edit_login_code, "field 'editLoginCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login_get_code, "field 'tvLoginGetCode' and method 'onViewClicked'");
    target.tvLoginGetCode = Utils.castView(view, R.id.tv_login_get_code, "field 'tvLoginGetCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linearLoginCode = Utils.findRequiredViewAsType(source, R.id.linear_login_code, "field 'linearLoginCode'", LinearLayout.class);
    target.tvLoginOrCode = Utils.findRequiredViewAsType(source, R.id.tv_login_or_code, "field 'tvLoginOrCode'", TextView.class);
  }

  /**
   * The activity's fields are nulled before the listeners are removed, which is why the mirror
   * fields are needed to reach the views at that point.
   */
  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtLoginPhone = null;
    target.edtLoginPwd = null;
    target.relativeLoginCode = null;
    target.btnLogin = null;
    target.tvLoginRegister = null;
    target.tvLoginForgetPwd = null;
    target.imgLoginWeChar = null;
    target.linearLoginPwd = null;
    target.editLoginCode = null;
    target.tvLoginGetCode = null;
    target.linearLoginCode = null;
    target.tvLoginOrCode = null;

    relativeLoginCodeView.setOnClickListener(null);
    relativeLoginCodeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
    weCharView.setOnClickListener(null);
    weCharView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
  }
}
