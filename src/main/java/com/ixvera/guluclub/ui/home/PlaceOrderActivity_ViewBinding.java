/*
 * Looks up the order screen's views under a root view, stores them in the activity's fields and
 * sends clicks on four of them to the activity's onViewClicked; unbind later clears all of this.
 * Each lookup goes through Utils.findRequiredView or findRequiredViewAsType, which throws for a
 * missing or wrongly typed view instead of yielding null, so the layout must be in place before
 * the constructor runs. The four clickable views are also held in this object's own fields, so
 * unbind can detach their listeners after the activity's fields are nulled. unbind may run only
 * once; a second call throws.
 */
package com.ixvera.guluclub.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.guluclub.R;

public class PlaceOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, and that null is what marks the
   * bindings as cleared.
   */
  private PlaceOrderActivity target;

  /**
   * Clickable views are kept here, apart from the activity's typed fields, so unbind can still
   * reach them to remove their listeners.
   */
  private View relativePlaceOrderNoAddressView;

  private View relativePlaceOrderAddressView;

  private View tvPlaceOrderBottomView;

  private View relativePlaceOrderDiscountView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public PlaceOrderActivity_ViewBinding(PlaceOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listeners below capture it.
   */
  public PlaceOrderActivity_ViewBinding(final PlaceOrderActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener, and the description names both, so
    // a failure reports which binding broke.
    view = Utils.findRequiredView(source, R.id.relative_place_order_no_address, "field 'relativePlaceOrderNoAddress' and method 'onViewClicked'");
    target.relativePlaceOrderNoAddress = Utils.castView(view, R.id.relative_place_order_no_address, "field 'relativePlaceOrderNoAddress'", RelativeLayout.class);
    relativePlaceOrderNoAddressView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap reaches onViewClicked once; all four clickable views share that method, which must tell
    // them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain field bindings: each is found and type-checked in one call, with no listener attached.
    target.imagePlaceOrderAddress = Utils.findRequiredViewAsType(source, R.id.image_place_order_address, "field 'imagePlaceOrderAddress'", ImageView.class);
    target.tvPlaceOrderName = Utils.findRequiredViewAsType(source, R.id.tv_place_order_name, "field 'tvPlaceOrderName'", TextView.class);
    target.tvPlaceOrderAddressPhone = Utils.findRequiredViewAsType(source, R.id.tv_place_order_address_phone, "field 'tvPlaceOrderAddressPhone'", TextView.class);
    target.tvPlaceOrderAddress = Utils.findRequiredViewAsType(source, R.id.tv_place_order_address, "field 'tvPlaceOrderAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_place_order_address, "field 'relativePlaceOrderAddress' and method 'onViewClicked'");
    target.relativePlaceOrderAddress = Utils.castView(view, R.id.relative_place_order_address, "field 'relativePlaceOrderAddress'", RelativeLayout.class);
    relativePlaceOrderAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerPlaceOrderShop = Utils.findRequiredViewAsType(source, R.id.recycler_place_order_shop, "field 'recyclerPlaceOrderShop'", RecyclerView.class);
    target.tvPlaceOrderOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_place_order_original_price, "field 'tvPlaceOrderOriginalPrice'", TextView.class);
    target.tvPlaceOrderCoupon = Utils.findRequiredViewAsType(source, R.id.tv_place_order_coupon, "field 'tvPlaceOrderCoupon'", TextView.class);
    target.tvPlaceOrderFreight = Utils.findRequiredViewAsType(source, R.id.tv_place_order_freight, "field 'tvPlaceOrderFreight'", TextView.class);
    target.tvPlaceOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_place_order_price, "field 'tvPlaceOrderPrice'", TextView.class);
    target.relativePlaceOrderPrice = Utils.findRequiredViewAsType(source, R.id.relative_place_order_price, "field 'relativePlaceOrderPrice'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_place_order_bottom, "field 'tvPlaceOrderBottom' and method 'onViewClicked'");
    target.tvPlaceOrderBottom = Utils.castView(view, R.id.tv_place_order_bottom, "field 'tvPlaceOrderBottom'", TextView.class);
    tvPlaceOrderBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEdtRemark = Utils.findRequiredViewAsType(source, R.id.edt_remark, "field 'mEdtRemark'", EditText.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvDikou = Utils.findRequiredViewAsType(source, R.id.tv_dikou, "field 'tvDikou'", TextView.class);
    target.etIntegral = Utils.findRequiredViewAsType(source, R.id.et_integral, "field 'etIntegral'", EditText.class);
    target.tvIntegralBalance = Utils.findRequiredViewAsType(source, R.id.tv_integral_balance, "field 'tvIntegralBalance'", TextView.class);
    target.tvDeduction = Utils.findRequiredViewAsType(source, R.id.tv_deduction, "field 'tvDeduction'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_place_order_discount, "field 'relativePlaceOrderDiscount' and method 'onViewClicked'");
    target.relativePlaceOrderDiscount = Utils.castView(view, R.id.relative_place_order_discount, "field 'relativePlaceOrderDiscount'", RelativeLayout.class);
    relativePlaceOrderDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local before the field is nulled, so the activity's fields can
    // still be cleared through the local after this object is marked unbound.
    PlaceOrderActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail later on the already-nulled view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativePlaceOrderNoAddress = null;
    target.imagePlaceOrderAddress = null;
    target.tvPlaceOrderName = null;
    target.tvPlaceOrderAddressPhone = null;
    target.tvPlaceOrderAddress = null;
    target.relativePlaceOrderAddress = null;
    target.recyclerPlaceOrderShop = null;
    target.tvPlaceOrderOriginalPrice = null;
    target.tvPlaceOrderCoupon = null;
    target.tvPlaceOrderFreight = null;
    target.tvPlaceOrderPrice = null;
    target.relativePlaceOrderPrice = null;
    target.tvPlaceOrderBottom = null;
    target.mEdtRemark = null;
    target.rlBack = null;
    target.rightTitle = null;
    target.centerTitle = null;
    target.tvRightText = null;
    target.ivRight = null;
    target.tvDikou = null;
    target.etIntegral = null;
    target.tvIntegralBalance = null;
    target.tvDeduction = null;
    target.relativePlaceOrderDiscount = null;
    target.tv1 = null;

    // Listeners are removed after the activity's fields are cleared; otherwise these views would
    // keep listeners that capture the activity.
    relativePlaceOrderNoAddressView.setOnClickListener(null);
    relativePlaceOrderNoAddressView = null;
    relativePlaceOrderAddressView.setOnClickListener(null);
    relativePlaceOrderAddressView = null;
    tvPlaceOrderBottomView.setOnClickListener(null);
    tvPlaceOrderBottomView = null;
    relativePlaceOrderDiscountView.setOnClickListener(null);
    relativePlaceOrderDiscountView = null;
  }
}
