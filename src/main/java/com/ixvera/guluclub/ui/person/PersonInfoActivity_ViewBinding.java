/*
 * Connects the person-info screen's views to fields on the activity by looking each one up by
 * resource id in a source view. Clicks on the photo, birthday and area rows all go to the
 * activity's single onClick handler. The constructor must run before the activity uses these
 * fields. unbind undoes it once: it nulls every field and removes the three click listeners, and a
 * second call throws IllegalStateException.
 */
package com.ixvera.guluclub.ui.person;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.guluclub.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class PersonInfoActivity_ViewBinding implements Unbinder {
  private PersonInfoActivity target;

  /**
   * Kept only so unbind can remove the click listener from the photo row.
   */
  private View view7f0902f3;

  /**
   * Kept only so unbind can remove the click listener from the birthday row.
   */
  private View view7f0902af;

  /**
   * Kept only so unbind can remove the click listener from the area row.
   */
  private View view7f0902b7;

  public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
    // The one-argument form searches from the window's decor view, so every id in the activity's
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted string is used only in that error message.
    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", RoundedImageView.class);
    target.mTvPermessUsername = Utils.findRequiredViewAsType(source, R.id.tv_permess_username, "field 'mTvPermessUsername'", EditText.class);
    target.mTvPermessBirthday = Utils.findRequiredViewAsType(source, R.id.tv_permess_birthday, "field 'mTvPermessBirthday'", TextView.class);
    target.mTvPermessArea = Utils.findRequiredViewAsType(source, R.id.tv_permess_area, "field 'mTvPermessArea'", TextView.class);
    // Clickable rows are found first and cast afterwards, so the same reference can be stored for
    // unbinding and given a listener.
    view = Utils.findRequiredView(source, R.id.llyt_perdon_photo, "field 'mLlytPerdonPhoto' and method 'onClick'");
    target.mLlytPerdonPhoto = Utils.castView(view, R.id.llyt_perdon_photo, "field 'mLlytPerdonPhoto'", LinearLayout.class);
    view7f0902f3 = view;
    // The debouncing listener drops repeated rapid taps before it forwards a click to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The username row gets no listener, so it is bound as a plain field only.
    target.mLlytPermessUsername = Utils.findRequiredViewAsType(source, R.id.llyt_permess_username, "field 'mLlytPermessUsername'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llyt_permess_birthday, "field 'mLlytPermessBirthday' and method 'onClick'");
    target.mLlytPermessBirthday = Utils.castView(view, R.id.llyt_permess_birthday, "field 'mLlytPermessBirthday'", LinearLayout.class);
    view7f0902af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_permess_area, "field 'mLlytPermessArea' and method 'onClick'");
    target.mLlytPermessArea = Utils.castView(view, R.id.llyt_permess_area, "field 'mLlytPermessArea'", LinearLayout.class);
    view7f0902b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonInfoActivity target = this.target;
    // target is cleared before the fields are nulled, so a second unbind fails here instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPhoto = null;
    target.mTvPermessUsername = null;
    target.mTvPermessBirthday = null;
    target.mTvPermessArea = null;
    target.mLlytPerdonPhoto = null;
    target.mLlytPermessUsername = null;
    target.mLlytPermessBirthday = null;
    target.mLlytPermessArea = null;
    target.mTvRightText = null;

    // Removing the listeners stops the rows from keeping the activity reachable through the
    // anonymous listener classes.
    view7f0902f3.setOnClickListener(null);
    view7f0902f3 = null;
    view7f0902af.setOnClickListener(null);
    view7f0902af = null;
    view7f0902b7.setOnClickListener(null);
    view7f0902b7 = null;
  }
}
