/*
 * Attaches LogisticsInformationActivity's ten view fields to a layout and detaches them again. The
 * constructor looks up each required id under the source view and casts it to the field's type.
 * llyt_company and btn_infomation_subit are also kept locally and given debouncing listeners that
 * call the activity's onClick, which switches on the view id. unbind clears the target first, then
 * sets every field to null and removes both listeners, and it throws if run a second time.
 */
package com.ixvera.guluclub.ui.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.guluclub.R;
import com.ixvera.guluclub.widge.StatusBarHeightView;

public class LogisticsInformationActivity_ViewBinding implements Unbinder {
  private LogisticsInformationActivity target;

  private View mLlytCompanyView;

  private View mBtnInfomationSubitView;

  @UiThread
  public LogisticsInformationActivity_ViewBinding(LogisticsInformationActivity target) {
    // Without an explicit source view, the lookups search the decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogisticsInformationActivity_ViewBinding(final LogisticsInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id, or a view of a different type, fails here with the quoted field description,
    // so the layout and the field types must agree.
    target.mSbvTop = Utils.findRequiredViewAsType(source, R.id.sbv_top, "field 'mSbvTop'", StatusBarHeightView.class);
    target.mEdtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'mEdtAddress'", TextView.class);
    target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'mEdtName'", TextView.class);
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEdtPhone'", TextView.class);
    target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'mTvCompany'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llyt_company, "field 'mLlytCompany' and method 'onClick'");
    target.mLlytCompany = Utils.castView(view, R.id.llyt_company, "field 'mLlytCompany'", LinearLayout.class);
    // Held so unbind can detach the listener after the activity's field has been set to null.
    mLlytCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEdtNumber = Utils.findRequiredViewAsType(source, R.id.edt_number, "field 'mEdtNumber'", EditText.class);
    target.mEdtExplain = Utils.findRequiredViewAsType(source, R.id.edt_explain, "field 'mEdtExplain'", EditText.class);
    target.mRvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'mRvPhoto'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_infomation_subit, "field 'mBtnInfomationSubit' and method 'onClick'");
    target.mBtnInfomationSubit = Utils.castView(view, R.id.btn_infomation_subit, "field 'mBtnInfomationSubit'", Button.class);
    mBtnInfomationSubitView = view;
    // The debouncing listener ignores a rapid second click, so a double tap on submit reaches
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsInformationActivity target = this.target;
    // target is set to null before the fields, so a repeated call fails at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSbvTop = null;
    target.mEdtAddress = null;
    target.mEdtName = null;
    target.mEdtPhone = null;
    target.mTvCompany = null;
    target.mLlytCompany = null;
    target.mEdtNumber = null;
    target.mEdtExplain = null;
    target.mRvPhoto = null;
    target.mBtnInfomationSubit = null;

    // Removing the listeners stops the views from referencing the activity through the anonymous
    // listener classes.
    mLlytCompanyView.setOnClickListener(null);
    mLlytCompanyView = null;
    mBtnInfomationSubitView.setOnClickListener(null);
    mBtnInfomationSubitView = null;
  }
}
