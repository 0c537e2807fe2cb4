/*
 * Looks up each view of HomeCommonFragment by id in the given root, assigns it to the fragment's
 * fields, and puts debounced click listeners on five of them that all call target.onViewClicked.
 * The constructor does all the binding; unbind undoes it. A missing or wrongly typed view fails in
 * the constructor with an exception naming the field. unbind may run only once, after which the
 * fragment's view fields are null; a second call throws.
 */
package com.ixvera.guluclub.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.guluclub.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the views of HomeCommonFragment inside its inflated layout and routes five clicks to
 * onViewClicked.
 */
public class HomeCommonFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as already released.
   */
  private HomeCommonFragment target;

  /**
   * The five clickable views are kept so that unbind can take their listeners off again.
   */
  private View rlSearchView;

  private View tvHomeCommonTypeHeView;

  private View linearHomeCommonTypePriceView;

  private View linearHomeCommonTypeCountView;

  private View imgHomeCommonTypeView;

  public HomeCommonFragment_ViewBinding(final HomeCommonFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found, cast into the fragment's field, then given a
    // listener.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a RecyclerView; the
    // quoted text names the field in that error.
    target.recyclerHomeCommon = Utils.findRequiredViewAsType(source, R.id.recycler_home_common, "field 'recyclerHomeCommon'", RecyclerView.class);
    // Kept as a plain View, so no type check is made.
    target.viewCommonScreen = Utils.findRequiredView(source, R.id.view_common_screen, "field 'viewCommonScreen'");
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'onViewClicked'");
    target.rlSearch = Utils.castView(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    rlSearchView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view itself is passed on; all five listeners call this same method.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_common_type_he, "field 'tvHomeCommonTypeHe' and method 'onViewClicked'");
    target.tvHomeCommonTypeHe = Utils.castView(view, R.id.tv_home_common_type_he, "field 'tvHomeCommonTypeHe'", TextView.class);
    tvHomeCommonTypeHeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The price label and arrow get no listeners of their own; clicks are wired on
    // linear_home_common_type_price just below.
    target.imgHomeCommonTypePrice = Utils.findRequiredViewAsType(source, R.id.img_home_common_type_price, "field 'imgHomeCommonTypePrice'", ImageView.class);
    target.tvHomeCommonTypePrice = Utils.findRequiredViewAsType(source, R.id.tv_home_common_type_price, "field 'tvHomeCommonTypePrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_home_common_type_price, "field 'linearHomeCommonTypePrice' and method 'onViewClicked'");
    target.linearHomeCommonTypePrice = Utils.castView(view, R.id.linear_home_common_type_price, "field 'linearHomeCommonTypePrice'", LinearLayout.class);
    linearHomeCommonTypePriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHomeCommonTypeCount = Utils.findRequiredViewAsType(source, R.id.tv_home_common_type_count, "field 'tvHomeCommonTypeCount'", TextView.class);
    target.imgHomeCommonTypeCount = Utils.findRequiredViewAsType(source, R.id.img_home_common_type_count, "field 'imgHomeCommonTypeCount'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_home_common_type_count, "field 'linearHomeCommonTypeCount' and method 'onViewClicked'");
    target.linearHomeCommonTypeCount = Utils.castView(view, R.id.linear_home_common_type_count, "field 'linearHomeCommonTypeCount'", LinearLayout.class);
    linearHomeCommonTypeCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_home_common_type, "field 'imgHomeCommonType' and method 'onViewClicked'");
    target.imgHomeCommonType = Utils.castView(view, R.id.img_home_common_type, "field 'imgHomeCommonType'", ImageView.class);
    imgHomeCommonTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The empty-state views and the refresh layout are bound with type checks but no listeners.
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.mLlytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'mLlytNoData'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeCommonFragment target = this.target;
    // Checking and clearing target first makes a second unbind fail at once instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views it no longer shows.
    target.recyclerHomeCommon = null;
    target.viewCommonScreen = null;
    target.editSearch = null;
    target.rlSearch = null;
    target.tvHomeCommonTypeHe = null;
    target.imgHomeCommonTypePrice = null;
    target.tvHomeCommonTypePrice = null;
    target.linearHomeCommonTypePrice = null;
    target.tvHomeCommonTypeCount = null;
    target.imgHomeCommonTypeCount = null;
    target.linearHomeCommonTypeCount = null;
    target.imgHomeCommonType = null;
    target.mIvEmpty = null;
    target.mTvNoData = null;
    target.mLlytNoData = null;
    target.mRefreshLayout = null;

    // Removing the listeners frees the anonymous listeners, which hold the fragment.
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
    tvHomeCommonTypeHeView.setOnClickListener(null);
    tvHomeCommonTypeHeView = null;
    linearHomeCommonTypePriceView.setOnClickListener(null);
    linearHomeCommonTypePriceView = null;
    linearHomeCommonTypeCountView.setOnClickListener(null);
    linearHomeCommonTypeCountView = null;
    imgHomeCommonTypeView.setOnClickListener(null);
    imgHomeCommonTypeView = null;
  }
}
