package com.ixvera.guluclub.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixvera.guluclub.base.LazyBaseFragments;

import java.util.List;

/**
 * Fragment pages under a tab bar: page i shows fragments[i] under the tab title titles[i].
 */
public class HomeTabViewPagerAdapter extends FragmentPagerAdapter {
    private List<String> mTitles;
    private List<LazyBaseFragments> mFragments;

    public HomeTabViewPagerAdapter(FragmentManager fm, List<String> titles, List<LazyBaseFragments> fragments) {
        // The old visibility mode, as LazyBaseFragments expects (see MainViewPagerAdapter).
        super(fm);
        mTitles = titles;
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
