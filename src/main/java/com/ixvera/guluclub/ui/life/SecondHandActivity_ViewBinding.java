/*
 * Binds SecondHandActivity's view fields from a view hierarchy and routes clicks on the right
 * title, the search bar and the add image to its onViewClicked, then undoes all of this in unbind.
 * The one-argument constructor binds against the activity's window decor view. The two-argument
 * one looks up each id in source through Utils, which fails for a missing or wrongly typed view.
 * The three clickable views are kept in their own fields so unbind can remove their listeners
 * after clearing the target's fields.
 */
package com.ixvera.guluclub.ui.life;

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

public class SecondHandActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null left behind marks the binding as cleared.
   */
  private SecondHandActivity target;

  private View rightTitleView;

  private View relSearchView;

  private View imgLifeSecondAddView;

  public SecondHandActivity_ViewBinding(SecondHandActivity target) {
    // Searches the whole window hierarchy, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SecondHandActivity_ViewBinding(final SecondHandActivity target, View source) {
    this.target = target;

    target.mRlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    View view;
    // The description names both the field and the method, so a lookup failure says which member
    // needed this view.
    view = Utils.findRequiredView(source, R.id.right_title, "field 'mRightTitle' and method 'onViewClicked'");
    target.mRightTitle = Utils.castView(view, R.id.right_title, "field 'mRightTitle'", TextView.class);
    rightTitleView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks. It passes the clicked view
    // on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCenterTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'mCenterTitle'", TextView.class);
    target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mEditSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rel_search, "field 'mRelSearch' and method 'onViewClicked'");
    target.mRelSearch = Utils.castView(view, R.id.rel_search, "field 'mRelSearch'", RelativeLayout.class);
    relSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.mTvCollectShow = Utils.findRequiredViewAsType(source, R.id.tv_collect_show, "field 'mTvCollectShow'", TextView.class);
    target.mLlytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'mLlytNoData'", LinearLayout.class);
    target.mRecyclerLifeSecondHand = Utils.findRequiredViewAsType(source, R.id.recycler_life_second_hand, "field 'mRecyclerLifeSecondHand'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_life_second_add, "field 'mImgLifeSecondAdd' and method 'onViewClicked'");
    target.mImgLifeSecondAdd = Utils.castView(view, R.id.img_life_second_add, "field 'mImgLifeSecondAdd'", ImageView.class);
    imgLifeSecondAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SecondHandActivity target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBack = null;
    target.mRightTitle = null;
    target.mCenterTitle = null;
    target.mTvRightText = null;
    target.mIvRight = null;
    target.mEditSearch = null;
    target.mRelSearch = null;
    target.mIvEmpty = null;
    target.mTvNoData = null;
    target.mTvCollectShow = null;
    target.mLlytNoData = null;
    target.mRecyclerLifeSecondHand = null;
    target.mImgLifeSecondAdd = null;
    target.mRefreshLayout = null;

    // Each stored clickable view loses its listener, so the anonymous listeners that capture
    // target are no longer reachable from the views.
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    relSearchView.setOnClickListener(null);
    relSearchView = null;
    imgLifeSecondAddView.setOnClickListener(null);
    imgLifeSecondAddView = null;
  }
}
