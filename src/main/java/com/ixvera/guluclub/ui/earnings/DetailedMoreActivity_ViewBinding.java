/*
 * Finds each of the activity's bound views by id inside a root view and assigns it to the matching
 * field, and clears those fields again when unbound. It uses the target field to detect a second
 * unbind, which throws instead of clearing twice.
 */
package com.ixvera.guluclub.ui.earnings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.guluclub.R;

public class DetailedMoreActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind, then set to null to mark the bindings as cleared.
     */
    private DetailedMoreActivity target;

    public DetailedMoreActivity_ViewBinding(DetailedMoreActivity target) {
        // Uses the window's decor view as the root, so the content view must be set before this
        // runs or the lookups below will not find their views.
        this(target, target.getWindow().getDecorView());
    }

    public DetailedMoreActivity_ViewBinding(DetailedMoreActivity target, View source) {
        this.target = target;

        // Each lookup requires the view to exist and have the given type, and the quoted field
        // text names the field in the exception thrown when it fails.
        target.tvDateDaily = Utils.findRequiredViewAsType(source, R.id.tv_date_daily, "field 'tvDateDaily'", TextView.class);
        target.tvSelectDate = Utils.findRequiredViewAsType(source, R.id.tv_select_date, "field 'tvSelectDate'", TextView.class);
        target.llytTodayReport = Utils.findRequiredViewAsType(source, R.id.llyt_today_report, "field 'llytTodayReport'", LinearLayout.class);
        target.tvCumulativeReceipt = Utils.findRequiredViewAsType(source, R.id.tv_cumulative_receipt, "field 'tvCumulativeReceipt'", TextView.class);
        target.tvOrderCommission = Utils.findRequiredViewAsType(source, R.id.tv_order_commission, "field 'tvOrderCommission'", TextView.class);
        target.tvOrderReward = Utils.findRequiredViewAsType(source, R.id.tv_order_reward, "field 'tvOrderReward'", TextView.class);
        target.tvExclusiveFans = Utils.findRequiredViewAsType(source, R.id.tv_exclusive_fans, "field 'tvExclusiveFans'", TextView.class);
        target.tvOrdinaryFans = Utils.findRequiredViewAsType(source, R.id.tv_ordinary_fans, "field 'tvOrdinaryFans'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copies the target into a local before clearing it so the fields can still be nulled
        // below.
        DetailedMoreActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first means any later unbind call reaches the exception above.
        this.target = null;

        target.tvDateDaily = null;
        target.tvSelectDate = null;
        target.llytTodayReport = null;
        target.tvCumulativeReceipt = null;
        target.tvOrderCommission = null;
        target.tvOrderReward = null;
        target.tvExclusiveFans = null;
        target.tvOrdinaryFans = null;
    }
}
