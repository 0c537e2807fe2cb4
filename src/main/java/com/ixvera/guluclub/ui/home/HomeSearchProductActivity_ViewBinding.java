/*
 * Wires the product search screen's views to the fields of HomeSearchProductActivity with
 * ButterKnife, and routes clicks on six views to the activity's single onViewClicked handler. The
 * constructor looks up each view by id in a source view and casts it to the field's type.
 * Clickable views also get a debouncing listener and are kept in this object's own fields. unbind
 * reverses the work: it clears the activity's fields, detaches each listener and drops the kept
 * references. It may run only once per binding.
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

public class HomeSearchProductActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private HomeSearchProductActivity target;

  /**
   * Clickable views are kept here, apart from the activity's fields, so unbind can still remove
   * their listeners after those fields are cleared. rlSearchBackView has no matching activity
   * field at all.
   */
  private View rlSearchView;

  private View tvHomeCommonTypeHeView;

  private View linearHomeCommonTypePriceView;

  private View linearHomeCommonTypeCountView;

  private View imgHomeCommonTypeView;

  private View rlSearchBackView;

  /**
   * Binds against the window's decor view, so the content view must already be set, or the
   * required lookups below fail.
   */
  public HomeSearchProductActivity_ViewBinding(HomeSearchProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeSearchProductActivity_ViewBinding(final HomeSearchProductActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted description when the id
    // is absent from the source. castView throws when the view is of another type, so the layout
    // and the fields must stay in step.
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'onViewClicked'");
    target.rlSearch = Utils.castView(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    rlSearchView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to onViewClicked,
    // which tells the views apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // The sort labels and icons are bound without listeners; their clicks go to the enclosing
    // LinearLayouts bound just after them.
    target.tvHomeCommonTypePrice = Utils.findRequiredViewAsType(source, R.id.tv_home_common_type_price, "field 'tvHomeCommonTypePrice'", TextView.class);
    target.imgHomeCommonTypePrice = Utils.findRequiredViewAsType(source, R.id.img_home_common_type_price, "field 'imgHomeCommonTypePrice'", ImageView.class);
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
    target.recyclerHomeCommon = Utils.findRequiredViewAsType(source, R.id.recycler_home_common, "field 'recyclerHomeCommon'", RecyclerView.class);
    // Bound as a plain View, so no cast is made.
    target.viewCommonScreen = Utils.findRequiredView(source, R.id.view_common_screen, "field 'viewCommonScreen'");
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.mLlytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'mLlytNoData'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // Only the click handler is bound for the back view, because the activity keeps no field for
    // it.
    view = Utils.findRequiredView(source, R.id.rl_search_back, "method 'onViewClicked'");
    rlSearchBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be nulled first while the rest of the method still uses
    // the activity.
    HomeSearchProductActivity target = this.target;
    // A second call fails here instead of reaching the kept view references, which are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearch = null;
    target.rlSearch = null;
    target.tvHomeCommonTypeHe = null;
    target.tvHomeCommonTypePrice = null;
    target.imgHomeCommonTypePrice = null;
    target.linearHomeCommonTypePrice = null;
    target.tvHomeCommonTypeCount = null;
    target.imgHomeCommonTypeCount = null;
    target.linearHomeCommonTypeCount = null;
    target.imgHomeCommonType = null;
    target.recyclerHomeCommon = null;
    target.viewCommonScreen = null;
    target.mIvEmpty = null;
    target.mTvNoData = null;
    target.mLlytNoData = null;
    target.mRefreshLayout = null;

    // Detaching each listener ends the hold that the anonymous listeners keep on the activity,
    // which they capture as target.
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
    rlSearchBackView.setOnClickListener(null);
    rlSearchBackView = null;
  }
}
