/*
 * Shows a paged list of SpellingBean records for one status string taken from the fragment
 * arguments, with pull-to-refresh and load-more on a SmartRefreshLayout. initView reads the
 * status, wires the refresh listeners, starts the first request with a loading dialog, and then
 * attaches the adapter to the shared mList. Each getData call posts status, page and a page size
 * of 10. On success, page 1 replaces mList and later pages append to it, after which mPage moves
 * on by one. setDialogDismiss closes the dialog and the refresh indicators, and setDataChange
 * toggles the empty view from the list size.
 */
package com.ixvera.guluclub.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.LazyBaseFragments;
import com.ixvera.guluclub.bean.SpellingBean;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.ui.adapter.MineSpellingAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MineSpellingFragment extends LazyBaseFragments {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;
    @BindView(R.id.rlv_order)
    RecyclerView rlvCoupon;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;

    /**
     * Sent as the "status" parameter. It is read from the "index" argument in initView and is
     * "all" when that key is absent.
     */
    private String mType = "";
    /**
     * Next page to request, starting at 1. It advances only after a successful reply and is reset
     * to 1 by pull-to-refresh and by getList.
     */
    private int mPage = 1;
    /**
     * Backing list shared with the adapter. It is changed in place, so the adapter sees new rows
     * without being rebuilt.
     */
    private List<SpellingBean> mList = new ArrayList<>();
    /**
     * Copy of mList taken just before a page is appended, used only to find where the new rows
     * start.
     */
    private List<SpellingBean> mList_yuan = new ArrayList<>();
    private MineSpellingAdapter mineSpellingAdapter;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.fragment_shop_order, null);
        return mRootView;
    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        // getArguments() returns null when no bundle was set, so the fragment must be created with
        // arguments.
        mType = bundle.getString("index", "all");

        initRefreshLayout();
        // The first load shows the blocking dialog instead of the refresh header, so isRefresh is
        // false and the refresh layout is not finished for it.
        getData(false, true);

        rlvCoupon.setLayoutManager(new LinearLayoutManager(mContext));
        mineSpellingAdapter = new MineSpellingAdapter(mList, mContext);
        rlvCoupon.setAdapter(mineSpellingAdapter);

    }

    private void initRefreshLayout() {
        // Going back to page 1 makes the success handler replace mList instead of appending to it.
        refreshLayout.setOnRefreshListener((refreshLayout) -> {
            mPage = 1;
            getData(true, false);
        });
        // mPage is kept as the last success left it, so this asks for the next page.
        refreshLayout.setOnLoadMoreListener((refreshLayout) -> {
            getData(true, false);
        });
    }

    private void setDialogShow(boolean isShow) {
        if (isShow) {
            StyledDialogUtils.getInstance().loading(mContext);
        }
    }

    /**
     * Called before mPage advances, so mPage still names the page just requested. Page 1 ends both
     * refresh and load-more; later pages end load-more only. isEmpty can show the empty view but
     * never hides it.
     */
    private void setDialogDismiss(boolean isDialogShow, boolean isRefresh, boolean isEmpty) {
        if (isDialogShow) {
            StyledDialogUtils.getInstance().dismissLoading();
        }
        if (isRefresh) {
            if (mPage == 1) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
        if (isEmpty) {
            if (mPage == 1 && mList.isEmpty()) {
                llytNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setDataChange() {
        if (mList.size() > 0) {
            llytNoData.setVisibility(View.GONE);
        } else {
            llytNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * isRefresh means the refresh layout's animation must be ended, and isDialogShow means a
     * loading dialog was opened. Both flags are handed to setDialogDismiss on every outcome.
     */
    private void getData(boolean isRefresh, boolean isDialogShow) {
        setDialogShow(isDialogShow);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MINE_SPELLING_RECORD)
                .addParam("status", mType)
                .addParam("page", "" + mPage)
                .addParam("page_size", 10 + "")
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String json, String msg) {
                        try {
                            // Dismissing before parsing means a parse exception caught below still
                            // closes the indicators, and mList and mPage stay unchanged.
                            setDialogDismiss(isDialogShow, isRefresh, false);
                            List<SpellingBean> list = JSONUtils.jsonString2Beans(json, SpellingBean.class);
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            // A short page is the last one: with page_size 10, a reply of 7 items
                            // stops further load-more.
                            if (list != null && list.size() < 10) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            // This branch runs for every list, including an empty one, so mPage
                            // advances even when nothing came back.
                            if (list.size() >= 0) {
                                if (mPage == 1) {
                                    mList.clear();
                                    mList.addAll(list);
                                    mineSpellingAdapter.notifyDataSetChanged();
                                } else {
                                    mList_yuan.clear();
                                    mList_yuan.addAll(mList);
                                    mList.addAll(list);
                                    // Example: 10 rows are shown and the next page returns 4.
                                    // mList_yuan then holds 10 and mList 14, so 4 rows are
                                    // announced as inserted at position 10.
                                    mineSpellingAdapter.notifyItemRangeInserted(mList_yuan.size(), (mList.size() - mList_yuan.size()));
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
                        toast(msg);
                        setDialogDismiss(isDialogShow, isRefresh, true);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        setDialogDismiss(isDialogShow, isRefresh, true);
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hands teardown to the adapter through setTimeCancel after the base class has run its own
        // onDestroy.
        mineSpellingAdapter.setTimeCancel();
    }

    @Override
    public void initData() {

    }

    /**
     * Public way to reload from page 1 without a dialog. It is treated as a refresh, so the
     * refresh header is finished when the reply arrives.
     */
    public void getList(){
        mPage = 1;
        getData(true,false);
    }

}
