/*
 * Binds the forum user-center activity's fields to views found under a root view, and sends clicks
 * on five of them to the activity's single onClick handler. The constructor looks up each view by
 * id, checks it against the field's type and stores it on the activity. Each clickable view is
 * also kept in a field here so that unbind can detach its listener later. Every lookup is
 * required, so the layout must already be in place when the binding is built, and unbind may run
 * only once; a second call throws.
 */
package com.ixvera.guluclub.ui.forum;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.guluclub.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ForumUserCenterActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private ForumUserCenterActivity target;

    /**
     * Kept only so unbind can remove the listener set on each clickable view; the activity's own
     * fields for these views are nulled separately.
     */
    private View viewIvBack;
    private View viewTvAttention;
    private View viewLlytCircle;
    private View viewLlytAttention;
    private View viewLlytFans;

    /**
     * Uses the window's decor view as the search root, so any view in the activity's content can
     * be found.
     */
    public ForumUserCenterActivity_ViewBinding(ForumUserCenterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ForumUserCenterActivity_ViewBinding(final ForumUserCenterActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming the given field description when the id is
        // absent, rather than leaving the field null.
        target.mViewTop = Utils.findRequiredView(source, R.id.view_top, "field 'mViewTop'");
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
        // castView checks the found view against the field's type, so a layout that used another
        // widget class for this id fails here.
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        viewIvBack = view;
        // DebouncingOnClickListener drops a click that arrives too soon after a previous one, so a
        // fast double tap doesn't call onClick twice. All five listeners call the same
        // target.onClick, which has to tell them apart by the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", RoundedImageView.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_attention, "field 'mTvAttention' and method 'onClick'");
        target.mTvAttention = Utils.castView(view, R.id.tv_attention, "field 'mTvAttention'", TextView.class);
        viewTvAttention = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvCircleNum = Utils.findRequiredViewAsType(source, R.id.tv_circle_num, "field 'mTvCircleNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llyt_circle, "field 'mLlytCircle' and method 'onClick'");
        target.mLlytCircle = Utils.castView(view, R.id.llyt_circle, "field 'mLlytCircle'", LinearLayout.class);
        viewLlytCircle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvAttentionNum = Utils.findRequiredViewAsType(source, R.id.tv_attention_num, "field 'mTvAttentionNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llyt_attention, "field 'mLlytAttention' and method 'onClick'");
        target.mLlytAttention = Utils.castView(view, R.id.llyt_attention, "field 'mLlytAttention'", LinearLayout.class);
        viewLlytAttention = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'mTvFansNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llyt_fans, "field 'mLlytFans' and method 'onClick'");
        target.mLlytFans = Utils.castView(view, R.id.llyt_fans, "field 'mLlytFans'", LinearLayout.class);
        viewLlytFans = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
        target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
        target.mLlytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'mLlytNoData'", LinearLayout.class);
        target.mRecyclerMember = Utils.findRequiredViewAsType(source, R.id.recycler_member, "field 'mRecyclerMember'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        // The field tvRight is filled from the view with id tv_my_publish; the two names differ,
        // so search by the id when changing either one.
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_my_publish, "field 'tvRight'", TextView.class);
    }

    @Override
    public void unbind() {
        // Reading target into a local before nulling the field lets the rest of the method clear
        // the activity's views, while a second unbind sees null and throws.
        ForumUserCenterActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mViewTop = null;
        target.mIvBack = null;
        target.mIvAvatar = null;
        target.mTvUserName = null;
        target.mTvAttention = null;
        target.mTvCircleNum = null;
        target.mLlytCircle = null;
        target.mTvAttentionNum = null;
        target.mLlytAttention = null;
        target.mTvFansNum = null;
        target.mLlytFans = null;
        target.mIvEmpty = null;
        target.mTvNoData = null;
        target.mLlytNoData = null;
        target.mRecyclerMember = null;
        target.smartRefreshLayout = null;
        target.tvRight= null;
        // Listeners are removed so that a click after unbind no longer reaches target.onClick.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvAttention.setOnClickListener(null);
        viewTvAttention = null;
        viewLlytCircle.setOnClickListener(null);
        viewLlytCircle = null;
        viewLlytAttention.setOnClickListener(null);
        viewLlytAttention = null;
        viewLlytFans.setOnClickListener(null);
        viewLlytFans = null;
    }
}
