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

/**
 * Binds the annotated views of ApplyRefundActivity and routes clicks on the reason row and the
 * submit button to its single onClick, which switches on the view id.
 */
public class ApplyRefundActivity_ViewBinding implements Unbinder {
  private ApplyRefundActivity target;

  private View viewLlytCase;

  private View viewBtnChangeSubit;

  @UiThread
  public ApplyRefundActivity_ViewBinding(ApplyRefundActivity target) {
    // The one-argument form searches the activity's decor view, so the layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyRefundActivity_ViewBinding(final ApplyRefundActivity target, View source) {
    this.target = target;

    View view;
    // Lookup fails with an exception naming the field and method when the id is missing. castView
    // fails the same way when the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.llyt_case, "field 'mLlytCase' and method 'onClick'");
    target.mLlytCase = Utils.castView(view, R.id.llyt_case, "field 'mLlytCase'", LinearLayout.class);
    // Views that carry a click handler are also kept in their own fields so that unbind can detach
    // their listeners.
    viewLlytCase = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that follow each other too quickly,
    // which limits repeated submits from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvAfterMoney = Utils.findRequiredViewAsType(source, R.id.tv_after_money, "field 'mTvAfterMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_change_subit, "field 'mBtnChangeSubit' and method 'onClick'");
    target.mBtnChangeSubit = Utils.castView(view, R.id.btn_change_subit, "field 'mBtnChangeSubit'", Button.class);
    viewBtnChangeSubit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCase = Utils.findRequiredViewAsType(source, R.id.tv_case, "field 'tvCase'", TextView.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    target.mRlvProduct = Utils.findRequiredViewAsType(source, R.id.rlv_product, "field 'mRlvProduct'", RecyclerView.class);
    target.mEditCase = Utils.findRequiredViewAsType(source, R.id.edit_case, "field 'mEditCase'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyRefundActivity target = this.target;
    // A second call throws. Nulling target first marks this binding as used up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlytCase = null;
    target.mTvAfterMoney = null;
    target.mBtnChangeSubit = null;
    target.tvCase = null;
    target.rvPhoto = null;
    target.mRlvProduct = null;
    target.mEditCase = null;

    // Listeners are removed so the views no longer reach back into the activity.
    viewLlytCase.setOnClickListener(null);
    viewLlytCase = null;
    viewBtnChangeSubit.setOnClickListener(null);
    viewBtnChangeSubit = null;
  }
}
