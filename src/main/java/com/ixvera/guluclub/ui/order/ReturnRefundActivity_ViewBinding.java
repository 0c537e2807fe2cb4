/*
 * Binds ReturnRefundActivity's views by id to its fields, and routes clicks on the reason row and
 * the submit button to the activity's onClick. unbind reverses this by clearing the fields and the
 * two click listeners.
 */
package com.ixvera.guluclub.ui.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.guluclub.R;

public class ReturnRefundActivity_ViewBinding implements Unbinder {
  private ReturnRefundActivity target;

  /**
   * The two clickable views are kept so unbind can detach their listeners.
   */
  private View view7f0902dc;

  private View view7f0900c5;

  public ReturnRefundActivity_ViewBinding(ReturnRefundActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ReturnRefundActivity_ViewBinding(final ReturnRefundActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the type does not match, and the message
    // names the field.
    target.mTvCase = Utils.findRequiredViewAsType(source, R.id.tv_case, "field 'mTvCase'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llyt_case, "field 'mLlytCase' and method 'onClick'");
    target.mLlytCase = Utils.castView(view, R.id.llyt_case, "field 'mLlytCase'", LinearLayout.class);
    view7f0902dc = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onClick, which limits
    // duplicate submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvAfterMoney = Utils.findRequiredViewAsType(source, R.id.tv_after_money, "field 'mTvAfterMoney'", TextView.class);
    target.mTvReturnStyle = Utils.findRequiredViewAsType(source, R.id.tv_return_style, "field 'mTvReturnStyle'", TextView.class);
    target.mRvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'mRvPhoto'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_change_subit, "field 'mBtnChangeSubit' and method 'onClick'");
    target.mBtnChangeSubit = Utils.castView(view, R.id.btn_change_subit, "field 'mBtnChangeSubit'", Button.class);
    view7f0900c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRlvProduct = Utils.findRequiredViewAsType(source, R.id.rlv_product, "field 'mRlvProduct'", RecyclerView.class);
    target.mEditCase = Utils.findRequiredViewAsType(source, R.id.edit_case, "field 'mEditCase'", EditText.class);
  }

  @Override
  public void unbind() {
    ReturnRefundActivity target = this.target;
    // A second unbind call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCase = null;
    target.mLlytCase = null;
    target.mTvAfterMoney = null;
    target.mTvReturnStyle = null;
    target.mRvPhoto = null;
    target.mBtnChangeSubit = null;
    target.mRlvProduct = null;
    target.mEditCase = null;

    // Detaching the listeners stops the views from keeping a reference to the activity.
    view7f0902dc.setOnClickListener(null);
    view7f0902dc = null;
    view7f0900c5.setOnClickListener(null);
    view7f0900c5 = null;
  }
}
