/*
 * Builds a tabbed pager of forum sub-categories, with one ForumIndexFragment per category, each
 * given the category id as its "id" argument. Categories come from the shared static cache
 * Const.listLove. initData uses the cache if it already holds entries; otherwise it fetches them
 * with pid "1", stores them in the cache and then builds the tabs. initView has to run before
 * initData, since dealTabName uses the tab layout and pager that initView looks up.
 */
package com.ixvera.guluclub.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.Const;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.LazyBaseFragments;
import com.ixvera.guluclub.bean.ForumSmallType;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.ui.adapter.HomeTabViewPagerAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ForumConfessionFragment extends LazyBaseFragments {

    private int position;
    private List<String> mTabNames = new ArrayList<>();
    private int mIndex = 0;
    XTabLayout mXTablayout;
    ViewPager mVpContent;
    List<LazyBaseFragments> mFragmentList = new ArrayList<>();

    @Override
    public View bindLayout(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.fragment_forum_look, null);
        return mRootView;
    }

    @Override
    public void initView() {
        mXTablayout = mRootView.findViewById(R.id.xTablayout);
        mVpContent = (ViewPager) mRootView.findViewById(R.id.vp_content);
    }

    @Override
    public void initData() {
        if (Const.listLove.size() > 0) {
            dealTabName();
        } else {
            getData();
        }
    }

    /**
     * Appends to mTabNames and mFragmentList without clearing them, keeping titles and pages
     * index-aligned for the adapter; three categories give three titles and three pages.
     */
    private void dealTabName() {
        for (int i = 0; i < Const.listLove.size(); i++) {
            mTabNames.add(Const.listLove.get(i).getName());
            Bundle b = new Bundle();
            b.putString("id", Const.listLove.get(i).getId());
            ForumIndexFragment f = new ForumIndexFragment();
            f.setArguments(b);
            mFragmentList.add(f);
        }
        mVpContent.setAdapter(new HomeTabViewPagerAdapter(getChildFragmentManager(), mTabNames, mFragmentList));
        mXTablayout.setupWithViewPager(mVpContent);
        // A non-zero position selects that tab; otherwise mIndex, which starts at 0, picks the
        // tab.
        if (position == 0) {
            mVpContent.setCurrentItem(mIndex);
        } else {
            mVpContent.setCurrentItem(position);
        }
    }

    /**
     * The loading dialog is dismissed in each of the three callbacks, so it closes on success,
     * server error and network failure alike.
     */
    private void getData() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.GET_FORUM_SMALL_TYPE)
                .addParam("pid", "1")
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String json, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                List<ForumSmallType> list = JSONUtils.jsonString2Beans(json, ForumSmallType.class);
                // A null or empty result leaves the cache unchanged, but dealTabName still runs
                // and builds tabs from whatever the cache holds.
                if (list != null && list.size() > 0) {
                    Const.listLove.clear();
                    Const.listLove.addAll(list);

                }
                dealTabName();
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(getString(R.string.toast_service_error));
            }
        });
    }

}
