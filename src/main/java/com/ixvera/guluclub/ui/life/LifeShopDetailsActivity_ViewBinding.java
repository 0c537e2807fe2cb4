/*
 * Wires the views of LifeShopDetailsActivity's layout into that activity's annotated fields and
 * routes taps on the seller row to onViewClicked. The constructor resolves each id against a root
 * view and casts it to the field's type, throwing if a view is absent. unbind nulls every field
 * and detaches the single click listener it installed, and it may run only once.
 */
package com.ixvera.guluclub.ui.life;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.guluclub.R;
import com.ixvera.guluclub.widge.NoScrollWebView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;

public class LifeShopDetailsActivity_ViewBinding implements Unbinder {
  private LifeShopDetailsActivity target;

  /**
   * Keeps the seller row separately so that unbind can detach its listener after relativeLifeShop
   * has been cleared.
   */
  private View relativeLifeShopView;

  /**
   * Searches from the decor view, so any id in the activity's window can be resolved.
   */
  public LifeShopDetailsActivity_ViewBinding(LifeShopDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target parameter is final because the anonymous click listener below captures it.
   */
  public LifeShopDetailsActivity_ViewBinding(final LifeShopDetailsActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes findRequiredViewAsType throw
    // IllegalStateException, naming the field from the quoted description.
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.banner_details_life_collage, "field 'homeBanner'", Banner.class);
    target.tvLifeDetailsBannerCount = Utils.findRequiredViewAsType(source, R.id.tv_life_details_banner_count, "field 'tvLifeDetailsBannerCount'", TextView.class);
    target.tvLifeDetailsShopName = Utils.findRequiredViewAsType(source, R.id.tv_life_details_shop_name, "field 'tvLifeDetailsShopName'", TextView.class);
    target.tvLifeDetailsShopContent = Utils.findRequiredViewAsType(source, R.id.tv_life_details_shop_content, "field 'tvLifeDetailsShopContent'", TextView.class);
    target.tvLifeDetailsPrice = Utils.findRequiredViewAsType(source, R.id.tv_life_details_price, "field 'tvLifeDetailsPrice'", TextView.class);
    target.tvLifeDetailsPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_life_details_price1, "field 'tvLifeDetailsPrice1'", TextView.class);
    target.tvLifeDetailsDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_life_details_discount_price, "field 'tvLifeDetailsDiscountPrice'", TextView.class);
    target.imgLifeDetailsShopHead = Utils.findRequiredViewAsType(source, R.id.img_life_details_shop_head, "field 'imgLifeDetailsShopHead'", RoundedImageView.class);
    // The one lookup supplies both the relativeLifeShop field and the view that receives the
    // listener.
    View view = Utils.findRequiredView(source, R.id.relative_life_shop, "field 'relativeLifeShop' and method 'onViewClicked'");
    target.relativeLifeShop = Utils.castView(view, R.id.relative_life_shop, "field 'relativeLifeShop'", RelativeLayout.class);
    relativeLifeShopView = view;
    // The debouncing wrapper collapses a quick double tap into one onViewClicked call, so
    // UserDetailsActivity is not started twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Binding continues after the listener is set; an exception here would leave the earlier
    // fields bound and the listener attached.
    target.webViewDetailsCollage = Utils.findRequiredViewAsType(source, R.id.web_view_details_collage, "field 'webViewDetailsCollage'", NoScrollWebView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
    target.mTvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
    target.mLayPicture = Utils.findRequiredViewAsType(source, R.id.lay_picture, "field 'mLayPicture'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LifeShopDetailsActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeBanner = null;
    target.tvLifeDetailsBannerCount = null;
    target.tvLifeDetailsShopName = null;
    target.tvLifeDetailsShopContent = null;
    target.tvLifeDetailsPrice = null;
    target.tvLifeDetailsPrice1 = null;
    target.tvLifeDetailsDiscountPrice = null;
    target.imgLifeDetailsShopHead = null;
    target.relativeLifeShop = null;
    target.webViewDetailsCollage = null;
    target.mTvName = null;
    target.mTvAddress = null;
    target.mTvDate = null;
    target.mTvMobile = null;
    target.mTvDetail = null;
    target.mLayPicture = null;

    // Detaching the listener breaks its captured reference to the activity, which otherwise stays
    // reachable through the view.
    relativeLifeShopView.setOnClickListener(null);
    relativeLifeShopView = null;
  }
}
