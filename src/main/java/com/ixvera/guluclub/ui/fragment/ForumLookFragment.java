/*
 * Builds a tabbed pager of forum categories, one ForumIndexFragment per category, each getting its
 * category id as the "id" argument. Names and ids come from the static Const.listLook cache; only
 * when that cache is empty are they fetched from the small-type endpoint with pid "1", and the
 * result fills the cache for later instances. The pager and tab views are looked up in initView
 * and used by dealTabName, so they must exist before initData runs.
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

/**
 * 社区 -看展 fragment
  */
public class ForumLookFragment extends LazyBaseFragments {

    /**
     * Found by id in initView rather than through view binding.
     */
    XTabLayout mXTablayout;
    ViewPager mVpContent;

    private List<String> mTabNames = new ArrayList<>();
    /**
     * Tab to open when position is 0; starts at the first tab.
     */
    private int mIndex = 0;
    List<LazyBaseFragments> mFragmentList = new ArrayList<>();
    private int position;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.fragment_forum_look, null);
        return mRootView;
    }

    @Override
    public void initView() {
        mXTablayout = (XTabLayout) mRootView.findViewById(R.id.xTablayout);
        mVpContent = (ViewPager) mRootView.findViewById(R.id.vp_content);
    }

    @Override
    public void initData() {
        if (Const.listLook.size() > 0) {
            dealTabName();
        } else {
            getData();
        }
    }

    private void dealTabName() {
        for (int i = 0; i < Const.listLook.size(); i++) {
                mTabNames.add(Const.listLook.get(i).getName());
                Bundle bundle = new Bundle();
                bundle.putString("id",Const.listLook.get(i).getId());
                ForumIndexFragment fragment = new ForumIndexFragment();
                fragment.setArguments(bundle);
                mFragmentList.add(fragment);
        }
        // Tab titles and fragments share an index; getChildFragmentManager ties the tab fragments
        // to this fragment's lifecycle.
        mVpContent.setAdapter(new HomeTabViewPagerAdapter(getChildFragmentManager(), mTabNames, mFragmentList));
        mXTablayout.setupWithViewPager(mVpContent);
        if (position == 0) {
            mVpContent.setCurrentItem(mIndex);
        } else {
            mVpContent.setCurrentItem(position);
        }
    }

    private void getData() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.GET_FORUM_SMALL_TYPE)
                .addParam("pid","1")
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                List<ForumSmallType> list = JSONUtils.jsonString2Beans(data, ForumSmallType.class);
                // A null or empty response keeps the cache as it was; because getData runs only
                // when the cache is empty, dealTabName then builds no tabs.
                if (list != null && list.size() > 0) {
                    Const.listLook.clear();
                    Const.listLook.addAll(list);
                }
                dealTabName();
            }

            @Override
            public void onError(int code, String msg) {
                // On error or failure no tabs are built and the pager is left without an adapter.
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
