/*
 * Shows the current user's own listings in a paged pull-to-refresh list and lets each row change
 * its listing state, be deleted, be opened, or be paid for. getData posts the page number to the
 * listing endpoint. Its callback replaces the list on page 1 or appends on later pages, then
 * advances mPage, so mPage names the next page to fetch. Paging starts at 1, and pull-to-refresh
 * and a pay event over EventBus reset it to 1. Row actions from the adapter listener go through a
 * confirm dialog to downDeleteProduct, which edits mList in place and notifies only the affected
 * rows.
 */
package com.ixvera.guluclub.ui.life;

import android.content.Intent;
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
import com.ixvera.guluclub.api.Const;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.bean.LifeSecondBean;
import com.ixvera.guluclub.bean.MessageEvent;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.ui.adapter.MyReleaseAdapter;
import com.ixvera.guluclub.ui.home.PaymentOrderActivity;
import com.kongzue.dialog.v3.CustomDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 功能：我发布的
 */
public class MyReleaseActivity extends BaseActivity {
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.llyt_no_data)
    LinearLayout mLlytNoData;
    @BindView(R.id.recycler_release)
    RecyclerView recyclerRelease;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Built over mList itself, so mList must be changed in place with clear and addAll and never
     * reassigned, or the adapter would keep showing the old list.
     */
    private MyReleaseAdapter releaseAdapter;

    /**
     * Next page to request. It only advances after a reply parses to a non-null list, so a failed
     * page is asked for again on the next load-more.
     */
    private int mPage = 1;
    private List<LifeSecondBean> mList = new ArrayList<>();
    /**
     * Copy of mList taken just before an append; only its size is read, as the insert start.
     * Example: 10 rows shown and 4 arrive, so notifyItemRangeInserted(10, 4).
     */
    private List<LifeSecondBean> mListYuan = new ArrayList<>();
    /**
     * Reused by the detail action and set to null in onDestroy; payLife builds its own local
     * Intent instead.
     */
    private Intent intent = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_release;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so onMessageEvent is called only while this
        // activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        initTitle(getString(R.string.life_my_release));
        getData(true, false);
        initRefreshLayout();
        initAdapter();
    }

    private void initAdapter() {
        releaseAdapter = new MyReleaseAdapter(R.layout.adapter_my_release, mList, listener);
        recyclerRelease.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerRelease.setAdapter(releaseAdapter);
    }

    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Resetting to page 1 makes the reply replace the rows instead of appending to them.
            mPage = 1;
            getData(false, true);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // mPage is left as it is because it already holds the next page; isRefresh is true so
            // the footer's loading state gets finished.
            getData(false, true);
        });
    }

    private void setDialogShow(boolean isDialogShow) {
        if (isDialogShow) {
            StyledDialogUtils.getInstance().loading(mContext);
        }
    }

    /**
     * Runs before mPage++ in onSuccess, so mPage still equals the page just requested. Page 1
     * may come from a refresh or from a load-more retrying page 1, so both are finished there; any
     * other page means a load-more. A failure on page 1 shows
     * the empty view, while a failure on a later page keeps the rows already shown.
     */
    private void setDialogDismiss(boolean isDialogShow, boolean isRefresh, boolean isFailure) {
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
        if (isFailure && mPage == 1 && mList.isEmpty()) {
            mLlytNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the empty view exactly when mList has no rows; it runs after each successful reply,
     * including one that parsed to null.
     */
    private void setDataChange() {
        if (mList.size() > 0) {
            mLlytNoData.setVisibility(View.GONE);
        } else {
            mLlytNoData.setVisibility(View.VISIBLE);
        }
    }

    private void getData(boolean isDialogShow, boolean isRefresh) {
        setDialogShow(isDialogShow);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder();
        builder.url(NetUrlUtils.Life_USER_SECOND_LIST);
            builder.addParam("page", mPage + "");
            // The page size is fixed at 10, and the short-page check in onSuccess compares against
            // this same number.
            builder.addParam("page_size", "10");
            builder.post().build().enqueue(mContext, new BaseCallBack<String>() {
                @Override
                public void onSuccess(String data, String msg) {
                    try {
                        // Runs first, so the loading dialog and refresh animations stop even if
                        // parsing below throws.
                        setDialogDismiss(isDialogShow, isRefresh, false);
                        List<LifeSecondBean> mListResult = JSONUtils.jsonString2Beans(data, LifeSecondBean.class);
                        // A page shorter than 10 is taken as the last one. Example: 7 rows come
                        // back, so the footer shows no more data. A full final page leads to one
                        // more load-more, which returns fewer than 10 rows and ends paging. A null
                        // result leaves the footer as it was.
                        if (mListResult != null && mListResult.size() < 10) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        if (mListResult != null) {
                            // Page 1 swaps out the whole list with a full notify; later pages
                            // append and notify only the new range.
                            if (mPage == 1) {
                                mList.clear();
                                mList.addAll(mListResult);
                                releaseAdapter.notifyDataSetChanged();
                            } else {
                                mListYuan.clear();
                                mListYuan.addAll(mList);
                                mList.addAll(mListResult);
                                releaseAdapter.notifyItemRangeInserted(mListYuan.size(), mList.size() - mListYuan.size());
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
     * The adapter calls these per row. Type "1" means change listing state and "2" means delete;
     * the same string is sent as the server's type parameter.
     */
    private MyReleaseAdapter.MyReleaseAdapterListener listener = new MyReleaseAdapter.MyReleaseAdapterListener() {
        @Override
        public void toDown(LifeSecondBean item) {
            showDownDeleteDialog("1", item);
        }

        @Override
        public void deleteProduct(LifeSecondBean item) {
            showDownDeleteDialog("2", item);
        }

        @Override
        public void detail(LifeSecondBean item) {
            intent = new Intent(mContext, LifeShopDetailsActivity.class);
            intent.putExtra("id", item.getId());
            startActivity(intent);
        }

        @Override
        public void payLife(LifeSecondBean item) {
            // Passes type 1, the order number as "id" and the hand price as "money" to the payment
            // screen.
            Intent intent = new Intent(mContext, PaymentOrderActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("id", item.getOrder_sn());
            intent.putExtra("money", item.getHand_price());
            startActivity(intent);
        }
    };

    /**
     * Type "1" asks to confirm a listing-state change, and any other type asks to confirm
     * deletion. Only the confirm button sends a request; both buttons close the dialog.
     */
    private void showDownDeleteDialog(String type, LifeSecondBean item) {
        CustomDialog.show(this, R.layout.common_dialog, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                TextView textView = v.findViewById(R.id.tv_dialog_title);
                TextView tv_cancel = v.findViewById(R.id.tv_cancel);
                TextView tv_certain = v.findViewById(R.id.tv_certain);

                if (type.equals("1")) {
                    textView.setText("确认要改变上架状态吗？");
                } else {
                    textView.setText("确认要删除吗？");
                }

                tv_certain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The request is only enqueued here, so the dialog closes at once while
                        // the reply is handled later in downDeleteProduct's callback.
                        downDeleteProduct(type, item);
                        dialog.doDismiss();
                    }
                });

                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });
            }
        });
    }

    private void downDeleteProduct(String type, LifeSecondBean item) {
        // Every callback branch below dismisses this loading dialog.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.LIFE_USER_DOWN_AND_DELETE)
                .addParam("id", item.getId())
                .addParam("type", type)
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // A state change is applied locally instead of reloading: "0" becomes "1" and any
                // other status becomes "0". For example, "1" turns into "0".
                if (type.equals("1")) {
                    if (item.getStatus().equals("0")) {
                        item.setStatus("1");
                    } else {
                        item.setStatus("0");
                    }
                    // indexOf matches through LifeSecondBean's equals. A page-1 reload in the
                    // meantime may have removed the row, which gives -1 and skips the notify.
                    int index = mList.indexOf(item);
                    if (index >= 0) {
                        releaseAdapter.notifyItemChanged(index);
                    }
                } else {
                    // After removal, the rows that follow are rebound so their positions stay
                    // current. An item no longer listed after a reload has nothing to remove.
                    int position = mList.indexOf(item);
                    if (position >= 0) {
                        mList.remove(position);
                        releaseAdapter.notifyItemRemoved(position);
                        releaseAdapter.notifyItemRangeChanged(position, mList.size() - position);
                    }
                    // Deleting the last row brings the empty view back.
                    setDataChange();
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
    protected void onDestroy() {
        super.onDestroy();
        intent = null;
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // A pay event reloads from page 1 with the loading dialog; other event types are ignored
        // here.
        if (event.type == Const.isMyReleasePay) {
            mPage = 1;
            getData(true, false);
        }
    }
}
