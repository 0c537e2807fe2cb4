/*
 * Finds each view that MyReleaseActivity marks with @BindView by its id under a given root and
 * stores it in the matching field. unbind sets those fields back to null and works only once.
 */
package com.ixvera.guluclub.ui.life;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.guluclub.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyReleaseActivity_ViewBinding implements Unbinder {
  private MyReleaseActivity target;

  /**
   * Uses the activity window's decor view as the root, so the content layout must already be set.
   */
  public MyReleaseActivity_ViewBinding(MyReleaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyReleaseActivity_ViewBinding(MyReleaseActivity target, View source) {
    this.target = target;

    // A missing view or one of the wrong type throws, and the message carries the quoted field
    // name.
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.mLlytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'mLlytNoData'", LinearLayout.class);
    target.recyclerRelease = Utils.findRequiredViewAsType(source, R.id.recycler_release, "field 'recyclerRelease'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyReleaseActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvEmpty = null;
    target.mTvNoData = null;
    target.mLlytNoData = null;
    target.recyclerRelease = null;
    target.mRefreshLayout = null;
  }
}
