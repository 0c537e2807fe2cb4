/*
 * Connects LifeFragment's view fields to views found by id in the root view, and routes clicks on
 * the three entry tiles to onViewClicked through debouncing listeners. The constructor does all
 * the binding in one pass. unbind reverses it: it nulls the fragment's fields and detaches the
 * tile listeners, and a second call throws.
 */
package com.ixvera.guluclub.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.guluclub.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class LifeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null afterwards marks this binding as released.
   */
  private LifeFragment target;

  /**
   * Kept so unbind can remove the click listeners these three tiles received.
   */
  private View linearLifeTwoView;
  private View linearLifeSurroundingView;
  private View linearLifeHotspotView;

  public LifeFragment_ViewBinding(final LifeFragment target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type, so the layout must contain every id
    // listed here.
    target.lifeBanner = Utils.findRequiredViewAsType(source, R.id.life_banner, "field 'lifeBanner'", Banner.class);
    View view;
    view = Utils.findRequiredView(source, R.id.linear_life_two, "field 'linearLifeTwo' and method 'onViewClicked'");
    target.linearLifeTwo = Utils.castView(view, R.id.linear_life_two, "field 'linearLifeTwo'", LinearLayout.class);
    linearLifeTwoView = view;
    // Forwards to onViewClicked, which tells the tiles apart by view id; the debouncing listener
    // ignores repeat taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_life_surrounding, "field 'linearLifeSurrounding' and method 'onViewClicked'");
    target.linearLifeSurrounding = Utils.castView(view, R.id.linear_life_surrounding, "field 'linearLifeSurrounding'", LinearLayout.class);
    linearLifeSurroundingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_life_hotspot, "field 'linearLifeHotspot' and method 'onViewClicked'");
    target.linearLifeHotspot = Utils.castView(view, R.id.linear_life_hotspot, "field 'linearLifeHotspot'", LinearLayout.class);
    linearLifeHotspotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerLifeRecommend = Utils.findRequiredViewAsType(source, R.id.recycler_life_recommend, "field 'recyclerLifeRecommend'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Binding mTvCity here makes it available when initData sets the city text.
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.mLlytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'mLlytNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LifeFragment target = this.target;
    // A second call throws, so unbind must run once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lifeBanner = null;
    target.linearLifeTwo = null;
    target.linearLifeSurrounding = null;
    target.linearLifeHotspot = null;
    target.recyclerLifeRecommend = null;
    target.refreshLayout = null;
    target.mTvCity = null;
    target.mIvEmpty = null;
    target.mTvNoData = null;
    target.mLlytNoData = null;

    // Removing the listeners after the fields are cleared stops the tiles from calling back into a
    // fragment whose views are gone.
    linearLifeTwoView.setOnClickListener(null);
    linearLifeTwoView = null;
    linearLifeSurroundingView.setOnClickListener(null);
    linearLifeSurroundingView = null;
    linearLifeHotspotView.setOnClickListener(null);
    linearLifeHotspotView = null;
  }
}
