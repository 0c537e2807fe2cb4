/*
 * Shows a paged list of commission or integral records, filtered by a type passed in the "index"
 * argument, with pull-to-refresh and load-more. initView reads the type, starts the first request
 * and sets up the list with an adapter that shares mList. getData posts the type, page, range and
 * a page size of 10; on success page 1 replaces the list and later pages are appended, then mPage
 * moves to the next page. Each callback closes the loading dialog and the refresh indicators that
 * its request opened, and shows the empty state when there is nothing to display.
 */
package com.ixvera.guluclub.ui.fragment;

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
import com.ixvera.guluclub.bean.IntegerBean;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.ui.adapter.IntegralAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class IntegralDetailFragment extends LazyBaseFragments {


    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.llyt_no_data)
    LinearLayout mLlytNoData;
    @BindView(R.id.rlv_order)
    RecyclerView rlvOrder;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Sent as the "type" parameter; it comes from the "index" argument and defaults to 0.
     */
    private int mType = 0;

    /**
     * Always the next page to request; it starts at 1, increases after each successful non-null
     * response and goes back to 1 on pull-to-refresh.
     */
    private int mPage = 1;//分页页码


    /**
     * The adapter is built over this same list, so every change to it must be followed by a notify
     * call on the adapter.
     */
    private List<IntegerBean> mList = new ArrayList<>();
    /**
     * Holds a copy of the list taken just before an append; only its size is used, as the start
     * position of the inserted range.
     */
    private List<IntegerBean> mListYuan = new ArrayList<>();
    /**
     * Sent as "range"; nothing in this class assigns it a value other than the empty string.
     */
    private String mTime = "";
    private IntegralAdapter integralAdapter;


    @Override
    public View bindLayout(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.fragment_shop_order, null);
        return mRootView;
    }

    @Override
    public void initView() {
        // Needs arguments to be set on the fragment; without the "index" key the type falls back
        // to 0.
        mType = getArguments().getInt("index",0);
        // The first load shows the loading dialog but leaves the refresh indicators alone, since
        // isRefresh is false.
        getData(true, false);
        initRefreshLayout();
        rlvOrder.setLayoutManager(new LinearLayoutManager(mContext));
        integralAdapter = new IntegralAdapter(R.layout.item_integral_detail, mList);
        rlvOrder.setAdapter(integralAdapter);
    }

    private void initRefreshLayout() {
        //下拉刷新
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Resetting to page 1 makes the response replace the list instead of appending to it.
            mPage = 1;
            getData(false, true);
        });
        //上拉加载
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // mPage is not changed here because it already holds the next page after the last
            // successful load.
            getData(false, true);
        });
    }

    @Override
    public void initData() {

    }

    private void setDialogShow(boolean isDialogShow){
        if (isDialogShow)
            StyledDialogUtils.getInstance().loading(mContext);
    }

    /**
     * mPage still holds the page that was requested here, because the success path calls this
     * before incrementing it; showNoData is true only on the error and failure paths.
     */
    private void setDialogDismiss(boolean isDialogShow, boolean isRefresh, boolean showNoData) {
        if (isDialogShow)
            StyledDialogUtils.getInstance().dismissLoading();
        if (isRefresh) {
            // A page-1 response may answer a pull-to-refresh, so both the refresh and load-more
            // indicators are finished.
            if (mPage == 1) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }
        if (showNoData) {
            // A failed later page leaves the items already shown visible; the empty view appears
            // only when the first page fails with nothing in the list.
            if (mPage == 1 && mList.isEmpty())  mLlytNoData.setVisibility(View.VISIBLE);
        }

    }

    private void setDataChange(){
        // Toggles the empty-state view from the list contents, so it also hides again after a
        // refresh that brings data.
        if (mList.size() > 0) {
            mLlytNoData.setVisibility(View.GONE);
        } else {
            mLlytNoData.setVisibility(View.VISIBLE);
        }
    }

    private void getData(boolean isDialogShow, boolean isRefresh) {
        setDialogShow(isDialogShow);
        // page_size is fixed at 10, which the success path uses to detect the last page.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.USER_COMMISSION_DETAIL)
                .addParam("type", mType + "")
                .addParam("page", mPage + "")
                .addParam("range",  mTime + "")
                .addParam("page_size",  "10")
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        try {
                            // The indicators are closed before parsing, so they stop even when
                            // parsing throws below.
                            setDialogDismiss(isDialogShow, isRefresh,false) ;
                            List<IntegerBean> list = JSONUtils.jsonString2Beans(data, IntegerBean.class);
                            // A short page means the server has no more records; for example, 7
                            // items stops load-more, while exactly 10 allows another request that
                            // may come back empty.
                            if (null != list && list.size() < 10) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            if (list != null) {
                                if (mPage == 1) {
                                    mList.clear();
                                    mList.addAll(list);
                                    integralAdapter.notifyDataSetChanged();
                                } else {
                                    // For example, with 10 items shown and 10 new ones, the copy
                                    // has size 10, so 10 items are inserted starting at position
                                    // 10.
                                    mListYuan.clear();
                                    mListYuan.addAll(mList);
                                    mList.addAll(list);

                                    integralAdapter.notifyItemRangeInserted(mListYuan.size(),
                                            mList.size() - mListYuan.size());
                                }
                                // A null parse result leaves the page unchanged, so the next load
                                // asks for the same page again.
                                mPage++;
                            }
                            setDataChange();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(int code, String msg) {
                        // A server-reported error shows the server's message.
                        setDialogDismiss(isDialogShow, isRefresh,true) ;
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A network failure shows a generic service-error string instead.
                        setDialogDismiss(isDialogShow, isRefresh,true) ;
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }
}
