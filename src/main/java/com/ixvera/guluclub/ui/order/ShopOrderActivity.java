/*
 * Shows shop orders in four tabs over a ViewPager. Each tab is a ShopOrderFragment that receives
 * an "index" argument from 1 to 4. The starting tab comes from the "position" extra, or from the
 * "index" extra when "position" is 0 or absent.
 */
package com.ixvera.guluclub.ui.order;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.base.LazyBaseFragments;
import com.ixvera.guluclub.ui.adapter.HomeTabViewPagerAdapter;
import com.ixvera.guluclub.ui.fragment.ShopOrderFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:商城订单
 */

public class ShopOrderActivity extends BaseActivity {

    @BindView(R.id.xTablayout)
    XTabLayout mXTablayout;
    @BindView(R.id.vp_content)
    ViewPager mVpContent;

    /**
     * Tab titles, added in the same order as the fragments, so the tab at position k shows the
     * fragment with index k+1.
     */
    private List<String> mTabNames = new ArrayList<>();
    private int mIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle("商城订单");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_order;
    }

    private int position;

    @Override
    protected void initData() {
        position = getIntent().getIntExtra("position", 0);
        // Switches the status bar to dark icons for a light background.
        StatusBarUtils.setAndroidNativeLightStatusBar(mContext, true);
        mIndex = getIntent().getIntExtra("index", 0);

        ArrayList<LazyBaseFragments> fragments = new ArrayList<>();
        mTabNames.add("全部");
        mTabNames.add("已付款");
        mTabNames.add("已结算");
        mTabNames.add("已失效");


        // The first tab, titled 全部, gets index 1; each later tab gets the next number.
        Bundle bundle = new Bundle();
        bundle.putInt("index", 1);
        ShopOrderFragment waitPayFragment = new ShopOrderFragment();
        waitPayFragment.setArguments(bundle);
        fragments.add(waitPayFragment);

        Bundle bundle1 = new Bundle();
        bundle1.putInt("index", 2);
        ShopOrderFragment waitSendFragment = new ShopOrderFragment();
        waitSendFragment.setArguments(bundle1);
        fragments.add(waitSendFragment);

        Bundle bundle2 = new Bundle();
        bundle2.putInt("index", 3);
        ShopOrderFragment waitGetFragment = new ShopOrderFragment();
        waitGetFragment.setArguments(bundle2);
        fragments.add(waitGetFragment);

        Bundle bundle3 = new Bundle();
        bundle3.putInt("index", 4);
        ShopOrderFragment allFragment = new ShopOrderFragment();
        allFragment.setArguments(bundle3);
        fragments.add(allFragment);

        HomeTabViewPagerAdapter adapter = new HomeTabViewPagerAdapter(getSupportFragmentManager(), mTabNames, fragments);
        mVpContent.setAdapter(adapter);
        mXTablayout.setupWithViewPager(mVpContent);

        // A nonzero position wins. For example, position 2 opens the third tab whatever index is.
        // Position 0 cannot be told apart from a missing extra, so it falls back to index, which
        // defaults to 0 (the first tab).
        if (position == 0) {
            mVpContent.setCurrentItem(mIndex);
        } else {
            mVpContent.setCurrentItem(position);
        }
    }

}
