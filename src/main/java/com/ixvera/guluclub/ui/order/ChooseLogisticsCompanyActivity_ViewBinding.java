/*
 * Binds the status-bar view, the company list and the submit button of
 * ChooseLogisticsCompanyActivity, and sends submit clicks to its onClick. The constructor fails
 * when a view is missing or has the wrong type. unbind clears everything and may be called only
 * once.
 */
package com.ixvera.guluclub.ui.order;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.guluclub.R;
import com.ixvera.guluclub.widge.StatusBarHeightView;

public class ChooseLogisticsCompanyActivity_ViewBinding implements Unbinder {
  private ChooseLogisticsCompanyActivity target;

  private View viewBtnCompanySubit;

  @UiThread
  public ChooseLogisticsCompanyActivity_ViewBinding(ChooseLogisticsCompanyActivity target) {
    // Searches the activity's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseLogisticsCompanyActivity_ViewBinding(final ChooseLogisticsCompanyActivity target,
      View source) {
    this.target = target;

    View view;
    target.mSbvTop = Utils.findRequiredViewAsType(source, R.id.sbv_top, "field 'mSbvTop'", StatusBarHeightView.class);
    target.mRvCompany = Utils.findRequiredViewAsType(source, R.id.rv_company, "field 'mRvCompany'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_company_subit, "field 'mBtnCompanySubit' and method 'onClick'");
    target.mBtnCompanySubit = Utils.castView(view, R.id.btn_company_subit, "field 'mBtnCompanySubit'", Button.class);
    // Kept so that unbind can remove the click listener from this view.
    viewBtnCompanySubit = view;
    // Debounced clicks mean rapid repeated taps on submit are ignored.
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
    ChooseLogisticsCompanyActivity target = this.target;
    // A second unbind throws because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSbvTop = null;
    target.mRvCompany = null;
    target.mBtnCompanySubit = null;

    viewBtnCompanySubit.setOnClickListener(null);
    viewBtnCompanySubit = null;
  }
}
