/*
 * Connects ForumDetailActivity's layout to its fields through Butter Knife: the constructor looks
 * up each required view by id and casts it, and unbind reverses that. Four views (iv_right,
 * tv_comment, llyt_zan and iv_bottom) also get a debouncing click listener that forwards to
 * target.onClick. Each of those four is kept in a field of this class so that unbind can detach
 * its listener. The binding must be built on the UI thread after the layout is set, and unbind may
 * run only once.
 */
package com.ixvera.guluclub.ui.forum;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.guluclub.R;
import com.ixvera.guluclub.widge.StatusBarHeightView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.youth.banner.Banner;

public class ForumDetailActivity_ViewBinding implements Unbinder {
  private ForumDetailActivity target;

  /**
   * These are the views that carry click listeners, held only so unbind can remove those
   * listeners; unbind nulls them afterwards.
   */
  private View ivRightView;
  private View tvCommentView;
  private View llytZanView;
  private View ivBottomView;

  @UiThread
  public ForumDetailActivity_ViewBinding(ForumDetailActivity target) {
    // Uses the activity window's decor view as the root, so every id below must be present
    // somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForumDetailActivity_ViewBinding(final ForumDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field if the id is missing or
    // the view has another type, so a layout that drops any of these ids fails at bind time.
    target.mSbvTop = Utils.findRequiredViewAsType(source, R.id.sbv_top, "field 'mSbvTop'", StatusBarHeightView.class);
    View view;
    // Lookup and cast are split so the same View can be stored in the field, attached to the
    // listener and kept for unbind; the description names both the field and the method that need
    // it.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'mIvRight' and method 'onClick'");
    target.mIvRight = Utils.castView(view, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    ivRightView = view;
    // DebouncingOnClickListener drops a click that comes right after another handled click, then
    // calls doClick. All four listeners call the same target.onClick, which must tell the views
    // apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.mLlytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'mLlytNoData'", LinearLayout.class);
    target.mRlvComment = Utils.findRequiredViewAsType(source, R.id.rlv_comment, "field 'mRlvComment'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'mTvComment' and method 'onClick'");
    target.mTvComment = Utils.castView(view, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    tvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvZan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'mIvZan'", ImageView.class);
    target.mTvZanNum = Utils.findRequiredViewAsType(source, R.id.tv_zan_num, "field 'mTvZanNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llyt_zan, "field 'mLlytZan' and method 'onClick'");
    target.mLlytZan = Utils.castView(view, R.id.llyt_zan, "field 'mLlytZan'", LinearLayout.class);
    llytZanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bottom, "field 'mIvBottom' and method 'onClick'");
    target.mIvBottom = Utils.castView(view, R.id.iv_bottom, "field 'mIvBottom'", ImageView.class);
    ivBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNiceVideoPlayer = Utils.findRequiredViewAsType(source, R.id.nice_video_player, "field 'mNiceVideoPlayer'", NiceVideoPlayer.class);
    target.mMviewpager = Utils.findRequiredViewAsType(source, R.id.mviewpager, "field 'mMviewpager'", ViewPager.class);
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.banner_details_life_collage, "field 'homeBanner'", Banner.class);
    target.mTvBannerIndicator = Utils.findRequiredViewAsType(source, R.id.tv_banner_indicator, "field 'mTvBannerIndicator'", TextView.class);
    target.mRlViewpager = Utils.findRequiredViewAsType(source, R.id.rl_viewpager, "field 'mRlViewpager'", FrameLayout.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForumDetailActivity target = this.target;
    // Throws if bindings were already cleared, so a double unbind shows up as an error instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so any code that touches them later gets
    // null.
    target.mSbvTop = null;
    target.mIvRight = null;
    target.mIvEmpty = null;
    target.mTvNoData = null;
    target.mLlytNoData = null;
    target.mRlvComment = null;
    target.mRefreshLayout = null;
    target.mTvComment = null;
    target.mIvZan = null;
    target.mTvZanNum = null;
    target.mLlytZan = null;
    target.mIvBottom = null;
    target.mNiceVideoPlayer = null;
    target.mMviewpager = null;
    target.homeBanner = null;
    target.mTvBannerIndicator = null;
    target.mRlViewpager = null;
    target.mTvContent = null;
    target.mTvDate = null;

    // Removing each listener breaks the link from the view to the anonymous class that holds
    // target, before the stored view is released.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
    llytZanView.setOnClickListener(null);
    llytZanView = null;
    ivBottomView.setOnClickListener(null);
    ivBottomView = null;
  }
}
