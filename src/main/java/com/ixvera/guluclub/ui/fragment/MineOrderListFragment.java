/*
 * Lists the user's shop orders of one type in a paged, pull-to-refresh list and handles actions on
 * single orders. The type string comes from the "type" argument. Each time the fragment resumes,
 * getList resets to page 1 and reloads with the loading dialog; refresh and load-more page through
 * getData. Adapter callbacks open the detail, payment and evaluation screens. Delete, cancel and
 * receive first ask for confirmation, then post a request, and on success remove that order from
 * mList in place. mList backs the adapter, so every change to it is followed by an adapter
 * notification.
 */
package com.ixvera.guluclub.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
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
import com.ixvera.guluclub.bean.MessageEvent;
import com.ixvera.guluclub.bean.ProductEvaluateBean;
import com.ixvera.guluclub.bean.ShopOrderBean;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.popu.PopuCommonDialogUtils;
import com.ixvera.guluclub.ui.adapter.MineOrderListAdapter;
import com.ixvera.guluclub.ui.home.PaymentOrderActivity;
import com.ixvera.guluclub.ui.order.MineOrderDetailActivity;
import com.ixvera.guluclub.ui.order.OrderEvaluateActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MineOrderListFragment extends LazyBaseFragments {

    @BindView(R.id.rlv_order)
    RecyclerView rlvOrder;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    /**
     * Passed unchanged as the request's type; empty when the argument is absent.
     */
    private String mType = "";
    private int mPage = 1;

    private List<ShopOrderBean> mList = new ArrayList<>();
    private List<ShopOrderBean> mListYuan = new ArrayList<>();
    private MineOrderListAdapter mShopOrderAdapter;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.fragment_shop_order, null);
        return mRootView;
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroyView: the pager destroys and re-creates a
        // far page's view, and EventBus rejects a second registration of the same subscriber.
        EventBus.getDefault().register(this);
        // getArguments() must be non-null, so the fragment needs an arguments Bundle.
        mType = getArguments().getString("type", "");
        initRefreshLayout();
        // No load starts here; the first load comes from onResume.
        rlvOrder.setLayoutManager(new LinearLayoutManager(mContext));
        mShopOrderAdapter = new MineOrderListAdapter(R.layout.item_mine_orderlist, mList, listener);
        rlvOrder.setAdapter(mShopOrderAdapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on first display and on every return, for example from an activity started here, so
        // the list is reloaded from page 1 each time.
        getList();
    }

    MineOrderListAdapter.MineOrderListener listener = new MineOrderListAdapter.MineOrderListener() {
        @Override
        public void detail(ShopOrderBean bean) {
            Intent intent = new Intent(mContext, MineOrderDetailActivity.class);
            // The order number is passed as "id".
            intent.putExtra("id", bean.getOrder_sn());
            mContext.startActivity(intent);
        }

        @Override
        public void delete(ShopOrderBean item) {
            // deleteOrder runs only from doWork after the user confirms; doBack leaves the order
            // as it is.
            PopuCommonDialogUtils.getInstance().getCommonDialog(mContext, 22, new PopuCommonDialogUtils.PopuCommondDialogCallBack() {
                @Override
                public void doWork() {
                    deleteOrder(item);
                }

                @Override
                public void doBack() {

                }
            });
        }

        @Override
        public void cancel(ShopOrderBean item) {
            // Same confirm-then-request pattern, calling cancelOrder.
            PopuCommonDialogUtils.getInstance().getCommonDialog(mContext, 21, new PopuCommonDialogUtils.PopuCommondDialogCallBack() {
                @Override
                public void doWork() {
                    cancelOrder(item);
                }

                @Override
                public void doBack() {

                }
            });
        }

        @Override
        public void payOrder(ShopOrderBean bean) {
            Intent intent = new Intent(mContext, PaymentOrderActivity.class);
            // Extras passed: type 3, the order number as id, and the payable amount as money.
            intent.putExtra("type", 3);
            intent.putExtra("id", bean.getOrder_sn());
            intent.putExtra("money", bean.getPayable_money());
            startActivity(intent);
        }

        @Override
        public void receive(ShopOrderBean item) {
            // receiveGood runs only after confirmation.
            PopuCommonDialogUtils.getInstance().getCommonDialog(mContext, 23, new PopuCommonDialogUtils.PopuCommondDialogCallBack() {
                @Override
                public void doWork() {
                    receiveGood(item);
                }

                @Override
                public void doBack() {

                }
            });
        }

        @Override
        public void issue(ShopOrderBean bean) {
            // Each goods entry of the order is copied field by field into a ProductEvaluateBean
            // for the evaluation screen.
            List<ProductEvaluateBean> beanList = new ArrayList<>();
            for (int i = 0; i < bean.getGoods().size(); i++) {
                ProductEvaluateBean bean1 = new ProductEvaluateBean();
                bean1.setGoods_id(bean.getGoods().get(i).getGoods_id());
                bean1.setGoods_money(bean.getGoods().get(i).getGoods_money());
                bean1.setGoods_name(bean.getGoods().get(i).getGoods_name());
                bean1.setGoods_thumb(bean.getGoods().get(i).getGoods_thumb());
                bean1.setShop_price(bean.getGoods().get(i).getShop_price());
                bean1.setSku_name(bean.getGoods().get(i).getSku_name());
                beanList.add(bean1);
            }
            Intent intent = new Intent(mContext, OrderEvaluateActivity.class);
            intent.putExtra("id", bean.getOrder_sn());
            Bundle bundle = new Bundle();
            // beanList was created as an ArrayList, so the cast succeeds at run time.
            bundle.putParcelableArrayList("beanList", (ArrayList<? extends Parcelable>) beanList);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    private void initRefreshLayout() {
        // Refresh resets to page 1, while load-more keeps mPage, which already points at the next
        // page.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            getData(false, true);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> getData(false, true));
    }

    private void setDialogShow(boolean isDialogShow) {
        if (isDialogShow)
            StyledDialogUtils.getInstance().loading(mContext);
    }

    /**
     * Page 1 ends the refresh animation, and a load-more that asked page 1 again; any other page
     * ends the load-more animation. On error
     * the empty view appears only for page 1, so loaded rows stay visible.
     */
    private void setDialogDismiss(boolean isDialogShow, boolean isRefresh, boolean isError) {
        if (isDialogShow)
            StyledDialogUtils.getInstance().dismissLoading();
        if (isRefresh) {
            if (mPage == 1) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            } else refreshLayout.finishLoadMore();
        }
        if (isError && mPage == 1 && mList.isEmpty())
            llytNoData.setVisibility(View.VISIBLE);
    }

    private void setDataChange() {
        if (mList.size() > 0)
            llytNoData.setVisibility(View.GONE);
        else llytNoData.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the list when mPage is 1 and appends otherwise; mPage must be set before calling.
     */
    private void getData(boolean isDialogShow, boolean isRefresh) {
        setDialogShow(isDialogShow);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.GET_ORDER_LIST)
                .addParam("type", mType)
                .addParam("page", mPage + "")
                .addParam("page_size", "10")
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        try {
                            // Indicators close first, so they end even if parsing throws.
                            setDialogDismiss(isDialogShow, isRefresh, false);
                            // Rows are read from the reply's "list" array; a null result is
                            // handled below as a failure, not as an empty page.
                            List<ShopOrderBean> list = JSONUtils.parserArray(result, "list", ShopOrderBean.class);
                            // Fewer than page_size rows, for example 4 of 10, marks the last page.
                            if (null != list && list.size() < 10) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            if (null != list) {
                                if (mPage == 1) {
                                    mList.clear();
                                    mList.addAll(list);
                                    mShopOrderAdapter.notifyDataSetChanged();
                                } else {
                                    // Example: with 10 orders shown and 4 arriving, mListYuan
                                    // holds 10, mList grows to 14, and rows 10 to 13 are announced
                                    // as inserted.
                                    mListYuan.clear();
                                    mListYuan.addAll(mList);
                                    mList.addAll(list);
                                    mShopOrderAdapter.notifyItemRangeInserted(mListYuan.size(), mList.size() - mListYuan.size());
                                }
                                // Advanced only after rows were taken in, so a failed page is
                                // asked for again next time.
                                mPage++;
                            } else {
                                // The indicators are already closed, so this call only shows the
                                // empty view when page 1 came back with nothing on screen. The
                                // return skips setDataChange so that state stays.
                                setDialogDismiss(false, false, true);
                                toast(getString(R.string.toast_service_error));
                                return;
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
     * 删除订单
     */
    private void deleteOrder(ShopOrderBean item) {
        // A blocking dialog covers the request, and every callback dismisses it.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MINE_SHOP_ORDER_DELETE)
                .addParam("order_sn", item.getOrder_sn())
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // The order is removed locally instead of reloading. Example: with 5
                        // orders and this one at index 2, index 2 is announced as removed, the
                        // list shrinks to 4, and rows 2 and 3 are rebound so their positions are
                        // current.
                        mShopOrderAdapter.notifyItemRemoved(mList.indexOf(item));
                        int index = mList.indexOf(item);
                        mList.remove(index);
                        mShopOrderAdapter.notifyItemRangeChanged(index, (mList.size() - index));
                        setDataChange();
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

    /**
     * 取消订单
     */
    private void cancelOrder(ShopOrderBean item) {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MINE_SHOP_ORDER_CANCEL)
                .addParam("order_sn", item.getOrder_sn())
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // A cancelled order leaves this list the same way as a deleted one.
                        mShopOrderAdapter.notifyItemRemoved(mList.indexOf(item));
                        int index = mList.indexOf(item);
                        mList.remove(index);
                        mShopOrderAdapter.notifyItemRangeChanged(index, (mList.size() - index));
                        setDataChange();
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

    /**
     * 确认收货
     */
    private void receiveGood(ShopOrderBean item) {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.ORDER_RECEIVE)
                .addParam("order_sn", item.getOrder_sn())
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // A received order also leaves this list, removed the same way as in
                        // deleteOrder.
                        mShopOrderAdapter.notifyItemRemoved(mList.indexOf(item));
                        int index = mList.indexOf(item);
                        mList.remove(index);
                        mShopOrderAdapter.notifyItemRangeChanged(index, (mList.size() - index));
                        setDataChange();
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

    /**
     * Public entry point that reloads from page 1 with the blocking dialog and no refresh
     * animation to finish.
     */
    public void getList() {
        mPage = 1;
        getData(true, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
    }

}
