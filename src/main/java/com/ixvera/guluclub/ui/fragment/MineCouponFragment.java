/*
 * Shows one tab of the user's coupons in a paged, pull-to-refresh list. The tab's type comes from
 * the "index" argument and is sent with every page request. getData posts the type, the page and a
 * page size of 10. Its callback either replaces the shown rows (page 1) or appends to them, then
 * advances mPage. mList is the adapter's backing list, so it is only changed in place and each
 * change is followed by an adapter notification. Pull-to-refresh resets mPage to 1 before loading,
 * while load-more reuses the already advanced mPage. Tapping use on a coupon opens
 * OptimizationActivity.
 */
package com.ixvera.guluclub.ui.fragment;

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
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.LazyBaseFragments;
import com.ixvera.guluclub.bean.CouponBean;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.ui.adapter.MineCouponAdapter;
import com.ixvera.guluclub.ui.home.OptimizationActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MineCouponFragment extends LazyBaseFragments {
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;
    @BindView(R.id.rlv_coupon)
    RecyclerView rlvCoupon;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    /**
     * Sent as the request's type parameter and passed to the adapter; set once from the "index"
     * argument in initView, defaulting to 0.
     */
    private int mType = 0;
    /**
     * Next page to ask for, starting at 1; it moves forward after each successful load and only
     * pull-to-refresh puts it back to 1.
     */
    private int mPage = 1;

    /**
     * The same instance is handed to the adapter, so it is cleared and appended but never
     * reassigned.
     */
    private List<CouponBean> mList = new ArrayList<>();
    /**
     * Snapshot of mList taken just before an append, used only to work out where the new rows
     * start and how many arrived.
     */
    private List<CouponBean> mListYuan = new ArrayList<>();
    private MineCouponAdapter mineCouponAdapter;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.fragment_mine_coupon, null);
        return mRootView;
    }

    @Override
    public void initView() {
        // getArguments() must be non-null here, so the fragment has to be created with an
        // arguments Bundle.
        mType = getArguments().getInt("index", 0);
        initRefreshLayout();
        // The first load shows the blocking loading dialog and passes isRefresh false, so no
        // refresh or load-more animation is finished for it.
        getData(true, false);
        rlvCoupon.setLayoutManager(new LinearLayoutManager(mContext));
        mineCouponAdapter = new MineCouponAdapter(R.layout.item_mine_coupon, mList, mType, listener);
        rlvCoupon.setAdapter(mineCouponAdapter);
    }

    private MineCouponAdapter.MineCouponAdapterListener listener = new MineCouponAdapter.MineCouponAdapterListener() {
        @Override
        public void use(CouponBean bean) {
            // The tapped coupon is not passed on; the activity starts without extras.
            intent = new Intent(mContext, OptimizationActivity.class);
            startActivity(intent);
        }

        @Override
        public void itemClick(CouponBean bean) {

        }
    };
    private Intent intent = null;

    private void initRefreshLayout() {
        // Pull-to-refresh restarts from page 1 without the dialog, since the layout's own
        // animation shows progress.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            getData(false, true);
        });
        // Load-more keeps mPage, which already points one past the last page loaded.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> getData(false, true));
    }

    private void setDialogShow(boolean isDialogShow) {
        if (isDialogShow)
            StyledDialogUtils.getInstance().loading(mContext);
    }

    /**
     * Ends whichever progress indicator getData started. On error the empty view appears only when
     * page 1 was asked for and nothing is shown; a failed later page leaves the loaded rows
     * visible.
     */
    private void setDialogDismiss(boolean isDialogShow, boolean isRefresh, boolean isError) {
        if (isDialogShow)
            StyledDialogUtils.getInstance().dismissLoading();
        // Page 1 ends the refresh animation, and a load-more that asked page 1 again; any other
        // page ends the load-more animation.
        if (isRefresh) {
            if (mPage == 1) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            } else mRefreshLayout.finishLoadMore();
        }
        if (isError && mPage == 1 && mList.isEmpty())
            llytNoData.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the empty view exactly when mList has no rows.
     */
    private void setDataChange() {
        if (mList.size() > 0)
            llytNoData.setVisibility(View.GONE);
        else llytNoData.setVisibility(View.VISIBLE);
    }

    /**
     * isDialogShow selects the blocking dialog used by the first load; isRefresh means a refresh
     * or load-more animation must be finished when the reply arrives.
     */
    private void getData(boolean isDialogShow, boolean isRefresh) {
        setDialogShow(isDialogShow);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.GET_USER_COUPON_LIST)
                .addParam("type", mType + "")
                .addParam("page", mPage + "")
                .addParam("page_size", "10")
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        try {
                            // Indicators are closed before parsing, so they end even if parsing
                            // throws into the catch below.
                            setDialogDismiss(isDialogShow, isRefresh, false);
                            List<CouponBean> list = JSONUtils.jsonString2Beans(result, CouponBean.class);
                            // A null parse result is treated as an empty page.
                            if (null == list)
                                list = new ArrayList<>();
                            // A page shorter than page_size is taken as the last one: 7 rows is
                            // under 10, so the layout is told there is no more data.
                            if (null != list && list.size() < 10) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            // list is non-null at this point, so this branch runs for every reply,
                            // including an empty page, which still advances mPage.
                            if (list.size() >= 0) {
                                if (mPage == 1) {
                                    // Page 1 replaces everything, covering both the first load and
                                    // a pull-to-refresh.
                                    mList.clear();
                                    mList.addAll(list);
                                    mineCouponAdapter.notifyDataSetChanged();
                                } else {
                                    // Example: with 10 rows shown and 7 arriving, mListYuan holds
                                    // 10, mList grows to 17, and rows 10 to 16 are announced as
                                    // inserted.
                                    mListYuan.clear();
                                    mListYuan.addAll(mList);
                                    mList.addAll(list);
                                    mineCouponAdapter.notifyItemRangeInserted(mListYuan.size(), mList.size() - mListYuan.size());
                                }
                                // Advanced only on success, so a failed load-more asks for the
                                // same page again.
                                mPage++;
                            }
                            setDataChange();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // A server-reported error shows the server's message and leaves mPage
                        // unchanged.
                        setDialogDismiss(isDialogShow, isRefresh, true);
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A network failure shows a generic message and also leaves mPage
                        // unchanged.
                        setDialogDismiss(isDialogShow, isRefresh, true);
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }

    /**
     * Nothing to do here, since loading starts from initView.
     */
    @Override
    public void initData() {
    }

}
