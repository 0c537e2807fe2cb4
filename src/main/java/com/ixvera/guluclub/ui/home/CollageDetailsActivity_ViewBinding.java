/*
 * Connects CollageDetailsActivity to the views of its layout. The constructor looks up each
 * required view by id, checks its class and stores it in the activity's field. For ten clickable
 * views it also installs a debouncing click listener that forwards to the activity's
 * onViewClicked. Those ten views are kept in this object's own fields so that unbind can later
 * detach their listeners. unbind clears every field the constructor set and may run only once. The
 * constructor must run after the activity's content view exists, or the lookups fail.
 */
package com.ixvera.guluclub.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.guluclub.R;
import com.ixvera.guluclub.widge.NoScrollWebView;
import com.youth.banner.Banner;

public class CollageDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets this to null, and that null also marks
   * the binding as already released.
   */
  private CollageDetailsActivity target;

  /**
   * This and the nine View fields below hold the views that received click listeners. They exist
   * only so unbind can remove those listeners; the matching typed fields on the activity are
   * cleared separately.
   */
  private View rlRightView;

  private View relativeDetailsCollageShareView;

  private View imgDetailsCollageSongBackView;

  private View imgDetailsCollageYouBackView;

  private View imgDetailsCollageExplainBackView;

  private View relativeDetailsCollagePinMoreView;

  private View relativeDetailsCollageEvaluateMoreView;

  private View linearDetailsCollageCollectionView;

  private View linearDetailsCollageAloneView;

  private View linearDetailsCollageLaunchView;

  public CollageDetailsActivity_ViewBinding(CollageDetailsActivity target) {
    // Binds against the window's decor view, so any view in the activity's content can be found.
    // The content view must already be set, otherwise every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException when the id is absent, and each cast throws when the
   * view has another class. The quoted description strings only feed those error messages. Binding
   * stops at the first failure, which leaves later fields unset.
   */
  public CollageDetailsActivity_ViewBinding(final CollageDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are fetched untyped first and then cast. This lets the same View object be
    // assigned to the typed field and also kept for the listener.
    view = Utils.findRequiredView(source, R.id.rl_right, "field 'rlRight' and method 'onViewClicked'");
    target.rlRight = Utils.castView(view, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    rlRightView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been released on the main thread, so a quick double tap runs onViewClicked once. The
    // anonymous listener holds the activity through the captured target, which is why unbind
    // detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call the same onViewClicked with the clicked view, so that method has
        // to tell the sources apart itself, for instance by view id.
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one call and are not remembered
    // here, since unbind only needs to null them on the activity.
    target.bannerDetailsCollage = Utils.findRequiredViewAsType(source, R.id.banner_details_collage, "field 'bannerDetailsCollage'", Banner.class);
    target.tvDetailsTuanCount = Utils.findRequiredViewAsType(source, R.id.tv_details_tuan_count, "field 'tvDetailsTuanCount'", TextView.class);
    target.tvDetailsPinCount = Utils.findRequiredViewAsType(source, R.id.tv_details_pin_count, "field 'tvDetailsPinCount'", TextView.class);
    target.tvDetailsCollageHour = Utils.findRequiredViewAsType(source, R.id.tv_details_collage_hour, "field 'tvDetailsCollageHour'", TextView.class);
    target.tvDetailsCollageMinute = Utils.findRequiredViewAsType(source, R.id.tv_details_collage_minute, "field 'tvDetailsCollageMinute'", TextView.class);
    target.tvDetailsCollageSecond = Utils.findRequiredViewAsType(source, R.id.tv_details_collage_second, "field 'tvDetailsCollageSecond'", TextView.class);
    target.tvDetailsBannerCount = Utils.findRequiredViewAsType(source, R.id.tv_details_banner_count, "field 'tvDetailsBannerCount'", TextView.class);
    target.tvDetailsCollageName = Utils.findRequiredViewAsType(source, R.id.tv_details_collage_name, "field 'tvDetailsCollageName'", TextView.class);
    target.tvCollageDetailsContent = Utils.findRequiredViewAsType(source, R.id.tv_collage_details_content, "field 'tvCollageDetailsContent'", TextView.class);
    target.tvCollageDetailsPrice = Utils.findRequiredViewAsType(source, R.id.tv_collage_details_price, "field 'tvCollageDetailsPrice'", TextView.class);
    target.tvCollageDetailsPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_collage_details_price1, "field 'tvCollageDetailsPrice1'", TextView.class);
    target.tvCollageDetailsDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_collage_details_discount_price, "field 'tvCollageDetailsDiscountPrice'", TextView.class);
    target.imgCollageShare = Utils.findRequiredViewAsType(source, R.id.img_collage_share, "field 'imgCollageShare'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.relative_details_collage_share, "field 'relativeDetailsCollageShare' and method 'onViewClicked'");
    target.relativeDetailsCollageShare = Utils.castView(view, R.id.relative_details_collage_share, "field 'relativeDetailsCollageShare'", RelativeLayout.class);
    relativeDetailsCollageShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDetailsCollageSong = Utils.findRequiredViewAsType(source, R.id.tv_details_collage_song, "field 'tvDetailsCollageSong'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_details_collage_song_back, "field 'imgDetailsCollageSongBack' and method 'onViewClicked'");
    target.imgDetailsCollageSongBack = Utils.castView(view, R.id.img_details_collage_song_back, "field 'imgDetailsCollageSongBack'", ImageView.class);
    imgDetailsCollageSongBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDetailsCollageYou = Utils.findRequiredViewAsType(source, R.id.tv_details_collage_you, "field 'tvDetailsCollageYou'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_details_collage_you_back, "field 'imgDetailsCollageYouBack' and method 'onViewClicked'");
    target.imgDetailsCollageYouBack = Utils.castView(view, R.id.img_details_collage_you_back, "field 'imgDetailsCollageYouBack'", ImageView.class);
    imgDetailsCollageYouBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_details_collage_explain_back, "field 'imgDetailsCollageExplainBack' and method 'onViewClicked'");
    target.imgDetailsCollageExplainBack = Utils.castView(view, R.id.img_details_collage_explain_back, "field 'imgDetailsCollageExplainBack'", ImageView.class);
    imgDetailsCollageExplainBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDetailsCollagePinCount = Utils.findRequiredViewAsType(source, R.id.tv_details_collage_pin_count, "field 'tvDetailsCollagePinCount'", TextView.class);
    target.tvCollage = Utils.findRequiredViewAsType(source, R.id.tv_collage, "field 'tvCollage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_details_collage_pin_more, "field 'relativeDetailsCollagePinMore' and method 'onViewClicked'");
    target.relativeDetailsCollagePinMore = Utils.castView(view, R.id.relative_details_collage_pin_more, "field 'relativeDetailsCollagePinMore'", RelativeLayout.class);
    relativeDetailsCollagePinMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerCollagePin = Utils.findRequiredViewAsType(source, R.id.recycler_collage_pin, "field 'recyclerCollagePin'", RecyclerView.class);
    target.tvDetailsCollageEvaluateCount = Utils.findRequiredViewAsType(source, R.id.tv_details_collage_evaluate_count, "field 'tvDetailsCollageEvaluateCount'", TextView.class);
    target.tvEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_details_collage_evaluate_more, "field 'relativeDetailsCollageEvaluateMore' and method 'onViewClicked'");
    target.relativeDetailsCollageEvaluateMore = Utils.castView(view, R.id.relative_details_collage_evaluate_more, "field 'relativeDetailsCollageEvaluateMore'", RelativeLayout.class);
    relativeDetailsCollageEvaluateMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearDetailsCollageEvaluate = Utils.findRequiredViewAsType(source, R.id.linear_details_collage_evaluate, "field 'linearDetailsCollageEvaluate'", LinearLayout.class);
    target.recyclerCollageEvaluate = Utils.findRequiredViewAsType(source, R.id.recycler_collage_evaluate, "field 'recyclerCollageEvaluate'", RecyclerView.class);
    // The view under this id must be a NoScrollWebView or a subclass of it; a plain WebView in the
    // layout would fail the cast and throw.
    target.webViewDetailsCollage = Utils.findRequiredViewAsType(source, R.id.web_view_details_collage, "field 'webViewDetailsCollage'", NoScrollWebView.class);
    view = Utils.findRequiredView(source, R.id.linear_details_collage_collection, "field 'linearDetailsCollageCollection' and method 'onViewClicked'");
    target.linearDetailsCollageCollection = Utils.castView(view, R.id.linear_details_collage_collection, "field 'linearDetailsCollageCollection'", LinearLayout.class);
    linearDetailsCollageCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_details_collage_alone, "field 'linearDetailsCollageAlone' and method 'onViewClicked'");
    target.linearDetailsCollageAlone = Utils.castView(view, R.id.linear_details_collage_alone, "field 'linearDetailsCollageAlone'", LinearLayout.class);
    linearDetailsCollageAloneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_details_collage_launch, "field 'linearDetailsCollageLaunch' and method 'onViewClicked'");
    target.linearDetailsCollageLaunch = Utils.castView(view, R.id.linear_details_collage_launch, "field 'linearDetailsCollageLaunch'", LinearLayout.class);
    linearDetailsCollageLaunchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlBack is bound as a plain field with no click listener, unlike rlRight.
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", ImageView.class);
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.tvDetailsCollageExplain = Utils.findRequiredViewAsType(source, R.id.tv_details_collage_explain, "field 'tvDetailsCollageExplain'", TextView.class);
    target.imageDetailsCollageCollection = Utils.findRequiredViewAsType(source, R.id.image_details_collage_collection, "field 'imageDetailsCollageCollection'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is cleared before anything else. A second call
    // therefore hits the null check and throws instead of running again.
    CollageDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor set, so the activity no longer holds references into
    // the view tree.
    target.rlRight = null;
    target.bannerDetailsCollage = null;
    target.tvDetailsTuanCount = null;
    target.tvDetailsPinCount = null;
    target.tvDetailsCollageHour = null;
    target.tvDetailsCollageMinute = null;
    target.tvDetailsCollageSecond = null;
    target.tvDetailsBannerCount = null;
    target.tvDetailsCollageName = null;
    target.tvCollageDetailsContent = null;
    target.tvCollageDetailsPrice = null;
    target.tvCollageDetailsPrice1 = null;
    target.tvCollageDetailsDiscountPrice = null;
    target.imgCollageShare = null;
    target.relativeDetailsCollageShare = null;
    target.tvDetailsCollageSong = null;
    target.imgDetailsCollageSongBack = null;
    target.tvDetailsCollageYou = null;
    target.imgDetailsCollageYouBack = null;
    target.imgDetailsCollageExplainBack = null;
    target.tvDetailsCollagePinCount = null;
    target.tvCollage = null;
    target.relativeDetailsCollagePinMore = null;
    target.recyclerCollagePin = null;
    target.tvDetailsCollageEvaluateCount = null;
    target.tvEvaluate = null;
    target.relativeDetailsCollageEvaluateMore = null;
    target.linearDetailsCollageEvaluate = null;
    target.recyclerCollageEvaluate = null;
    target.webViewDetailsCollage = null;
    target.linearDetailsCollageCollection = null;
    target.linearDetailsCollageAlone = null;
    target.linearDetailsCollageLaunch = null;
    target.rlBack = null;
    target.rightTitle = null;
    target.centerTitle = null;
    target.tvDetailsCollageExplain = null;
    target.imageDetailsCollageCollection = null;

    // Removing each listener cuts the link from the view, through the listener, back to the
    // activity, and the stored reference is then dropped. These calls assume the constructor
    // completed, because a view field still null here would throw.
    rlRightView.setOnClickListener(null);
    rlRightView = null;
    relativeDetailsCollageShareView.setOnClickListener(null);
    relativeDetailsCollageShareView = null;
    imgDetailsCollageSongBackView.setOnClickListener(null);
    imgDetailsCollageSongBackView = null;
    imgDetailsCollageYouBackView.setOnClickListener(null);
    imgDetailsCollageYouBackView = null;
    imgDetailsCollageExplainBackView.setOnClickListener(null);
    imgDetailsCollageExplainBackView = null;
    relativeDetailsCollagePinMoreView.setOnClickListener(null);
    relativeDetailsCollagePinMoreView = null;
    relativeDetailsCollageEvaluateMoreView.setOnClickListener(null);
    relativeDetailsCollageEvaluateMoreView = null;
    linearDetailsCollageCollectionView.setOnClickListener(null);
    linearDetailsCollageCollectionView = null;
    linearDetailsCollageAloneView.setOnClickListener(null);
    linearDetailsCollageAloneView = null;
    linearDetailsCollageLaunchView.setOnClickListener(null);
    linearDetailsCollageLaunchView = null;
  }
}
