/*
 * Binds six view fields of CirclePublicActivity and gives four of them click listeners, all
 * forwarding to the activity's single onClick. The one-argument constructor searches the window's
 * decor view; the other takes any root. Each clickable view is also kept in its own field so
 * unbind can detach its listener. ivSend and ivSearch are bound as fields only.
 */
package com.ixvera.guluclub.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.guluclub.R;

public class CirclePublicActivity_ViewBinding implements Unbinder {
  private CirclePublicActivity target;

  private View tvPublicView;

  private View rlSendView;

  private View rlSearchView;

  private View ivCancelView;

  public CirclePublicActivity_ViewBinding(CirclePublicActivity target) {
    // The decor view spans the whole window, so any id in the activity's content can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  public CirclePublicActivity_ViewBinding(final CirclePublicActivity target, View source) {
    this.target = target;

    View view;
    // The view is found untyped first so the same reference can serve both the typed activity
    // field and the listener field; the description names field and method for the error raised if
    // the id is absent.
    view = Utils.findRequiredView(source, R.id.tv_public, "field 'tvPublic' and method 'onClick'");
    target.tvPublic = Utils.castView(view, R.id.tv_public, "field 'tvPublic'", TextView.class);
    tvPublicView = view;
    // DebouncingOnClickListener ignores further clicks until the current one is handled, so quick
    // repeated taps do not start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onClick can tell the four sources apart by id.
        target.onClick(p0);
      }
    });
    target.ivSend = Utils.findRequiredViewAsType(source, R.id.iv_send, "field 'ivSend'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_send, "field 'rlSend' and method 'onClick'");
    target.rlSend = Utils.castView(view, R.id.rl_send, "field 'rlSend'", RelativeLayout.class);
    rlSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'onClick'");
    target.rlSearch = Utils.castView(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    rlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onClick'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    ivCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CirclePublicActivity target = this.target;
    // unbind may run only once; the target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPublic = null;
    target.ivSend = null;
    target.rlSend = null;
    target.ivSearch = null;
    target.rlSearch = null;
    target.ivCancel = null;

    // The anonymous listeners hold the final target, so removing them keeps the views from keeping
    // the unbound activity reachable.
    tvPublicView.setOnClickListener(null);
    tvPublicView = null;
    rlSendView.setOnClickListener(null);
    rlSendView = null;
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
  }
}
