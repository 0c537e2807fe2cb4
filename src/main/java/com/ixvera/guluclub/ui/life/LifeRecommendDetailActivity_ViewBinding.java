/*
 * Wires the views of LifeRecommendDetailActivity's layout into that activity's fields and routes
 * taps on the comment view to its onClick method. The constructor looks up every view by id and
 * casts it to the field's type, failing at once if any view is missing. unbind reverses this by
 * clearing the fields and detaching the one listener, so it must run only after the constructor
 * has completed.
 */
package com.ixvera.guluclub.ui.life;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.guluclub.R;
import com.ixvera.guluclub.widge.CustomRatingBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class LifeRecommendDetailActivity_ViewBinding implements Unbinder {
  private LifeRecommendDetailActivity target;

  /**
   * Holds the clickable comment view separately so that unbind can still remove its listener after
   * target.mTvComment has been set to null.
   */
  private View tvCommentView;

  /**
   * Uses the window's decor view as the search root, so ids anywhere in the activity's content can
   * be resolved.
   */
  public LifeRecommendDetailActivity_ViewBinding(LifeRecommendDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LifeRecommendDetailActivity_ViewBinding(final LifeRecommendDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is absent or the view has a different
    // class, and the quoted text names the field in that message.
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.banner_details_life_collage, "field 'homeBanner'", Banner.class);
    target.mTvBannerIndicator = Utils.findRequiredViewAsType(source, R.id.tv_banner_indicator, "field 'mTvBannerIndicator'", TextView.class);
    target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'mTvContact'", TextView.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.mLlytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'mLlytNoData'", LinearLayout.class);
    target.mRlvComment = Utils.findRequiredViewAsType(source, R.id.rlv_comment, "field 'mRlvComment'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // Finds the view once and uses it both for the mTvComment field and as the click source, so
    // the field and the listener refer to the same view.
    View view = Utils.findRequiredView(source, R.id.tv_comment, "field 'mTvComment' and method 'onClick'");
    target.mTvComment = Utils.castView(view, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    tvCommentView = view;
    // The debouncing listener collapses rapid repeated taps into one doClick call, so onClick is
    // not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'", CustomRatingBar.class);
    target.mTvPricePerson = Utils.findRequiredViewAsType(source, R.id.tv_price_person, "field 'mTvPricePerson'", TextView.class);
    target.mTvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'mTvCategory'", TextView.class);
    target.mTvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'mTvCommentNum'", TextView.class);
  }

  @Override
  public void unbind() {
    LifeRecommendDetailActivity target = this.target;
    // Clearing this.target straight after the check makes unbind one-shot: a second call hits the
    // null check and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeBanner = null;
    target.mTvBannerIndicator = null;
    target.mTvShopName = null;
    target.mTvAddress = null;
    target.mTvContact = null;
    target.mIvEmpty = null;
    target.mTvNoData = null;
    target.mLlytNoData = null;
    target.mRlvComment = null;
    target.mRefreshLayout = null;
    target.mTvComment = null;
    target.mRatingBar = null;
    target.mTvPricePerson = null;
    target.mTvCategory = null;
    target.mTvCommentNum = null;

    // Removing the listener drops the anonymous class's captured reference to the activity, so the
    // view no longer keeps the old activity reachable.
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
  }
}
