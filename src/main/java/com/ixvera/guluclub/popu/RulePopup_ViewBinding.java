/*
 * ButterKnife binding for RulePopup: the constructor finds four views in source by id and assigns
 * them to the popup's @BindView fields. unbind nulls those fields and can succeed only once.
 */
package com.ixvera.guluclub.popu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.commoncore.widget.TopProgressWebView;
import com.ixvera.guluclub.R;

public class RulePopup_ViewBinding implements Unbinder {
    private RulePopup target;

    public RulePopup_ViewBinding(RulePopup target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent from source or the view is not of the
        // given class, naming the field in its message.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.llPop = Utils.findRequiredViewAsType(source, R.id.ll_pop, "field 'llPop'", LinearLayout.class);
        target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
        target.wvView = Utils.findRequiredViewAsType(source, R.id.wv_view, "field 'wvView'", TopProgressWebView.class);
    }

    @Override
    public void unbind() {
        RulePopup target = this.target;
        // A second unbind finds target already cleared and throws instead of nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;
        target.llPop = null;
        target.ivCancel = null;
        target.wvView = null;
    }
}
