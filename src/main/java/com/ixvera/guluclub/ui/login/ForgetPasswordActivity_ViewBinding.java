/*
 * Binds the views of ForgetPasswordActivity's layout into the activity's fields and sends clicks
 * on the get-code text and the finish button to the activity's onViewClicked. The constructor
 * looks up each view by id and installs the listeners. unbind reverses that work: it nulls the
 * activity's fields and detaches both listeners, and it can succeed only once per binding.
 */
package com.ixvera.guluclub.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.guluclub.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  /**
   * Kept only so unbind can still detach the click listener after the activity's own
   * tvForgetGetCode field has been nulled.
   */
  private View forgetGetCodeView;

  private View forgetFinishView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.editForgetPhone = Utils.findRequiredViewAsType(source, R.id.edit_forget_phone, "field 'editForgetPhone'", EditText.class);
    target.editForgetCode = Utils.findRequiredViewAsType(source, R.id.edit_forget_code, "field 'editForgetCode'", EditText.class);
    // findRequiredView throws if the id is absent from the layout, and the description string
    // appears in that error message.
    view = Utils.findRequiredView(source, R.id.tv_forget_get_code, "field 'tvForgetGetCode' and method 'onViewClicked'");
    target.tvForgetGetCode = Utils.castView(view, R.id.tv_forget_get_code, "field 'tvForgetGetCode'", TextView.class);
    forgetGetCodeView = view;
    // The debouncing listener drops a click that arrives too soon after another, so a double tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.editForgetPwd = Utils.findRequiredViewAsType(source, R.id.edit_forget_pwd, "field 'editForgetPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_forget_finish, "field 'btnForgetFinish' and method 'onViewClicked'");
    target.btnForgetFinish = Utils.castView(view, R.id.btn_forget_finish, "field 'btnForgetFinish'", Button.class);
    forgetFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second unbind call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editForgetPhone = null;
    target.editForgetCode = null;
    target.tvForgetGetCode = null;
    target.editForgetPwd = null;
    target.btnForgetFinish = null;

    forgetGetCodeView.setOnClickListener(null);
    forgetGetCodeView = null;
    forgetFinishView.setOnClickListener(null);
    forgetFinishView = null;
  }
}
