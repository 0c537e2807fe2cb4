/*
 * Connects the web view, title and date fields of ArticleDetailActivity to their views by id,
 * searching the window's decor view when no root is given. If any view is missing or has the wrong
 * type, construction throws. unbind clears the three fields once and throws if it is called again.
 */
package com.ixvera.guluclub.ui.person;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.guluclub.R;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
  private ArticleDetailActivity target;

  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target, View source) {
    this.target = target;

    target.mWebViMessageDetails = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebViMessageDetails'", WebView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    ArticleDetailActivity target = this.target;
    // The target is nulled right after this check, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebViMessageDetails = null;
    target.mTvTitle = null;
    target.mTvDate = null;
  }
}
