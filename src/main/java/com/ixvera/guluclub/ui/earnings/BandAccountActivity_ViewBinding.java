/*
 * Connects BandAccountActivity's annotated fields to views under a root view and routes clicks on
 * four of them to the activity's single onClick. The one-argument constructor searches the
 * activity's decor view, and the two-argument one searches any root it is given. unbind reverses
 * all of this and may be called only once.
 */
package com.ixvera.guluclub.ui.earnings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.guluclub.R;
import com.ixvera.guluclub.widge.StatusBarHeightView;

public class BandAccountActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the bindings as already released.
   */
  private BandAccountActivity target;

  /**
   * The click-bound views are kept here so unbind can detach their listeners after it has nulled
   * the target's fields.
   */
  private View viewTvInput;

  private View viewBtnSubit;

  private View viewIvCode;

  private View viewLlytSetDefault;

  public BandAccountActivity_ViewBinding(BandAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BandAccountActivity_ViewBinding(final BandAccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view has another
    // type. The quoted text names the field in that error.
    target.mSbvTop = Utils.findRequiredViewAsType(source, R.id.sbv_top, "field 'mSbvTop'", StatusBarHeightView.class);
    target.mEdtTrueName = Utils.findRequiredViewAsType(source, R.id.edt_true_name, "field 'mEdtTrueName'", EditText.class);
    target.mEdtAccount = Utils.findRequiredViewAsType(source, R.id.edt_account, "field 'mEdtAccount'", EditText.class);
    target.mLlytZfb = Utils.findRequiredViewAsType(source, R.id.llyt_zfb, "field 'mLlytZfb'", LinearLayout.class);
    target.mEdtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'mEdtCode'", EditText.class);
    // Click-bound views are first looked up as plain Views and then cast. The same reference can
    // then receive the listener and be saved for unbind.
    view = Utils.findRequiredView(source, R.id.tv_input, "field 'mTvInput' and method 'onClick'");
    target.mTvInput = Utils.castView(view, R.id.tv_input, "field 'mTvInput'", TextView.class);
    viewTvInput = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a fast double tap
    // on a button reaches onClick once. p0 is the clicked view, which onClick switches on by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlytWx = Utils.findRequiredViewAsType(source, R.id.llyt_wx, "field 'mLlytWx'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_subit, "field 'mBtnSubit' and method 'onClick'");
    target.mBtnSubit = Utils.castView(view, R.id.btn_subit, "field 'mBtnSubit'", Button.class);
    viewBtnSubit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvCodeType = Utils.findRequiredViewAsType(source, R.id.tv_code_type, "field 'tvCodeType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_code, "field 'ivCode' and method 'onClick'");
    target.ivCode = Utils.castView(view, R.id.iv_code, "field 'ivCode'", ImageView.class);
    viewIvCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_set_default, "field 'llytSetDefault' and method 'onClick'");
    target.llytSetDefault = Utils.castView(view, R.id.llyt_set_default, "field 'llytSetDefault'", LinearLayout.class);
    viewLlytSetDefault = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
  }

  @Override
  public void unbind() {
    BandAccountActivity target = this.target;
    // A second call fails loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields lets the views be released while the activity object lives on.
    target.mSbvTop = null;
    target.mEdtTrueName = null;
    target.mEdtAccount = null;
    target.mLlytZfb = null;
    target.mEdtCode = null;
    target.mTvInput = null;
    target.mLlytWx = null;
    target.mBtnSubit = null;
    target.tvPhone = null;
    target.tvCodeType = null;
    target.ivCode = null;
    target.llytSetDefault = null;
    target.ivCheck = null;

    // Listeners are removed from the saved views because the anonymous listeners hold a reference
    // to the target.
    viewTvInput.setOnClickListener(null);
    viewTvInput = null;
    viewBtnSubit.setOnClickListener(null);
    viewBtnSubit = null;
    viewIvCode.setOnClickListener(null);
    viewIvCode = null;
    viewLlytSetDefault.setOnClickListener(null);
    viewLlytSetDefault = null;
  }
}
