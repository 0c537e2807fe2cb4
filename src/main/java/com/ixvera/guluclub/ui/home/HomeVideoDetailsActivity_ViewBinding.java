/*
 * Connects HomeVideoDetailsActivity to its layout. The constructor looks up thirteen views by id,
 * casts each one to its field type and assigns it to the activity. It also attaches a click
 * listener that forwards to onViewClicked on the five clickable views. Those five views are kept
 * in fields here as well, because unbind needs them to remove the listeners after it has cleared
 * the activity's fields. unbind may run only once; a second call throws.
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
import com.xiao.nicevideoplayer.NiceVideoPlayer;

public class HomeVideoDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null so that a repeated unbind can be detected.
   */
  private HomeVideoDetailsActivity target;

  /**
   * This view and the four below are kept only so that unbind can clear their listeners.
   */
  private View rlVideoDetailsBackView;
  private View imgVideoDetailsCollectionView;
  private View imgVideoDetailsPingView;
  private View imgVideoDetailsShareView;
  private View relativeVideoDetailsContentView;

  /**
   * Searches under the window's decor view, so the activity's layout must already be set when this
   * runs.
   */
  public HomeVideoDetailsActivity_ViewBinding(HomeVideoDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeVideoDetailsActivity_ViewBinding(final HomeVideoDetailsActivity target, View source) {
    this.target = target;

    View view;
    // A missing id fails with the given description, which names the field and method that needed
    // the view. castView likewise fails with the field name if the view has another type.
    view = Utils.findRequiredView(source, R.id.rl_video_details_back, "field 'rlVideoDetailsBack' and method 'onViewClicked'");
    target.rlVideoDetailsBack = Utils.castView(view, R.id.rl_video_details_back, "field 'rlVideoDetailsBack'", RelativeLayout.class);
    rlVideoDetailsBackView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not, for example,
    // send two like requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only the field is assigned; no listener is attached to the player here.
    target.videoPlayerHomeDetails = Utils.findRequiredViewAsType(source, R.id.video_player_home_details, "field 'videoPlayerHomeDetails'", NiceVideoPlayer.class);
    view = Utils.findRequiredView(source, R.id.img_video_details_collection, "field 'imgVideoDetailsCollection' and method 'onViewClicked'");
    target.imgVideoDetailsCollection = Utils.castView(view, R.id.img_video_details_collection, "field 'imgVideoDetailsCollection'", ImageView.class);
    imgVideoDetailsCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_video_details_ping, "field 'imgVideoDetailsPing' and method 'onViewClicked'");
    target.imgVideoDetailsPing = Utils.castView(view, R.id.img_video_details_ping, "field 'imgVideoDetailsPing'", ImageView.class);
    imgVideoDetailsPingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_video_details_share, "field 'imgVideoDetailsShare' and method 'onViewClicked'");
    target.imgVideoDetailsShare = Utils.castView(view, R.id.img_video_details_share, "field 'imgVideoDetailsShare'", ImageView.class);
    imgVideoDetailsShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_video_details_content, "field 'relativeVideoDetailsContent' and method 'onViewClicked'");
    target.relativeVideoDetailsContent = Utils.castView(view, R.id.relative_video_details_content, "field 'relativeVideoDetailsContent'", RelativeLayout.class);
    relativeVideoDetailsContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining product and count views only display data and get no listener.
    target.mImgHomeDetailsPicture = Utils.findRequiredViewAsType(source, R.id.img_home_details_picture, "field 'mImgHomeDetailsPicture'", ImageView.class);
    target.mTvHomeDetailsPrice = Utils.findRequiredViewAsType(source, R.id.tv_home_details_price, "field 'mTvHomeDetailsPrice'", TextView.class);
    target.mTvHomeDetailsCoupon = Utils.findRequiredViewAsType(source, R.id.tv_home_details_coupon, "field 'mTvHomeDetailsCoupon'", TextView.class);
    target.mTvCommission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'mTvCommission'", TextView.class);
    target.mTvZanNum = Utils.findRequiredViewAsType(source, R.id.tv_zan_num, "field 'mTvZanNum'", TextView.class);
    target.mTvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'mTvCommentNum'", TextView.class);
    target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mTvProductName'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeVideoDetailsActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first. After that each stored view has its listener
    // removed and is then dropped.
    target.rlVideoDetailsBack = null;
    target.videoPlayerHomeDetails = null;
    target.imgVideoDetailsCollection = null;
    target.imgVideoDetailsPing = null;
    target.imgVideoDetailsShare = null;
    target.relativeVideoDetailsContent = null;
    target.mImgHomeDetailsPicture = null;
    target.mTvHomeDetailsPrice = null;
    target.mTvHomeDetailsCoupon = null;
    target.mTvCommission = null;
    target.mTvZanNum = null;
    target.mTvCommentNum = null;
    target.mTvProductName = null;

    rlVideoDetailsBackView.setOnClickListener(null);
    rlVideoDetailsBackView = null;
    imgVideoDetailsCollectionView.setOnClickListener(null);
    imgVideoDetailsCollectionView = null;
    imgVideoDetailsPingView.setOnClickListener(null);
    imgVideoDetailsPingView = null;
    imgVideoDetailsShareView.setOnClickListener(null);
    imgVideoDetailsShareView = null;
    relativeVideoDetailsContentView.setOnClickListener(null);
    relativeVideoDetailsContentView = null;
  }
}
