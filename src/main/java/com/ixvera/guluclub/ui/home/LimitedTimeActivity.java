/*
 * Shows flash-sale products for one time slot at a time, with a horizontal slot picker above a
 * paged, pull-to-refresh product list. getTime loads the slots, selects the first one and triggers
 * getData for page 1. Tapping a slot or a refresh gesture also triggers getData. getTime only
 * enqueues its request; the response handler uses the adapters that initAdapter creates later in
 * initData. The slot bounds (startTime, endTime), the page cursor mPage and the adapter-backed
 * mList are shared by every loader and click handler. EventBus messages either bump a product's
 * local sales count or reload page 1.
 */
package com.ixvera.guluclub.ui.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.guluclub.MyApplication;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.Const;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.bean.ActiveProductBean;
import com.ixvera.guluclub.bean.MessageEvent;
import com.ixvera.guluclub.bean.TimeBean;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.ui.Bean.HomeVideoBean;
import com.ixvera.guluclub.ui.adapter.LimitedTimeAdapter;
import com.ixvera.guluclub.ui.adapter.TimeAdapter;
import com.ixvera.guluclub.util.SpacesItemDecoration;
import com.ixvera.guluclub.util.TimeHelper;
import com.luck.picture.lib.dialog.PictureCustomDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 限时抢购 Activity
 */
public class LimitedTimeActivity extends BaseActivity {

    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.center_title)
    TextView centerTitle;


    /**
     * 首场参数
     */
    @BindView(R.id.tv_time_first)
    TextView tvTimeFirst;
    @BindView(R.id.tv_time_first_buy)
    TextView tvTimeFirstBuy;
    @BindView(R.id.relative_time_first)
    RelativeLayout relativeTimeFirst;
    /**
     * 二场参数
     */
    @BindView(R.id.tv_time_second)
    TextView tvTimeSecond;
    @BindView(R.id.tv_time_second_buy)
    TextView tvTimeSecondBuy;
    @BindView(R.id.relative_time_second)
    RelativeLayout relativeTimeSecond;
    /**
     * 三场参数
     */
    @BindView(R.id.tv_time_third)
    TextView tvTimeThird;
    @BindView(R.id.tv_time_third_buy)
    TextView tvTimeThirdBuy;
    @BindView(R.id.relative_time_third)
    RelativeLayout relativeTimeThird;

    @BindView(R.id.recycler_limit_time)
    RecyclerView recyclerLimitTime;


    /**
     * 横向滚动时间
     */
    @BindView(R.id.rlv_time)
    RecyclerView rlvTime;
    /**
     * Declared but not read or written anywhere in this class.
     */
    private List<HomeVideoBean> videoBeanList = new ArrayList<>();
    private TimeAdapter timeAdapter;
    /**
     * Backing list handed to TimeAdapter; it is cleared and refilled in place so the adapter keeps
     * seeing the same instance.
     */
    private List<TimeBean> timeList = new ArrayList<>();
    private LimitedTimeAdapter adapter;
    /**
     * Start and end of the selected slot. They are sent with every product request and checked on
     * item taps. They stay empty until the slot list arrives.
     */
    private String startTime = "";
    private String endTime = "";
    @BindView(R.id.llyt_no_data)
    LinearLayout mLlytNoData;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Page number of the next request. It is set back to 1 before a fresh load and incremented
     * after each parsed response.
     */
    private int mPage = 1;
    /**
     * Backing list of the product adapter; it must be mutated in place, never reassigned.
     */
    private List<ActiveProductBean> mList = new ArrayList<>();
    /**
     * Snapshot of mList taken before an append, used only for its size to compute the inserted
     * range.
     */
    private List<ActiveProductBean> mListYuan = new ArrayList<>();
    /**
     * Position of the product last opened in detail, or -1 if none; onMessageEvent uses it to
     * update that row after a purchase.
     */
    private int currentIndex = -1;

    @Override
    protected void initData() {
        // Paired with unregister in onDestroy; without it onMessageEvent never fires.
        EventBus.getDefault().register(this);
        // Sizes the top spacer to the status bar height so the title sits below it.
        viewTop.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(mContext);
        StatusBarUtils.setAndroidNativeLightStatusBar(mContext, false);
        centerTitle.setText(R.string.home_head_time);
        getTime();
        initRefreshLayout();
        initAdapter();
    }

    /**
     * 时间列表
     */
    private void getTime() {
        // Every callback path dismisses this dialog, so it cannot stay open after the request
        // ends.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.PRODUCT_QIANG_TIME_LIST)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        List<TimeBean> timeBeanList = JSONUtils.jsonString2Beans(data, TimeBean.class);
                        // If the server returns no slots, nothing more happens and no products are
                        // requested.
                        if (timeBeanList != null && timeBeanList.size() > 0) {
                            timeList.clear();
                            timeList.addAll(timeBeanList);
                            // Marks the first slot as the selected one before the picker redraws.
                            timeList.get(0).setCheck(1);
                            timeAdapter.notifyDataSetChanged();
                            startTime = timeList.get(0).getStart_time();
                            endTime = timeList.get(0).getEnd_time();
                            // The product adapter also gets the slot bounds, so rows can render
                            // against the current slot.
                            adapter.setTime(startTime, endTime);
                            mPage = 1;
                            // No dialog here, since the slot request's own dialog was just
                            // dismissed. No refresh flags, since no gesture started this load.
                            getData(false, false);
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


    private void initAdapter() {
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlvTime.setLayoutManager(linearLayoutManager);
        // Slot taps arrive through listener, which recentres the picker and reloads products.
        timeAdapter = new TimeAdapter(R.layout.item_time_list, timeList, listener);
        rlvTime.setAdapter(timeAdapter);


        adapter = new LimitedTimeAdapter(R.layout.adapter_limited_time, mList);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // Adds 12dp spacing between product rows.
        recyclerLimitTime.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(12), false, true));
        recyclerLimitTime.setLayoutManager(manager);
        recyclerLimitTime.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // A product flagged "1" as full shows the sold-out dialog instead of opening details.
            if (mList.get(position).getIs_full().equals("1")){
                tipDialog(false);
            }else {
                // Today's date joined with the slot's start and end times gives absolute
                // millisecond bounds for the selected slot.
                long currentTime = System.currentTimeMillis();
                long aBoolean = TimeHelper.getInstance().millisecondToLong2(TimeHelper.getInstance()
                        .getStringDateShort() + " " + startTime);

                long bBoolean = TimeHelper.getInstance().millisecondToLong2(TimeHelper.getInstance()
                        .getStringDateShort() + " " + endTime);

                // Before the slot starts, only the not-started dialog appears.
                if (currentTime < aBoolean) {
                    tipDialog(true);
                }
                // Both bounds are strict. A tap exactly at the start or end millisecond, or any
                // time after the end, matches neither branch and does nothing.
                if (currentTime > aBoolean && currentTime < bBoolean) {
                    // Remembered so a later purchase event can update this row.
                    currentIndex = position;
                    Intent intent = new Intent(mContext, OptimizationDetailsActivity.class);
                    intent.putExtra("id", mList.get(position).getGoods_id());
                    intent.putExtra("activity_id", mList.get(position).getActivity_id());
                    intent.putExtra("end_time", endTime);
                    startActivity(intent);
                }

            }
        });
    }

    private void initRefreshLayout() {
        // Pull-to-refresh reloads from page 1. Load-more keeps mPage, which already points past
        // the last loaded page.
        mRefreshLayout.setOnRefreshListener(layout -> {
            mPage = 1;
            getData(false, true);
        });
        mRefreshLayout.setOnLoadMoreListener(layout -> getData(false, true));
    }

    /**
     * 时间点击监听
     */
    private TimeAdapter.TimeAdapterListener listener = new TimeAdapter.TimeAdapterListener() {
        @Override
        public void itemClick(TimeBean bean) {
            // Recentres the picker. It takes the left edge of the tapped item's child view, found
            // at the tapped index minus the first visible index. It takes the right edge of the
            // child at the last visible index minus the tapped index. It then scrolls by half
            // their difference. Example: left 200 and right 800 give scrollBy(-300, 0).
            int firstVisiblePos = linearLayoutManager.findFirstVisibleItemPosition();
            int lastVisiable = linearLayoutManager.findLastVisibleItemPosition();
            int currentPosition = timeList.indexOf(bean);
            View view1 = rlvTime.getChildAt(currentPosition - firstVisiblePos);
            int firstLinefloatWidth = view1.getLeft();
            View View2 = rlvTime.getChildAt(lastVisiable - currentPosition);
            int lastItemWidth = View2.getRight();
            rlvTime.scrollBy((firstLinefloatWidth - lastItemWidth) / 2, 0);
            // The new slot bounds replace the old ones before the reload, so the request and later
            // item taps both use them.
            startTime = bean.getStart_time();
            endTime = bean.getEnd_time();
            adapter.setTime(startTime, endTime);
            mPage = 1;
            // A slot switch shows the loading dialog but no refresh indicator.
            getData(true, false);
        }
    };

    /**
     * Shows the loading dialog only when the matching flag is set; setDialogDismiss closes it with
     * the same flag.
     */
    private void setDialogShow(boolean isDialog) {
        // 显示弹框
        if (isDialog) {
            StyledDialogUtils.getInstance().loading(mContext);
        }
    }

    /**
     * isDialog closes the dialog opened by setDialogShow. isRefresh ends refresh indicators.
     * isError, on a first page with nothing loaded, shows the empty view.
     */
    private void setDialogDismiss(boolean isDialog, boolean isRefresh, boolean isError) {
        // 关闭弹框
        if (isDialog) {
            StyledDialogUtils.getInstance().dismissLoading();
        }
        // 刷新状态
        if (isRefresh) {
            // On page 1 both indicators are ended, because a pull-to-refresh also resets mPage to
            // 1.
            if (mPage == 1) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }
        // 第一页请求出错时显示空页面
        if (isError && mPage == 1 && mList.isEmpty()) {
            mLlytNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Toggles the empty view from the current product count; it runs after every successful
     * response.
     */
    private void setDataChange() {
        if (mList.size() > 0) {
            mLlytNoData.setVisibility(View.GONE);
        } else {
            mLlytNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests one page of products for the selected slot. The page size is 10, and the user id
     * falls back to an empty string when absent.
     */
    private void getData(boolean isDialog, boolean isRefresh) {
        setDialogShow(isDialog);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.PRODUCT_LIST_ONE_TIME)
                .addParam("type", "1")
                .addParam("start_time", startTime)
                .addParam("end_time", endTime)
                .addParam("page", "" + mPage)
                .addParam("page_size", "10")
                .addParam("user_id", MyApplication.mPreferenceProvider.getUId() != null
                        ? MyApplication.mPreferenceProvider.getUId() : "")
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        try {
                            // Runs before mPage is incremented, so it sees the page that was just
                            // requested.
                            setDialogDismiss(isDialog, isRefresh, false);
                            List<ActiveProductBean> mDatas = JSONUtils.parserArray(data, "list", ActiveProductBean.class);
                            // A short page ends load-more. Example: 7 items, fewer than the page
                            // size of 10, disables further loading.
                            if (mDatas != null && mDatas.size() < Integer.parseInt("" + 10)) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            // Any non-null list, even an empty one, is applied and advances the
                            // page.
                            if (mDatas != null && mDatas.size() >= 0) {
                                // Page 1 replaces the whole list.
                                if (mPage == 1) {
                                    mList.clear();
                                    mList.addAll(mDatas);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // Example: 10 rows already shown and 4 arrive gives a snapshot
                                    // size of 10, so 4 rows are inserted starting at position 10.
                                    mListYuan.clear();
                                    mListYuan.addAll(mList);
                                    mList.addAll(mDatas);
                                    adapter.notifyItemRangeInserted(mListYuan.size(), mList.size() - mListYuan.size());
                                }
                                // Runs for every applied response, so an empty page still moves
                                // the cursor forward.
                                mPage++;
                            } else {
                                // A null first page clears the list, so stale products from
                                // another slot do not remain.
                                if (mPage == 1) {
                                    mList.clear();
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            setDataChange();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Errors pass isError, so an empty first page shows the empty view.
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


    /**
     * All four clicks come through debounced listeners attached by the view binding.
     */
    @OnClick({R.id.rl_back, R.id.relative_time_first, R.id.relative_time_second, R.id.relative_time_third})
    public void onViewClicked(View view) {
        // The three session cases only restyle their labels; they neither change the slot nor
        // reload products.
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            /**
             * 首场
             */
            case R.id.relative_time_first:
                firstTime();
                break;
            /**
             * 二场
             */
            case R.id.relative_time_second:
                secondTime();
                break;
            /**
             * 三场
             */
            case R.id.relative_time_third:
                thirdTime();
                break;
        }
    }

    /**
     * 首场时间
     */
    private void firstTime() {
        // Highlights the first session with the white colour and 16sp, and dims the other two to
        // 12sp.
        tvTimeFirst.setTextColor(getResources().getColor(R.color.color_fff));
        tvTimeFirstBuy.setTextColor(getResources().getColor(R.color.color_fff));

        tvTimeSecond.setTextColor(getResources().getColor(R.color.color_D1FFF5));
        tvTimeSecondBuy.setTextColor(getResources().getColor(R.color.color_D1FFF5));

        tvTimeThird.setTextColor(getResources().getColor(R.color.color_D1FFF5));
        tvTimeThirdBuy.setTextColor(getResources().getColor(R.color.color_D1FFF5));

        tvTimeFirstBuy.setTextSize(16);
        tvTimeSecondBuy.setTextSize(12);
        tvTimeThirdBuy.setTextSize(12);
    }

    /**
     * 二场时间
     */
    private void secondTime() {
        // Same pattern as firstTime, with the second session highlighted.
        tvTimeFirst.setTextColor(getResources().getColor(R.color.color_D1FFF5));
        tvTimeFirstBuy.setTextColor(getResources().getColor(R.color.color_D1FFF5));

        tvTimeSecond.setTextColor(getResources().getColor(R.color.color_fff));
        tvTimeSecondBuy.setTextColor(getResources().getColor(R.color.color_fff));

        tvTimeThird.setTextColor(getResources().getColor(R.color.color_D1FFF5));
        tvTimeThirdBuy.setTextColor(getResources().getColor(R.color.color_D1FFF5));

        tvTimeFirstBuy.setTextSize(12);
        tvTimeSecondBuy.setTextSize(16);
        tvTimeThirdBuy.setTextSize(12);
    }

    /**
     * 三场时间
     */
    private void thirdTime() {
        // Same pattern as firstTime, with the third session highlighted.
        tvTimeFirst.setTextColor(getResources().getColor(R.color.color_D1FFF5));
        tvTimeFirstBuy.setTextColor(getResources().getColor(R.color.color_D1FFF5));

        tvTimeSecond.setTextColor(getResources().getColor(R.color.color_D1FFF5));
        tvTimeSecondBuy.setTextColor(getResources().getColor(R.color.color_D1FFF5));

        tvTimeThird.setTextColor(getResources().getColor(R.color.color_fff));
        tvTimeThirdBuy.setTextColor(getResources().getColor(R.color.color_fff));

        tvTimeFirstBuy.setTextSize(12);
        tvTimeSecondBuy.setTextSize(12);
        tvTimeThirdBuy.setTextSize(16);
    }

    /**
     * 提示
     */
    private void tipDialog(boolean isNotStart) {
        // isNotStart picks the not-started message, otherwise the sold-out message. The dialog is
        // new on each call and its single button dismisses it.
        PictureCustomDialog dialog = new PictureCustomDialog(mContext, R.layout.dialog_limited_time);
        TextView tvTimeTip = dialog.findViewById(R.id.tv_time_tip);
        if (isNotStart) {
            tvTimeTip.setText(R.string.limited_time_start);
        } else {
            tvTimeTip.setText(R.string.limited_time_finish);
        }
        dialog.findViewById(R.id.tv_time_look_other).setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_limited_time;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with register in initData, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // A purchase event updates only the remembered row, with no server reload.
        if (event.type == Const.isLimetProductBuy && currentIndex != -1) {
            int innerNum = 0;
            /**
             * 当前位置不为-1 且销售额不为空，赋值
             */
            if (currentIndex != -1 && !TextUtils.isEmpty(mList.get(currentIndex).getSales_sum())) {
                // An empty sales count is treated as 0.
                innerNum = Integer.valueOf(mList.get(currentIndex).getSales_sum());
            }
            int sumSale = 1 + innerNum;
            mList.get(currentIndex).setSales_sum("" + sumSale);
            /**
             * 售空修改
             */
            if (sumSale == Integer.valueOf(mList.get(currentIndex).getHave_sum())){
                mList.get(currentIndex).setIs_full("1");
            }
            adapter.notifyItemChanged(currentIndex);
        }
        // A timeout event reloads page 1 of the current slot with the loading dialog.
        if (event.type == Const.isTimeOut) {
            mPage = 1;
            getData(true, false);
        }
    }

}
