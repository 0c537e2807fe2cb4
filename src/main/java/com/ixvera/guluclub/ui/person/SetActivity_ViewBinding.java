/*
 * Binds the settings screen's views into the activity's fields and sends clicks on eleven of them
 * to the activity's single onClick, through debounced listeners. Eight views are also stored in
 * fields; the privacy, agreement and unregister views get only a listener. unbind clears the eight
 * fields, removes all eleven listeners and marks the binding as cleared, so it must be called only
 * once.
 */
package com.ixvera.guluclub.ui.person;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.ixvera.guluclub.R;

public class SetActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private SetActivity target;

    /**
     * These references let unbind remove listeners from views that have no field on the activity,
     * and from the others after their fields are nulled.
     */
    private View mPersonView;
    private View mChangePassView;
    private View mSuggestView;
    private View mVersionView;
    private View mAboutView;
    private View mSubmitView;
    private View mRecommendView;
    private View mNoticeView;
    private View mPrivateView;
    private View mAgreeView;
    private View mUnregistView;

    public SetActivity_ViewBinding(SetActivity bindTarget) {
        // Finds views under the window's decor view, which covers the whole activity layout.
        this(bindTarget, bindTarget.getWindow().getDecorView());
    }

    public SetActivity_ViewBinding(final SetActivity target, View source) {
        this.target = target;
        // Throws if the id is missing from the layout, with the description text in the error
        // message.
        View rlPerson= Utils.findRequiredView(source, R.id.tv_setting_person, "field 'mTvSettingPerson' and method 'onClick'");
        target.mTvSettingPerson = Utils.castView(rlPerson, R.id.tv_setting_person, "field 'mTvSettingPerson'", SuperTextView.class);
        mPersonView = rlPerson;
        // Filters rapid repeated clicks before forwarding the view to onClick, where the switch on
        // its id picks the action.
        rlPerson.setOnClickListener(new DebouncingOnClickListener() {
            @Override  public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View rlPass = Utils.findRequiredView(source, R.id.tv_setting_change_pass, "field 'mTvSettingChangePass' and method 'onClick'");
        target.mTvSettingChangePass =Utils.castView(rlPass, R.id.tv_setting_change_pass, "field 'mTvSettingChangePass'", SuperTextView.class);
        mChangePassView = rlPass;
        rlPass.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View rlSuggest = Utils.findRequiredView(source, R.id.tv_setting_suggest, "field 'mTvSettingSuggest' and method 'onClick'");
        target.mTvSettingSuggest =
                Utils.castView(rlSuggest, R.id.tv_setting_suggest, "field 'mTvSettingSuggest'", SuperTextView.class);
        mSuggestView = rlSuggest;
        // SetActivity.initData also sets a listener on this view; only the last one set stays, and
        // both open SuggestActivity.
        rlSuggest.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View rlVersion = Utils.findRequiredView(source, R.id.tv_setting_version, "field 'mTvSettingVersion' and method 'onClick'");
        target.mTvSettingVersion =
                Utils.castView(rlVersion, R.id.tv_setting_version, "field 'mTvSettingVersion'", SuperTextView.class);
        mVersionView = rlVersion;
        rlVersion.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View rlAbout = Utils.findRequiredView(source, R.id.tv_setting_about, "field 'mTvSettingAbout' and method 'onClick'");
        target.mTvSettingAbout =Utils.castView(rlAbout, R.id.tv_setting_about, "field 'mTvSettingAbout'", SuperTextView.class);
        mAboutView = rlAbout;
        rlAbout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View rlSubmit = Utils.findRequiredView(source, R.id.btn_set_subit, "field 'mBtnSetSubit' and method 'onClick'");
        target.mBtnSetSubit =Utils.castView(rlSubmit, R.id.btn_set_subit, "field 'mBtnSetSubit'", Button.class);
        mSubmitView = rlSubmit;
        rlSubmit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View rlRecommend = Utils.findRequiredView(source, R.id.tv_recommend, "field 'tvRecommend' and method 'onClick'");
        target.tvRecommend =Utils.castView(rlRecommend, R.id.tv_recommend, "field 'tvRecommend'", SuperTextView.class);
        mRecommendView = rlRecommend;
        rlRecommend.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View rlNotice = Utils.findRequiredView(source, R.id.tv_notice, "field 'tvNotice' and method 'onClick'");
        target.tvNotice =Utils.castView(rlNotice, R.id.tv_notice, "field 'tvNotice'", SuperTextView.class);
        mNoticeView = rlNotice;
        rlNotice.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // No field is assigned, because the activity declares none for this id; the view is kept
        // only so its listener can be removed.
        View rlPrivate = Utils.findRequiredView(source, R.id.tv_private, "method 'onClick'");
        mPrivateView = rlPrivate;
        rlPrivate.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View rlAgree = Utils.findRequiredView(source, R.id.tv_agree, "method 'onClick'");
        mAgreeView = rlAgree;
        rlAgree.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The unregister button opens a code dialog through onClick, so double taps filtered here
        // avoid stacking dialogs.
        View rlUnregist = Utils.findRequiredView(source, R.id.btn_unregist, "method 'onClick'");
        mUnregistView = rlUnregist;
        rlUnregist.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SetActivity target = this.target;
        // Reading target into a local first lets the fields be cleared after this.target is
        // nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvSettingPerson = null;
        target.mTvSettingChangePass = null;
        target.mTvSettingSuggest = null;
        target.mTvSettingVersion = null;
        target.mTvSettingAbout = null;
        target.mBtnSetSubit = null;
        target.tvRecommend = null;
        target.tvNotice = null;

        // Each listener is removed before its view reference is dropped, so no view keeps the
        // activity reachable through a click callback.
        mPersonView.setOnClickListener(null);
        mPersonView = null;
        mChangePassView.setOnClickListener(null);
        mChangePassView = null;
        mSuggestView.setOnClickListener(null);
        mSuggestView = null;
        mVersionView.setOnClickListener(null);
        mVersionView = null;
        mAboutView.setOnClickListener(null);
        mAboutView = null;
        mSubmitView.setOnClickListener(null);
        mSubmitView = null;
        mRecommendView.setOnClickListener(null);
        mRecommendView = null;
        mNoticeView.setOnClickListener(null);
        mNoticeView = null;
        mPrivateView.setOnClickListener(null);
        mPrivateView = null;
        mAgreeView.setOnClickListener(null);
        mAgreeView = null;
        mUnregistView.setOnClickListener(null);
        mUnregistView = null;
    }
}
