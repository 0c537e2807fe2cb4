/*
 * Looks up every view LifePublishPreviewActivity needs by id, stores each one in the activity's
 * fields, and attaches debounced click listeners to two of them that forward to the activity's
 * onClick. The constructor must run after the activity's layout is set, because every lookup is
 * required and fails otherwise. unbind reverses the work by nulling the same fields and detaching
 * the two listeners. The two clickable views are also kept here, because unbind still needs them
 * after the activity's fields are cleared.
 */
package com.ixvera.guluclub.ui.life;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.guluclub.R;
import com.ixvera.guluclub.widge.StatusBarHeightView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;

/**
 * Binds the views of LifePublishPreviewActivity and routes the clicks on lay_check and tv_publish
 * to onClick.
 */
public class LifePublishPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind checks it to reject a second call.
   */
  private LifePublishPreviewActivity target;

  /**
   * Kept apart from target.mTvPublish so unbind can still detach its listener after the activity's
   * field has been nulled.
   */
  private View mTvPublishView;

  private View mLayCheckView;

  public LifePublishPreviewActivity_ViewBinding(LifePublishPreviewActivity target) {
    // Uses the window's decor view as the root, so every id is searched for in the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public LifePublishPreviewActivity_ViewBinding(final LifePublishPreviewActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is of another type; the quoted
    // text names the field in that error.
    target.mSbvTop = Utils.findRequiredViewAsType(source, R.id.sbv_top, "field 'mSbvTop'", StatusBarHeightView.class);
    target.mRlViewpager = Utils.findRequiredViewAsType(source, R.id.rl_viewpager, "field 'mRlViewpager'", FrameLayout.class);
    target.mTvLifeDetailsPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_life_details_price1, "field 'mTvLifeDetailsPrice1'", TextView.class);
    target.mTvLifeDetailsDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_life_details_discount_price, "field 'mTvLifeDetailsDiscountPrice'", TextView.class);
    target.mTvLifeDetailsPrice = Utils.findRequiredViewAsType(source, R.id.tv_life_details_price, "field 'mTvLifeDetailsPrice'", TextView.class);
    target.mLayPicture = Utils.findRequiredViewAsType(source, R.id.lay_picture, "field 'mLayPicture'", LinearLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    // Found and cast in two steps because the raw view is also needed for the listener and for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'mTvPublish' and method 'onClick'");
    target.mTvPublish = Utils.castView(view, R.id.tv_publish, "field 'mTvPublish'", TextView.class);
    mTvPublishView = view;
    // The debouncing listener drops a click that comes in while an earlier debounced click is
    // still pending, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'mIvCheck'", ImageView.class);
    // lay_check gets the same debounced forwarding; onClick can tell the two apart only by the
    // view it receives.
    view = Utils.findRequiredView(source, R.id.lay_check, "field 'mLayCheck' and method 'onClick'");
    target.mLayCheck = Utils.castView(view, R.id.lay_check, "field 'mLayCheck'", LinearLayout.class);
    mLayCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvPlatformClause = Utils.findRequiredViewAsType(source, R.id.tv_platform_clause, "field 'mTvPlatformClause'", TextView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", RoundedImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvBannerIndicator = Utils.findRequiredViewAsType(source, R.id.tv_banner_indicator, "field 'mTvBannerIndicator'", TextView.class);
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.banner_details_life_collage, "field 'homeBanner'", Banner.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mMviewpager = Utils.findRequiredViewAsType(source, R.id.mviewpager, "field 'mMviewpager'", ViewPager.class);
    target.mRelativeLifeShop = Utils.findRequiredViewAsType(source, R.id.relative_life_shop, "field 'mRelativeLifeShop'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LifePublishPreviewActivity target = this.target;
    // A second call fails here rather than touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSbvTop = null;
    target.mRlViewpager = null;
    target.mTvLifeDetailsPrice1 = null;
    target.mTvLifeDetailsDiscountPrice = null;
    target.mTvLifeDetailsPrice = null;
    target.mLayPicture = null;
    target.webView = null;
    target.mTvPublish = null;
    target.mIvCheck = null;
    target.mLayCheck = null;
    target.mTvPlatformClause = null;
    target.mIvAvatar = null;
    target.mTvUserName = null;
    target.mTvPhone = null;
    target.mTvDate = null;
    target.mTvAddress = null;
    target.mTvBannerIndicator = null;
    target.homeBanner = null;
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mMviewpager = null;
    target.mRelativeLifeShop = null;

    // Removing the listeners stops the views from keeping the anonymous listeners, and through
    // them the activity, reachable.
    mTvPublishView.setOnClickListener(null);
    mTvPublishView = null;
    mLayCheckView.setOnClickListener(null);
    mLayCheckView = null;
  }
}
