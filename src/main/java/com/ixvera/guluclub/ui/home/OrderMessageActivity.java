/*
 * Shows a vertical list of order messages (system-message type "1") in pages of ten, with
 * pull-to-refresh and load-more. Tapping a row sends its order_sn to OrderMessageDetailsActivity.
 * The paging works as follows: mList is shared with the adapter, and mPage holds the next page to
 * request. mPage is reset to 1 on refresh and increased only after a successful response.
 * onDestroy unregisters the activity from the default EventBus; its only subscriber method is
 * empty.
 */
package com.ixvera.guluclub.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.bean.MessageEvent;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.ui.Bean.SystemBean;
import com.ixvera.guluclub.ui.adapter.OrderMessageAdapter;
import com.ixvera.guluclub.util.SpacesItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderMessageActivity extends BaseActivity {

    @BindView(R.id.recycler_order_message)
    RecyclerView recyclerOrderMessage;
    private OrderMessageAdapter adapter;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.llyt_no_data)
    LinearLayout mLlytNoData;

    /**
     * The adapter's own list instance; every page is cleared or appended in place so the adapter's
     * notify calls match its contents.
     */
    private List<SystemBean> mList = new ArrayList<>();
    /**
     * Holds mList as it was before an append, used only to get the insert start and count.
     */
    private List<SystemBean> mListYuan = new ArrayList<>();
    /**
     * Page number for the next request; a failed request leaves it where it is, so load-more
     * retries that page.
     */
    private int mPage = 1;

    /**
     * Adapter callback for a row tap (the adapter's own row click): opens the order message's details.
     */
    OrderMessageAdapter.OrderMessageAdapterListener listener = bean -> {
        // The order number goes out under the "id" key, which the details screen reads back and
        // posts as order_sn.
        startActivity(new Intent(mContext, OrderMessageDetailsActivity.class).putExtra("id", bean.getOrder_sn()));
    };

    @Override
    protected void initData() {
        initTitle(getString(R.string.message_order));
        StatusBarUtils.setAndroidNativeLightStatusBar(mContext, true);
        getData(true, false);
        initRefreshLayout();
        initAdapter();
    }

    private void initAdapter() {
        adapter = new OrderMessageAdapter(R.layout.adapter_order_message, mList, listener);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerOrderMessage.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(10), false, true));
        recyclerOrderMessage.setLayoutManager(manager);
        recyclerOrderMessage.setAdapter(adapter);

        // Row taps from the base adapter are routed through the same listener as the adapter
        // callback, so both open the same details screen.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            listener.itemClick(mList.get(position));
        });
    }

    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // A refresh restarts at page 1, which makes the success path clear mList before
            // adding.
            mPage = 1;
            getData(false, true);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Load-more requests mPage as it stands, which already points past the last page
            // received.
            getData(false, true);
        });
    }

    private void setDialogShow(boolean isDialog) {
        if (isDialog) {
            StyledDialogUtils.getInstance().loading(mContext);
        }
    }

    /**
     * Closes the dialog if one was shown, then uses the still-unchanged mPage to pick which
     * refresh indicator to finish. For a failed first page with nothing loaded, it also shows the
     * empty view.
     */
    private void setDialogDismiss(boolean isDialog, boolean isRefresh, boolean isResponse) {
        if (isDialog)
            StyledDialogUtils.getInstance().dismissLoading();
        if (isRefresh) {
            if (mPage == 1) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }
        if (isResponse && mPage == 1 && mList.isEmpty()) {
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

    private void getData(boolean isDialog, boolean isRefresh) {
        setDialogShow(isDialog);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.HOME_GET_SYSTEM_MESSAGE_LIST)
                .addParam("type", "1")
                .addParam("page", "" + mPage)
                .addParam("page_size", "10")
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String response, String msg) {
                        try {
                            setDialogDismiss(isDialog, isRefresh, false);

                            List<SystemBean> recommendBeans = JSONUtils.jsonString2Beans(response, SystemBean.class);
                            // A null parse result becomes an empty page so the page-size check and
                            // append below need no null handling.
                            if (null == recommendBeans) {
                                recommendBeans = new ArrayList<>();
                            }
                            if (null != recommendBeans) {
                                int siz = recommendBeans.size();
                                // Fewer than 10 items marks the last page; e.g. 3 items turn the
                                // footer into its no-more-data state.
                                if (siz < 10) {
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }

                            if (recommendBeans.size() >= 0) {
                                // Page 1 replaces everything; later pages are appended after a
                                // snapshot so only the new range is announced, e.g. 20 shown plus
                                // 10 new gives an insert at 20 of 10 rows.
                                if (mPage == 1) {
                                    mList.clear();
                                    mList.addAll(recommendBeans);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    mListYuan.clear();
                                    mListYuan.addAll(mList);
                                    mList.addAll(recommendBeans);
                                    adapter.notifyItemRangeInserted(mListYuan.size(), mList.size() - mListYuan.size());
                                }
                                // Advanced only here, after the page has been applied.
                                mPage++;
                            }

                            setDataChange();
                        } catch (Exception e) {
                            // Parsing failures here are only logged; no toast is shown and mPage
                            // is not advanced.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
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

    @Override
    protected void onDestroy() {
        super.onDestroy();

       // Unregisters the activity from the default EventBus when it is destroyed.
       EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_message;
    }
}
