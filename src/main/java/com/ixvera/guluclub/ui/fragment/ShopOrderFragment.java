/*
 * Shows a paged list of ThirdOrderBean orders for one integer type taken from the fragment
 * arguments, with pull-to-refresh and load-more on a SmartRefreshLayout. initView reads the type,
 * wires the listeners, makes the first request with a loading dialog, and attaches the adapter to
 * mList. getData posts type, page and a page size of 10. On success, page 1 replaces mList and
 * later pages append, then mPage advances. setDialogDismiss and setDataChange close the dialog and
 * the refresh indicators and toggle the empty view.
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
import com.ixvera.guluclub.bean.ThirdOrderBean;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.ui.adapter.ShopOrderAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ShopOrderFragment extends LazyBaseFragments {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.llyt_no_data)
    LinearLayout mLlytNoData;
    @BindView(R.id.rlv_order)
    RecyclerView rlvOrder;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;

    /**
     * Sent as "type". It is taken from the "index" argument and is 1 when that key is absent.
     */
    private int mType = 0;
    private int mPage = 1;
    private List<ThirdOrderBean> mList = new ArrayList<>();
    private List<ThirdOrderBean> list_yuan = new ArrayList<>();
    private ShopOrderAdapter mShopOrderAdapter;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.fragment_shop_order, null);
        return mRootView;
    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        // getArguments() returns null when no bundle was supplied, and this call would then throw.
        mType = bundle.getInt("index", 1);

        initRefreshLayout();
        // getData takes isDialogShow first, so this call opens the loading dialog and is not
        // treated as a refresh.
        getData(true, false);

        rlvOrder.setLayoutManager(new LinearLayoutManager(mContext));
        mShopOrderAdapter = new ShopOrderAdapter(R.layout.item_shop_order,mList);
        rlvOrder.setAdapter(mShopOrderAdapter);

    }

    private void initRefreshLayout() {
        // Both listeners pass isDialogShow false and isRefresh true, so the refresh layout shows
        // progress instead of a dialog. Resetting to page 1 makes the reply replace mList.
        mRefreshLayout.setOnRefreshListener((refreshLayout) -> {
            mPage = 1;
            getData(false, true);
        });
        mRefreshLayout.setOnLoadMoreListener((refreshLayout) -> {
            getData(false, true);
        });
    }

    private void setDialogShow(boolean isShow) {
        if (isShow) {
            StyledDialogUtils.getInstance().loading(mContext);
        }
    }

    /**
     * This must run before mPage is incremented: page 1 ends a refresh, and also a load-more that
     * retried page 1; later pages end a load-more. After a failure the empty view is shown only
     * on page 1.
     */
    private void setDialogDismiss(boolean isDialogShow, boolean isRefresh, boolean isEmpty) {
        if (isDialogShow) {
            StyledDialogUtils.getInstance().dismissLoading();
        }
        if (isRefresh) {
            if (mPage == 1) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }
        if (isEmpty) {
            if (mPage == 1 && mList.isEmpty()) {
                mLlytNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Runs after every success. It hides the empty view once any row exists and shows it when page
     * 1 came back empty.
     */
    private void setDataChange() {
        if (mList.size() > 0) {
            mLlytNoData.setVisibility(View.GONE);
        } else {
            mLlytNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The parameters come in the order isDialogShow, then isRefresh, which is the reverse of
     * MineSpellingFragment.getData. The callers in this class follow this order.
     */
    private void getData(boolean isDialogShow, boolean isRefresh) {
        setDialogShow(isDialogShow);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.SHOP_THIRD_ORDER_LIST)
                .addParam("type", mType + "")
                .addParam("page", "" + mPage)
                .addParam("page_size", 10 + "")
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String json, String msg) {
                        try {
                            // Runs before parsing so the indicators close even if parsing throws.
                            // In that case mList and mPage stay as they were.
                            setDialogDismiss(isDialogShow, isRefresh, false);
                            List<ThirdOrderBean> list = JSONUtils.jsonString2Beans(json, ThirdOrderBean.class);
                            // A null parse result is treated as an empty page, so it still clears
                            // page 1 and advances mPage.
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            // A page shorter than page_size is the last one. For example, a reply
                            // of 4 rows stops further load-more.
                            if (list != null && list.size() < 10) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            if (list.size() >= 0) {
                                if (mPage == 1) {
                                    mList.clear();
                                    mList.addAll(list);
                                    mShopOrderAdapter.notifyDataSetChanged();
                                } else {
                                    list_yuan.clear();
                                    list_yuan.addAll(mList);
                                    mList.addAll(list);
                                    // Example: 20 rows are shown and 6 arrive. list_yuan then
                                    // holds 20 and mList 26, so rows 20 to 25 are announced as
                                    // inserted.
                                    mShopOrderAdapter.notifyItemRangeInserted(list_yuan.size(), (mList.size() - list_yuan.size()));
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
                        // Errors leave mPage unchanged, so the next request asks for the same page
                        // again.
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


    @Override
    public void initData() {

    }
}
