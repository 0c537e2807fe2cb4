/*
 * Shows a paged list of CollageBean entries. initData starts the first request and sets up a
 * vertical RecyclerView with a CollageAdapter over mList. Pull-to-refresh resets to page one, and
 * load-more asks for the next page. getData posts the page number, category id and user id; its
 * callback replaces mList on page one or appends to it otherwise, advancing mPage after each
 * parsed response. The no-data layout is shown or hidden from mList's size, and tapping an item
 * opens OptimizationDetailsActivity with that entry's ids.
 */
package com.ixvera.guluclub.ui.home;

import android.content.Intent;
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
import com.ixvera.guluclub.MyApplication;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.LazyBaseFragments;
import com.ixvera.guluclub.bean.CollageBean;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.ui.adapter.CollageAdapter;
import com.ixvera.guluclub.util.SpacesItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 拼团
 */
public class CollageFragment extends LazyBaseFragments {

  @BindView(R.id.recycler_home_video)
  RecyclerView recyclerHomeVideo;
  @BindView(R.id.iv_empty)
  ImageView mIvEmpty;
  @BindView(R.id.tv_no_data)
  TextView mTvNoData;
  @BindView(R.id.llyt_no_data)
  LinearLayout mLlytNoData;
  @BindView(R.id.refresh_layout)
  SmartRefreshLayout mRefreshLayout;

  /**
   * The next page to request. It starts at 1, is reset by pull-to-refresh, and is incremented only
   * after a response whose list parses.
   */
  private int mPage = 1;

  private List<CollageBean> mList = new ArrayList<>();
  /**
   * A scratch copy of mList taken just before an append, used only to know where the new rows
   * start.
   */
  private List<CollageBean> mListYuan = new ArrayList<>();

  private CollageAdapter linearAdapter;

  private int sortState = 1;
  /**
   * The category sent as the cid parameter. setClassificationId must run before initData, or the
   * first request sends 0.
   */
  private int classId;
  private String typeContent;

  public void setClassificationId(int id, String typeContent) {
    classId = id;
    this.typeContent = typeContent;
  }

  @Override
  public View bindLayout(LayoutInflater inflater) {
    mRootView = inflater.inflate(R.layout.fragment_home_video_shop, null);
    return mRootView;
  }

  @Override
  public void initView() {

  }

  @Override
  public void initData() {
    getData(true, false);
    initRefreshLayout();
    linearAdapter = new CollageAdapter(R.layout.adapter_collage_linear, mList);
    recyclerHomeVideo.setLayoutManager(new LinearLayoutManager(mContext));
    recyclerHomeVideo.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(10), false, true));
    recyclerHomeVideo.setAdapter(linearAdapter);

    // The click position indexes mList directly, which is the same list the adapter displays, so
    // the two stay in step.
    linearAdapter.setOnItemClickListener((adapter, view, position) -> {
      Intent intent = new Intent(mContext, OptimizationDetailsActivity.class);
      intent.putExtra("id", mList.get(position).getId());
      intent.putExtra("activity_id", mList.get(position).getActivity_id());
      startActivity(intent);
    });
  }

  private void initRefreshLayout() {
    mRefreshLayout.setOnRefreshListener(refreshLayout -> {
      mPage = 1;
      getData(false, true);
    });
    // Load-more reuses mPage as already advanced by the last successful response, so no increment
    // happens here.
    mRefreshLayout.setOnLoadMoreListener(refreshLayout -> getData(false, true));
  }

  private void setDialogShow(boolean isDialogShow) {
    if (isDialogShow) {
      StyledDialogUtils.getInstance().loading(mContext);
    }
  }

  /**
   * Ends the loading UI after a request. It closes the dialog if one was opened and stops the
   * refresh or load-more animation for refresh-triggered calls. When asked, it also shows the
   * no-data layout, but only if the first page came back with nothing.
   */
  private void setDialogDismiss(boolean isDialogShow, boolean isRefresh, boolean isLlytNoData) {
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
    if (isLlytNoData && mPage == 1 && mList.isEmpty()) {
      mLlytNoData.setVisibility(View.VISIBLE);
    }
  }

  private void setDataChange() {
    if (mList.size() > 0) {
      mLlytNoData.setVisibility(View.GONE);
    } else {
      mLlytNoData.setVisibility(View.VISIBLE);
    }
  }

  /**
   * isDialogShow opens a blocking loading dialog, used for the first load. isRefresh means the
   * call came from the refresh layout, so its animation must be stopped. Each request asks for 10
   * items per page.
   */
  private void getData(boolean isDialogShow, boolean isRefresh) {
    setDialogShow(isDialogShow);
    BaseOkHttpClient.newBuilder()
        .url(NetUrlUtils.GET_GROUP_LIST)
        .addParam("type", "2")
        .addParam("user_id", MyApplication.mPreferenceProvider.getUId() == null ? "" : MyApplication.mPreferenceProvider.getUId())
        .addParam("cid", classId)
        .addParam("page", mPage + "")
        .addParam("page_size", "10")
        .post()
        .build()
        .enqueue(mContext, new BaseCallBack<String>() {
          @Override
          public void onSuccess(String data, String msg) {
            try {
              // Closing the indicators first means they stop even if the parsing below throws.
              setDialogDismiss(isDialogShow, isRefresh, false);
              List<CollageBean> collageBeanList = JSONUtils.parserArray(data, "list", CollageBean.class);
              if (collageBeanList != null) {
                // A short page marks the end of the data. For example, a page that returns 4 of 10
                // items disables further load-more.
                if (collageBeanList.size() < 10) {
                  mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
              }
              if (collageBeanList != null) {
                if (mPage == 1) {
                  mList.clear();
                  mList.addAll(collageBeanList);
                  linearAdapter.notifyDataSetChanged();
                } else {
                  // Example: with 10 rows already shown and 7 new ones, the snapshot size of 10
                  // gives notifyItemRangeInserted(10, 7).
                  mListYuan.clear();
                  mListYuan.addAll(mList);
                  mList.addAll(collageBeanList);
                  linearAdapter.notifyItemRangeInserted(mListYuan.size(), mList.size() - mListYuan.size());
                }
                // A null list leaves both mList and mPage unchanged, so the next load-more asks
                // for the same page again.
                mPage = mPage + 1;
              }

              setDataChange();
            } catch (Exception e) {
              e.printStackTrace();
            }
          }

          @Override
          public void onError(int code, String msg) {
            // Server-reported errors pass true, so an empty first page shows the no-data layout
            // before the message is displayed.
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
