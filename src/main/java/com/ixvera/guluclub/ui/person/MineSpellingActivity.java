/*
 * Hosts four MineSpellingFragment pages in a ViewPager tied to an XTabLayout, each page created
 * with a different "index" argument ("all", "going", "full", "fail") and titled by the matching
 * entry in mTabNames. initData builds the pages and picks the opening one from intent extras. The
 * activity registers with the default EventBus in onCreate and unregisters in onDestroy; while
 * registered, a MessageEvent of type Const.isSpellingRecordPay makes the visible page reload its
 * list.
 */
package com.ixvera.guluclub.ui.person;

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
import com.ixvera.guluclub.ui.fragment.MineSpellingFragment;
import com.ixvera.guluclub.widge.StatusBarHeightView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MineSpellingActivity extends BaseActivity {

    @BindView(R.id.sbv_top)
    StatusBarHeightView mSbvTop;
    @BindView(R.id.xTablayout)
    XTabLayout mXTablayout;
    @BindView(R.id.vp_content)
    ViewPager mVpContent;
    /**
     * Filled in the same order as mFragmentList, so title i and fragment i describe the same page.
     */
    private List<String> mTabNames = new ArrayList<>();
    /**
     * Intent extra "position"; when non-zero it overrides mIndex as the opening page.
     */
    private int position;
    ArrayList<LazyBaseFragments> mFragmentList = new ArrayList<>();
    private int mIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; without it onMessageEvent is never called.
        EventBus.getDefault().register(this);
        initTitle("我的拼团");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_spelling;
    }

    @Override
    protected void initData() {
        // Both extras default to 0, so an intent carrying neither opens the first page.
        position = getIntent().getIntExtra("position", 0);
        StatusBarUtils.setAndroidNativeLightStatusBar(mContext, true);
        mIndex = getIntent().getIntExtra("index", 0);
        mTabNames.add("全部");
        mTabNames.add("进行中");
        mTabNames.add("成功");
        mTabNames.add("失败");

        // Each fragment gets its own Bundle; the "index" string is the only thing that
        // distinguishes the four pages.
        Bundle bundle = new Bundle();
        bundle.putString("index", "all");
        MineSpellingFragment spellingFragment = new MineSpellingFragment();
        spellingFragment.setArguments(bundle);
        mFragmentList.add(spellingFragment);

        Bundle bundle1 = new Bundle();
        bundle1.putString("index", "going");
        MineSpellingFragment spellingFragment1 = new MineSpellingFragment();
        spellingFragment1.setArguments(bundle1);
        mFragmentList.add(spellingFragment1);

        Bundle bundle2 = new Bundle();
        bundle2.putString("index", "full");
        MineSpellingFragment spellingFragment2 = new MineSpellingFragment();
        spellingFragment2.setArguments(bundle2);
        mFragmentList.add(spellingFragment2);

        Bundle bundle3 = new Bundle();
        bundle3.putString("index", "fail");
        MineSpellingFragment spellingFragment3 = new MineSpellingFragment();
        spellingFragment3.setArguments(bundle3);
        mFragmentList.add(spellingFragment3);

        // The pager and tabs are wired only after both lists hold all four entries.
        mVpContent.setAdapter(new HomeTabViewPagerAdapter(getSupportFragmentManager(), mTabNames, mFragmentList));
        mXTablayout.setupWithViewPager(mVpContent);
        // A non-zero position wins; otherwise index chooses. Position 0 with index 2 opens page 2,
        // while position 3 with index 1 opens page 3.
        if (position == 0) {
            mVpContent.setCurrentItem(mIndex);
        } else {
            mVpContent.setCurrentItem(position);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here keeps events from reaching an activity that has been destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // The cast holds because every entry in mFragmentList is a MineSpellingFragment, and the
        // pager's current item indexes that list directly; only the page on screen reloads.
        if (event.type == Const.isSpellingRecordPay) {
            ((MineSpellingFragment) mFragmentList.get(mVpContent.getCurrentItem())).getList();
        }
    }
}
