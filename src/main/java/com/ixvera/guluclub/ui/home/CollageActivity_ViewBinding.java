/*
 * Finds the tab layout and the ViewPager by id, either under a given root or in the activity's
 * decor view, and assigns them to the activity's fields. Both lookups are required, so a layout
 * lacking either id fails when binding.
 */
package com.ixvera.guluclub.ui.home;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.ixvera.guluclub.R;

public class CollageActivity_ViewBinding implements Unbinder {
  private CollageActivity target;

  public CollageActivity_ViewBinding(CollageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CollageActivity_ViewBinding(CollageActivity target, View source) {
    this.target = target;

    target.tabLayoutCollage = Utils.findRequiredViewAsType(source, R.id.tab_layout_collage, "field 'tabLayoutCollage'", XTabLayout.class);
    target.vpContentCollage = Utils.findRequiredViewAsType(source, R.id.vp_content_collage, "field 'vpContentCollage'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CollageActivity target = this.target;
    // Once unbound the target is null, so a repeated unbind throws instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayoutCollage = null;
    target.vpContentCollage = null;
  }
}
