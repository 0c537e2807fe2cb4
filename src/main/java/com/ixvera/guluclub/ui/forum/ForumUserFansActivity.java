/*
 * Shows a paged list of a user's fans, fetched from the server ten at a time, and lets the viewer
 * toggle following on entries when the list is their own. initData reads the user id, wires
 * pull-to-refresh and load-more, and starts the first request. getData posts the request, and its
 * success callback either replaces or extends mList, which is the list handed to the adapter, and
 * then advances mPage. mPage is shared state: a refresh resets it to 1, load-more reuses the value
 * the last success left, and setDialogDismiss reads it before it is advanced.
 */
package com.ixvera.guluclub.ui.forum;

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
import com.ixvera.guluclub.MyApplication;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.bean.FansBean;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.ui.adapter.ForumUserAttentionAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ForumUserFansActivity extends BaseActivity {
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.llyt_no_data)
    LinearLayout mLlytNoData;
    @BindView(R.id.rlv_publish)
    RecyclerView mRlvPublish;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Next page to request. It starts at 1, rises by one after each successful parse, and stays
     * the same on error so a retry asks for the same page.
     */
    private int mPage = 1;
    private List<FansBean> mList = new ArrayList<>();
    /**
     * Only a snapshot of mList taken before an append, used to find where the new rows start.
     */
    private List<FansBean> mListYuan = new ArrayList<>();
    private ForumUserAttentionAdapter mShopOrderAdapter;
    private String userId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forum_user_fans;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle("TA的粉丝");
    }

    @Override
    protected void initData() {
        // The id of the user whose fans are shown. It is sent as user_id and compared with the
        // logged-in id to decide whether follow taps do anything.
        userId = getIntent().getStringExtra("id");
        initRefreshLayout();
        // Only this first load shows the blocking loading dialog; refresh and load-more rely on
        // the layout's own indicator.
        getData(true, false);
        mRlvPublish.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is given mList itself; getData changes that list and then calls the
        // adapter's notify methods.
        mShopOrderAdapter = new ForumUserAttentionAdapter(R.layout.item_forum_user_attention, mList, listener);
        mRlvPublish.setAdapter(mShopOrderAdapter);
    }

    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Resetting to 1 makes the next success replace the list instead of appending to it.
            mPage = 1;
            getData(false, true);
        });
        // Load-more leaves mPage as the previous success set it, for example 3 after pages 1 and 2
        // have loaded.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> getData(false, true));
    }

    private void setDialogShow(boolean isShowDialog) {
        if (isShowDialog) {
            StyledDialogUtils.getInstance().loading(mContext);
        }
    }

    /**
     * mPage still holds the requested page here. Page 1 ends a refresh, and a load-more that asked
     * page 1 again; any other page ends a load-more.
     */
    private void setDialogDismiss(boolean isDismissDialog, boolean isFinishRefresh, boolean isShowNoData) {
        if (isDismissDialog) {
            StyledDialogUtils.getInstance().dismissLoading();
        }
        if (isFinishRefresh) {
            if (mPage == 1) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }
        if (isShowNoData) {
            // The empty panel is forced visible on errors only for the first page; a failed later
            // page keeps the rows already shown.
            if (mPage == 1 && mList.isEmpty()) {
                mLlytNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Runs after every successful response, so the empty panel always matches whether mList has
     * rows.
     */
    private void setDataChange() {
        if (mList.size() > 0) {
            mLlytNoData.setVisibility(View.GONE);
        } else {
            mLlytNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 用户粉丝
     */
    private void getData(boolean isDialogShow, boolean isRefresh) {
        setDialogShow(isDialogShow);
        // The request asks for type 2 with a page size of 10, and the size check in onSuccess uses
        // the same 10.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.FORUM_GET_ATTENTION_FANS_LIST)
                .addParam("type", "2")
                .addParam("user_id", userId)
                .addParam("page", "" + mPage)
                .addParam("page_size", "10")
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String response, String msg) {
                        try {
                            // Called before mPage is advanced, so it still sees the page that was
                            // just requested.
                            setDialogDismiss(isDialogShow, isRefresh, false);
                            List<FansBean> list = JSONUtils.jsonString2Beans(response, FansBean.class);
                            // A page shorter than 10 is taken as the last one: 7 rows marks no
                            // more data, while a full 10 allows another load, and a following
                            // empty page ends it.
                            if (list != null && list.size() < 10) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            if (list != null) {
                                if (mPage == 1) {
                                    mList.clear();
                                    mList.addAll(list);
                                    mShopOrderAdapter.notifyDataSetChanged();
                                } else {
                                    // Example: with 10 rows shown and 7 received, the snapshot
                                    // size is 10, so 7 rows starting at position 10 are reported
                                    // as inserted.
                                    mListYuan.clear();
                                    mListYuan.addAll(mList);
                                    mList.addAll(list);
                                    mShopOrderAdapter.notifyItemRangeInserted(mListYuan.size(), mList.size() - mListYuan.size());
                                }
                                // Advanced only when the response parsed to a list; a null result
                                // leaves the same page to be asked for again.
                                mPage = mPage + 1;
                            }
                            setDataChange();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        setDialogDismiss(isDialogShow, isRefresh, true);
                        toast(message);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        setDialogDismiss(isDialogShow, isRefresh, true);
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }

    /**
     * 关注取消关注
     */
    private void attentionOrCancle(FansBean item) {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.FORUM_ATTENTION_USER)
                .addParam("id", item.getId())
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String response, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // The type toggles between 2 and 3 only after the server accepts the
                        // request; any other type value is left unchanged.
                        if (item.getType().equals("2")) {
                            item.setType("3");
                        } else if (item.getType().equals("3")) {
                            item.setType("2");
                        }
                        // If indexOf finds no match in mList, for example after a refresh replaced
                        // the rows, no row is redrawn.
                        int index = mList.indexOf(item);
                        if (index >= 0) {
                            mShopOrderAdapter.notifyItemChanged(index);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        toast(message);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }

    private ForumUserAttentionAdapter.ForumUserAttentionListener listener = new ForumUserAttentionAdapter.ForumUserAttentionListener() {
        @Override
        public void attention(FansBean item) {
            // Follow taps act only when the list shown belongs to the logged-in user; on another
            // user's fans list they are ignored.
            if (userId.equals(MyApplication.mPreferenceProvider.getUId())) {
                attentionOrCancle(item);
            }
        }

        @Override
        public void itemClick(FansBean fansBean) {

        }
    };
}
