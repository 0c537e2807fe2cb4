/*
 * Connects MainActivity's view fields and its onViewClicked handler to the inflated layout. The
 * constructor looks up each id under the source view and assigns the typed view to the activity
 * field. For the five tab buttons and the publish button it also installs a
 * DebouncingOnClickListener that forwards the clicked view to onViewClicked. unbind reverses this
 * by clearing the activity fields and removing each click listener, and a second call throws. The
 * clickable views are kept in fields so that unbind can reach them.
 */
package com.ixvera.guluclub;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.guluclub.widge.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    private View rbMainHomeView;
    private View rbMainMemberView;
    private View rbMainLifeView;
    private View rbMainFourmView;
    private View rbMainMineView;
    private View ivPublicView;

    /**
     * Uses the activity's decor view as the search root, so ids anywhere in its window are found.
     */
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired helpers throw an exception naming the quoted field or method when an id
        // is missing or has another type, so a layout that drops one of these ids fails at bind
        // time.
        target.mVpMain = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'mVpMain'", NoScrollViewPager.class);
        view = Utils.findRequiredView(source, R.id.rb_main_home, "field 'rbMainHome' and method 'onViewClicked'");
        target.rbMainHome = Utils.castView(view, R.id.rb_main_home, "field 'rbMainHome'", RadioButton.class);
        rbMainHomeView = view;
        // The debouncing listener drops a tap that arrives before the previous tap's re-enable has
        // run on the main thread, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_main_member, "field 'rbMainMember' and method 'onViewClicked'");
        target.rbMainMember = Utils.castView(view, R.id.rb_main_member, "field 'rbMainMember'", RadioButton.class);
        rbMainMemberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_main_life, "field 'rbMainLife' and method 'onViewClicked'");
        target.rbMainLife = Utils.castView(view, R.id.rb_main_life, "field 'rbMainLife'", RadioButton.class);
        rbMainLifeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_main_fourm, "field 'rbMainFourm' and method 'onViewClicked'");
        target.rbMainFourm = Utils.castView(view, R.id.rb_main_fourm, "field 'rbMainFourm'", RadioButton.class);
        rbMainFourmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_main_mine, "field 'rbMainMine' and method 'onViewClicked'");
        target.rbMainMine = Utils.castView(view, R.id.rb_main_mine, "field 'rbMainMine'", RadioButton.class);
        rbMainMineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mainRadioGroup = Utils.findRequiredViewAsType(source, R.id.main_radio_group, "field 'mainRadioGroup'", RadioGroup.class);
        target.viewHomeTop = Utils.findRequiredView(source, R.id.view_home_top, "field 'viewHomeTop'");
        // iv_public has no field in MainActivity; only its listener is bound, and ivPublicView
        // keeps the view for unbind.
        view = Utils.findRequiredView(source, R.id.iv_public, "method 'onViewClicked'");
        ivPublicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // target is cleared first, so a repeated unbind finds null and throws instead of touching
        // the views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVpMain = null;
        target.rbMainHome = null;
        target.rbMainMember = null;
        target.rbMainLife = null;
        target.rbMainFourm = null;
        target.rbMainMine = null;
        target.mainRadioGroup = null;
        target.viewHomeTop = null;

        // Removing the listeners stops the views from holding the activity through the forwarding
        // callbacks.
        rbMainHomeView.setOnClickListener(null);
        rbMainHomeView = null;
        rbMainMemberView.setOnClickListener(null);
        rbMainMemberView = null;
        rbMainLifeView.setOnClickListener(null);
        rbMainLifeView = null;
        rbMainFourmView.setOnClickListener(null);
        rbMainFourmView = null;
        rbMainMineView.setOnClickListener(null);
        rbMainMineView = null;
        ivPublicView.setOnClickListener(null);
        ivPublicView = null;
    }
}
