/*
 * Binds the flash-sale activity's views. The constructor looks up each required view by id and
 * stores it in the activity's matching field, casting where needed. It gives the back button and
 * the three session views one debounced click listener that forwards to onViewClicked. unbind
 * reverses all of this exactly once: it nulls the fields and removes the listeners.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LimitedTimeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private LimitedTimeActivity target;

  /**
   * Kept, along with the three session views below, so unbind can remove the click listeners they
   * were given.
   */
  private View rlBackView;

  private View relativeTimeFirstView;

  private View relativeTimeSecondView;

  private View relativeTimeThirdView;

  public LimitedTimeActivity_ViewBinding(LimitedTimeActivity target) {
    // Looks views up from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LimitedTimeActivity_ViewBinding(final LimitedTimeActivity target, View source) {
    this.target = target;

    View view;
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    // The description names both the field and the handler, and is used in the error raised when
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // A debounced listener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields with no click handler are looked up and cast to the declared type in one step.
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.tvTimeFirst = Utils.findRequiredViewAsType(source, R.id.tv_time_first, "field 'tvTimeFirst'", TextView.class);
    target.tvTimeFirstBuy = Utils.findRequiredViewAsType(source, R.id.tv_time_first_buy, "field 'tvTimeFirstBuy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_time_first, "field 'relativeTimeFirst' and method 'onViewClicked'");
    target.relativeTimeFirst = Utils.castView(view, R.id.relative_time_first, "field 'relativeTimeFirst'", RelativeLayout.class);
    relativeTimeFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTimeSecond = Utils.findRequiredViewAsType(source, R.id.tv_time_second, "field 'tvTimeSecond'", TextView.class);
    target.tvTimeSecondBuy = Utils.findRequiredViewAsType(source, R.id.tv_time_second_buy, "field 'tvTimeSecondBuy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_time_second, "field 'relativeTimeSecond' and method 'onViewClicked'");
    target.relativeTimeSecond = Utils.castView(view, R.id.relative_time_second, "field 'relativeTimeSecond'", RelativeLayout.class);
    relativeTimeSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTimeThird = Utils.findRequiredViewAsType(source, R.id.tv_time_third, "field 'tvTimeThird'", TextView.class);
    target.tvTimeThirdBuy = Utils.findRequiredViewAsType(source, R.id.tv_time_third_buy, "field 'tvTimeThirdBuy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_time_third, "field 'relativeTimeThird' and method 'onViewClicked'");
    target.relativeTimeThird = Utils.castView(view, R.id.relative_time_third, "field 'relativeTimeThird'", RelativeLayout.class);
    relativeTimeThirdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerLimitTime = Utils.findRequiredViewAsType(source, R.id.recycler_limit_time, "field 'recyclerLimitTime'", RecyclerView.class);
    target.rlvTime = Utils.findRequiredViewAsType(source, R.id.rlv_time, "field 'rlvTime'", RecyclerView.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.mLlytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'mLlytNoData'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LimitedTimeActivity target = this.target;
    // A second unbind call fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTop = null;
    target.rlBack = null;
    target.centerTitle = null;
    target.tvTimeFirst = null;
    target.tvTimeFirstBuy = null;
    target.relativeTimeFirst = null;
    target.tvTimeSecond = null;
    target.tvTimeSecondBuy = null;
    target.relativeTimeSecond = null;
    target.tvTimeThird = null;
    target.tvTimeThirdBuy = null;
    target.relativeTimeThird = null;
    target.recyclerLimitTime = null;
    target.rlvTime = null;
    target.mIvEmpty = null;
    target.mTvNoData = null;
    target.mLlytNoData = null;
    target.mRefreshLayout = null;

    // Removing the listeners drops their references to the activity along with the view fields.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    relativeTimeFirstView.setOnClickListener(null);
    relativeTimeFirstView = null;
    relativeTimeSecondView.setOnClickListener(null);
    relativeTimeSecondView = null;
    relativeTimeThirdView.setOnClickListener(null);
    relativeTimeThirdView = null;
  }
}
