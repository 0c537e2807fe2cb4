/*
 * Connects a HomeSearchActivity to its views. The constructor looks up each required view under a
 * root view and casts it into the activity's fields. Clicks on the back, search and delete views
 * are routed to the activity's onViewClicked. The three clickable views are also kept here, so
 * unbind can detach their listeners. unbind is meant to run once after binding; a second call
 * throws because the target has already been cleared.
 */
package com.ixvera.guluclub.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.guluclub.R;
import com.ixvera.guluclub.widge.StatusBarHeightView;

public class HomeSearchActivity_ViewBinding implements Unbinder {
  private HomeSearchActivity target;

  private View view7f090417;

  private View view7f090416;

  private View view7f09020a;

  /**
   * With only the activity given, its window's decor view is the root for every lookup, so the
   * activity's content view must already be set before this constructor runs.
   */
  public HomeSearchActivity_ViewBinding(HomeSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeSearchActivity_ViewBinding(final HomeSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is absent from the layout, so each
    // of these views must exist in it.
    view = Utils.findRequiredView(source, R.id.rl_search_back, "field 'rlSearchBack' and method 'onViewClicked'");
    target.rlSearchBack = Utils.castView(view, R.id.rl_search_back, "field 'rlSearchBack'", RelativeLayout.class);
    view7f090417 = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'onViewClicked'");
    target.rlSearch = Utils.castView(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    view7f090416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sbv = Utils.findRequiredViewAsType(source, R.id.sbv, "field 'sbv'", StatusBarHeightView.class);
    view = Utils.findRequiredView(source, R.id.img_search_delete, "field 'imgSearchDelete' and method 'onViewClicked'");
    target.imgSearchDelete = Utils.castView(view, R.id.img_search_delete, "field 'imgSearchDelete'", ImageView.class);
    view7f09020a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerSearchHistory = Utils.findRequiredViewAsType(source, R.id.recycler_search_history, "field 'recyclerSearchHistory'", RecyclerView.class);
    target.linearSearchHistory = Utils.findRequiredViewAsType(source, R.id.linear_search_history, "field 'linearSearchHistory'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeSearchActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSearchBack = null;
    target.editSearch = null;
    target.rlSearch = null;
    target.sbv = null;
    target.imgSearchDelete = null;
    target.recyclerSearchHistory = null;
    target.linearSearchHistory = null;

    // Listeners are cleared through the views held here, because the matching activity fields were
    // nulled just above.
    view7f090417.setOnClickListener(null);
    view7f090417 = null;
    view7f090416.setOnClickListener(null);
    view7f090416 = null;
    view7f09020a.setOnClickListener(null);
    view7f09020a = null;
  }
}
