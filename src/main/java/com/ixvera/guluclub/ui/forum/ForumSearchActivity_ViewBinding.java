/*
 * Binds the search screen's views to fields of ForumSearchActivity and routes clicks from the back
 * area, the search area and the delete icon to its onClick method. The constructor finds every
 * view by id under a root view. It stores the three clickable views so that unbind can detach
 * their listeners. unbind nulls every field and may run only once.
 */
package com.ixvera.guluclub.ui.forum;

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

public class ForumSearchActivity_ViewBinding implements Unbinder {
  private ForumSearchActivity target;

  private View mRlSearchBackView;

  private View mRlSearchView;

  private View mImgSearchDeleteView;

  public ForumSearchActivity_ViewBinding(ForumSearchActivity target) {
    // Looks views up under the window's decor view, so all bound ids must exist in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ForumSearchActivity_ViewBinding(final ForumSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mSbvTop = Utils.findRequiredViewAsType(source, R.id.sbv_top, "field 'mSbvTop'", StatusBarHeightView.class);
    // A missing id or a wrong view type throws an exception that names the quoted field.
    view = Utils.findRequiredView(source, R.id.rl_search_back, "field 'mRlSearchBack' and method 'onClick'");
    target.mRlSearchBack = Utils.castView(view, R.id.rl_search_back, "field 'mRlSearchBack'", RelativeLayout.class);
    mRlSearchBackView = view;
    // Every click goes to the one target.onClick, which switches on the view id. The debouncing
    // listener drops rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The text field gets no listener here, because the activity sets its search-key handling
    // itself.
    target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mEditSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'mRlSearch' and method 'onClick'");
    target.mRlSearch = Utils.castView(view, R.id.rl_search, "field 'mRlSearch'", RelativeLayout.class);
    mRlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_search_delete, "field 'mImgSearchDelete' and method 'onClick'");
    target.mImgSearchDelete = Utils.castView(view, R.id.img_search_delete, "field 'mImgSearchDelete'", ImageView.class);
    mImgSearchDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerSearchHistory = Utils.findRequiredViewAsType(source, R.id.recycler_search_history, "field 'mRecyclerSearchHistory'", RecyclerView.class);
    target.mLinearSearchHistory = Utils.findRequiredViewAsType(source, R.id.linear_search_history, "field 'mLinearSearchHistory'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ForumSearchActivity target = this.target;
    // Calling unbind again after the bindings are cleared throws rather than running a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSbvTop = null;
    target.mRlSearchBack = null;
    target.mEditSearch = null;
    target.mRlSearch = null;
    target.mImgSearchDelete = null;
    target.mRecyclerSearchHistory = null;
    target.mLinearSearchHistory = null;

    // Listeners are removed so that the views stop referencing the activity through the anonymous
    // listener classes.
    mRlSearchBackView.setOnClickListener(null);
    mRlSearchBackView = null;
    mRlSearchView.setOnClickListener(null);
    mRlSearchView = null;
    mImgSearchDeleteView.setOnClickListener(null);
    mImgSearchDeleteView = null;
  }
}
