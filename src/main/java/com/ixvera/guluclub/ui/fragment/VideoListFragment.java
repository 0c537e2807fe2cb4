/*
 * Shows a paged list of video articles in a RecyclerView with pull-to-refresh and load-more, and
 * stops the video player when its row or the screen goes away. initView wires the refresh
 * callbacks, starts the first request and attaches the adapter over mList. getData posts the
 * current mPage; on success it either replaces mList (page 1) or appends to it, then advances
 * mPage. mPage is the shared cursor: refresh resets it to 1, and each successful response with a
 * non-null list moves it forward by one. Back presses, recycled rows, onStop and setPlayerPause
 * all go through NiceVideoPlayerManager.
 */
package com.ixvera.guluclub.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.LazyBaseFragments;
import com.ixvera.guluclub.bean.VideoBean;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.ui.adapter.VideoAdapter;
import com.ixvera.guluclub.ui.adapter.VideoViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 视频文章
 */
public class VideoListFragment extends LazyBaseFragments {
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rlv_order)
    RecyclerView rlvOrder;
    private int mType = 0;
    /**
     * Page number sent with the next request; it starts at 1 and grows only after a successful
     * response whose list is non-null.
     */
    private int mPage = 1;
    /**
     * The list handed to the adapter; it is only changed in place and then followed by an adapter
     * notify call.
     */
    private List<VideoBean> mList = new ArrayList<>();
    /**
     * Snapshot of mList taken just before a page is appended, used only to work out where the new
     * rows start and how many there are.
     */
    private List<VideoBean> mListYuan = new ArrayList<>();
    private VideoAdapter adapter;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.fragment_class_list, null);
        return mRootView;
    }

    @Override
    public void initView() {
        initRefreshLayout();
        // The first load shows the loading dialog but passes isRefresh false, since no refresh or
        // load-more gesture is running that would need finishing.
        getData(true, false);
        rlvOrder.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new VideoAdapter(mContext, mList);
        rlvOrder.setAdapter(adapter);
        //解决视频视频上下滑动界面时边玩边播的问题
        rlvOrder.setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
                // The cast relies on every holder this RecyclerView creates being a
                // VideoViewHolder.
                VideoViewHolder viewHolder = (VideoViewHolder) holder;
                // Only the row holding the manager's current player triggers a release, so
                // recycling other rows leaves playback alone.
                if (viewHolder.mVideoPlayer == NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer()) {
                    NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                }
            }
        });
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Refresh resets to page 1 so the response replaces the list; load-more below keeps
            // mPage as the last success left it.
            mPage = 1;
            getData(false, true);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            getData(false, true);
        });
    }

    private void setDialogShow(boolean isShow) {
        if (isShow) {
            StyledDialogUtils.getInstance().loading(mContext);
        }
    }

    /**
     * Undoes what a request started: the dialog if it was shown, and the refresh-layout animations
     * if a gesture started the call. On page 1 both refresh and load-more are finished, since
     * either gesture may be pending there. The no-data view is only ever made visible here, when
     * showEmpty is set and nothing has loaded yet.
     */
    private void setDialogDismiss(boolean isDialogShow, boolean isRefresh, boolean showEmpty) {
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
        if (showEmpty && mPage == 1 && mList.isEmpty()) {
            llytNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 刷新后处理空界面显示
     */
    private void setDataChange() {
        // Runs after every successful response, so the no-data view follows the size of mList
        // whatever page was loaded.
        if (mList.size() > 0) {
            llytNoData.setVisibility(View.GONE);
        } else {
            llytNoData.setVisibility(View.VISIBLE);
        }
    }

    private void getData(boolean isDialogShow, boolean isRefresh) {
        setDialogShow(isDialogShow);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.GET_VIDEO_ARTICLE_LIST)
                .addParam("type", "1")
                .addParam("page", mPage + "")
                .addParam("page_size", 10 + "")
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                try {
                    // The spinners are stopped before parsing, so they close even if parsing
                    // throws into the catch below.
                    setDialogDismiss(isDialogShow, isRefresh, false);
                    List<VideoBean> list = JSONUtils.jsonString2Beans(data, VideoBean.class);
                    int pageSize = 10;//每次请求的数量
                    // A short page ends paging: with 7 items (fewer than 10) load-more is
                    // disabled, while a full page of 10 leaves it on. A null list changes nothing
                    // here.
                    if (list != null && list.size() < pageSize) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    if (list != null) {
                        if (mPage == 1) {
                            mList.clear();
                            mList.addAll(list);
                            adapter.notifyDataSetChanged();
                        } else {
                            mListYuan.clear();
                            mListYuan.addAll(mList);
                            mList.addAll(list);
                            // Example: mList held 10 items and this page brings 10 more; the
                            // snapshot size is 10, so 10 rows are inserted starting at position
                            // 10.
                            adapter.notifyItemRangeInserted(mListYuan.size(), mList.size() - mListYuan.size());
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
                // showEmpty is true so a first page that never loaded shows the no-data view;
                // mPage is not advanced, so the next load-more asks for the same page again.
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
        //竖屏播放返回按监听
        getActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            // The callback is enabled from creation and tied to the view lifecycle. While the view
            // exists, every back press goes to the player manager first; one that it does not take
            // (no video in fullscreen) goes on to the activity.
            @Override
            public void handleOnBackPressed() {
                if (NiceVideoPlayerManager.instance().onBackPressd()) {
                    return;
                }
                // Disabling this callback before dispatching again keeps the dispatcher from
                // calling it a second time, so the press reaches the next handler; it is then
                // re-enabled for later presses.
                setEnabled(false);
                getActivity().getOnBackPressedDispatcher().onBackPressed();
                setEnabled(true);
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releasing on every stop keeps playback from continuing once the fragment is no longer
        // visible.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    /**
     * Releases the current player in full, the same as onStop, rather than pausing it; callers
     * outside the fragment use this to stop playback.
     */
    public void setPlayerPause() {
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

}
