/*
 * Binds ForumSearchProductActivity's annotated fields to views in its layout and sends taps on the
 * back and search areas to the activity's onClick. The one-argument constructor looks the views up
 * in the window's decor view. Each required lookup fails if the id is absent or the view has
 * another type. unbind clears every bound field and both click listeners, and a second call
 * throws.
 */
package com.ixvera.guluclub.ui.forum;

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
import com.ixvera.guluclub.widge.StatusBarHeightView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ForumSearchProductActivity_ViewBinding implements Unbinder {
  private ForumSearchProductActivity target;

  /**
   * Kept so unbind can remove the click listeners these views were given.
   */
  private View rlSearchBackView;

  private View rlSearchView;

  public ForumSearchProductActivity_ViewBinding(ForumSearchProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForumSearchProductActivity_ViewBinding(ForumSearchProductActivity target, View source) {
    this.target = target;

    target.mSbvTop = Utils.findRequiredViewAsType(source, R.id.sbv_top, "field 'mSbvTop'", StatusBarHeightView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_search_back, "field 'mRlSearchBack' and method 'onClick'");
    target.mRlSearchBack = Utils.castView(view, R.id.rl_search_back, "field 'mRlSearchBack'", RelativeLayout.class);
    rlSearchBackView = view;
    // The debouncing listener drops a tap that arrives before the previous one has been handled,
    // so a quick double tap on search sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mEditSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'mRlSearch' and method 'onClick'");
    target.mRlSearch = Utils.castView(view, R.id.rl_search, "field 'mRlSearch'", RelativeLayout.class);
    rlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.llytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'llytNoData'", LinearLayout.class);
    target.rlvOrder = Utils.findRequiredViewAsType(source, R.id.rlv_order, "field 'rlvOrder'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ForumSearchProductActivity target = this.target;
    // Clearing target marks the binding as released, which is how a repeated unbind is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSbvTop = null;
    target.mRlSearchBack = null;
    target.mEditSearch = null;
    target.mRlSearch = null;
    target.tvNoData = null;
    target.ivEmpty = null;
    target.llytNoData = null;
    target.rlvOrder = null;
    target.refreshLayout = null;

    // Removing the listeners drops the views' references back to the activity.
    rlSearchBackView.setOnClickListener(null);
    rlSearchBackView = null;
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
  }
}
