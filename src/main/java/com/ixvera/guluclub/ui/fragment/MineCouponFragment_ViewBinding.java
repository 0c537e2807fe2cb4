/*
 * Butter Knife view binding for MineCouponFragment. The constructor looks up five views in the
 * inflated layout and assigns them to the fragment's package-visible fields. unbind sets those
 * fields back to null so the fragment no longer holds the views.
 */
package com.ixvera.guluclub.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.guluclub.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineCouponFragment_ViewBinding implements Unbinder {

    private MineCouponFragment target;

    public MineCouponFragment_ViewBinding(MineCouponFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type; the quoted field name goes into that error message.
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
        target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
        target.llytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'llytNoData'", LinearLayout.class);
        target.rlvCoupon = Utils.findRequiredViewAsType(source, R.id.rlv_coupon, "field 'rlvCoupon'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MineCouponFragment target = this.target;
        // A second unbind is rejected because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNoData = null;
        target.ivEmpty = null;
        target.llytNoData = null;
        target.rlvCoupon = null;
        target.mRefreshLayout = null;
    }
}
