/*
 * Binds `OptimizationDetailsActivity`'s many view fields by id from a root view and wires fifteen
 * clickable views to the activity's single `onViewClicked` method. Display-only views are found
 * and cast in one step. Each clickable view is first found, then cast into its field if it has
 * one, then kept in a private field here, and finally given a debouncing listener. `unbind`
 * reverses both halves: it nulls every target field and then removes and drops every kept listener
 * view. The binding exists only if all required views were found, because any failed lookup throws
 * out of the constructor.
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
import com.ixvera.guluclub.widge.NoScrollWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class OptimizationDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and `unbind`; `unbind` treats `null` as already cleared.
   */
  private OptimizationDetailsActivity target;

  /**
   * Each of the fifteen `*View` fields keeps a clickable view so that `unbind` can detach its
   * listener. The constructor assigns every one of them, which is why `unbind` dereferences them
   * without null checks.
   */
  private View rightTitleView;
  private View relativeEvaluateMoreView;
  private View bottomCartView;
  private View bottomCollectionView;
  private View optimizationCartView;
  private View optimizationPurchaseView;
  private View spellMoreView;
  private View collectionView;
  private View aloneView;
  private View shareView;
  private View customerView;
  private View songBackView;
  private View youBackView;
  private View explainBackView;
  private View launchView;

  @UiThread
  public OptimizationDetailsActivity_ViewBinding(OptimizationDetailsActivity target) {
    // Using the decor view as the root lets the lookups reach every view in the activity's window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is declared final so the anonymous listeners can capture it. Every lookup here is
   * required: a missing id or a wrong view class throws, and the description string names the
   * field and method in that error.
   */
  @UiThread
  public OptimizationDetailsActivity_ViewBinding(final OptimizationDetailsActivity target,
                                                 View source) {
    this.target = target;

    View view;
    // Clickable views with a field are found and cast in two steps, because the same found view is
    // needed both for the target field and for the locally kept reference below.
    view = Utils.findRequiredView(source, R.id.right_title, "field 'rightTitle' and method 'onViewClicked'");
    target.rightTitle = Utils.castView(view, R.id.right_title, "field 'rightTitle'", ImageView.class);
    rightTitleView = view;
    // ButterKnife's debouncing listener ignores a further click until the main thread re-enables
    // clicks, so a fast double tap reaches `onViewClicked` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All fifteen listeners call the same `onViewClicked`, so the activity must tell the
        // source apart by the passed view, typically by its id.
        target.onViewClicked(p0);
      }
    });
    // Display-only views are located and cast in one call. Nothing is kept for them here; `unbind`
    // only nulls their target fields.
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.banner_details_collage, "field 'homeBanner'", Banner.class);
    target.tvDetailsBannerCount = Utils.findRequiredViewAsType(source, R.id.tv_details_banner_count, "field 'tvDetailsBannerCount'", TextView.class);
    target.tvDetailsCollageName = Utils.findRequiredViewAsType(source, R.id.tv_details_collage_name, "field 'tvDetailsCollageName'", TextView.class);
    target.tvCollageDetailsContent = Utils.findRequiredViewAsType(source, R.id.tv_collage_details_content, "field 'tvCollageDetailsContent'", TextView.class);
    target.tvCollageDetailsPrice = Utils.findRequiredViewAsType(source, R.id.tv_collage_details_price, "field 'tvCollageDetailsPrice'", TextView.class);
    target.tvCollageDetailsPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_collage_details_price1, "field 'tvCollageDetailsPrice1'", TextView.class);
    target.tvCollageDetailsDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_collage_details_discount_price, "field 'tvCollageDetailsDiscountPrice'", TextView.class);
    target.tvDetailsCollageSong = Utils.findRequiredViewAsType(source, R.id.tv_details_collage_song, "field 'tvDetailsCollageSong'", TextView.class);
    target.imgDetailsCollageSongBack = Utils.findRequiredViewAsType(source, R.id.img_details_collage_song_back, "field 'imgDetailsCollageSongBack'", ImageView.class);
    target.tvDetailsCollageYou = Utils.findRequiredViewAsType(source, R.id.tv_details_collage_you, "field 'tvDetailsCollageYou'", TextView.class);
    target.imgDetailsCollageYouBack = Utils.findRequiredViewAsType(source, R.id.img_details_collage_you_back, "field 'imgDetailsCollageYouBack'", ImageView.class);
    target.tvDetailsCollageExplain = Utils.findRequiredViewAsType(source, R.id.tv_details_collage_explain, "field 'tvDetailsCollageExplain'", TextView.class);
    target.imgDetailsCollageExplainBack = Utils.findRequiredViewAsType(source, R.id.img_details_collage_explain_back, "field 'imgDetailsCollageExplainBack'", ImageView.class);
    target.tvDetailsCollageEvaluateCount = Utils.findRequiredViewAsType(source, R.id.tv_details_collage_evaluate_count, "field 'tvDetailsCollageEvaluateCount'", TextView.class);
    target.tvEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
    // The "more" row for evaluations follows the same pattern as the title icon: a stored field, a
    // kept reference and a listener.
    view = Utils.findRequiredView(source, R.id.relative_details_collage_evaluate_more, "field 'relativeDetailsCollageEvaluateMore' and method 'onViewClicked'");
    target.relativeDetailsCollageEvaluateMore = Utils.castView(view, R.id.relative_details_collage_evaluate_more, "field 'relativeDetailsCollageEvaluateMore'", RelativeLayout.class);
    relativeEvaluateMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearDetailsCollageEvaluate = Utils.findRequiredViewAsType(source, R.id.linear_details_collage_evaluate, "field 'linearDetailsCollageEvaluate'", LinearLayout.class);
    target.recyclerCollageEvaluate = Utils.findRequiredViewAsType(source, R.id.recycler_collage_evaluate, "field 'recyclerCollageEvaluate'", RecyclerView.class);
    target.webViewDetailsCollage = Utils.findRequiredViewAsType(source, R.id.web_view_details_collage, "field 'webViewDetailsCollage'", NoScrollWebView.class);
    // The two bottom-bar text views are both clickable and stored; their kept references are
    // `bottomCartView` and `bottomCollectionView`.
    view = Utils.findRequiredView(source, R.id.tv_details_bottom_cart, "field 'tvDetailsBottomCart' and method 'onViewClicked'");
    target.tvDetailsBottomCart = Utils.castView(view, R.id.tv_details_bottom_cart, "field 'tvDetailsBottomCart'", TextView.class);
    bottomCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_details_bottom_collection, "field 'tvDetailsBottomCollection' and method 'onViewClicked'");
    target.tvDetailsBottomCollection = Utils.castView(view, R.id.tv_details_bottom_collection, "field 'tvDetailsBottomCollection'", TextView.class);
    bottomCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view with id `text_details_optimization_cart` is stored in the field
    // `textDetailsCollageAlone`, so activity code reaches this view under that field name.
    view = Utils.findRequiredView(source, R.id.text_details_optimization_cart, "field 'textDetailsCollageAlone' and method 'onViewClicked'");
    target.textDetailsCollageAlone = Utils.castView(view, R.id.text_details_optimization_cart, "field 'textDetailsCollageAlone'", TextView.class);
    optimizationCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Likewise, the view with id `text_details_optimization_purchase` lands in
    // `textDetailsCollageLaunch`.
    view = Utils.findRequiredView(source, R.id.text_details_optimization_purchase, "field 'textDetailsCollageLaunch' and method 'onViewClicked'");
    target.textDetailsCollageLaunch = Utils.castView(view, R.id.text_details_optimization_purchase, "field 'textDetailsCollageLaunch'", TextView.class);
    optimizationPurchaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views are bound alongside the refresh layout and other display views; none of
    // them gets a listener here.
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.mLlytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'mLlytNoData'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mTvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'mTvSales'", TextView.class);
    target.mRelActiveTop = Utils.findRequiredViewAsType(source, R.id.rel_active_top, "field 'mRelActiveTop'", RelativeLayout.class);
    target.mTvTuanCount = Utils.findRequiredViewAsType(source, R.id.tv_details_tuan_count, "field 'mTvTuanCount'", TextView.class);
    target.mTvSpellCount = Utils.findRequiredViewAsType(source, R.id.tv_details_pin_count, "field 'mTvSpellCount'", TextView.class);
    // The hour, minute and second parts are three separate text views, so any countdown display
    // must update each one.
    target.mTvHour = Utils.findRequiredViewAsType(source, R.id.tv_details_collage_hour, "field 'mTvHour'", TextView.class);
    target.mTvMinute = Utils.findRequiredViewAsType(source, R.id.tv_details_collage_minute, "field 'mTvMinute'", TextView.class);
    target.mTvSecond = Utils.findRequiredViewAsType(source, R.id.tv_details_collage_second, "field 'mTvSecond'", TextView.class);
    target.mTvSpellingCount = Utils.findRequiredViewAsType(source, R.id.tv_details_collage_pin_count, "field 'mTvSpellingCount'", TextView.class);
    // The more row for the `pin` list is clickable; its list view `mRlvSpell` is bound next,
    // without a listener.
    view = Utils.findRequiredView(source, R.id.relative_details_collage_pin_more, "field 'relSpellMore' and method 'onViewClicked'");
    target.relSpellMore = Utils.castView(view, R.id.relative_details_collage_pin_more, "field 'relSpellMore'", RelativeLayout.class);
    spellMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlvSpell = Utils.findRequiredViewAsType(source, R.id.recycler_collage_pin, "field 'mRlvSpell'", RecyclerView.class);
    // The collection layout is clickable, while its icon `ivCollect`, bound just after, is
    // display-only; taps on the icon reach the listener only through the enclosing layout,
    // depending on how the touch is handled.
    view = Utils.findRequiredView(source, R.id.linear_details_collage_collection, "field 'mLlytCollect' and method 'onViewClicked'");
    target.mLlytCollect = Utils.castView(view, R.id.linear_details_collage_collection, "field 'mLlytCollect'", LinearLayout.class);
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.image_details_collage_collection, "field 'ivCollect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_details_collage_alone, "field 'mLlytAlone' and method 'onViewClicked'");
    target.mLlytAlone = Utils.castView(view, R.id.linear_details_collage_alone, "field 'mLlytAlone'", LinearLayout.class);
    aloneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvSinglePrice = Utils.findRequiredViewAsType(source, R.id.tv_single_price, "field 'mTvSinglePrice'", TextView.class);
    target.mTvGroupPrice = Utils.findRequiredViewAsType(source, R.id.tv_group_price, "field 'mTvGroupPrice'", TextView.class);
    target.mTvGroupText = Utils.findRequiredViewAsType(source, R.id.tv_group_text, "field 'mTvGroupText'", TextView.class);
    target.mLlytSelf = Utils.findRequiredViewAsType(source, R.id.llyt_self, "field 'mLlytSelf'", LinearLayout.class);
    target.mLlytGroup = Utils.findRequiredViewAsType(source, R.id.llyt_group, "field 'mLlytGroup'", LinearLayout.class);
    target.mLlytPinTuan = Utils.findRequiredViewAsType(source, R.id.llyt_pintuan, "field 'mLlytPinTuan'", LinearLayout.class);
    target.mLlytMiaoSha = Utils.findRequiredViewAsType(source, R.id.llyt_miaosha, "field 'mLlytMiaoSha'", LinearLayout.class);
    target.mLlytSpelling = Utils.findRequiredViewAsType(source, R.id.llyt_spelling, "field 'mLlytSpelling'", LinearLayout.class);
    // `mRlytShare` is the last clickable view that also has a target field; the five after it
    // exist here only as listener holders.
    view = Utils.findRequiredView(source, R.id.relative_details_collage_share, "field 'mRlytShare' and method 'onViewClicked'");
    target.mRlytShare = Utils.castView(view, R.id.relative_details_collage_share, "field 'mRlytShare'", RelativeLayout.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This lookup has no target field, so the description names only the method. The view is kept
    // solely to detach its listener and is absent from the field-nulling block in `unbind`.
    view = Utils.findRequiredView(source, R.id.tv_customer, "method 'onViewClicked'");
    customerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Listener-only, like `tv_customer`; the same holds for the `you_back`, `explain_back` and
    // `launch` views that follow.
    view = Utils.findRequiredView(source, R.id.llyt_details_collage_song_back, "method 'onViewClicked'");
    songBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_details_collage_you_back, "method 'onViewClicked'");
    youBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_details_collage_explain_back, "method 'onViewClicked'");
    explainBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last of the fifteen listener registrations; `launchView` is also the last reference
    // cleared in `unbind`.
    view = Utils.findRequiredView(source, R.id.linear_details_collage_launch, "method 'onViewClicked'");
    launchView = view;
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
    // The target is copied to a local first so the fields can still be nulled after `this.target`
    // has been cleared.
    OptimizationDetailsActivity target = this.target;
    // Guards against a double `unbind`; without it the second call would fail with a less clear
    // `NullPointerException` on the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every target field the constructor assigned is nulled here, in the same order, so the
    // activity keeps no view references; reads after `unbind` return `null`.
    target.rightTitle = null;
    target.homeBanner = null;
    target.tvDetailsBannerCount = null;
    target.tvDetailsCollageName = null;
    target.tvCollageDetailsContent = null;
    target.tvCollageDetailsPrice = null;
    target.tvCollageDetailsPrice1 = null;
    target.tvCollageDetailsDiscountPrice = null;
    target.tvDetailsCollageSong = null;
    target.imgDetailsCollageSongBack = null;
    target.tvDetailsCollageYou = null;
    target.imgDetailsCollageYouBack = null;
    target.tvDetailsCollageExplain = null;
    target.imgDetailsCollageExplainBack = null;
    target.tvDetailsCollageEvaluateCount = null;
    target.tvEvaluate = null;
    target.relativeDetailsCollageEvaluateMore = null;
    target.linearDetailsCollageEvaluate = null;
    target.recyclerCollageEvaluate = null;
    target.webViewDetailsCollage = null;
    target.tvDetailsBottomCart = null;
    target.tvDetailsBottomCollection = null;
    target.textDetailsCollageAlone = null;
    target.textDetailsCollageLaunch = null;
    target.mIvEmpty = null;
    target.mTvNoData = null;
    target.mLlytNoData = null;
    target.mRefreshLayout = null;
    target.mTvSales = null;
    target.mRelActiveTop = null;
    target.mTvTuanCount = null;
    target.mTvSpellCount = null;
    target.mTvHour = null;
    target.mTvMinute = null;
    target.mTvSecond = null;
    target.mTvSpellingCount = null;
    target.relSpellMore = null;
    target.mRlvSpell = null;
    target.mLlytCollect = null;
    target.ivCollect = null;
    target.mLlytAlone = null;
    target.mTvSinglePrice = null;
    target.mTvGroupPrice = null;
    target.mTvGroupText = null;
    target.mLlytSelf = null;
    target.mLlytGroup = null;
    target.mLlytPinTuan = null;
    target.mLlytMiaoSha = null;
    target.mLlytSpelling = null;
    target.mRlytShare = null;

    // Listeners are detached before the references are dropped, so the views no longer hold
    // listeners that capture the activity. These calls have no null checks because a constructed
    // binding always has all fifteen references set.
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    relativeEvaluateMoreView.setOnClickListener(null);
    relativeEvaluateMoreView = null;
    bottomCartView.setOnClickListener(null);
    bottomCartView = null;
    bottomCollectionView.setOnClickListener(null);
    bottomCollectionView = null;
    optimizationCartView.setOnClickListener(null);
    optimizationCartView = null;
    optimizationPurchaseView.setOnClickListener(null);
    optimizationPurchaseView = null;
    spellMoreView.setOnClickListener(null);
    spellMoreView = null;
    collectionView.setOnClickListener(null);
    collectionView = null;
    aloneView.setOnClickListener(null);
    aloneView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    customerView.setOnClickListener(null);
    customerView = null;
    songBackView.setOnClickListener(null);
    songBackView = null;
    youBackView.setOnClickListener(null);
    youBackView = null;
    explainBackView.setOnClickListener(null);
    explainBackView = null;
    launchView.setOnClickListener(null);
    launchView = null;
  }
}
