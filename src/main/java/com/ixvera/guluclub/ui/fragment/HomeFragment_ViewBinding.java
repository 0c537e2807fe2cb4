/*
 * Connects the home screen's view tree to the fields and click handler of HomeFragment. The
 * constructor looks up each view by id under the given root, stores typed references in the
 * fragment's fields and attaches click listeners. Every listener calls the same
 * target.onViewClicked, so that method has to tell the views apart by the view it receives. Views
 * that take clicks are also kept in this object's own fields so unbind can detach their listeners.
 * unbind must run at most once after construction: it clears the fragment's fields, removes every
 * listener, and a second call throws.
 */
package com.ixvera.guluclub.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.guluclub.R;
import com.ixvera.guluclub.widge.CustomRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that null is what marks the binding as
   * already cleared.
   */
  private HomeFragment target;

  /**
   * Each of these *View fields keeps a view that received a click listener, so unbind can remove
   * that listener later; where the fragment has a matching field, both refer to the same view
   * object.
   */
  private View linearHomeBaoView;

  private View linearHomeDuoView;

  private View linearHomeOptimizationView;

  private View linearHomeHotSaleView;

  private View linearHomeTimeView;

  private View linearHomeCollageView;

  private View linearHomeVideoView;

  private View linearHomeOtherView;

  private View linearJiDongView;

  private View relativeVideoMoreView;

  private View relativeOptimizationMoreView;

  /**
   * These last three views have no field on the fragment and are held only here, purely so their
   * click listeners can be removed.
   */
  private View tvHomeSearchView;

  private View imgHomeMsgView;

  private View tvSearchView;

  /**
   * source is the root of the inflated layout, and every lookup below fails with an error naming
   * the field when its id is absent, so the layout must contain all of these ids; target is final
   * because each anonymous listener captures it.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Views without a listener are found and cast to their type in one step.
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'homeBanner'", Banner.class);
    // For clickable views the untyped View is found first, then cast for the fragment's field, and
    // the untyped reference is kept for attaching and later removing the listener.
    view = Utils.findRequiredView(source, R.id.linear_home_bao, "field 'linearHomeBao' and method 'onViewClicked'");
    target.linearHomeBao = Utils.castView(view, R.id.linear_home_bao, "field 'linearHomeBao'", LinearLayout.class);
    linearHomeBaoView = view;
    // The debouncing listener drops rapid repeat taps; the clicked view is passed through
    // unchanged, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_home_duo, "field 'linearHomeDuo' and method 'onViewClicked'");
    target.linearHomeDuo = Utils.castView(view, R.id.linear_home_duo, "field 'linearHomeDuo'", LinearLayout.class);
    linearHomeDuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_home_optimization, "field 'linearHomeOptimization' and method 'onViewClicked'");
    target.linearHomeOptimization = Utils.castView(view, R.id.linear_home_optimization, "field 'linearHomeOptimization'", LinearLayout.class);
    linearHomeOptimizationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_home_hot_sale, "field 'linearHomeHotSale' and method 'onViewClicked'");
    target.linearHomeHotSale = Utils.castView(view, R.id.linear_home_hot_sale, "field 'linearHomeHotSale'", LinearLayout.class);
    linearHomeHotSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_home_time, "field 'linearHomeTime' and method 'onViewClicked'");
    target.linearHomeTime = Utils.castView(view, R.id.linear_home_time, "field 'linearHomeTime'", LinearLayout.class);
    linearHomeTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_home_collage, "field 'linearHomeCollage' and method 'onViewClicked'");
    target.linearHomeCollage = Utils.castView(view, R.id.linear_home_collage, "field 'linearHomeCollage'", LinearLayout.class);
    linearHomeCollageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_home_video, "field 'linearHomeVideo' and method 'onViewClicked'");
    target.linearHomeVideo = Utils.castView(view, R.id.linear_home_video, "field 'linearHomeVideo'", LinearLayout.class);
    linearHomeVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_home_other, "field 'linearHomeOther' and method 'onViewClicked'");
    target.linearHomeOther = Utils.castView(view, R.id.linear_home_other, "field 'linearHomeOther'", LinearLayout.class);
    linearHomeOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_home_jidong, "field 'linearJiDong' and method 'onViewClicked'");
    target.linearJiDong = Utils.castView(view, R.id.linear_home_jidong, "field 'linearJiDong'", LinearLayout.class);
    linearJiDongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_video_more, "field 'relativeVideoMore' and method 'onViewClicked'");
    target.relativeVideoMore = Utils.castView(view, R.id.relative_video_more, "field 'relativeVideoMore'", RelativeLayout.class);
    relativeVideoMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This list, like the other lists found below, gets no listener; any item clicks must be wired
    // by the fragment itself.
    target.recyclerHomeVideo = Utils.findRequiredViewAsType(source, R.id.recycler_home_video, "field 'recyclerHomeVideo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.relative_optimization_more, "field 'relativeOptimizationMore' and method 'onViewClicked'");
    target.relativeOptimizationMore = Utils.castView(view, R.id.relative_optimization_more, "field 'relativeOptimizationMore'", RelativeLayout.class);
    relativeOptimizationMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerHomeOptimization = Utils.findRequiredViewAsType(source, R.id.recycler_home_optimization, "field 'recyclerHomeOptimization'", RecyclerView.class);
    target.recyclerHomeRecommend = Utils.findRequiredViewAsType(source, R.id.recycler_home_recommend, "field 'recyclerHomeRecommend'", RecyclerView.class);
    // viewTop is bound as a plain View with no cast, so any view type with this id is accepted.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.mTvMessageNum = Utils.findRequiredViewAsType(source, R.id.tv_message_num, "field 'mTvMessageNum'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'viewFlipper'", ViewFlipper.class);
    target.recyclerViewModel = Utils.findRequiredViewAsType(source, R.id.recycler_home_model, "field 'recyclerViewModel'", RecyclerView.class);
    // The cast fails if the layout declares rv_vajra with a class that is not the app's
    // CustomRecyclerView.
    target.rvVajra = Utils.findRequiredViewAsType(source, R.id.rv_vajra, "field 'rvVajra'", CustomRecyclerView.class);
    // The error description names only the method, because this view is bound for click handling
    // alone and no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.tv_home_search, "method 'onViewClicked'");
    tvHomeSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_home_msg, "method 'onViewClicked'");
    imgHomeMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the fragment's view references and listeners, so nothing keeps the destroyed view
   * tree reachable through the fragment.
   */
  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // The target is read and cleared before the fields are touched, so a repeated unbind fails
    // here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the fragment's view fields read as null, so any fragment code that runs
    // after unbind must check them before use.
    target.homeBanner = null;
    target.linearHomeBao = null;
    target.linearHomeDuo = null;
    target.linearHomeOptimization = null;
    target.linearHomeHotSale = null;
    target.linearHomeTime = null;
    target.linearHomeCollage = null;
    target.linearHomeVideo = null;
    target.linearHomeOther = null;
    target.linearJiDong = null;
    target.relativeVideoMore = null;
    target.recyclerHomeVideo = null;
    target.relativeOptimizationMore = null;
    target.recyclerHomeOptimization = null;
    target.recyclerHomeRecommend = null;
    target.viewTop = null;
    target.mTvMessageNum = null;
    target.smartRefreshLayout = null;
    target.viewFlipper = null;
    target.recyclerViewModel = null;
    target.rvVajra = null;

    // Each listener captured the fragment when it was created, so removing it from the view is
    // what stops the view tree from holding on to the fragment.
    linearHomeBaoView.setOnClickListener(null);
    linearHomeBaoView = null;
    linearHomeDuoView.setOnClickListener(null);
    linearHomeDuoView = null;
    linearHomeOptimizationView.setOnClickListener(null);
    linearHomeOptimizationView = null;
    linearHomeHotSaleView.setOnClickListener(null);
    linearHomeHotSaleView = null;
    linearHomeTimeView.setOnClickListener(null);
    linearHomeTimeView = null;
    linearHomeCollageView.setOnClickListener(null);
    linearHomeCollageView = null;
    linearHomeVideoView.setOnClickListener(null);
    linearHomeVideoView = null;
    linearHomeOtherView.setOnClickListener(null);
    linearHomeOtherView = null;
    linearJiDongView.setOnClickListener(null);
    linearJiDongView = null;
    relativeVideoMoreView.setOnClickListener(null);
    relativeVideoMoreView = null;
    relativeOptimizationMoreView.setOnClickListener(null);
    relativeOptimizationMoreView = null;
    tvHomeSearchView.setOnClickListener(null);
    tvHomeSearchView = null;
    imgHomeMsgView.setOnClickListener(null);
    imgHomeMsgView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
