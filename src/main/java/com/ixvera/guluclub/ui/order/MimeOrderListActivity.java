/*
 * Hosts seven order-list tabs in a ViewPager bound to an XTabLayout; each tab is a
 * MineOrderListFragment told which orders to show by a "type" argument. initData builds the tab
 * titles and the fragments in matching order, so index i of mTabNames labels index i of
 * mFragmentList. It also picks the starting tab from intent extras. While registered with EventBus
 * (from onCreate to onDestroy), order events make the visible fragment reload through getList. A
 * receipt event on the awaiting-receipt tab also reloads the next tab.
 */
package com.ixvera.guluclub.ui.order;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.Const;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.base.LazyBaseFragments;
import com.ixvera.guluclub.bean.MessageEvent;
import com.ixvera.guluclub.ui.adapter.HomeTabViewPagerAdapter;
import com.ixvera.guluclub.ui.fragment.MineOrderListFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MimeOrderListActivity extends BaseActivity {


    @BindView(R.id.xTablayout)
    XTabLayout mXTablayout;
    @BindView(R.id.vp_content)
    ViewPager mVpContent;

    private List<String> mTabNames = new ArrayList<>();

    /**
     * The order is fixed by initData: 0 all, 1 unpay, 2 unship, 3 unreceive, 4 finish, 5 refund, 6
     * cancel. onMessageEvent indexes this list by the pager's current item.
     */
    ArrayList<LazyBaseFragments> mFragmentList = new ArrayList<>();
    /**
     * Fallback starting tab taken from the "index" extra; it is used only when "position" is 0.
     */
    private int mIndex = 0;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initTitle("我的订单");
    }

    @Override
    protected void initData() {
        position = getIntent().getIntExtra("position", 0);
        StatusBarUtils.setAndroidNativeLightStatusBar(mContext, true);
        mIndex = getIntent().getIntExtra("index", 0);
        mFragmentList = new ArrayList<>();
        mTabNames.add("全部");
        mTabNames.add("待付款");
        mTabNames.add("待发货");
        mTabNames.add("待收货");
        mTabNames.add("待评价");
        mTabNames.add("售后");
        mTabNames.add("已关闭");

        // Each fragment gets its own Bundle, and the type string is its only argument.
        Bundle bundle = new Bundle();
        bundle.putString("type", "all");
        MineOrderListFragment lazyFragment = new MineOrderListFragment();
        lazyFragment.setArguments(bundle);
        mFragmentList.add(lazyFragment);

        Bundle bundle1 = new Bundle();
        bundle1.putString("type", "unpay");
        MineOrderListFragment lazyFragment1 = new MineOrderListFragment();
        lazyFragment1.setArguments(bundle1);
        mFragmentList.add(lazyFragment1);

        Bundle bundle2 = new Bundle();
        bundle2.putString("type", "unship");
        MineOrderListFragment lazyFragment2 = new MineOrderListFragment();
        lazyFragment2.setArguments(bundle2);
        mFragmentList.add(lazyFragment2);

        Bundle bundle3 = new Bundle();
        bundle3.putString("type", "unreceive");
        MineOrderListFragment lazyFragment3 = new MineOrderListFragment();
        lazyFragment3.setArguments(bundle3);
        mFragmentList.add(lazyFragment3);

        Bundle bundle4 = new Bundle();
        bundle4.putString("type", "finish");
        MineOrderListFragment lazyFragment4 = new MineOrderListFragment();
        lazyFragment4.setArguments(bundle4);
        mFragmentList.add(lazyFragment4);

        Bundle bundle5 = new Bundle();
        bundle5.putString("type", "refund");
        MineOrderListFragment lazyFragment5 = new MineOrderListFragment();
        lazyFragment5.setArguments(bundle5);
        mFragmentList.add(lazyFragment5);

        Bundle bundle6 = new Bundle();
        bundle6.putString("type", "cancel");
        MineOrderListFragment lazyFragment6 = new MineOrderListFragment();
        lazyFragment6.setArguments(bundle6);
        mFragmentList.add(lazyFragment6);

        HomeTabViewPagerAdapter homeTabViewPagerAdapter = new HomeTabViewPagerAdapter(getSupportFragmentManager(), mTabNames, mFragmentList);
        mVpContent.setAdapter(homeTabViewPagerAdapter);
        mXTablayout.setupWithViewPager(mVpContent);
        // A position of 0, whether passed in or missing, defers to index. For example, position 0
        // with index 2 opens unship, while position 5 opens refund whatever index is.
        if (position == 0) {
            mVpContent.setCurrentItem(mIndex);
        } else {
            mVpContent.setCurrentItem(position);
        }


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops order events from reaching this activity and its fragments after it
        // has been destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onMessageEvent(MessageEvent messageEvent) {
        // The pay, cancel, delete, refund-submit and evaluate events each reload only the tab
        // currently on screen.
        if (messageEvent.type == Const.isOrderListPay || messageEvent.type == Const.isOrderDetailPay) {
            // The cast holds because every entry added in initData is a MineOrderListFragment.
            MineOrderListFragment orderListFragment = (MineOrderListFragment) mFragmentList.get(mVpContent.getCurrentItem());
            orderListFragment.getList();
        } else if (messageEvent.type == Const.isOrderDetailCancel) {
            MineOrderListFragment orderListFragment = (MineOrderListFragment) mFragmentList.get(mVpContent.getCurrentItem());
            orderListFragment.getList();
        } else if (messageEvent.type == Const.isOrderDetailDelete) {
            MineOrderListFragment orderListFragment = (MineOrderListFragment) mFragmentList.get(mVpContent.getCurrentItem());
            orderListFragment.getList();

        } else if (messageEvent.type == Const.isOrderDetailReceive) {
            // On tab 3 (unreceive), a confirmed receipt also changes tab 4 (finish), so that
            // fragment reloads first and then the current one. With the current item at 3, index 4
            // reloads and then index 3.
            if (mVpContent.getCurrentItem() == 3) {
                MineOrderListFragment orderListFragment1 = (MineOrderListFragment) mFragmentList.get(mVpContent.getCurrentItem() + 1);
                orderListFragment1.getList();
            }
            MineOrderListFragment orderListFragment = (MineOrderListFragment) mFragmentList.get(mVpContent.getCurrentItem());
            orderListFragment.getList();

        } else if (messageEvent.type == Const.User_Order_Refund_Submit) {
            MineOrderListFragment orderListFragment = (MineOrderListFragment) mFragmentList.get(mVpContent.getCurrentItem());
            orderListFragment.getList();
        } else if (messageEvent.type == Const.isOrderEvaluate) {
            MineOrderListFragment orderListFragment = (MineOrderListFragment) mFragmentList.get(mVpContent.getCurrentItem());
            orderListFragment.getList();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mime_order_list;
    }
}
