/*
 * Connects EvaluateMoreActivity's annotated fields to views found by id under a root view, and
 * routes clicks on the three filter tabs to onViewClicked through debounced listeners. The
 * constructor performs every lookup at once. unbind nulls the fields and detaches the listeners,
 * and it may be called only once.
 */
package com.ixvera.guluclub.ui.home;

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

public class EvaluateMoreActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private EvaluateMoreActivity target;

  /**
   * The three tab views are kept so that unbind can remove the click listeners installed here.
   */
  private View view7f090574;

  private View view7f090573;

  private View view7f090572;

  public EvaluateMoreActivity_ViewBinding(EvaluateMoreActivity target) {
    // Without an explicit root, lookups start from the activity window's decor view, so the
    // activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public EvaluateMoreActivity_ViewBinding(final EvaluateMoreActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when this required view is missing or has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_evaluate_whole, "field 'tvEvaluateWhole' and method 'onViewClicked'");
    target.tvEvaluateWhole = Utils.castView(view, R.id.tv_evaluate_whole, "field 'tvEvaluateWhole'", TextView.class);
    view7f090574 = view;
    // All three tabs share one handler, and onViewClicked tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_evaluate_text, "field 'tvEvaluateText' and method 'onViewClicked'");
    target.tvEvaluateText = Utils.castView(view, R.id.tv_evaluate_text, "field 'tvEvaluateText'", TextView.class);
    view7f090573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_evaluate_image, "field 'tvEvaluateImage' and method 'onViewClicked'");
    target.tvEvaluateImage = Utils.castView(view, R.id.tv_evaluate_image, "field 'tvEvaluateImage'", TextView.class);
    view7f090572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are bound to fields only and get no listener.
    target.recyclerEvaluateMore = Utils.findRequiredViewAsType(source, R.id.recycler_evaluate_more, "field 'recyclerEvaluateMore'", RecyclerView.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.mLlytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'mLlytNoData'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    EvaluateMoreActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEvaluateWhole = null;
    target.tvEvaluateText = null;
    target.tvEvaluateImage = null;
    target.recyclerEvaluateMore = null;
    target.mIvEmpty = null;
    target.mTvNoData = null;
    target.mLlytNoData = null;
    target.mRefreshLayout = null;

    // Removing the listeners needs the stored views, because the target's fields were already
    // nulled above.
    view7f090574.setOnClickListener(null);
    view7f090574 = null;
    view7f090573.setOnClickListener(null);
    view7f090573 = null;
    view7f090572.setOnClickListener(null);
    view7f090572 = null;
  }
}
