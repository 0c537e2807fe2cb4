/*
 * Binds the select-city screen's views into the activity's fields and sends clicks on the back and
 * search layouts to the activity's onClick, through ButterKnife's binding helpers. The constructor
 * looks up each view by id, and unbind later clears those fields and the two click listeners. Each
 * binding object can be unbound once; a second call throws.
 */
package com.ixvera.guluclub.ui.person;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.guluclub.R;
import com.ixvera.guluclub.widge.StatusBarHeightView;

import me.yokeyword.indexablerv.IndexableLayout;

public class SelectCityActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null afterwards marks the binding as cleared.
     */
    private SelectCityActivity target;

    /**
     * The clickable views are kept here as well as on the activity, so unbind can still remove
     * their listeners after it has nulled the activity's fields.
     */
    private View mSearchBackView;
    private View mSearchView;

    public SelectCityActivity_ViewBinding(SelectCityActivity bindTarget) {
        // Uses the window's decor view as the root, so any view in the activity's layout can be
        // found.
        this(bindTarget, bindTarget.getWindow().getDecorView());
    }

    public SelectCityActivity_ViewBinding(final SelectCityActivity target, View source) {
        this.target = target;

        target.mSbvTop = Utils.findRequiredViewAsType(source, R.id.sbv_top, "field 'mSbvTop'", StatusBarHeightView.class);
        // findRequiredView throws if the id is not in the layout, and the description string is
        // used in that error message.
        View rlSearchBack = Utils.findRequiredView(source, R.id.rl_search_back, "field 'mRlSearchBack' and method 'onClick'");
        target.mRlSearchBack = Utils.castView(rlSearchBack, R.id.rl_search_back, "field 'mRlSearchBack'", RelativeLayout.class);
        mSearchBackView = rlSearchBack;
        // The debouncing listener filters rapid repeated clicks before they reach onClick.
        rlSearchBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mEditSearch'", EditText.class);
        View rlSearch = Utils.findRequiredView(source, R.id.rl_search, "field 'mRlSearch' and method 'onClick'");
        target.mRlSearch = Utils.castView(rlSearch, R.id.rl_search, "field 'mRlSearch'", RelativeLayout.class);
        mSearchView = rlSearch;
        rlSearch.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvAreaCity = Utils.findRequiredViewAsType(source, R.id.tv_area_city, "field 'mTvAreaCity'", TextView.class);
        target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", TextView.class);
        target.mLayTop = Utils.findRequiredViewAsType(source, R.id.lay_top, "field 'mLayTop'", LinearLayout.class);
        target.mIndexableLayout = Utils.findRequiredViewAsType(source, R.id.indexableLayout, "field 'mIndexableLayout'", IndexableLayout.class);
    }

    @Override
    public void unbind() {
        SelectCityActivity target = this.target;
        // Guards against a second unbind, which would otherwise clear fields that are already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSbvTop = null;
        target.mRlSearchBack = null;
        target.mEditSearch = null;
        target.mRlSearch = null;
        target.mTvAreaCity = null;
        target.mStatus = null;
        target.mLayTop = null;
        target.mIndexableLayout = null;

        // Detaching the listeners drops their references to the activity, so the views no longer
        // hold it through the click callbacks.
        mSearchBackView.setOnClickListener(null);
        mSearchBackView = null;
        mSearchView.setOnClickListener(null);
        mSearchView = null;
    }
}
