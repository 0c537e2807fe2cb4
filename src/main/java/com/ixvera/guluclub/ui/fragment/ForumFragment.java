/*
 * Top-level forum screen: a header with two title texts over a ViewPager, plus entry points for
 * publishing, the user's own posts and search. initView binds the views, puts publishing and the
 * user's own posts behind the login flag from MyApplication's preferences, and fills the pager
 * with a single ForumLookFragment. The title texts move the pager, and pageListener recolors the
 * titles and their underline views when the selected page changes.
 */
package com.ixvera.guluclub.ui.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.guluclub.MyApplication;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.base.LazyBaseFragments;
import com.ixvera.guluclub.ui.adapter.HomeTabViewPagerAdapter;
import com.ixvera.guluclub.ui.forum.ForumMyPublishActivity;
import com.ixvera.guluclub.ui.forum.ForumPublishActivity;
import com.ixvera.guluclub.ui.forum.ForumSearchActivity;
import com.ixvera.guluclub.util.LoginCheckUtils;

import java.util.ArrayList;
import java.util.List;

public class ForumFragment extends LazyBaseFragments {
    private List<String> mTabNames = new ArrayList<>();
    private int mIndex = 0;
    TextView rightDetail;
    View viewTop;
    TextView tvLook;
    TextView tvConfession;
    View viewLook;
    View viewConfession;
    ViewPager vpContent;
    private ImageView imgAdd;
    RelativeLayout rlSearch;

    List<LazyBaseFragments> mFragmentList = new ArrayList<>();

    @Override
    public View bindLayout(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.fragment_forum, null);
        return mRootView;
    }

    @Override
    public void initView() {
        viewTop = mRootView.findViewById(R.id.view_top);
        // Sets the spacer view's height to the status bar height.
        viewTop.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(mContext);
        rightDetail = mRootView.findViewById(R.id.right_detail);
        imgAdd = mRootView.findViewById(R.id.img_life_second_add);
        imgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a login, a login dialog is shown and the publish screen is not opened;
                // the my-posts button below follows the same rule.
                if (!MyApplication.mPreferenceProvider.getIsLogin()) {
                    LoginCheckUtils.showLoginDialog(mContext, false);
                    return;
                }
                startActivity(new Intent(mContext, ForumPublishActivity.class));
            }
        });

        rightDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MyApplication.mPreferenceProvider.getIsLogin()) {
                    LoginCheckUtils.showLoginDialog(mContext, false);
                    return;
                }
                startActivity(new Intent(mContext, ForumMyPublishActivity.class));
            }
        });
        rlSearch = mRootView.findViewById(R.id.rl_search);
        rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search opens without a login check, unlike the two buttons above.
                startActivity(new Intent(getActivity(), ForumSearchActivity.class));
            }
        });
        tvLook = (TextView) mRootView.findViewById(R.id.tv_look);
        tvConfession = (TextView) mRootView.findViewById(R.id.tv_confession);
        viewLook = (View) mRootView.findViewById(R.id.view_look);
        viewConfession = (View) mRootView.findViewById(R.id.view_confession);
        vpContent = (ViewPager) mRootView.findViewById(R.id.vp_content);
        tvLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vpContent.setCurrentItem(0);
            }
        });
        tvConfession.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 1 addresses a second page, but the adapter is given one page below, and
                // ViewPager clamps an index past the end to the last page.
                vpContent.setCurrentItem(1);
            }
        });
        // One empty title pairs with the one fragment, because the header texts take the place of
        // tab titles.
        mTabNames.add("");

        mFragmentList.add(new ForumLookFragment());

        vpContent.setAdapter(new HomeTabViewPagerAdapter(getChildFragmentManager(), mTabNames, mFragmentList));
        // Page 0 is selected before pageListener is registered, so this first selection does not
        // recolor the header.
        vpContent.setCurrentItem(mIndex);
        vpContent.setOnPageChangeListener(pageListener);
    }

    @Override
    public void initData() {

    }

    /**
     * A field initializer runs when the fragment is constructed, so the listener already exists
     * when initView registers it.
     */
    ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


        }

        @Override
        public void onPageSelected(int position) {
            // Page 0 highlights the look title, with color_ffe20e on its underline and color_333
            // on its text, while the other title gets color_fff and color_666; any other page
            // swaps the two. getActivity() is used for the colors, so this needs the fragment
            // attached.
            if (position == 0) {
                viewLook.setBackgroundColor(getActivity().getResources().getColor(R.color.color_ffe20e));
                tvLook.setTextColor(getActivity().getResources().getColor(R.color.color_333));
                viewConfession.setBackgroundColor(getActivity().getResources().getColor(R.color.color_fff));
                tvConfession.setTextColor(getActivity().getResources().getColor(R.color.color_666));
            } else {
                viewLook.setBackgroundColor(getActivity().getResources().getColor(R.color.color_fff));
                tvLook.setTextColor(getActivity().getResources().getColor(R.color.color_666));
                viewConfession.setBackgroundColor(getActivity().getResources().getColor(R.color.color_ffe20e));
                tvConfession.setTextColor(getActivity().getResources().getColor(R.color.color_333));
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

}
