/*
 * Binds the user details screen's views into fields of UserDetailsActivity, and unbind clears
 * those fields again. The constructor looks up each view by id in the source view and stores it in
 * the matching activity field. It fails at once if a view is missing or has the wrong type.
 */
package com.ixvera.guluclub.ui.life;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.guluclub.R;
import com.ixvera.guluclub.widge.CustomRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserDetailsActivity_ViewBinding implements Unbinder {
  private UserDetailsActivity target;

  /**
   * Uses the window's decor view as the source, so the activity's layout must already be set when
   * this runs.
   */
  public UserDetailsActivity_ViewBinding(UserDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws with the quoted field name in its message if the id is absent or the view
   * is not of the given class. viewTop is fetched as a plain View, so its type is not checked.
   */
  public UserDetailsActivity_ViewBinding(UserDetailsActivity target, View source) {
    this.target = target;

    target.imgUserBack = Utils.findRequiredViewAsType(source, R.id.img_user_back, "field 'imgUserBack'", ImageView.class);
    target.imgUserHead = Utils.findRequiredViewAsType(source, R.id.img_user_head, "field 'imgUserHead'", RoundedImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.recyclerUser = Utils.findRequiredViewAsType(source, R.id.recycler_user, "field 'recyclerUser'", CustomRecyclerView.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.mLlytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'mLlytNoData'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
  }

  @Override
  public void unbind() {
    // A second unbind is rejected: the first call clears target, so the next call finds null and
    // throws. The local copy lets the fields below still be nulled after the field is cleared.
    UserDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgUserBack = null;
    target.imgUserHead = null;
    target.tvUserName = null;
    target.recyclerUser = null;
    target.mIvEmpty = null;
    target.mTvNoData = null;
    target.mLlytNoData = null;
    target.mRefreshLayout = null;
    target.viewTop = null;
  }
}
