/*
 * Fills TaoBaoDetailsActivity's view fields from its layout and sends taps on six views to the
 * activity's single onViewClicked(View), which must tell them apart by view id. Each clickable
 * view is also kept in a field of this binding, so unbind can detach its listener after the
 * activity's fields are nulled. The activity can use its fields only after the constructor has
 * run. After unbind they are null and must not be read.
 */
package com.ixvera.guluclub.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.guluclub.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class TaoBaoDetailsActivity_ViewBinding implements Unbinder {
  private TaoBaoDetailsActivity target;

  /**
   * These six views are kept only so unbind can remove their listeners. The collection row has no
   * activity field, so collectionView is the only reference this binding holds to it.
   */
  private View rightTitleView;
  private View relShopView;
  private View shareView;
  private View purchaseView;
  private View couponView;
  private View collectionView;

  @UiThread
  public TaoBaoDetailsActivity_ViewBinding(TaoBaoDetailsActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be in the
    // window. Otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaoBaoDetailsActivity_ViewBinding(final TaoBaoDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description when the id is absent,
    // and castView throws if the view is not an ImageView. A layout change therefore fails here,
    // not later as a NullPointerException in the activity.
    view = Utils.findRequiredView(source, R.id.right_title, "field 'rightTitle' and method 'onViewClicked'");
    target.rightTitle = Utils.castView(view, R.id.right_title, "field 'rightTitle'", ImageView.class);
    rightTitleView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // runs its re-enable callback. A fast double tap therefore reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and cast in one call with no listener attached, so unbind only
    // has to null their fields.
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.banner_details_bao_collage, "field 'homeBanner'", Banner.class);
    target.tvBaoDetailsBannerPri = Utils.findRequiredViewAsType(source, R.id.tv_bao_details_banner_pri, "field 'tvBaoDetailsBannerPri'", TextView.class);
    target.tvBaoDetailsBannerPrice = Utils.findRequiredViewAsType(source, R.id.tv_bao_details_banner_price, "field 'tvBaoDetailsBannerPrice'", TextView.class);
    target.linearBaoDetailsPrice = Utils.findRequiredViewAsType(source, R.id.linear_bao_details_price, "field 'linearBaoDetailsPrice'", LinearLayout.class);
    target.tvBaoDetailsBannerDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_bao_details_banner_discount_price, "field 'tvBaoDetailsBannerDiscountPrice'", TextView.class);
    target.tvBaoDetailsBannerPayCount = Utils.findRequiredViewAsType(source, R.id.tv_bao_details_banner_pay_count, "field 'tvBaoDetailsBannerPayCount'", TextView.class);
    target.tvBaoDetailsBannerHour = Utils.findRequiredViewAsType(source, R.id.tv_bao_details_banner_hour, "field 'tvBaoDetailsBannerHour'", TextView.class);
    target.tvBaoDetailsBannerMinute = Utils.findRequiredViewAsType(source, R.id.tv_bao_details_banner_minute, "field 'tvBaoDetailsBannerMinute'", TextView.class);
    target.tvBaoDetailsBannerSecond = Utils.findRequiredViewAsType(source, R.id.tv_bao_details_banner_second, "field 'tvBaoDetailsBannerSecond'", TextView.class);
    target.tvBaoDetailsBannerCount = Utils.findRequiredViewAsType(source, R.id.tv_bao_details_banner_count, "field 'tvBaoDetailsBannerCount'", TextView.class);
    target.tvBaoDetailsShopName = Utils.findRequiredViewAsType(source, R.id.tv_bao_details_shop_name, "field 'tvBaoDetailsShopName'", TextView.class);
    target.tvBaoDetailsShopContent = Utils.findRequiredViewAsType(source, R.id.tv_bao_details_shop_content, "field 'tvBaoDetailsShopContent'", TextView.class);
    target.tvBaoDetailsEarn = Utils.findRequiredViewAsType(source, R.id.tv_bao_details_earn, "field 'tvBaoDetailsEarn'", TextView.class);
    target.tvBaoDetailsCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_bao_details_coupon_price, "field 'tvBaoDetailsCouponPrice'", TextView.class);
    target.tvBaoDetailsCouponTime = Utils.findRequiredViewAsType(source, R.id.tv_bao_details_coupon_time, "field 'tvBaoDetailsCouponTime'", TextView.class);
    target.relativeBaoDetailsReceiveCoupon = Utils.findRequiredViewAsType(source, R.id.relative_bao_details_receive_coupon, "field 'relativeBaoDetailsReceiveCoupon'", RelativeLayout.class);
    target.imgBaoDetailsShopHead = Utils.findRequiredViewAsType(source, R.id.img_bao_details_shop_head, "field 'imgBaoDetailsShopHead'", ImageView.class);
    // The shop row goes through the same find, cast, keep and listen steps as the title icon. It
    // calls the same onViewClicked, which receives this view and so can tell it by its id.
    view = Utils.findRequiredView(source, R.id.relative_bao_details_shop, "field 'relativeBaoDetailsShop' and method 'onViewClicked'");
    target.relativeBaoDetailsShop = Utils.castView(view, R.id.relative_bao_details_shop, "field 'relativeBaoDetailsShop'", RelativeLayout.class);
    relShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The share row is handled the same way. Its click also ends in onViewClicked, with this row
    // as the argument.
    view = Utils.findRequiredView(source, R.id.linear_details_bao_share, "field 'linearDetailsBaoShare' and method 'onViewClicked'");
    target.linearDetailsBaoShare = Utils.castView(view, R.id.linear_details_bao_share, "field 'linearDetailsBaoShare'", LinearLayout.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The purchase row is the fourth clickable view. Its reference goes to purchaseView so unbind
    // can detach the listener.
    view = Utils.findRequiredView(source, R.id.linear_details_bao_purchase, "field 'linearDetailsBaoPurchase' and method 'onViewClicked'");
    target.linearDetailsBaoPurchase = Utils.castView(view, R.id.linear_details_bao_purchase, "field 'linearDetailsBaoPurchase'", LinearLayout.class);
    purchaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The refresh layout, picture container and shop name are bound without handlers. Any
    // behaviour they have is set up outside this binding.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLlytPicture = Utils.findRequiredViewAsType(source, R.id.lay_picture, "field 'mLlytPicture'", LinearLayout.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    // The coupon row is bound as both a field and a click source, like the other rows that call
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.rel_coupon, "field 'relCoupon' and method 'onViewClicked'");
    target.relCoupon = Utils.castView(view, R.id.rel_coupon, "field 'relCoupon'", RelativeLayout.class);
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCouponAfterPrice = Utils.findRequiredViewAsType(source, R.id.tv_price_coupon_after, "field 'mTvCouponAfterPrice'", TextView.class);
    // ivCollect is bound only for display. Taps on the collection area are caught by the row with
    // its own id further down.
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.image_details_collage_collection, "field 'ivCollect'", ImageView.class);
    target.relImage = Utils.findRequiredViewAsType(source, R.id.rlv_image, "field 'relImage'", RecyclerView.class);
    target.tvInteger = Utils.findRequiredViewAsType(source, R.id.tv_integer, "field 'tvInteger'", TextView.class);
    target.tvEarnMoney = Utils.findRequiredViewAsType(source, R.id.tv_earn_money, "field 'tvEarnMoney'", TextView.class);
    // Only a click handler is bound for this row. That is why the description names just the
    // method and the view is never cast beyond View.
    view = Utils.findRequiredView(source, R.id.linear_details_collage_collection, "method 'onViewClicked'");
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaoBaoDetailsActivity target = this.target;
    // target is cleared before anything else, so a repeated unbind throws instead of nulling
    // fields on an already released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor set, in binding order, so the activity no longer
    // holds views from this layout after unbind.
    target.rightTitle = null;
    target.homeBanner = null;
    target.tvBaoDetailsBannerPri = null;
    target.tvBaoDetailsBannerPrice = null;
    target.linearBaoDetailsPrice = null;
    target.tvBaoDetailsBannerDiscountPrice = null;
    target.tvBaoDetailsBannerPayCount = null;
    target.tvBaoDetailsBannerHour = null;
    target.tvBaoDetailsBannerMinute = null;
    target.tvBaoDetailsBannerSecond = null;
    target.tvBaoDetailsBannerCount = null;
    target.tvBaoDetailsShopName = null;
    target.tvBaoDetailsShopContent = null;
    target.tvBaoDetailsEarn = null;
    target.tvBaoDetailsCouponPrice = null;
    target.tvBaoDetailsCouponTime = null;
    target.relativeBaoDetailsReceiveCoupon = null;
    target.imgBaoDetailsShopHead = null;
    target.relativeBaoDetailsShop = null;
    target.linearDetailsBaoShare = null;
    target.linearDetailsBaoPurchase = null;
    target.mRefreshLayout = null;
    target.mLlytPicture = null;
    target.tvShopName = null;
    target.relCoupon = null;
    target.mTvCouponAfterPrice = null;
    target.ivCollect = null;
    target.relImage = null;
    target.tvInteger = null;
    target.tvEarnMoney = null;

    // Each listener is removed through the view stored here. This drops the anonymous listener's
    // reference to target, and then the stored view reference itself is cleared.
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    relShopView.setOnClickListener(null);
    relShopView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    purchaseView.setOnClickListener(null);
    purchaseView = null;
    couponView.setOnClickListener(null);
    couponView = null;
    collectionView.setOnClickListener(null);
    collectionView = null;
  }
}
