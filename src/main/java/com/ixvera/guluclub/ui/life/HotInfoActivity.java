/*
 * Shows a paged list of hot-info items with pull-to-refresh and load-more. getData posts the page
 * number, a page size of 10 and location "1" to the list endpoint. A page-1 response replaces
 * mList and a later page is appended; mPage advances after each parsed response, so the next
 * load-more asks for the following page. mList is shared with HotInfoAdapter, so every change is
 * followed by an adapter notification. setDialogDismiss ends the loading dialog and the refresh or
 * load-more animations, and the no-data view follows whether the list is empty.
 */
package com.ixvera.guluclub.ui.life;

import android.os.Bundle;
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
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.bean.HotInfoBean;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.ui.adapter.HotInfoAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HotInfoActivity extends BaseActivity {
    @BindView(R.id.recycler_life_hot_info)
    RecyclerView recyclerLifeHotInfo;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.llyt_no_data)
    LinearLayout mLlytNoData;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    private HotInfoAdapter adapter;
    /**
     * The adapter holds this same list, so it is only changed in place and never reassigned.
     */
    private List<HotInfoBean> mList = new ArrayList();
    /**
     * Snapshot of mList taken before a page is appended, used only to compute where the new rows
     * start.
     */
    private List<HotInfoBean> mListYuan = new ArrayList();
    /**
     * Page number of the next request: starts at 1, resets to 1 on pull-to-refresh, and increments
     * after each successful parse.
     */
    private int mPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        initTitle(getString(R.string.life_hotspot));
        initRefreshLayout();
        // The first load shows the loading dialog and leaves the refresh animations alone; its
        // callback uses adapter, which initAdapter creates on the next line.
        getData(true,false);
        initAdapter();
    }

    private void initAdapter() {
        adapter = new HotInfoAdapter(R.layout.adapter_hot_info, mList);
        recyclerLifeHotInfo.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerLifeHotInfo.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_info;
    }

    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Pull-to-refresh restarts at page 1 so that the response replaces the list.
            mPage = 1;
            getData(false, true);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Load-more keeps mPage, which already points past the last loaded page.
            getData(false, true);
        });
    }

    private void setDialogShow(boolean isDialogShow) {
        if (isDialogShow) {
            StyledDialogUtils.getInstance().loading(mContext);
        }
    }

    /**
     * Called before mPage is advanced, so mPage still holds the page just requested. showEmpty is
     * true only on the error paths, where the no-data view appears only if the first page failed
     * and nothing is listed.
     */
    private void setDialogDismiss(boolean isDialogShow, boolean isRefresh, boolean showEmpty) {
        if (isDialogShow) {
            StyledDialogUtils.getInstance().dismissLoading();
        }
        if (isRefresh) {
            // mPage has not yet been advanced for this response, so 1 means a pull-to-refresh, or a
            // load-more that asked page 1 again, is ending.
            if (mPage == 1) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }
        if (showEmpty) {
            if (mPage == 1 && mList.isEmpty()) {
                mLlytNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setDataChange() {
        if (mList.size() > 0) {
            mLlytNoData.setVisibility(View.GONE);
        } else {
            mLlytNoData.setVisibility(View.VISIBLE);
        }
    }

    private void getData(boolean isDialogShow, boolean isRefresh) {
        setDialogShow(isDialogShow);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.LIFE_HOT_INFO_LIST).
                addParam("location", "1").addParam("page", mPage + "").addParam("page_size", "10").post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                try {
                    setDialogDismiss(isDialogShow, isRefresh, false);
                    List<HotInfoBean> ss = JSONUtils.jsonString2Beans(result, HotInfoBean.class);
                    if (ss != null) {
                        // Fewer items than the requested page size of 10 marks the last page; for
                        // example, 7 items turns off further load-more.
                        if (ss.size() < 10) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                    // A null parse result leaves both the list and mPage unchanged.
                    if (ss != null) {
                        if (mPage == 1) {
                            mList.clear();
                            mList.addAll(ss);
                            adapter.notifyDataSetChanged();
                        } else {
                            mListYuan.clear();
                            mListYuan.addAll(mList);
                            mList.addAll(ss);
                            // With 10 rows before and 7 appended, mListYuan.size() is 10 and the
                            // count is 17 − 10 = 7, so only rows 10 to 16 are reported as
                            // inserted.
                            adapter.notifyItemRangeInserted(mListYuan.size(), mList.size() - mListYuan.size());
                        }
                        mPage++;
                    }
                    // Runs on every success and shows the no-data view whenever mList is empty
                    // after the update.
                    setDataChange();
                } catch (Exception e) {
                    // Exceptions while parsing or updating are only logged; no toast is shown.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Passing true lets a failed first page show the no-data view.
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
}
