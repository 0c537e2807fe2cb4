/*
 * Shows a paged list of fans in a RecyclerView and lets the host activity drive paging. The host
 * must implement IntenactionListener, because onAttach casts the context to it. getData reports
 * back through that listener with "1" when a refresh-type request ends and "2" when a page comes
 * back short. initView starts the first load, and later pages are requested by the host through
 * getLoadMore, which reuses getData and the mPage counter it raises on each success.
 */
package com.ixvera.guluclub.ui.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.LazyBaseFragments;
import com.ixvera.guluclub.bean.FansBean;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.ui.adapter.MineFansAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 间接推广
 */
public class BetweenMyPushFragment extends LazyBaseFragments {

    private TextView tvNoData;
    private ImageView ivEmpty;
    private LinearLayout mLlytNoData;
    private RecyclerView mRvFans;
    private MineFansAdapter mineFansAdapter;
    private int mType = 0;
    /**
     * Page to request next; raised after each successful response and not reset anywhere in this
     * class.
     */
    private int mPage = 1;
    private List<FansBean> mList = new ArrayList<>();
    private List<FansBean> list_yuan = new ArrayList<>();

    @Override
    public View bindLayout(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.fragment_mine_straight, null);
        return mRootView;
    }


    @Override
    public void initView() {
        // The argument order here is (isRefresh, isDialogShow), the reverse of
        // ArticleListFragment's getData, so this call shows the loading dialog and sends no
        // refresh signal.
        getData(false, true);
        tvNoData = mRootView.findViewById(R.id.tv_no_data);
        ivEmpty = mRootView.findViewById(R.id.iv_empty);
        mLlytNoData = mRootView.findViewById(R.id.llyt_no_data);

        mRvFans = mRootView.findViewById(R.id.rlv_fans);
        mRvFans.setLayoutManager(new LinearLayoutManager(mContext));
        mineFansAdapter = new MineFansAdapter(R.layout.item_fans_pu, mList);
        mRvFans.setAdapter(mineFansAdapter);
    }

    /**
     * 开启加载框
     *
     * @param isDialogShow
     */
    private void setDialogShow(boolean isDialogShow) {
        if (isDialogShow)
            StyledDialogUtils.getInstance().loading(mContext);
    }

    /**
     * 关闭加载框
     *
     * @param isDialogShow
     * @param isRefresh
     * @param isError
     */
    private void setDialogDismiss(boolean isDialogShow, boolean isRefresh, boolean isError) {
        if (isDialogShow) {
            StyledDialogUtils.getInstance().dismissLoading();
        }
        if (isRefresh) {
            // Code "1" tells the host that a refresh-type request has ended, on success and on
            // error alike.
            mInteractionListener.onOpeartionListener("1");
        }

        // A failed request shows the empty view only if no rows have loaded yet; rows already
        // shown are kept.
        if (isError && mPage == 1 && mList.isEmpty()) {
            mLlytNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 数据变化
     */
    private void setDataChange() {
        if (mList.size() > 0) {
            mLlytNoData.setVisibility(View.GONE);
        } else {
            mLlytNoData.setVisibility(View.VISIBLE);
        }
    }

    private void getData(final boolean isRefresh, final boolean isDialogShow) {
        setDialogShow(isDialogShow);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.GET_USER_STRAIGHT_LIST)
                .addParam("type", "2")
                .addParam("page", mPage)
                .addParam("page_size", "10")
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String json, String msg) {
                // Exceptions from parsing or from updating the views are printed and dropped; the
                // dialog is dismissed before parsing starts.
                try {
                    setDialogDismiss(isDialogShow, isRefresh, false);
                    List<FansBean> list = JSONUtils.jsonString2Beans(json, FansBean.class);
                    // Fewer than the page_size of 10 rows marks the last page, and the host
                    // receives "2"; for example, a page of 3 rows signals the end.
                    if (null != list && list.size() < 10) {
                        mInteractionListener.onOpeartionListener("2");
                    }
                    if (null != list && list.size() >= 0) {
                        if (mPage == 1) {//刷新
                            mList.clear();
                            mList.addAll(list);
                            mineFansAdapter.notifyDataSetChanged();
                        } else {
                            // The old size is captured before appending, so the inserted range
                            // starts where the previous rows ended.
                            list_yuan.clear();
                            list_yuan.addAll(mList);
                            mList.addAll(list);
                            mineFansAdapter.notifyItemRangeInserted(list_yuan.size(), mList.size()
                                    - list_yuan.size());
                        }
                        mPage++;
                    }
                    setDataChange();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                setDialogDismiss(isDialogShow, isRefresh, true);
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                setDialogDismiss(isDialogShow, isRefresh, true);
                toast(getString(R.string.toast_service_error));
            }
        });

    }

    private void initRefreshLayout() {
        for (int i = 0; i < 100; i++) {
            mList.add(new FansBean());
        }
    }

    @Override
    public void initData() {
    }

    //刷新界面接口
    public IntenactionListener mInteractionListener;

    /**
     * Each call from this fragment passes one of the two codes, from setDialogDismiss or from
     * onSuccess.
     */
    public interface IntenactionListener {
        /**
         * 刷新界面
         * type 1:刷新完成,2:没有更多数据
         */
        void onOpeartionListener(String type);
    }

    /**
     * 加载下一页数据
     *
     * @param fresh
     * @param isDialogShow
     */
    public void getLoadMore(boolean fresh, boolean isDialogShow) {
        // onSuccess has already raised the page, so this asks the next one and appends it.
        getData(fresh, isDialogShow);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host context does not implement IntenactionListener;
        // onAttach runs before the view is created, so the listener is already set when getData's
        // callbacks use it.
        mInteractionListener = (IntenactionListener) context;
    }
}
