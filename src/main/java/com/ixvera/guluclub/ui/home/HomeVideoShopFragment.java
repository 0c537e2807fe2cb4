/*
 * Shows a two-column grid of videos for one category, loaded ten per page from the home video list
 * endpoint, and opens TiktokActivity when one is tapped. setClassificationId stores the category
 * id and the select flag that getData sends. It has to be called before initView makes the first
 * request, or cid goes out as 0 and is_select is left off. Pull-to-refresh resets mPage to 1,
 * while load-more reuses the current mPage. Each successful response either replaces the list
 * (page 1) or appends to it, then advances mPage, and setDialogDismiss and setDataChange close or
 * show the loading dialog, refresh indicators and empty view.
 */
package com.ixvera.guluclub.ui.home;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.guluclub.MyApplication;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.LazyBaseFragments;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.playling.TiktokActivity;
import com.ixvera.guluclub.ui.Bean.HomeVideoBean;
import com.ixvera.guluclub.ui.adapter.HomeVideoAdapter;
import com.ixvera.guluclub.util.GridSpacingItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HomeVideoShopFragment extends LazyBaseFragments {

    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.llyt_no_data)
    LinearLayout mLlytNoData;
    @BindView(R.id.recycler_home_video)
    RecyclerView recyclerHomeVideo;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    private HomeVideoAdapter recommendAdapter;
    private String typeContent;
    private int classId;
    /**
     * Handed to the adapter and then changed in place, with each change followed by a notify call;
     * item clicks index into it by adapter position.
     */
    private List<HomeVideoBean> mList = new ArrayList<>();
    /**
     * Snapshot of mList taken just before a later page is appended, used only to find where the
     * new items start.
     */
    private List<HomeVideoBean> mListYuan = new ArrayList<>();
    /**
     * Next page to request; while it is 1, the next successful response replaces the list instead
     * of appending to it.
     */
    private int mPage = 1;

    /**
     * When 1, requests also carry is_select=1; any other value leaves the parameter out.
     */
    private int isSelect = 0;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.fragment_home_video_shop, null);
        return mRootView;
    }

    @Override
    public void initView() {
        // The first load shows the loading dialog rather than the refresh header. Its callback
        // uses recommendAdapter, so it relies on the response arriving after the adapter is
        // assigned below.
        getData(true, false);
        initRefreshLayout();
        recommendAdapter = new HomeVideoAdapter(R.layout.adapter_home_video, mList);
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        recyclerHomeVideo.setLayoutManager(manager);
        recyclerHomeVideo.setAdapter(recommendAdapter);
        recyclerHomeVideo.addItemDecoration(
                new GridSpacingItemDecoration(DensityUtil.dp2px(16), DensityUtil.dp2px(12), DensityUtil.dp2px(16)));
        // The tapped video's id is passed to TiktokActivity as the "id" extra.
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getActivity(), TiktokActivity.class);
            intent.putExtra("id", mList.get(position).getId());
            startActivity(intent);
        });
    }

    @Override
    public void initData() {

    }

    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Refresh restarts from page 1 so its response replaces the list; load-more keeps
            // whatever page the last success advanced to.
            mPage = 1;
            getData(false, true);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> getData(false, true));
    }

    private void setDialogShow(boolean isShow) {
        if (isShow) {
            StyledDialogUtils.getInstance().loading(mContext);
        }
    }

    /**
     * Closes whatever feedback the request opened. While mPage is still 1 the call may have come
     * from either listener, because load-more before any successful page also asks for page 1, so
     * both indicators are finished. The empty view is only shown here for failures on an empty
     * first page, so a failed load-more keeps the items already shown.
     */
    private void setDialogDismiss(boolean isDialogShow, boolean isRefresh, boolean isShowNoData) {
        if (isDialogShow) {//如果dialog显示了，现在就需要关掉
            StyledDialogUtils.getInstance().dismissLoading();
        }
        if (isRefresh) {//如果是刷新控件显示的
            if (mPage == 1) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }

        if (isShowNoData && mPage == 1 && mList.isEmpty()) {
            mLlytNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps the empty view in step with the list after a successful response, hiding it whenever
     * at least one item is listed.
     */
    private void setDataChange() {
        if (mList.size() > 0) {
            mLlytNoData.setVisibility(View.GONE);
        } else {
            mLlytNoData.setVisibility(View.VISIBLE);
        }
    }


    /**
     * isDialogShow selects the loading dialog and isRefresh the refresh indicators; the callback
     * captures both so that it closes the same feedback when the server answers.
     */
    private void getData(boolean isDialogShow, boolean isRefresh) {
        setDialogShow(isDialogShow);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.HOME_VIDEO_LIST_DATA)
                .addParam("user_id", MyApplication.mPreferenceProvider.getUId() == null ? "" : MyApplication.mPreferenceProvider.getUId())
                .addParam("cid", classId)
                .addParam("page", mPage + "")
                .addParam("page_size", "10");
        if (isSelect == 1) {
            builder.addParam("is_select", "1");
        }
        builder.post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String message) {
                        try {
                            // Called before mPage advances, so it still sees the page number that
                            // was requested.
                            setDialogDismiss(isDialogShow, isRefresh, false);
                            List<HomeVideoBean> bannerBeans = JSONUtils.jsonString2Beans(data, HomeVideoBean.class);
                            // A page shorter than page_size (10) is the last one; for example, 4
                            // items stops further load-more. A null parse result leaves both the
                            // list and mPage unchanged.
                            if (bannerBeans != null && bannerBeans.size() < 10) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            if (bannerBeans != null) {
                                if (mPage == 1) {
                                    mList.clear();
                                    mList.addAll(bannerBeans);
                                    recommendAdapter.notifyDataSetChanged();
                                } else {
                                    // Example: 10 items are shown and page 2 returns 4, so the
                                    // snapshot holds 10, mList grows to 14, and the adapter is
                                    // told that 4 items were inserted at position 10.
                                    mListYuan.clear();
                                    mListYuan.addAll(mList);
                                    mList.addAll(bannerBeans);
                                    recommendAdapter.notifyItemRangeInserted(mListYuan.size(), mList.size() - mListYuan.size());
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
                        // Failure paths pass isShowNoData as true so that an empty first page
                        // shows the empty view; msg is the message the server returned.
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


    /**
     * These values only take effect on the next getData call, so call this before the fragment's
     * view is initialized.
     */
    public void setClassificationId(int classId, String content, int isSelect) {
        this.classId = classId;
        this.typeContent = content;
        this.isSelect = isSelect;
    }

}
