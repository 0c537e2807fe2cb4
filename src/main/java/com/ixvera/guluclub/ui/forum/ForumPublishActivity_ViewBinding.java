/*
 * Binds the views of a forum publish screen to fields of a ForumPublishActivity and routes clicks
 * from four of them to that activity's single onClick method. The constructor looks up each view
 * by id under a root view and casts it to the field's type. For the clickable views it also keeps
 * the view in a private field so that unbind can detach the listener later. unbind reverses all of
 * this and may run only once per binding.
 */
package com.ixvera.guluclub.ui.forum;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.widge.StatusBarHeightView;

public class ForumPublishActivity_ViewBinding implements Unbinder {
  private ForumPublishActivity target;

  /**
   * Held only so that unbind can remove the click listener. The video, forum type and submit
   * fields below play the same role for their own views.
   */
  private View mLayPictureView;

  private View mLayVideoView;

  private View mForumTypeView;

  private View mSubmitView;

  public ForumPublishActivity_ViewBinding(ForumPublishActivity target) {
    // Uses the window's decor view as the lookup root, so every bound id must be present in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public ForumPublishActivity_ViewBinding(final ForumPublishActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the quoted field if the id is missing or the view has
    // another type, so the layout and these ids must match.
    target.mSbvTop = Utils.findRequiredViewAsType(source, R.id.sbv_top, "field 'mSbvTop'", StatusBarHeightView.class);
    target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'mEdtContent'", EditText.class);
    target.mIvPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'mIvPicture'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lay_picture, "field 'mLayPicture' and method 'onClick'");
    target.mLayPicture = Utils.castView(view, R.id.lay_picture, "field 'mLayPicture'", LinearLayout.class);
    mLayPictureView = view;
    // Every clickable view forwards to the same target.onClick, which must tell the views apart by
    // their id. The debouncing listener drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'mIvVideo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lay_video, "field 'mLayVideo' and method 'onClick'");
    target.mLayVideo = Utils.castView(view, R.id.lay_video, "field 'mLayVideo'", LinearLayout.class);
    mLayVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_forum_type, "field 'mTvForumType' and method 'onClick'");
    target.mTvForumType = Utils.castView(view, R.id.tv_forum_type, "field 'mTvForumType'", SuperTextView.class);
    mForumTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forum_subit, "field 'mBtnForumSubit' and method 'onClick'");
    target.mBtnForumSubit = Utils.castView(view, R.id.btn_forum_subit, "field 'mBtnForumSubit'", Button.class);
    mSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvCover = Utils.findRequiredViewAsType(source, R.id.rv_cover, "field 'rvCover'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ForumPublishActivity target = this.target;
    // A second call throws instead of silently doing nothing, because the target has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSbvTop = null;
    target.mEdtContent = null;
    target.mIvPicture = null;
    target.mLayPicture = null;
    target.mIvVideo = null;
    target.mLayVideo = null;
    target.mRecyclerView = null;
    target.mTvForumType = null;
    target.mBtnForumSubit = null;
    target.rvCover = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous listener classes.
    mLayPictureView.setOnClickListener(null);
    mLayPictureView = null;
    mLayVideoView.setOnClickListener(null);
    mLayVideoView = null;
    mForumTypeView.setOnClickListener(null);
    mForumTypeView = null;
    mSubmitView.setOnClickListener(null);
    mSubmitView = null;
  }
}
