/*
 * Connects HomeSelfOperationFragment's fields to views in the fragment's root view with
 * ButterKnife, and sends clicks from five of those views to the fragment's onViewClicked. The
 * constructor finds each view by id, casts it to the field's type and gives clickable ones a
 * debouncing listener. It keeps those clickable views in its own fields. unbind clears the
 * fragment's fields, removes each listener and may be called only once.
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

public class HomeSelfOperationFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is null after unbind, which makes a repeat call fail.
   */
  private HomeSelfOperationFragment target;

  /**
   * Kept separately so unbind can still reach these views to remove their listeners after the
   * fragment's fields have been nulled.
   */
  private View rlSearchView;

  private View tvHomeCommonTypeHeView;

  private View linearHomeCommonTypePriceView;

  private View linearHomeCommonTypeCountView;

  private View imgHomeCommonTypeView;

  /**
   * The source must be the inflated fragment layout. A missing id throws IllegalStateException
   * quoting the description string, and a view of another type throws at castView.
   */
  public HomeSelfOperationFragment_ViewBinding(HomeSelfOperationFragment target, View source) {
    this.target = target;

    View view;
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'onViewClicked'");
    target.rlSearch = Utils.castView(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    rlSearchView = view;
    // The debounced listener ignores rapid repeat taps, then forwards to onViewClicked, which
    // switches on the view id.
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
    // The price label and icon get no listener; taps on them are handled by the enclosing price
    // LinearLayout bound next.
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
    // The second RecyclerView, used for list mode. Both recyclers stay bound so the fragment can
    // swap which one is visible.
    target.recyclerHomeCommonLinear = Utils.findRequiredViewAsType(source, R.id.recycler_home_common_linear, "field 'recyclerHomeCommonLinear'", RecyclerView.class);
    // Bound as a plain View, so no cast happens.
    target.viewCommonScreen = Utils.findRequiredView(source, R.id.view_common_screen, "field 'viewCommonScreen'");
  }

  @Override
  public void unbind() {
    // Read into a local so the field can be cleared at once while the remaining steps still use
    // the fragment.
    HomeSelfOperationFragment target = this.target;
    // Calling unbind twice fails here.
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
    target.recyclerHomeCommonLinear = null;
    target.viewCommonScreen = null;

    // Removing each listener releases the fragment reference that every anonymous listener
    // captured as target.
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
