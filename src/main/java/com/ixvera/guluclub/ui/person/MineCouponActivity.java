/*
 * Shows the user's coupons in three tabs, each a MineCouponFragment in a ViewPager linked to an
 * XTabLayout. Each fragment receives an "index" argument that tells it which tab it is. A
 * title-bar action opens ReceiveCouponActivity. The first tab shown comes from the "position"
 * extra, or from the "index" extra when position is 0.
 */
package com.ixvera.guluclub.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.base.LazyBaseFragments;
import com.ixvera.guluclub.ui.adapter.HomeTabViewPagerAdapter;
import com.ixvera.guluclub.ui.fragment.MineCouponFragment;
import com.ixvera.guluclub.widge.StatusBarHeightView;

import java.util.ArrayList;
import java.util.List;

public class MineCouponActivity extends BaseActivity {
    @BindView(R.id.sbv_top)
    StatusBarHeightView mSbvTop;
    @BindView(R.id.xTablayout)
    XTabLayout mXTablayout;
    @BindView(R.id.vp_content)
    ViewPager mVpContent;
    @BindView(R.id.tv_right_text)
    TextView mTvRightText;
    /**
     * Tab titles in the same order as the fragment list given to the pager adapter.
     */
    private List<String> mTabNames = new ArrayList<>();
    private int mIndex = 0;//传递过来要显示第几个页面
    /**
     * Page requested through the "position" extra; when it is non-zero it takes precedence over
     * mIndex.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle("我的优惠券");
    }

    @Override
    protected void initData() {
        mTvRightText.setText("领取优惠券");
        mTvRightText.setVisibility(View.VISIBLE);
        mTvRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(mContext,ReceiveCouponActivity.class);
                startActivity(intent);
            }
        });
        // A missing extra reads as 0, which falls back to the "index" extra below.
        position = getIntent().getIntExtra("position",0);
        StatusBarUtils.setAndroidNativeLightStatusBar(mContext, true);
        mIndex = getIntent().getIntExtra("index", 0);
        ArrayList<LazyBaseFragments> list = new ArrayList<>();
        mTabNames.add("全部");
        mTabNames.add("已使用");
        mTabNames.add("已过期");

        Bundle bundle0 = new Bundle();
        // The argument values are 0, 2 and 3, so the second tab's fragment receives 2, not its tab
        // position 1.
        bundle0.putInt("index", 0);
        MineCouponFragment mineCouponFragment = new MineCouponFragment();
        mineCouponFragment.setArguments(bundle0);
        list.add(mineCouponFragment);

        Bundle bundle1 = new Bundle();
        bundle1.putInt("index", 2);
        MineCouponFragment mineCouponFragment1 = new MineCouponFragment();
        mineCouponFragment1.setArguments(bundle1);
        list.add(mineCouponFragment1);

        Bundle bundle2 = new Bundle();
        bundle2.putInt("index", 3);
        MineCouponFragment mineCouponFragment2 = new MineCouponFragment();
        mineCouponFragment2.setArguments(bundle2);
        list.add(mineCouponFragment2);

        mVpContent.setAdapter(new HomeTabViewPagerAdapter(getSupportFragmentManager(), mTabNames, list));
        mXTablayout.setupWithViewPager(mVpContent);
        // For example, position 2 opens the third tab, while position 0 with index 1 opens the
        // second.
        if(position==0){
            mVpContent.setCurrentItem(mIndex);
        }else {
            mVpContent.setCurrentItem(position);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_coupon;
    }

    /**
     * Holds the intent built by the right-text click and is cleared in onDestroy.
     */
    private Intent intent = null;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        intent = null;
    }
}
