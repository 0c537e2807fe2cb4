/*
 * Binds the order-find screen's order-number field, submit button and WebView into the activity,
 * and sends submit-button clicks to its onClick. unbind nulls those fields, detaches the listener
 * and throws if it is called a second time.
 */
package com.ixvera.guluclub.ui.person;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.guluclub.R;

public class OrderFindActivity_ViewBinding implements Unbinder {
  private OrderFindActivity target;

  /**
   * Kept so unbind can detach the click listener after the target's field is cleared.
   */
  private View btnFindSubitView;

  public OrderFindActivity_ViewBinding(OrderFindActivity target) {
    // Searches the window's decor view, so the activity's content must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  public OrderFindActivity_ViewBinding(final OrderFindActivity target, View source) {
    this.target = target;

    target.mEdtOrderNo = Utils.findRequiredViewAsType(source, R.id.edt_order_no, "field 'mEdtOrderNo'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_find_subit, "field 'mBtnFindSubit' and method 'onClick'");
    target.mBtnFindSubit = Utils.castView(view, R.id.btn_find_subit, "field 'mBtnFindSubit'", Button.class);
    btnFindSubitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    OrderFindActivity target = this.target;
    // A repeated unbind fails here instead of touching the already cleared listener field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtOrderNo = null;
    target.mBtnFindSubit = null;
    target.mWebView = null;

    btnFindSubitView.setOnClickListener(null);
    btnFindSubitView = null;
  }
}
