/*
 * Wires one order-detail screen to its layout. The constructor finds forty-three required views by
 * id in the given root, writes them into the activity's fields, and routes clicks on six of them
 * to the activity's single onClick through debouncing listeners. Those six views are also kept in
 * this object so that unbind can detach their listeners after the activity's fields have been
 * cleared. Construction must come after the layout is in place, and unbind may run only once;
 * afterwards every bound field on the activity is null.
 */
package com.ixvera.guluclub.ui.order;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.guluclub.R;
import com.ixvera.guluclub.gridview.MultiImageView;
import com.ixvera.guluclub.widge.CustomRecyclerView;
import com.ixvera.guluclub.widge.StatusBarHeightView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity; it becomes null after unbind, which is how a
   * repeated unbind is detected.
   */
  private MineOrderDetailActivity target;

  /**
   * This and the five View fields below keep the views that received click listeners, because
   * unbind nulls the activity's fields before it removes the listeners.
   */
  private View viewDetailCopy;

  private View viewDetailLeft;

  private View viewDetailRight;

  private View viewAfterLook;

  private View viewAfterOpration;

  private View viewOrderRight;

  @UiThread
  public MineOrderDetailActivity_ViewBinding(MineOrderDetailActivity target) {
    // Searches from the decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineOrderDetailActivity_ViewBinding(final MineOrderDetailActivity target, View source) {
    this.target = target;

    // Reused holder for each clickable view: the view is found once as a plain View, then cast
    // into the activity field, saved in its listener slot and given a listener, so all three refer
    // to the same instance.
    View view;
    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted text only names the field in that error message.
    target.mSbv = Utils.findRequiredViewAsType(source, R.id.sbv, "field 'mSbv'", StatusBarHeightView.class);
    target.mTvOrderDetailStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_status, "field 'mTvOrderDetailStatus'", TextView.class);
    target.mTvOrderDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_time, "field 'mTvOrderDetailTime'", TextView.class);
    target.mTvOrderDetailName = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_name, "field 'mTvOrderDetailName'", TextView.class);
    target.mTvOrderDetailMobile = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_mobile, "field 'mTvOrderDetailMobile'", TextView.class);
    target.mTvOrderDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_address, "field 'mTvOrderDetailAddress'", TextView.class);
    target.mRvDetailProduct = Utils.findRequiredViewAsType(source, R.id.rv_detail_product, "field 'mRvDetailProduct'", CustomRecyclerView.class);
    target.mTvProductMoney = Utils.findRequiredViewAsType(source, R.id.tv_product_money, "field 'mTvProductMoney'", TextView.class);
    target.mTvProductCoupon = Utils.findRequiredViewAsType(source, R.id.tv_product_coupon, "field 'mTvProductCoupon'", TextView.class);
    target.mLlytCoupon = Utils.findRequiredViewAsType(source, R.id.llyt_coupon, "field 'mLlytCoupon'", LinearLayout.class);
    target.mTvOrderPostage = Utils.findRequiredViewAsType(source, R.id.tv_order_postage, "field 'mTvOrderPostage'", TextView.class);
    target.mLlytPostage = Utils.findRequiredViewAsType(source, R.id.llyt_postage, "field 'mLlytPostage'", LinearLayout.class);
    target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
    target.mTvOrderNotice = Utils.findRequiredViewAsType(source, R.id.tv_order_notice, "field 'mTvOrderNotice'", TextView.class);
    target.mTvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'mTvOrderId'", TextView.class);
    // The message names both the field and onClick, since a missing view would break both the
    // field and its click binding.
    view = Utils.findRequiredView(source, R.id.tv_detail_copy, "field 'mTvDetailCopy' and method 'onClick'");
    target.mTvDetailCopy = Utils.castView(view, R.id.tv_detail_copy, "field 'mTvDetailCopy'", TextView.class);
    viewDetailCopy = view;
    // The debouncing listener ignores further clicks until it re-enables itself on a later
    // main-thread pass, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same onClick with the tapped view, so the activity has to
        // tell them apart from the view it receives.
        target.onClick(p0);
      }
    });
    target.mTvOrderDetailPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_pay_money, "field 'mTvOrderDetailPayMoney'", TextView.class);
    target.mTvOrderDetailPayTime = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_pay_time, "field 'mTvOrderDetailPayTime'", TextView.class);
    // Same pattern as the copy view: field, listener slot and listener all share one looked-up
    // view.
    view = Utils.findRequiredView(source, R.id.tv_detail_left, "field 'mTvDetailLeft' and method 'onClick'");
    target.mTvDetailLeft = Utils.castView(view, R.id.tv_detail_left, "field 'mTvDetailLeft'", TextView.class);
    viewDetailLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail_right, "field 'mTvDetailRight' and method 'onClick'");
    target.mTvDetailRight = Utils.castView(view, R.id.tv_detail_right, "field 'mTvDetailRight'", TextView.class);
    viewDetailRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlytOrderStatus = Utils.findRequiredViewAsType(source, R.id.llyt_order_status, "field 'mLlytOrderStatus'", LinearLayout.class);
    target.mTvDetailAfterDecrible = Utils.findRequiredViewAsType(source, R.id.tv_detail_after_decrible, "field 'mTvDetailAfterDecrible'", TextView.class);
    // Another clickable view bound through the shared onClick, kept in viewAfterLook for unbind.
    view = Utils.findRequiredView(source, R.id.tv_after_look, "field 'mTvAfterLook' and method 'onClick'");
    target.mTvAfterLook = Utils.castView(view, R.id.tv_after_look, "field 'mTvAfterLook'", TextView.class);
    viewAfterLook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvOrderAfterCompany = Utils.findRequiredViewAsType(source, R.id.tv_order_after_company, "field 'mTvOrderAfterCompany'", TextView.class);
    target.mTvOrderAfterNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_after_number, "field 'mTvOrderAfterNumber'", TextView.class);
    target.mLlytLogistics = Utils.findRequiredViewAsType(source, R.id.llyt_logistics, "field 'mLlytLogistics'", LinearLayout.class);
    // Kept in viewAfterOpration so its listener can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.tv_after_opration, "field 'mTvAfterOpration' and method 'onClick'");
    target.mTvAfterOpration = Utils.castView(view, R.id.tv_after_opration, "field 'mTvAfterOpration'", TextView.class);
    viewAfterOpration = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvOrderAfterCase = Utils.findRequiredViewAsType(source, R.id.tv_order_after_case, "field 'mTvOrderAfterCase'", TextView.class);
    target.mTvOrderAfterThings = Utils.findRequiredViewAsType(source, R.id.tv_order_after_things, "field 'mTvOrderAfterThings'", TextView.class);
    target.mTvOrderAfterExplain = Utils.findRequiredViewAsType(source, R.id.tv_order_after_explain, "field 'mTvOrderAfterExplain'", TextView.class);
    target.multiImageView = Utils.findRequiredViewAsType(source, R.id.multiImagView, "field 'multiImageView'", MultiImageView.class);
    target.mTvOrderAfterName = Utils.findRequiredViewAsType(source, R.id.tv_order_after_name, "field 'mTvOrderAfterName'", TextView.class);
    target.mTvOrderAfterMobile = Utils.findRequiredViewAsType(source, R.id.tv_order_after_mobile, "field 'mTvOrderAfterMobile'", TextView.class);
    target.mTvOrderAfterAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_after_address, "field 'mTvOrderAfterAddress'", TextView.class);
    target.mLlytAfterTop = Utils.findRequiredViewAsType(source, R.id.llyt_after_top, "field 'mLlytAfterTop'", LinearLayout.class);
    target.mLlytAddress = Utils.findRequiredViewAsType(source, R.id.llyt_address, "field 'mLlytAddress'", LinearLayout.class);
    // Looked up without a type, so any View at this id is accepted and no cast check is made.
    target.mViewAddress = Utils.findRequiredView(source, R.id.view_address, "field 'mViewAddress'");
    target.mFlytBottom = Utils.findRequiredViewAsType(source, R.id.flyt_bottom, "field 'mFlytBottom'", FrameLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The id btn_order_right feeds the field mBtnAfter and the listener slot viewOrderRight; the
    // three names differ but refer to one view.
    view = Utils.findRequiredView(source, R.id.btn_order_right, "field 'mBtnAfter' and method 'onClick'");
    // Bound as a TextView, so the view at this id must be a TextView or a subclass of it, such as
    // a Button.
    target.mBtnAfter = Utils.castView(view, R.id.btn_order_right, "field 'mBtnAfter'", TextView.class);
    viewOrderRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvStatusString = Utils.findRequiredViewAsType(source, R.id.tv_status_string, "field 'mTvStatusString'", TextView.class);
    target.mLlytAfterAddress = Utils.findRequiredViewAsType(source, R.id.llyt_after_address, "field 'mLlytAfterAddress'", LinearLayout.class);
    target.mLlytRemark = Utils.findRequiredViewAsType(source, R.id.llyt_remark, "field 'mLlytRemark'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local first so the field can be nulled before the activity's fields are
    // cleared.
    MineOrderDetailActivity target = this.target;
    // Rejects a repeated unbind before anything is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field drops the activity's references to its views; dereferencing any
    // of them after unbind throws NullPointerException.
    target.mSbv = null;
    target.mTvOrderDetailStatus = null;
    target.mTvOrderDetailTime = null;
    target.mTvOrderDetailName = null;
    target.mTvOrderDetailMobile = null;
    target.mTvOrderDetailAddress = null;
    target.mRvDetailProduct = null;
    target.mTvProductMoney = null;
    target.mTvProductCoupon = null;
    target.mLlytCoupon = null;
    target.mTvOrderPostage = null;
    target.mLlytPostage = null;
    target.mTvTotalMoney = null;
    target.mTvOrderNotice = null;
    target.mTvOrderId = null;
    target.mTvDetailCopy = null;
    target.mTvOrderDetailPayMoney = null;
    target.mTvOrderDetailPayTime = null;
    target.mTvDetailLeft = null;
    target.mTvDetailRight = null;
    target.mLlytOrderStatus = null;
    target.mTvDetailAfterDecrible = null;
    target.mTvAfterLook = null;
    target.mTvOrderAfterCompany = null;
    target.mTvOrderAfterNumber = null;
    target.mLlytLogistics = null;
    target.mTvAfterOpration = null;
    target.mTvOrderAfterCase = null;
    target.mTvOrderAfterThings = null;
    target.mTvOrderAfterExplain = null;
    target.multiImageView = null;
    target.mTvOrderAfterName = null;
    target.mTvOrderAfterMobile = null;
    target.mTvOrderAfterAddress = null;
    target.mLlytAfterTop = null;
    target.mLlytAddress = null;
    target.mViewAddress = null;
    target.mFlytBottom = null;
    target.refreshLayout = null;
    target.mBtnAfter = null;
    target.mTvStatusString = null;
    target.mLlytAfterAddress = null;
    target.mLlytRemark = null;

    // Listeners are detached through the saved views, not the activity fields, because those were
    // nulled above; removing them also drops each anonymous listener's reference to the activity.
    viewDetailCopy.setOnClickListener(null);
    viewDetailCopy = null;
    viewDetailLeft.setOnClickListener(null);
    viewDetailLeft = null;
    viewDetailRight.setOnClickListener(null);
    viewDetailRight = null;
    viewAfterLook.setOnClickListener(null);
    viewAfterLook = null;
    viewAfterOpration.setOnClickListener(null);
    viewAfterOpration = null;
    viewOrderRight.setOnClickListener(null);
    viewOrderRight = null;
  }
}
