/*
 * Connects PaymentOrderActivity's annotated fields to the views in its layout and routes clicks on
 * the Alipay row, the WeChat row and the pay button to onViewClicked. The constructor looks up
 * each id under the source view and throws if a required view is missing or has the wrong type. It
 * keeps the three clickable views so that unbind can detach their listeners. unbind nulls every
 * bound field and listener and may be called only once.
 */
package com.ixvera.guluclub.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.guluclub.R;

public class PaymentOrderActivity_ViewBinding implements Unbinder {
  private PaymentOrderActivity target;

  private View relAliView;

  private View relWxView;

  private View tvPaymentOrderPayView;

  public PaymentOrderActivity_ViewBinding(PaymentOrderActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set when
    // this runs; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentOrderActivity_ViewBinding(final PaymentOrderActivity target, View source) {
    this.target = target;

    View view;
    target.tvPaymentOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_payment_order_price, "field 'tvPaymentOrderPrice'", TextView.class);
    target.tvPaymentOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_payment_order_time, "field 'tvPaymentOrderTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_ali, "field 'relAli' and method 'onViewClicked'");
    target.relAli = Utils.castView(view, R.id.rel_ali, "field 'relAli'", RelativeLayout.class);
    relAliView = view;
    // Clicks pass through a debouncing listener, which ignores a second click that arrives before
    // the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rbtPaymentOrderAliPay = Utils.findRequiredViewAsType(source, R.id.rbt_payment_order_ali_pay, "field 'rbtPaymentOrderAliPay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rel_wx, "field 'relWx' and method 'onViewClicked'");
    target.relWx = Utils.castView(view, R.id.rel_wx, "field 'relWx'", RelativeLayout.class);
    relWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rbtPaymentOrderWeChar = Utils.findRequiredViewAsType(source, R.id.rbt_payment_order_we_char, "field 'rbtPaymentOrderWeChar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_payment_order_pay, "field 'tvPaymentOrderPay' and method 'onViewClicked'");
    target.tvPaymentOrderPay = Utils.castView(view, R.id.tv_payment_order_pay, "field 'tvPaymentOrderPay'", TextView.class);
    tvPaymentOrderPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTypeShow = Utils.findRequiredViewAsType(source, R.id.tv_type_show, "field 'mTvTypeShow'", TextView.class);
  }

  @Override
  public void unbind() {
    PaymentOrderActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPaymentOrderPrice = null;
    target.tvPaymentOrderTime = null;
    target.relAli = null;
    target.rbtPaymentOrderAliPay = null;
    target.relWx = null;
    target.rbtPaymentOrderWeChar = null;
    target.tvPaymentOrderPay = null;
    target.mTvTypeShow = null;

    // Listeners are removed as well as fields nulled, so the views no longer reach the activity
    // through their click callbacks.
    relAliView.setOnClickListener(null);
    relAliView = null;
    relWxView.setOnClickListener(null);
    relWxView = null;
    tvPaymentOrderPayView.setOnClickListener(null);
    tvPaymentOrderPayView = null;
  }
}
