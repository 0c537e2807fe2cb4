/*
 * Finds the message web view under a root view and stores it in the activity's field; unbind nulls
 * that field, and a second unbind throws.
 */
package com.ixvera.guluclub.ui.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.commoncore.widget.TopProgressWebView;
import com.ixvera.guluclub.R;

public class SystemMessageDetailsActivity_ViewBinding implements Unbinder {
  private SystemMessageDetailsActivity target;

  public SystemMessageDetailsActivity_ViewBinding(SystemMessageDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SystemMessageDetailsActivity_ViewBinding(SystemMessageDetailsActivity target, View source) {
    this.target = target;

    target.mWebViMessageDetails = Utils.findRequiredViewAsType(source, R.id.webVi_message_details, "field 'mWebViMessageDetails'", TopProgressWebView.class);
  }

  @Override
  public void unbind() {
    // Copying the target before nulling it lets the field be cleared after the binding is marked
    // cleared.
    SystemMessageDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebViMessageDetails = null;
  }
}
