/*
 * Binds the activity's tab layout and view pager by view id, either from the window's decor view
 * or from a given root view. unbind nulls those fields so the activity no longer holds the views.
 */
package com.ixvera.guluclub.ui.home;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.ixvera.guluclub.R;

public class PinDuoDuoActivity_ViewBinding implements Unbinder {
    private PinDuoDuoActivity target;

    public PinDuoDuoActivity_ViewBinding(PinDuoDuoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PinDuoDuoActivity_ViewBinding(PinDuoDuoActivity target, View source) {
        this.target = target;

        target.tabLayoutBao = Utils.findRequiredViewAsType(source, R.id.tab_layout_bao, "field 'tabLayoutBao'", XTabLayout.class);
        target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    }

    @Override
    public void unbind() {
        PinDuoDuoActivity target = this.target;
        // A second unbind throws here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayoutBao = null;
        target.vpContent = null;
    }
}
