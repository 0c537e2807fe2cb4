/*
 * Shows a two-column, paged grid of recommended items from the home shop list endpoint, queried
 * with type "like", with pull-to-refresh and load-more. initData fetches page 1 behind a loading
 * dialog, then wires the refresh layout and adapter. Every fetch goes through getData, whose
 * callback fills mList, which the adapter displays directly, and advances mPage. The shared mPage
 * counter names the next page to request: refresh resets it to 1, and each parsed response
 * increments it. setDialogDismiss and setDataChange keep the dialog, refresh header, load-more
 * footer and empty-state view in step with each result.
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

public class OtherLikeActivity extends BaseActivity {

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
     * Backing list handed to the adapter, so it is changed in place and followed by notify calls
     * rather than replaced.
     */
    private List<HomeRecommendBean> mList = new ArrayList<>();
    private List<HomeRecommendBean> mListYuan = new ArrayList<>();   //追加分页前的旧数据
    /**
     * Next page to request, starting at 1.
     */
    private int mPage = 1;
    private Intent intent = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_sale;
    }

    @Override
    protected void initData() {
        initTitle(getString(R.string.home_head_like));
        StatusBarUtils.setAndroidNativeLightStatusBar(mContext, true);
        // The first load shows the loading dialog and passes isRefresh false, since no refresh
        // header or footer is active yet.
        getData(true, false);
        initRefreshLayout();
        initAdapter();
    }

    private void initAdapter() {
        recommendAdapter = new HomeRecommendAdapter(R.layout.adapter_home_shop, mList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        recyclerHomeHotSale.setLayoutManager(gridLayoutManager);
        recyclerHomeHotSale.setAdapter(recommendAdapter);
        recyclerHomeHotSale.addItemDecoration(new GridSpacingItemDecoration(DensityUtil.dp2px(16), DensityUtil.dp2px(8), DensityUtil.dp2px(16)));

        // Only types "1" and "3" open a details screen, each passed the item's id under the "id"
        // extra; clicks on other types do nothing.
        recommendAdapter.setOnItemClickListener((adapter1, view, i) -> {
            if ("1".equals(mList.get(i).getType())) {
                intent = new Intent(mContext, OptimizationDetailsActivity.class);
                intent.putExtra("id", mList.get(i).getId());
                startActivity(intent);
            } else if ("3".equals(mList.get(i).getType())) {
                intent = new Intent(mContext, TaoBaoDetailsActivity.class);
                intent.putExtra("id", mList.get(i).getId());
                startActivity(intent);
            }
        });
    }

    private void initRefreshLayout() {
        // Pull-to-refresh restarts from page 1 without the dialog, so the response path clears and
        // replaces the list.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            getData(false, true);
        });
        // Load-more keeps mPage as the last success left it, so it requests the page after the one
        // last shown.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            getData(false, true);
        });
    }

    private void setDialogShow(boolean isLoading) {
        if (isLoading) {
            StyledDialogUtils.getInstance().loading(mContext);
        }
    }

    //设置弹窗消失，刷新和加载控件的状态
    private void setDialogDismiss(boolean isLoading, boolean isRefresh, boolean isNoData) {
        if (isLoading) {
            StyledDialogUtils.getInstance().dismissLoading();
        }
        if (isRefresh) {
            // onSuccess calls this before mPage++, so mPage still names the page just requested.
            // Page 1 ends the refresh header, and the footer of a load-more that asked page 1
            // again; later pages end the load-more footer.
            if (mPage == 1) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }
        if (isNoData) {
            // Reached only from the error paths, and shows the empty-state view only when the
            // first page failed with nothing already on screen.
            if (mPage == 1 && mList.isEmpty()) {
                mLlytNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    //设置是否显示无数据的提示
    private void setDataChange() {
        // Runs after every parsed response, so an empty first page also shows the empty-state
        // view.
        if (mList.size() > 0) {
            mLlytNoData.setVisibility(View.GONE);
        } else {
            mLlytNoData.setVisibility(View.VISIBLE);
        }
    }


    private void getData(boolean isDialogShow, boolean isRefresh) {
        setDialogShow(isDialogShow);
        // Each request posts type "like", the user id (empty when none is stored), the current
        // mPage and a page size of 10; that size must match the 10 checked in onSuccess, where a
        // shorter page is treated as the last.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.HOME_SHOP_LIST)
                .addParam("type", "like")
                .addParam("user_id", MyApplication.mPreferenceProvider.getUId() == null ? "" : MyApplication.mPreferenceProvider.getUId())
                .addParam("page", "" + mPage)
                .addParam("page_size", "" + 10)
                .post()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String responseBody, String msg) {
                try {
                    setDialogDismiss(isDialogShow, isRefresh, false);
                    List<HomeRecommendBean> list = JSONUtils.jsonString2Beans(responseBody, HomeRecommendBean.class);
                    // For example, a page of 7 items is below 10, so the footer switches to its
                    // no-more-data state.
                    if (list != null && list.size() < 10) {                                   //设置是否显示“数据已加载完毕”
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    if (list != null && list.size() >= 0) {
                        // Page 1 replaces everything and later pages are appended. Example: with
                        // 10 items shown and 10 more arriving for page 2, the snapshot size is 10,
                        // so positions 10 to 19 are announced as inserted and mPage becomes 3.
                        if (mPage == 1) {
                            mList.clear();
                            mList.addAll(list);
                            recommendAdapter.notifyDataSetChanged();
                        } else {
                            mListYuan.clear();
                            mListYuan.addAll(mList);
                            mList.addAll(list);
                            recommendAdapter.notifyItemRangeInserted(mListYuan.size(), (mList.size() - mListYuan.size()));
                        }
                        // Incremented only after a parsed response, so a failed request leaves the
                        // same page to be asked for on the next load-more.
                        mPage++;
                    }
                    setDataChange();
                } catch (Exception e) {
                    // A parse failure is only printed: the list, mPage and empty-state view stay
                    // as they were, though the dialog and refresh state were already ended above.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Error and failure both end the dialog and refresh state, then may show the
                // empty-state view through isNoData before the toast.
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
    protected void onDestroy() {
        super.onDestroy();
        // Drops the last navigation intent kept in the field.
        intent = null;
    }
}
