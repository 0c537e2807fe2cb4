package com.ixvera.guluclub.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments. onCreateView inflates through bindLayout, binds the views and runs
 * initView and initData; loadData runs once, when the fragment is first shown to the user (a
 * pager page when it becomes the current one).
 */
public abstract class LazyBaseFragments extends Fragment {
    protected View mRootView;
    protected Activity mContext;
    private Unbinder mUnbinder;
    private boolean isLoaded;

    public abstract View bindLayout(LayoutInflater inflater);

    public abstract void initView();

    public abstract void initData();

    /**
     * Lazy-load hook, called once when the fragment first becomes visible.
     */
    protected void loadData() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = bindLayout(inflater);
        mUnbinder = ButterKnife.bind(this, mRootView);
        initView();
        initData();
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A pager adapter in resume-only-current mode resumes only the page shown; in the older
        // mode every page resumes, and getUserVisibleHint tells the one shown.
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            lazyLoad();
        }
    }

    private void lazyLoad() {
        if (!isLoaded) {
            isLoaded = true;
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        isLoaded = false;
    }

    public void toast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(mContext, cls));
    }
}
