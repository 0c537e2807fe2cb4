/*
 * Attaches ChooseProductActivity's view fields and click handling to a layout, and detaches them
 * again. The constructor looks up each required id under the source view and casts it to the
 * field's type. For llyt_all and tv_bottom_right it also keeps the view and installs a debouncing
 * listener that forwards to the activity's onClick. unbind reverses all of this and may run only
 * once per binding.
 */
package com.ixvera.guluclub.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.guluclub.R;

public class ChooseProductActivity_ViewBinding implements Unbinder {
  private ChooseProductActivity target;

  private View mLlytAllView;

  private View mTvBottomRightView;

  @UiThread
  public ChooseProductActivity_ViewBinding(ChooseProductActivity target) {
    // When no source view is given, the lookups run against the decor view of the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseProductActivity_ViewBinding(final ChooseProductActivity target, View source) {
    this.target = target;

    View view;
    target.mRvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'mRvProduct'", RecyclerView.class);
    target.mIvCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'mIvCheck'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llyt_all, "field 'mLlytAll' and method 'onClick'");
    target.mLlytAll = Utils.castView(view, R.id.llyt_all, "field 'mLlytAll'", LinearLayout.class);
    // Kept here so unbind can still remove the listener after the activity's field has been set to
    // null.
    mLlytAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_right, "field 'mTvBottomRight' and method 'onClick'");
    target.mTvBottomRight = Utils.castView(view, R.id.tv_bottom_right, "field 'mTvBottomRight'", TextView.class);
    mTvBottomRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseProductActivity target = this.target;
    // target is cleared before anything else, so a second unbind fails here instead of touching
    // views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvProduct = null;
    target.mIvCheck = null;
    target.mLlytAll = null;
    target.mTvBottomRight = null;

    // Removing the listeners drops the references the anonymous listener classes hold to the
    // activity.
    mLlytAllView.setOnClickListener(null);
    mLlytAllView = null;
    mTvBottomRightView.setOnClickListener(null);
    mTvBottomRightView = null;
  }
}
