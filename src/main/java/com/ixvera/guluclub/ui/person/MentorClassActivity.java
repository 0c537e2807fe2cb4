/*
 * Hosts a two-tab pager, with the video list first and the article list second, under the title
 * set in onCreate. initData adds the tab names and the fragments in matching order, attaches them
 * through HomeTabViewPagerAdapter and links the tab layout, then picks the start page from the
 * intent extras. A page listener pauses the video fragment's player whenever another page is
 * selected.
 */
package com.ixvera.guluclub.ui.person;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.base.LazyBaseFragments;
import com.ixvera.guluclub.ui.adapter.HomeTabViewPagerAdapter;
import com.ixvera.guluclub.ui.fragment.ArticleListFragment;
import com.ixvera.guluclub.ui.fragment.VideoListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 学长课堂（文章、视频）
 */

public class MentorClassActivity extends BaseActivity {
    @BindView(R.id.xTablayout)
    XTabLayout mXTablayout;
    @BindView(R.id.vp_content)
    ViewPager mVpContent;

    private List<String> mTabNames = new ArrayList<>(); //tab名称列表
    private int mIndex = 0; //页面标识
    /**
     * Order must match mTabNames, with index 0 as video and index 1 as article; onPageSelected
     * casts index 0.
     */
    List<LazyBaseFragments> mFragmentList = new ArrayList<>();
    private int position;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mentor_class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle("学长课堂");
    }

    @Override
    protected void initData() {
        // A non-zero position extra picks the start page; only when it is 0 does the index extra
        // decide. For example, position 1 with index 0 opens the article tab, and position 0 with
        // index 1 also does.
        position = getIntent().getIntExtra("position", 0);
        StatusBarUtils.setAndroidNativeLightStatusBar(mContext, true);
        mIndex = getIntent().getIntExtra("index", 0);
        //增加tab名称
        mTabNames.add("视频");
        mTabNames.add("文章");

        //视频
        VideoListFragment dynamicFragment = new VideoListFragment();
        mFragmentList.add(dynamicFragment);
        //文章
        ArticleListFragment fragment = new ArticleListFragment();
        mFragmentList.add(fragment);

        mVpContent.setAdapter(new HomeTabViewPagerAdapter(getSupportFragmentManager(), mTabNames, mFragmentList));
        mXTablayout.setupWithViewPager(mVpContent);
        // The position extra wins over index whenever it is non-zero.
        if (position == 0) {
            mVpContent.setCurrentItem(mIndex);
        } else {
            mVpContent.setCurrentItem(position);
        }
        mVpContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Leaving the video page pauses its player. The cast relies on
                // VideoListFragment sitting at index 0.
                if (position != 0) {
                    VideoListFragment fragment = (VideoListFragment) mFragmentList.get(0);
                    fragment.setPlayerPause();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
