/*
 * Binds the views of OrderMessageDetailsActivity's layout into its fields and clears them again on
 * unbind. One constructor searches the window's decor view, and the other takes any root view.
 * Each id is looked up, cast to the field's type and stored in the activity. unbind must run at
 * most once, since the first call drops the target reference.
 */
package com.ixvera.guluclub.ui.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.guluclub.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class OrderMessageDetailsActivity_ViewBinding implements Unbinder {
    private OrderMessageDetailsActivity target;

    public OrderMessageDetailsActivity_ViewBinding(OrderMessageDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OrderMessageDetailsActivity_ViewBinding(OrderMessageDetailsActivity target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field name in its message if the id is absent under
        // the source view or the view has another type, so the layout must hold all six ids.
        target.recyclerOrderDetails = Utils.findRequiredViewAsType(source, R.id.recycler_order_details, "field 'recyclerOrderDetails'", RecyclerView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.image_order_message_details_head, "field 'ivAvatar'", RoundedImageView.class);
        target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mTvOrderNo'", TextView.class);
        target.mTvLogisticsCompany = Utils.findRequiredViewAsType(source, R.id.tv_logistics_company, "field 'mTvLogisticsCompany'", TextView.class);
        target.mTvLogisticsNo = Utils.findRequiredViewAsType(source, R.id.tv_logistics_no, "field 'mTvLogisticsNo'", TextView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderMessageDetailsActivity target = this.target;
        // A second unbind finds the reference already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerOrderDetails = null;
        target.ivAvatar = null;
        target.mTvOrderNo = null;
        target.mTvLogisticsCompany = null;
        target.mTvLogisticsNo = null;
        target.mTvAddress = null;
    }
}
