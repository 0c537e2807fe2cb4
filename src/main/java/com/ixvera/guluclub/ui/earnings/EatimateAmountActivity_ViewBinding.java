/*
 * Wires the views of EatimateAmountActivity's layout onto its fields and routes taps on eight of
 * those views to the activity's single onClick method. The two-argument constructor looks up each
 * view by id under a root view and casts it to the field's declared type. For clickable views it
 * also installs a debouncing listener, and unbind later reverses every step. The binder keeps its
 * own reference to each clickable view because two of them are never stored on the activity, so
 * only the binder can clear their listeners. Construction must happen after the layout is set, and
 * unbind may run only once.
 */
package com.ixvera.guluclub.ui.earnings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.guluclub.R;
import com.ixvera.guluclub.widge.StatusBarHeightView;

public class EatimateAmountActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private EatimateAmountActivity target;

  /**
   * Each of these view fields holds a clickable view found during construction, so that unbind can
   * detach its listener even when the activity no longer points at that view.
   */
  private View rlBackView;

  private View rightDetailView;

  private View llytToWithdrawView;

  private View tvRuleWithdrawView;

  private View llytTodayReportView;

  private View llytYesterdayView;

  private View tvDetailedMoreView;

  private View tvDetailedMoreYesterdayView;

  /**
   * Uses the window's decor view as the lookup root, so every id below is searched across the
   * whole activity window.
   */
  @UiThread
  public EatimateAmountActivity_ViewBinding(EatimateAmountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The description strings passed to each lookup name the field and method involved. They appear
   * only in the exception thrown when an id is missing or the view has the wrong class, so a
   * layout mismatch fails at bind time rather than later on a null field.
   */
  @UiThread
  public EatimateAmountActivity_ViewBinding(final EatimateAmountActivity target, View source) {
    this.target = target;

    // Reused for each view that is both stored in a field and given a click listener.
    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener ignores further clicks, on this or any other debounced view, until
    // the main thread has handled the message it posts, so a rapid double tap reaches onClick
    // once. p0 is the tapped view, which lets onClick tell the eight sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_detail, "field 'mRightDetail' and method 'onClick'");
    target.mRightDetail = Utils.castView(view, R.id.right_detail, "field 'mRightDetail'", TextView.class);
    rightDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_to_withdraw, "field 'mLlytToWithdraw' and method 'onClick'");
    target.mLlytToWithdraw = Utils.castView(view, R.id.llyt_to_withdraw, "field 'mLlytToWithdraw'", LinearLayout.class);
    llytToWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are looked up and cast in one call and get no listener, so unbind only
    // needs to null their fields.
    target.mTvCurrentWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_current_withdraw, "field 'mTvCurrentWithdraw'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_rule_withdraw, "field 'mTvRuleWithdraw' and method 'onClick'");
    target.mTvRuleWithdraw = Utils.castView(view, R.id.tv_rule_withdraw, "field 'mTvRuleWithdraw'", TextView.class);
    tvRuleWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvAccumulative = Utils.findRequiredViewAsType(source, R.id.tv_accumulative, "field 'mTvAccumulative'", TextView.class);
    target.mTvHaveWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_have_withdraw, "field 'mTvHaveWithdraw'", TextView.class);
    target.mTvNoSettlement = Utils.findRequiredViewAsType(source, R.id.tv_no_settlement, "field 'mTvNoSettlement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llyt_today_report, "field 'mLlytTodayReport' and method 'onClick'");
    target.mLlytTodayReport = Utils.castView(view, R.id.llyt_today_report, "field 'mLlytTodayReport'", LinearLayout.class);
    llytTodayReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTodayAccumulative = Utils.findRequiredViewAsType(source, R.id.tv_today_accumulative, "field 'mTvTodayAccumulative'", TextView.class);
    target.mTvTodayOrderBrokerage = Utils.findRequiredViewAsType(source, R.id.tv_today_order_brokerage, "field 'mTvTodayOrderBrokerage'", TextView.class);
    target.mTvTodayOrderAward = Utils.findRequiredViewAsType(source, R.id.tv_today_order_award, "field 'mTvTodayOrderAward'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llyt_yesterday, "field 'mLlytYesterday' and method 'onClick'");
    target.mLlytYesterday = Utils.castView(view, R.id.llyt_yesterday, "field 'mLlytYesterday'", LinearLayout.class);
    llytYesterdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvYesterdayAccumulative = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_accumulative, "field 'mTvYesterdayAccumulative'", TextView.class);
    target.mTvYesterdayOrderBrokerage = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_order_brokerage, "field 'mTvYesterdayOrderBrokerage'", TextView.class);
    target.mTvYesterdayOrderAward = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_order_award, "field 'mTvYesterdayOrderAward'", TextView.class);
    target.mSbvTop = Utils.findRequiredViewAsType(source, R.id.sbv_top, "field 'mSbvTop'", StatusBarHeightView.class);
    // These two views take clicks but have no field on the activity, so the binder's own reference
    // is the only handle left for clearing their listeners.
    view = Utils.findRequiredView(source, R.id.tv_detailed_more, "method 'onClick'");
    tvDetailedMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detailed_more_yesterday, "method 'onClick'");
    tvDetailedMoreYesterdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The anonymous listeners capture the activity, so detaching them below breaks the link from the
   * views back to the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    EatimateAmountActivity target = this.target;
    // A second unbind call fails fast here instead of running into null view fields further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the guard above trips on any later call even if a step
    // below throws.
    this.target = null;

    target.mRlBack = null;
    target.mRightDetail = null;
    target.mLlytToWithdraw = null;
    target.mTvCurrentWithdraw = null;
    target.mTvRuleWithdraw = null;
    target.mTvAccumulative = null;
    target.mTvHaveWithdraw = null;
    target.mTvNoSettlement = null;
    target.mLlytTodayReport = null;
    target.mTvTodayAccumulative = null;
    target.mTvTodayOrderBrokerage = null;
    target.mTvTodayOrderAward = null;
    target.mLlytYesterday = null;
    target.mTvYesterdayAccumulative = null;
    target.mTvYesterdayOrderBrokerage = null;
    target.mTvYesterdayOrderAward = null;
    target.mSbvTop = null;

    // Listeners are detached through the binder's own fields, not the activity's fields, which
    // were already nulled above; this is why those binder fields exist.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rightDetailView.setOnClickListener(null);
    rightDetailView = null;
    llytToWithdrawView.setOnClickListener(null);
    llytToWithdrawView = null;
    tvRuleWithdrawView.setOnClickListener(null);
    tvRuleWithdrawView = null;
    llytTodayReportView.setOnClickListener(null);
    llytTodayReportView = null;
    llytYesterdayView.setOnClickListener(null);
    llytYesterdayView = null;
    tvDetailedMoreView.setOnClickListener(null);
    tvDetailedMoreView = null;
    tvDetailedMoreYesterdayView.setOnClickListener(null);
    tvDetailedMoreYesterdayView = null;
  }
}
