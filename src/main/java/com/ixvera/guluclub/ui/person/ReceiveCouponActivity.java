/*
 * Lists the system coupons a user can claim, fetched in pages of 10 into a RecyclerView with
 * pull-to-refresh and load-more. initData starts the first fetch with a loading dialog, then wires
 * the refresh layout and the adapter. mPage is shared by every fetch: each request sends it, each
 * parsed response advances it, and a pull-to-refresh resets it to 1. A claim tap from the adapter
 * posts the coupon id and, on success, marks that item as received and redraws its row. After
 * every response the empty-state layout is switched on or off from the list size.
 */
package com.ixvera.guluclub.ui.person;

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
import com.ixvera.guluclub.bean.SystemCouponBean;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.ui.adapter.ReceiveCouponAdapter;
import com.ixvera.guluclub.widge.StatusBarHeightView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ReceiveCouponActivity extends BaseActivity {
    @BindView(R.id.sbv_top)
    StatusBarHeightView mSbvTop;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.llyt_no_data)
    LinearLayout mLlytNoData;
    @BindView(R.id.rlv_coupon)
    RecyclerView mRlvCoupon;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * The page the next request asks for, starting at 1. It advances only after a response parses
     * to a non-null list.
     */
    private int mPage = 1;
    /**
     * Backs the adapter directly, so it is changed in place and the adapter is notified instead of
     * being given a new list.
     */
    private List<SystemCouponBean> mList = new ArrayList<>();
    /**
     * A copy of mList taken before a page is appended. Only its size is used, as the start of the
     * inserted range.
     */
    private List<SystemCouponBean> mListYuan = new ArrayList<>();
    private ReceiveCouponAdapter mineCouponAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receive_coupon;
    }

    @Override
    protected void initData() {
        // The first load shows the blocking dialog but does not count as a refresh, so no refresh
        // or load-more animation is finished for it.
        getData(false, true);
        initRefreshLayout();
        mRlvCoupon.setLayoutManager(new LinearLayoutManager(mContext));
        mineCouponAdapter = new ReceiveCouponAdapter(R.layout.item_mine_coupon, mList, listener);
        mRlvCoupon.setAdapter(mineCouponAdapter);
    }

    private void initRefreshLayout() {
        // A refresh sets mPage back to 1 so the next success replaces the list. Load-more keeps
        // mPage as the last success left it.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            getData(true, false);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            getData(true, false);
        });
    }

    private void setDialogShow(boolean isDialogShow) {
        if (isDialogShow) {
            StyledDialogUtils.getInstance().loading(mContext);
        }
    }

    /**
     * Ends the loading UI that the request started. It closes the dialog if one was shown. For
     * pull requests it finishes the animation; on page 1 both the refresh and the load-more
     * animation are finished, because either could be running. isEmpty is true only on the error
     * and failure paths, and even then the empty view appears only when page 1 has nothing listed.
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
     * Runs after every successful response, so the empty layout is visible exactly when mList
     * holds no items.
     */
    private void setDataChange() {
        if (mList.size() > 0) {
            mLlytNoData.setVisibility(View.GONE);
        } else {
            mLlytNoData.setVisibility(View.VISIBLE);
        }
    }

    private void getData(boolean isRefresh, boolean isDialogShow) {
        setDialogShow(isDialogShow);
        // The page_size of 10 sent here is also the limit below which load-more is marked as
        // having no more data.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.GET_SYSTEM_COUPON_LIST)
                .post()
                .addParam("page", mPage + "")
                .addParam("page_size", "10")
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                try {
                    setDialogDismiss(isDialogShow, isRefresh, false);
                    List<SystemCouponBean> tempList = JSONUtils.jsonString2Beans(data, SystemCouponBean.class);
                    // A short page means the server has run out. For example, 7 items stops
                    // load-more. A full page of 10 leaves load-more on, so one more request may
                    // come back empty.
                    if (tempList != null && tempList.size() < 10){
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    // size() is never negative, so any non-null list, even an empty one, updates
                    // the list and advances mPage.
                    if (null != tempList && tempList.size() >= 0) {
                        if (mPage == 1) {
                            mList.clear();
                            mList.addAll(tempList);
                            mineCouponAdapter.notifyDataSetChanged();
                        } else {
                            // Example of appending: 10 rows are shown and 10 more arrive.
                            // mListYuan.size() is 10, so 10 rows are inserted at positions 10 to
                            // 19.
                            mListYuan.clear();
                            mListYuan.addAll(mList);
                            mList.addAll(tempList);
                            mineCouponAdapter.notifyItemRangeInserted(mListYuan.size(), mList.size() - mListYuan.size());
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
                // A server-reported error shows its message and asks for the empty-state check.
                toast(msg);
                setDialogDismiss(isDialogShow, isRefresh, true);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                setDialogDismiss(isDialogShow, isRefresh, true);
                toast(getString(R.string.toast_service_error));
            }
        });
    }

    /**
     * Callback from the adapter. Every claim tap sends a request straight to the server, without
     * confirmation.
     */
    ReceiveCouponAdapter.ReceiveCouponListener listener = new ReceiveCouponAdapter.ReceiveCouponListener() {
        @Override
        public void receive(SystemCouponBean item) {
            userReceive(item);
        }
    };

    //用户领取
    private void userReceive(SystemCouponBean item){
        // This dialog is always shown, and each of the three callbacks closes it.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.RECEIVE_SYSTEM_COUPON)
                .addParam("id", item.getId())
                .post()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // The server's message is shown as it is.
                toast(msg);
                // The tapped item itself is marked, and only its row is redrawn while it is still
                // listed.
                item.setIsReceived("1");
                int index = mList.indexOf(item);
                if (index >= 0) {
                    mineCouponAdapter.notifyItemChanged(index);
                }
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(getString(R.string.toast_service_error));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle("领取优惠券");
    }
}
