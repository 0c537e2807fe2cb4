package com.ixvera.guluclub.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixvera.guluclub.base.LazyBaseFragments;

import java.util.ArrayList;

/**
 * The pages of the main screen, one fragment per bottom tab.
 */
public class MainViewPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<LazyBaseFragments> mFragments;

    public MainViewPagerAdapter(FragmentManager fm, ArrayList<LazyBaseFragments> fragments) {
        // The old visibility mode: every page resumes and the one shown gets the user-visible hint,
        // which LazyBaseFragments uses for its lazy load.
        super(fm);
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
}
