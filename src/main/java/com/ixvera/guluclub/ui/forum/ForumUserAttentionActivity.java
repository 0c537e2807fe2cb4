/*
 * Shows a paged list of FansBean rows for the user whose id arrives in the "id" intent extra,
 * fetched ten per page from the forum attention/fans endpoint, under the title "TA的关注". initData
 * reads the id, wires pull-to-refresh and load-more, queues the first request and attaches the
 * adapter to mList. mList is the one list shared by getData, the adapter and the removal callback.
 * mPage holds the next page to request: it is reset to 1 on refresh and advanced after each parsed
 * response. When the viewed id equals the logged-in user's id, tapping a row's attention control
 * posts that row's id and, on success, drops the row from the list.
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

/**
 * 用户的关注列表
 */

public class ForumUserAttentionActivity extends BaseActivity {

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
     * Renders mList; getData and attentionOrCancle both call its notify methods after changing
     * that list.
     */
    private ForumUserAttentionAdapter mShopOrderAdapter;

    //刷新参数
    private int mPage = 1;
    /**
     * Cleared and appended in place, never reassigned, because the adapter keeps this same
     * reference.
     */
    private List<FansBean> mList = new ArrayList<>();
    // 原数据
    private List<FansBean> mListYuan = new ArrayList<>();
    /**
     * Stays empty until initData reads the intent; it is sent as user_id and compared with the
     * logged-in uid.
     */
    private String userId="";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_forum_user_attention;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle("TA的关注");
    }

    @Override
    protected void initData() {
        userId=getIntent().getStringExtra("id");
        //上拉加载 下拉刷新
        initRefreshLayout();
        // The first load shows the blocking dialog; isRefresh is false because no refresh
        // animation is running yet.
        getData(true, false);
        // 创建Adapter
        mRlvPublish.setLayoutManager(new LinearLayoutManager(mContext));
        mShopOrderAdapter = new ForumUserAttentionAdapter(R.layout.item_forum_user_attention, mList, listener);
        mRlvPublish.setAdapter(mShopOrderAdapter);
    }

    private ForumUserAttentionAdapter.ForumUserAttentionListener listener=new ForumUserAttentionAdapter.ForumUserAttentionListener() {
        @Override
        public void attention(FansBean item) {
            // Removal is offered only on the user's own list; on another user's list the tap does
            // nothing.
            if (userId.equals(MyApplication.mPreferenceProvider.getUId())){
                attentionOrCancle(item);
            }

        }

        @Override
        public void itemClick(FansBean item) {

        }
    };

    /**
     * 上拉加载，下拉刷新
     */
    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Going back to page 1 makes the response replace mList instead of appending to it.
            mPage = 1;
            getData(false, true);
        });
        // mPage is left as is, since it already points past the last page that loaded.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> getData(false, true));
    }

    /**
     * @param isShow 弹框是否显示
     */
    private void setDialogShow(boolean isShow) {
        // The dialog is only shown here; setDialogDismiss or the request callbacks close it.
        if (isShow) {
            StyledDialogUtils.getInstance().loading(mContext);
        }
    }

    /**
     * @param isDialogShow 是否显示弹框
     * @param isRefresh    是否刷新列表
     * @param isShowNoData 是否显示无数据列表
     */
    private void setDialogDismiss(boolean isDialogShow, boolean isRefresh, boolean isShowNoData) {
        if (isDialogShow) {
            StyledDialogUtils.getInstance().dismissLoading();
        }
        if (isRefresh) {
            // On page 1 both the refresh and the load-more animations are ended, as either gesture
            // may be running.
            if (mPage == 1) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }
        if (isShowNoData) {
            // The empty view is shown on error only when nothing has loaded yet; later-page errors
            // keep the visible rows.
            if (mPage == 1 && mList.isEmpty()) {
                mLlytNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 根据数据长度设置UI显示
     */
    private void setDataChange() {
        // Called after every list change, so the empty view tracks mList in both directions.
        if (mList.size() > 0) {
            mLlytNoData.setVisibility(View.GONE);
        } else {
            mLlytNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取列表数据
     * <p>
     * isDialogShow 是否显示弹框
     * isRefresh    是否刷新列表
     */
    private void getData(boolean isDialogShow, boolean isRefresh) {
        setDialogShow(isDialogShow);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.FORUM_GET_ATTENTION_FANS_LIST)
                .addParam("type", "1")
                .addParam("user_id", userId)
                .addParam("page", mPage + "")
                .addParam("page_size", "10")
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        try {
                            // isShowNoData is false here because setDataChange sets the empty view
                            // once the list is updated.
                            setDialogDismiss(isDialogShow, isRefresh, false);
                            List<FansBean> list = JSONUtils.jsonString2Beans(data, FansBean.class);
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            // A short page marks the end: for example, 7 rows with a page size of
                            // 10 switch the footer to no-more-data.
                            if (list != null && list.size() < 10) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            // size() is never negative, so every parsed response, even an empty
                            // one, enters this branch and advances mPage.
                            if (list.size() >= 0) {
                                if (mPage == 1) {
                                    mList.clear();
                                    mList.addAll(list);
                                    mShopOrderAdapter.notifyDataSetChanged();
                                } else {
                                    // mListYuan keeps the old size: with 10 rows and 7 new ones, 7
                                    // rows are inserted starting at position 10.
                                    mListYuan.clear();
                                    mListYuan.addAll(mList);
                                    mList.addAll(list);
                                    mShopOrderAdapter.notifyItemRangeInserted(mListYuan.size(), mList.size() - mListYuan.size());
                                }
                                mPage++;
                            }
                            setDataChange();
                        } catch (Exception e) {
                            // Parse errors are only printed; mList and mPage stay as they were.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // isShowNoData is true so a failed first load with no rows shows the empty
                        // view.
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
     * 取消关注
     *  id：传作者的id
     */
    private void attentionOrCancle(FansBean item) {
        // Each of the three callbacks below closes this dialog.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.FORUM_ATTENTION_USER)
                .addParam("id", item.getId())
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // The position is read while item is still in mList, so it is the row's
                        // current index.
                        mShopOrderAdapter.notifyItemRemoved(mList.indexOf(item));
                        //刷新点击项后面的位置数据
                        int index = mList.indexOf(item);
                        //判断如果点击了最后一条数据就不用在刷新点击位置后面的数据
                        if (index != mList.size() - 1) {
                            // Rows after the removed one shift up, so they are rebound: 5 rows,
                            // remove index 1, and 3 rows from index 1 are refreshed.
                            mList.remove(item);
                            mShopOrderAdapter.notifyItemRangeChanged(index, mList.size() - index);
                        } else {
                            // The last row has no rows after it, so no range update is needed.
                            mList.remove(item);
                        }
                        setDataChange();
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

}
