/*
 * Binds SuggestActivity's annotated fields to the views in its layout and routes submit-button
 * clicks to the activity's onClick. The constructor looks up each view by id and type, and unbind
 * reverses this so the activity no longer holds on to the views.
 */
package com.ixvera.guluclub.ui.person;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.guluclub.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SuggestActivity_ViewBinding implements Unbinder {
    private SuggestActivity target;

    private View mBtnSuggestSubitView;

    public SuggestActivity_ViewBinding(SuggestActivity target) {
        // With no source view given, lookups search the activity's whole window through its decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    public SuggestActivity_ViewBinding(final SuggestActivity target, View source) {
        this.target = target;

        // Each lookup is a required one, and the description string names the field for the error
        // raised when the id is missing or has the wrong type.
        target.mFlayType = Utils.findRequiredViewAsType(source, R.id.flay_type, "field 'mFlayType'", TagFlowLayout.class);
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mEdtChangeOld = Utils.findRequiredViewAsType(source, R.id.edt_change_old, "field 'mEdtChangeOld'", EditText.class);
        View submitView = Utils.findRequiredView(source, R.id.btn_suggest_subit, "field 'mBtnSuggestSubit' and method 'onClick'");
        target.mBtnSuggestSubit = Utils.castView(submitView, R.id.btn_suggest_subit, "field 'mBtnSuggestSubit'", Button.class);
        // Kept separately so unbind can detach the listener even after the target's field has been
        // cleared.
        mBtnSuggestSubitView = submitView;
        // Clicks pass through a debouncing listener before reaching target.onClick, so rapid
        // repeated taps on submit are filtered.
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SuggestActivity target = this.target;
        // A second unbind call fails fast instead of silently clearing an already-cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFlayType = null;
        target.mEtContent = null;
        target.mRecyclerView = null;
        target.mEdtChangeOld = null;
        target.mBtnSuggestSubit = null;

        // Removes the click listener so the view no longer keeps this binding or the activity
        // reachable.
        mBtnSuggestSubitView.setOnClickListener(null);
        mBtnSuggestSubitView = null;
    }
}
