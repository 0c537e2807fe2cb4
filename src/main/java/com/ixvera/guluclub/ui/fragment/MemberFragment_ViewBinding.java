/*
 * Binds MemberFragment's annotated fields to the views in its inflated layout and sends clicks on
 * seven of them to MemberFragment.onClick. The constructor looks up each view by id under source
 * and casts it to the field's type; a missing id or a wrong type fails there, with the quoted text
 * naming the field. Views that have a click handler are also kept in this class's own fields so
 * that unbind can detach their listeners. unbind clears the fragment's fields and these listeners,
 * and it works only once.
 */
package com.ixvera.guluclub.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.guluclub.R;
import com.ixvera.guluclub.widge.CustomRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MemberFragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null while the bindings are live; unbind sets it to null and uses that null to
   * reject a second call.
   */
  private MemberFragment target;

  /**
   * This field and the six below hold the views that have click listeners, so unbind can remove
   * those listeners after the fragment's view fields are cleared.
   */
  private View equityRulesView;

  private View rebateView;

  private View walletView;

  private View withdrawView;

  private View signView;

  private View teamDetailView;

  private View codeView;

  public MemberFragment_ViewBinding(final MemberFragment target, View source) {
    this.target = target;

    target.recyclerMember = Utils.findRequiredViewAsType(source, R.id.recycler_member, "field 'recyclerMember'", CustomRecyclerView.class);
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.scrollMember = Utils.findRequiredViewAsType(source, R.id.scroll_member, "field 'scrollMember'", NestedScrollView.class);
    // Reused for each clickable view: it is found once, cast into the fragment's field, stored for
    // unbind and given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_equity_rules, "field 'tvEquityRules' and method 'onClick'");
    target.tvEquityRules = Utils.castView(view, R.id.tv_equity_rules, "field 'tvEquityRules'", TextView.class);
    equityRulesView = view;
    // Butter Knife's debouncing listener drops a second click that arrives before the first has
    // been handled, so a fast double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view itself, because MemberFragment.onClick picks its action from the
        // view's id.
        target.onClick(p0);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.mLlytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'mLlytNoData'", LinearLayout.class);
    target.mTvMemberId = Utils.findRequiredViewAsType(source, R.id.tv_member_id, "field 'mTvMemberId'", TextView.class);
    target.mTvLevelName = Utils.findRequiredViewAsType(source, R.id.tv_level_name, "field 'mTvLevelName'", TextView.class);
    target.mTvVipLevel = Utils.findRequiredViewAsType(source, R.id.tv_vip_level, "field 'mTvVipLevel'", TextView.class);
    target.mBarVipLevel = Utils.findRequiredViewAsType(source, R.id.bar_member_time, "field 'mBarVipLevel'", ProgressBar.class);
    target.ivAvtar = Utils.findRequiredViewAsType(source, R.id.img_member_head, "field 'ivAvtar'", RoundedImageView.class);
    target.mTvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_hu, "field 'mTvMemberName'", TextView.class);
    target.tvHeadMember = Utils.findRequiredViewAsType(source, R.id.tv_head_member, "field 'tvHeadMember'", TextView.class);
    target.viewRebate = Utils.findRequiredView(source, R.id.view_rebate, "field 'viewRebate'");
    view = Utils.findRequiredView(source, R.id.ll_rebate, "field 'llRebate' and method 'onClick'");
    target.llRebate = Utils.castView(view, R.id.ll_rebate, "field 'llRebate'", RelativeLayout.class);
    rebateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewWallet = Utils.findRequiredView(source, R.id.view_wallet, "field 'viewWallet'");
    view = Utils.findRequiredView(source, R.id.ll_wallet, "field 'llWallet' and method 'onClick'");
    target.llWallet = Utils.castView(view, R.id.ll_wallet, "field 'llWallet'", RelativeLayout.class);
    walletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onClick'");
    target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
    withdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.tvDeduction = Utils.findRequiredViewAsType(source, R.id.tv_deduction, "field 'tvDeduction'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onClick'");
    target.tvSign = Utils.castView(view, R.id.tv_sign, "field 'tvSign'", TextView.class);
    signView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_team_detail, "field 'tvTeamDetail' and method 'onClick'");
    target.tvTeamDetail = Utils.castView(view, R.id.tv_team_detail, "field 'tvTeamDetail'", TextView.class);
    teamDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTeamNum = Utils.findRequiredViewAsType(source, R.id.tv_team_num, "field 'tvTeamNum'", TextView.class);
    target.tvDirectNum = Utils.findRequiredViewAsType(source, R.id.tv_direct_num, "field 'tvDirectNum'", TextView.class);
    target.tvIndirectNum = Utils.findRequiredViewAsType(source, R.id.tv_indirect_num, "field 'tvIndirectNum'", TextView.class);
    target.tvCollectShow = Utils.findRequiredViewAsType(source, R.id.tv_collect_show, "field 'tvCollectShow'", TextView.class);
    target.ivVipLevel = Utils.findRequiredViewAsType(source, R.id.iv_vip_level, "field 'ivVipLevel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_code, "field 'ivCode' and method 'onClick'");
    target.ivCode = Utils.castView(view, R.id.iv_code, "field 'ivCode'", ImageView.class);
    codeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSignIntegral = Utils.findRequiredViewAsType(source, R.id.tv_sign_integral, "field 'tvSignIntegral'", TextView.class);
  }

  @Override
  public void unbind() {
    MemberFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are, so the binding counts as released even while the clearing
    // below runs.
    this.target = null;

    // Dropping these references lets the destroyed view tree be collected while the fragment
    // object itself may live on.
    target.recyclerMember = null;
    target.viewTop = null;
    target.scrollMember = null;
    target.tvEquityRules = null;
    target.mRefreshLayout = null;
    target.mIvEmpty = null;
    target.mTvNoData = null;
    target.mLlytNoData = null;
    target.mTvMemberId = null;
    target.mTvLevelName = null;
    target.mTvVipLevel = null;
    target.mBarVipLevel = null;
    target.ivAvtar = null;
    target.mTvMemberName = null;
    target.tvHeadMember = null;
    target.viewRebate = null;
    target.llRebate = null;
    target.viewWallet = null;
    target.llWallet = null;
    target.tvBalance = null;
    target.tvWithdraw = null;
    target.tvIntegral = null;
    target.tvDeduction = null;
    target.tvSign = null;
    target.tvTeamDetail = null;
    target.tvTeamNum = null;
    target.tvDirectNum = null;
    target.tvIndirectNum = null;
    target.tvCollectShow = null;
    target.ivVipLevel = null;
    target.ivCode = null;
    target.tvSignIntegral = null;

    // Removing each listener stops clicks on a view that is still alive from calling into a
    // fragment whose fields are now null.
    equityRulesView.setOnClickListener(null);
    equityRulesView = null;
    rebateView.setOnClickListener(null);
    rebateView = null;
    walletView.setOnClickListener(null);
    walletView = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;
    signView.setOnClickListener(null);
    signView = null;
    teamDetailView.setOnClickListener(null);
    teamDetailView = null;
    codeView.setOnClickListener(null);
    codeView = null;
  }
}
