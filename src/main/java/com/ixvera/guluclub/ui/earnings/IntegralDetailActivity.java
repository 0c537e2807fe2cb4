/*
 * Shows three tabs of IntegralDetailFragment pages in a ViewPager under an XTabLayout, with the
 * starting tab chosen from intent extras. initData builds the tab titles and three fragments, each
 * given a distinct "index" argument. It hands both lists to a pager adapter, links the tab bar to
 * the pager and then selects a page. It depends on the bound views already being set when initData
 * runs.
 */
package com.ixvera.guluclub.ui.earnings;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.base.LazyBaseFragments;
import com.ixvera.guluclub.ui.adapter.HomeTabViewPagerAdapter;
import com.ixvera.guluclub.ui.fragment.IntegralDetailFragment;
import com.ixvera.guluclub.widge.StatusBarHeightView;

import java.util.ArrayList;
import java.util.List;

public class IntegralDetailActivity extends BaseActivity {

    @BindView(R.id.sbv_top)
    StatusBarHeightView mSbvTop;
    @BindView(R.id.xTablayout)
    XTabLayout mXTablayout;
    @BindView(R.id.vp_content)
    ViewPager mVpContent;
    /**
     * Tab titles and mFragmentList are filled in the same order, so the title at each position
     * belongs to the fragment at that position.
     */
    private List<String> mTabNames = new ArrayList<>();
    private int mIndex = 0;
    List<LazyBaseFragments> mFragmentList = new ArrayList<>();
    /**
     * Tab requested by the "position" extra; when it is nonzero it takes priority over mIndex.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle("明细");

    }

    @Override
    protected void initData() {
        // Both extras default to 0, so a launch that carries neither opens the first tab.
        position = getIntent().getIntExtra("position", 0);
        StatusBarUtils.setAndroidNativeLightStatusBar(mContext, true);

        mIndex = getIntent().getIntExtra("index", 0);
        mTabNames.add("全部");
        mTabNames.add("收入记录");
        mTabNames.add("支出记录");

        // The fragments receive index values 1, 2 and 3 while they sit at pager positions 0, 1 and
        // 2, so each fragment's argument is its position plus one.
        Bundle bundle = new Bundle();
        bundle.putInt("index", 1);
        IntegralDetailFragment fragment1 = new IntegralDetailFragment();
        fragment1.setArguments(bundle);
        mFragmentList.add(fragment1);

        Bundle bundle2 = new Bundle();
        bundle2.putInt("index", 2);
        IntegralDetailFragment fragment2 = new IntegralDetailFragment();
        fragment2.setArguments(bundle2);
        mFragmentList.add(fragment2);

        Bundle bundle3 = new Bundle();
        bundle3.putInt("index", 3);
        IntegralDetailFragment fragment3 = new IntegralDetailFragment();
        fragment3.setArguments(bundle3);
        mFragmentList.add(fragment3);


        mVpContent.setAdapter(new HomeTabViewPagerAdapter(getSupportFragmentManager(), mTabNames, mFragmentList));
        // Called after setAdapter, so the tab bar links to a pager that already has its pages.
        mXTablayout.setupWithViewPager(mVpContent);
        // Example: position 0 with index 2 opens the third tab, while position 1 opens the second
        // tab whatever index holds. A position of 0 can never force the first tab over index, and
        // ViewPager clamps out-of-range values to the nearest page.
        if (position == 0) {
            mVpContent.setCurrentItem(mIndex);
        } else {
            mVpContent.setCurrentItem(position);
        }

    }

    /**
     * This layout must contain the sbv_top, xTablayout and vp_content ids bound above.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_detail;
    }

}
