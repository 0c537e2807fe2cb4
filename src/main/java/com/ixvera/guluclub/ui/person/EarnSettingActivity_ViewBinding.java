/*
 * Binds EarnSettingActivity's title views, the two option texts, the explanation text and the web
 * view from the layout. It routes clicks on both option texts to the same onClick, which tells
 * them apart by view id. unbind nulls every bound field, removes both listeners, and throws if it
 * is called a second time.
 */
package com.ixvera.guluclub.ui.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.commoncore.widget.TopProgressWebView;
import com.ixvera.guluclub.R;

public class EarnSettingActivity_ViewBinding implements Unbinder {
  private EarnSettingActivity target;

  private View tvIntegralView;

  private View tvMoneyView;

  public EarnSettingActivity_ViewBinding(EarnSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EarnSettingActivity_ViewBinding(final EarnSettingActivity target, View source) {
    this.target = target;

    View view;
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    // Each option gets its own lookup and keeps its own View reference, because each has its own
    // listener that unbind must clear.
    view = Utils.findRequiredView(source, R.id.tv_integral, "field 'tvIntegral' and method 'onClick'");
    target.tvIntegral = Utils.castView(view, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    tvIntegralView = view;
    // Debouncing drops a click that comes too soon after the previous one, so a quick double tap
    // does not send two update requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_money, "field 'tvMoney' and method 'onClick'");
    target.tvMoney = Utils.castView(view, R.id.tv_money, "field 'tvMoney'", TextView.class);
    tvMoneyView = view;
    // Same listener shape as the integral option. Both forward the clicked view so the activity's
    // switch can pick the right code.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // All lookups are required, so the layout must contain every id, including these last two, or
    // construction fails.
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    target.wvView = Utils.findRequiredViewAsType(source, R.id.wv_view, "field 'wvView'", TopProgressWebView.class);
  }

  @Override
  public void unbind() {
    EarnSettingActivity target = this.target;
    // A second unbind is refused here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.rightTitle = null;
    target.centerTitle = null;
    target.tvRightText = null;
    target.ivRight = null;
    target.tvIntegral = null;
    target.tvMoney = null;
    target.tvExplain = null;
    target.wvView = null;

    // The listeners are removed through the saved views, since the target's fields were already
    // nulled above.
    tvIntegralView.setOnClickListener(null);
    tvIntegralView = null;
    tvMoneyView.setOnClickListener(null);
    tvMoneyView = null;
  }
}
