/*
 * Connects the address form's views to the fields of AddAddressActivity and wires its clicks. The
 * constructor looks up each view by id, checks its type and assigns it to the field. The region
 * text, the default row and the submit button also get a debounced click listener that forwards to
 * the activity's onClick, and those three views are kept here. unbind reverses all this once by
 * clearing the fields and detaching the listeners; a second call throws.
 */
package com.ixvera.guluclub.ui.person;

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

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  /**
   * These views are kept only so that unbind can remove their click listeners.
   */
  private View tvAreaView;
  private View llytSetDefaultView;
  private View btnAddressSubitView;

  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // With no root given, views are searched in the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    // If the view is missing or has another type, the lookup throws and names the field in its
    // message.
    target.mSbvTop = Utils.findRequiredViewAsType(source, R.id.sbv_top, "field 'mSbvTop'", StatusBarHeightView.class);
    target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'mEdtName'", EditText.class);
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEdtPhone'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'mTvArea' and method 'onClick'");
    target.mTvArea = Utils.castView(view, R.id.tv_area, "field 'mTvArea'", TextView.class);
    tvAreaView = view;
    // The debounced listener filters out quick repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mEdtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'mEdtAddress'", EditText.class);
    target.mIvCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'mIvCheck'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llyt_set_default, "field 'mLlytSetDefault' and method 'onClick'");
    target.mLlytSetDefault = Utils.castView(view, R.id.llyt_set_default, "field 'mLlytSetDefault'", LinearLayout.class);
    llytSetDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_address_subit, "field 'mBtnAddressSubit' and method 'onClick'");
    target.mBtnAddressSubit = Utils.castView(view, R.id.btn_address_subit, "field 'mBtnAddressSubit'", Button.class);
    btnAddressSubitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AddAddressActivity target = this.target;
    // The target is cleared right after this check, so a second unbind fails here instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSbvTop = null;
    target.mEdtName = null;
    target.mEdtPhone = null;
    target.mTvArea = null;
    target.mEdtAddress = null;
    target.mIvCheck = null;
    target.mLlytSetDefault = null;
    target.mBtnAddressSubit = null;

    // Removing the listeners from the kept views stops them from holding on to the activity.
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    llytSetDefaultView.setOnClickListener(null);
    llytSetDefaultView = null;
    btnAddressSubitView.setOnClickListener(null);
    btnAddressSubitView = null;
  }
}
