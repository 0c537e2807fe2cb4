/*
 * Connects MineSpellingDetailActivity's annotated view fields to views found by ID under a root
 * view, and routes taps on the two bottom buttons to the activity's onClick. Each lookup is
 * required, so a missing ID or a view of the wrong type fails at bind time. unbind reverses this:
 * it clears all thirteen fields, detaches both click listeners and drops the target. A second call
 * to unbind throws.
 */
package com.ixvera.guluclub.ui.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.guluclub.R;
import com.ixvera.guluclub.widge.StatusBarHeightView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineSpellingDetailActivity_ViewBinding implements Unbinder {
  private MineSpellingDetailActivity target;

  /**
   * Kept so that unbind can remove the click listener set on this view.
   */
  private View tvBottomLeftView;

  private View tvBottomRightView;

  public MineSpellingDetailActivity_ViewBinding(MineSpellingDetailActivity target) {
    // With no root given, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public MineSpellingDetailActivity_ViewBinding(final MineSpellingDetailActivity target,
      View source) {
    this.target = target;

    target.mSbvTop = Utils.findRequiredViewAsType(source, R.id.sbv_top, "field 'mSbvTop'", StatusBarHeightView.class);
    target.mIvMineGoodsImage = Utils.findRequiredViewAsType(source, R.id.iv_mine_goods_image, "field 'mIvMineGoodsImage'", ImageView.class);
    target.mTvMineGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_mine_goods_name, "field 'mTvMineGoodsName'", TextView.class);
    target.mTvProductSpecification = Utils.findRequiredViewAsType(source, R.id.tv_product_specification, "field 'mTvProductSpecification'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvProductNum = Utils.findRequiredViewAsType(source, R.id.tv_product_num, "field 'mTvProductNum'", TextView.class);
    target.mTvMineGoodsData = Utils.findRequiredViewAsType(source, R.id.tv_mine_goods_data, "field 'mTvMineGoodsData'", RelativeLayout.class);
    target.mTvDetailShow = Utils.findRequiredViewAsType(source, R.id.tv_detail_show, "field 'mTvDetailShow'", TextView.class);
    target.mRlvSpelling = Utils.findRequiredViewAsType(source, R.id.rlv_spelling, "field 'mRlvSpelling'", RecyclerView.class);
    View view;
    // The button is looked up once as a plain View, then cast for the field and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_bottom_left, "field 'mTvBottomLeft' and method 'onClick'");
    target.mTvBottomLeft = Utils.castView(view, R.id.tv_bottom_left, "field 'mTvBottomLeft'", TextView.class);
    tvBottomLeftView = view;
    // The debouncing listener drops a click that arrives before the previous one has been
    // released, which keeps a double tap from calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_right, "field 'mTvBottomRight' and method 'onClick'");
    target.mTvBottomRight = Utils.castView(view, R.id.tv_bottom_right, "field 'mTvBottomRight'", TextView.class);
    tvBottomRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MineSpellingDetailActivity target = this.target;
    // Guards against unbinding twice; target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSbvTop = null;
    target.mIvMineGoodsImage = null;
    target.mTvMineGoodsName = null;
    target.mTvProductSpecification = null;
    target.mTvMoney = null;
    target.mTvProductNum = null;
    target.mTvMineGoodsData = null;
    target.mTvDetailShow = null;
    target.mRlvSpelling = null;
    target.mTvBottomLeft = null;
    target.mTvBottomRight = null;
    target.mTvDate = null;
    target.refreshLayout = null;

    // Removing the listeners means the views no longer hold the anonymous listeners that reference
    // the activity.
    tvBottomLeftView.setOnClickListener(null);
    tvBottomLeftView = null;
    tvBottomRightView.setOnClickListener(null);
    tvBottomRightView = null;
  }
}
