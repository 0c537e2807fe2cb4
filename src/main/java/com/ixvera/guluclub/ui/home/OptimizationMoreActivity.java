/*
 * Shows a two-column grid of "daily" shop items from HOME_SHOP_LIST, loaded ten at a time, with
 * pull-to-refresh and load-more. initData starts the first request with a loading dialog, then
 * wires the refresh listeners and the adapter. Both later paths call getData with the refresh
 * flag. mList is shared by reference with the adapter, and every response is written into that
 * same list. mPage always names the next page to ask for: a refresh resets it to 1, and only a
 * successful response moves it forward.
 */
package com.ixvera.guluclub.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.guluclub.MyApplication;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.bean.HomeRecommendBean;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.ui.adapter.HomeRecommendAdapter;
import com.ixvera.guluclub.util.GridSpacingItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class OptimizationMoreActivity extends BaseActivity {

    @BindView(R.id.recycler_home_hot_sale)
    RecyclerView recyclerHomeHotSale;

    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.llyt_no_data)
    LinearLayout mLlytNoData;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;


    private HomeRecommendAdapter recommendAdapter;
    /**
     * Handed to the adapter by reference, so it must be mutated in place and never replaced, or
     * the adapter would keep showing the old instance.
     */
    private List<HomeRecommendBean> mList = new ArrayList<>();
    /**
     * Copy of mList taken just before a later page is appended; it is used only to work out where
     * the insert starts and how many rows were added.
     */
    private List<HomeRecommendBean> mListYuan = new ArrayList<>();
    /**
     * Next page to request. Because it advances only in onSuccess, a failed load-more asks for the
     * same page again.
     */
    private int mPage = 1;
    private Intent intent = null;

    @Override
    protected void initData() {
        initTitle(getString(R.string.home_optimization));
        StatusBarUtils.setAndroidNativeLightStatusBar(mContext, true);
        // First load uses the dialog, not the refresh header, so isRefresh is false and
        // setDialogDismiss leaves the header alone.
        getData(true, false);
        initRefreshLayout();
        initAdapter();
    }

    private void initAdapter() {
        recommendAdapter = new HomeRecommendAdapter(R.layout.adapter_home_shop, mList);
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        recyclerHomeHotSale.setLayoutManager(manager);
        recyclerHomeHotSale.setAdapter(recommendAdapter);
        recyclerHomeHotSale.addItemDecoration(new GridSpacingItemDecoration(DensityUtil.dp2px(16), DensityUtil.dp2px(8), DensityUtil.dp2px(16)));
        // Only types "1" and "3" open a screen, each receiving the item id as the "id" extra; a
        // tap on any other type does nothing.
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            if ("1".equals(mList.get(position).getType())) {
                intent = new Intent(mContext, OptimizationDetailsActivity.class);
                intent.putExtra("id", mList.get(position).getId());
                startActivity(intent);
            } else if ("3".equals(mList.get(position).getType())) {
                intent = new Intent(mContext, TaoBaoDetailsActivity.class);
                intent.putExtra("id", mList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Pull-to-refresh starts over from page 1, so the success path replaces the list
            // instead of appending to it.
            mPage = 1;
            getData(false, true);
        });
        // Load-more leaves mPage as it is, because a previous success already advanced it past the
        // last loaded page.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            getData(false, true);
        });
    }

    private void setDialogShow(boolean isDialog) {
        if (isDialog) {
            StyledDialogUtils.getInstance().loading(mContext);
        }
    }

    /**
     * mPage is still the requested page here, so page 1 closes the refresh header (and the footer
     * of a load-more that asked page 1 again) and any later page closes the load-more footer. isResponse is true only on errors, and then a failed first
     * page shows the empty view.
     */
    private void setDialogDismiss(boolean isDialog, boolean isRefresh, boolean isResponse) {
        if (isDialog)
            StyledDialogUtils.getInstance().dismissLoading();
        if (isRefresh) {
            if (mPage == 1) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }
        if (isResponse && mPage == 1 && mList.isEmpty()) {
            mLlytNoData.setVisibility(View.VISIBLE);
        }
    }

    private void setDataChange() {
        // Runs after every successful response and settles the empty view from the list contents
        // alone, e.g. a page-1 response with zero items shows it.
        if (mList.size() > 0) {
            mLlytNoData.setVisibility(View.GONE);
        } else {
            mLlytNoData.setVisibility(View.VISIBLE);
        }
    }

    private void getData(boolean isDialog, boolean isRefresh) {
        setDialogShow(isDialog);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.HOME_SHOP_LIST)
                .addParam("type", "daily")
                .addParam("user_id", MyApplication.mPreferenceProvider.getUId() == null ? "" : MyApplication.mPreferenceProvider.getUId())
                .addParam("page", "" + mPage)
                .addParam("page_size", "10")
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String response, String msg) {
                        try {
                            // The dialog and refresh header are closed before parsing, so they
                            // still close if parsing throws below.
                            setDialogDismiss(isDialog, isRefresh, false);

                            List<HomeRecommendBean> recommendBeans = JSONUtils.jsonString2Beans(response, HomeRecommendBean.class);
                            // A null parse result is treated as an empty page, so the rest of the
                            // code only sees a list.
                            if (null == recommendBeans) {
                                recommendBeans = new ArrayList<>();
                            }
                            if (null != recommendBeans) {
                                int siz = recommendBeans.size();
                                // A short page means the server has nothing further: e.g. 7 items
                                // against page_size 10 switches the footer to its no-more-data
                                // state.
                                if (siz < 10) {
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }

                            if (recommendBeans.size() >= 0) {
                                if (mPage == 1) {
                                    mList.clear();
                                    mList.addAll(recommendBeans);
                                    recommendAdapter.notifyDataSetChanged();
                                } else {
                                    // E.g. with 10 rows shown and 4 arriving, the snapshot holds
                                    // 10, mList grows to 14, and rows 10 to 13 are reported as
                                    // inserted.
                                    mListYuan.clear();
                                    mListYuan.addAll(mList);
                                    mList.addAll(recommendBeans);
                                    recommendAdapter.notifyItemRangeInserted(mListYuan.size(), mList.size() - mListYuan.size());
                                }
                                mPage++;
                            }

                            setDataChange();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any exception while parsing or applying the page shows a generic
                            // service-error toast; mPage is not advanced in that case.
                            toast(getString(R.string.toast_service_error));
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // isResponse is true here, so a failed first page with nothing loaded
                        // shows the empty view; mPage stays unchanged for the retry.
                        setDialogDismiss(isDialog, isRefresh, true);
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        setDialogDismiss(isDialog, isRefresh, true);
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_sale;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the last launched Intent so the activity no longer holds it after destruction.
        intent = null;
    }
}
