/*
 * Finds each view that RecommendAroundActivity marks with @BindView by id under a given root and
 * stores it in the matching field. It also routes clicks on the search area to the activity's
 * onClick through a debouncing listener. That clicked view is kept in view7f0903d4 so unbind can
 * remove its listener after nulling the fields. unbind works once and throws on a second call.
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

public class RecommendAroundActivity_ViewBinding implements Unbinder {
  private RecommendAroundActivity target;

  /**
   * Holds the view that got a click listener, only so unbind can detach it.
   */
  private View view7f0903d4;

  public RecommendAroundActivity_ViewBinding(RecommendAroundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecommendAroundActivity_ViewBinding(final RecommendAroundActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerLifeRecommend = Utils.findRequiredViewAsType(source, R.id.recycler_life_recommend, "field 'recyclerLifeRecommend'", RecyclerView.class);
    target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mEditSearch'", EditText.class);
    // The same view is both stored in the field and given the listener, so it is looked up once
    // and then cast. The description names the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.rel_search, "field 'mRelSearch' and method 'onClick'");
    target.mRelSearch = Utils.castView(view, R.id.rel_search, "field 'mRelSearch'", RelativeLayout.class);
    view7f0903d4 = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap does not start two
    // searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.mLlytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'mLlytNoData'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RecommendAroundActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerLifeRecommend = null;
    target.mEditSearch = null;
    target.mRelSearch = null;
    target.mIvEmpty = null;
    target.mTvNoData = null;
    target.mLlytNoData = null;
    target.mRefreshLayout = null;

    // Removing the listener drops its hold on the activity through the captured target.
    view7f0903d4.setOnClickListener(null);
    view7f0903d4 = null;
  }
}
