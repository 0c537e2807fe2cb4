/*
 * Links OtherLikeActivity's four annotated fields to views found under a root view and nulls them
 * on unbind. Without an explicit root, the window's decor view is searched, so the views must
 * already be in place when binding runs. A second unbind call throws because the first one clears
 * the stored target.
 */
package com.ixvera.guluclub.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.guluclub.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OtherLikeActivity_ViewBinding implements Unbinder {
    private OtherLikeActivity target;

    public OtherLikeActivity_ViewBinding(OtherLikeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OtherLikeActivity_ViewBinding(OtherLikeActivity target, View source) {
        this.target = target;

        // Each required lookup fails, naming the field, when the id is missing under the source
        // view or the view is not of the requested class.
        target.recyclerHomeHotSale = Utils.findRequiredViewAsType(source, R.id.recycler_home_hot_sale, "field 'recyclerHomeHotSale'", RecyclerView.class);
        target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
        target.mLlytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'mLlytNoData'", LinearLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        OtherLikeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerHomeHotSale = null;
        target.mTvNoData = null;
        target.mLlytNoData = null;
        target.mRefreshLayout = null;
    }
}
