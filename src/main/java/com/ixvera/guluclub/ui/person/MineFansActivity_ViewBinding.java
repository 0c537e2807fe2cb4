/*
 * Connects MineFansActivity's view fields to the views of its layout and releases them again. The
 * one-argument constructor uses the activity window's decor view as the root. The two-argument one
 * looks up each id under that root, checks it against the field's type and assigns it, so a
 * missing id or a mismatched type fails during construction with a message naming the field.
 * unbind may run only once: it clears the stored target, nulls every bound field, and a second
 * call throws IllegalStateException.
 */
package com.ixvera.guluclub.ui.person;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.widge.StatusBarHeightView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineFansActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; null marks the bindings as already cleared.
   */
  private MineFansActivity target;

  public MineFansActivity_ViewBinding(MineFansActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineFansActivity_ViewBinding(MineFansActivity target, View source) {
    this.target = target;

    target.mSbvTop = Utils.findRequiredViewAsType(source, R.id.sbv_top, "field 'mSbvTop'", StatusBarHeightView.class);
    target.mTvMineName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'mTvMineName'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
    target.mTvMineLabel = Utils.findRequiredViewAsType(source, R.id.tv_mine_label, "field 'mTvMineLabel'", TextView.class);
    target.mTvMineId = Utils.findRequiredViewAsType(source, R.id.tv_mine_id, "field 'mTvMineId'", TextView.class);
    target.mLlytPersonInfo = Utils.findRequiredViewAsType(source, R.id.llyt_person_info, "field 'mLlytPersonInfo'", LinearLayout.class);
    target.mTvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'mTvFansNum'", TextView.class);
    target.mTvTeamMoney = Utils.findRequiredViewAsType(source, R.id.tv_team_money, "field 'mTvTeamMoney'", TextView.class);
    target.mToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'mToolbarLayout'", CollapsingToolbarLayout.class);
    target.mXTablayout = Utils.findRequiredViewAsType(source, R.id.x_tablayout, "field 'mXTablayout'", XTabLayout.class);
    target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppbarLayout'", AppBarLayout.class);
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", ViewPager.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MineFansActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind throw instead of quietly nulling
    // fields again.
    this.target = null;

    target.mSbvTop = null;
    target.mTvMineName = null;
    target.ivAvatar = null;
    target.mTvMineLabel = null;
    target.mTvMineId = null;
    target.mLlytPersonInfo = null;
    target.mTvFansNum = null;
    target.mTvTeamMoney = null;
    target.mToolbarLayout = null;
    target.mXTablayout = null;
    target.mAppbarLayout = null;
    target.mVpContent = null;
    target.mRefreshLayout = null;
  }
}
