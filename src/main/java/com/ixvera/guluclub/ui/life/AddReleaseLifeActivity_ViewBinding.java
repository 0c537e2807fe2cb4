/*
 * Connects AddReleaseLifeActivity to its layout. The constructor looks up each required view by id
 * in the given root, casts it, stores it in the activity's field, and attaches debounced click
 * listeners to the two bottom buttons that forward to onViewClicked. unbind reverses this by
 * clearing every field and listener, and may run only once.
 */
package com.ixvera.guluclub.ui.life;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.guluclub.R;

public class AddReleaseLifeActivity_ViewBinding implements Unbinder {
  private AddReleaseLifeActivity target;

  /**
   * Holds the preview button so that unbind can detach its click listener.
   */
  private View view7f090515;

  /**
   * Holds the paid-release button so that unbind can detach its click listener.
   */
  private View view7f090514;

  /**
   * Uses the activity window's decor view as the root for every lookup.
   */
  public AddReleaseLifeActivity_ViewBinding(AddReleaseLifeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddReleaseLifeActivity_ViewBinding(final AddReleaseLifeActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails if the id is absent or the view has the wrong type. The description
    // string names the field in that error.
    target.recyclerAddLifeBanner = Utils.findRequiredViewAsType(source, R.id.recycler_add_life_banner, "field 'recyclerAddLifeBanner'", RecyclerView.class);
    target.editAddLifeTitleName = Utils.findRequiredViewAsType(source, R.id.edit_add_life_title_name, "field 'editAddLifeTitleName'", EditText.class);
    target.editAddLifeTitleNameCount = Utils.findRequiredViewAsType(source, R.id.edit_add_life_title_name_count, "field 'editAddLifeTitleNameCount'", TextView.class);
    target.editAddLifeReason = Utils.findRequiredViewAsType(source, R.id.edit_add_life_reason, "field 'editAddLifeReason'", EditText.class);
    target.recyclerAddLifeDetails = Utils.findRequiredViewAsType(source, R.id.recycler_add_life_details, "field 'recyclerAddLifeDetails'", RecyclerView.class);
    target.editAddLifePhoneOriginalPrice = Utils.findRequiredViewAsType(source, R.id.edit_add_life_phone_original_price, "field 'editAddLifePhoneOriginalPrice'", EditText.class);
    target.editAddLifePhonePresentPrice = Utils.findRequiredViewAsType(source, R.id.edit_add_life_phone_present_price, "field 'editAddLifePhonePresentPrice'", EditText.class);
    target.editAddLifePhone = Utils.findRequiredViewAsType(source, R.id.edit_add_life_phone, "field 'editAddLifePhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_bottom_preview, "field 'tvBottomPreview' and method 'onViewClicked'");
    target.tvBottomPreview = Utils.castView(view, R.id.tv_bottom_preview, "field 'tvBottomPreview'", TextView.class);
    view7f090515 = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked. Both
    // buttons share onViewClicked, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_paid_release, "field 'tvBottomPaidRelease' and method 'onViewClicked'");
    target.tvBottomPaidRelease = Utils.castView(view, R.id.tv_bottom_paid_release, "field 'tvBottomPaidRelease'", TextView.class);
    view7f090514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddReleaseLifeActivity target = this.target;
    // A second unbind call throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerAddLifeBanner = null;
    target.editAddLifeTitleName = null;
    target.editAddLifeTitleNameCount = null;
    target.editAddLifeReason = null;
    target.recyclerAddLifeDetails = null;
    target.editAddLifePhoneOriginalPrice = null;
    target.editAddLifePhonePresentPrice = null;
    target.editAddLifePhone = null;
    target.tvBottomPreview = null;
    target.tvBottomPaidRelease = null;

    // Detaching the listeners stops later clicks from reaching the released activity.
    view7f090515.setOnClickListener(null);
    view7f090515 = null;
    view7f090514.setOnClickListener(null);
    view7f090514 = null;
  }
}
