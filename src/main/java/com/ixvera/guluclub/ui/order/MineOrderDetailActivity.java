/*
 * Shows the detail screen for one order. It loads the order from the detail endpoint using the
 * "id" extra, keeps its status, payable amount and goods in fields, and renders them, filling the
 * after-sale section from the nested refund object. setDetail turns the status string into button
 * labels and visibility, and starts a TimeCount for unpaid orders. onClick then dispatches on that
 * same status string, or on the after-sale button's text, so the render and click code must stay
 * in step. Actions either open another screen with the order id or send a confirmed request, then
 * update the status locally or reload, and post an EventBus event that this screen also listens
 * to.
 */
package com.ixvera.guluclub.ui.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.DateUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.LogUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.Const;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.bean.MessageEvent;
import com.ixvera.guluclub.bean.PhotoInfo;
import com.ixvera.guluclub.bean.ProductBean;
import com.ixvera.guluclub.bean.ProductEvaluateBean;
import com.ixvera.guluclub.gridview.MultiImageView;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.popu.PopuCommonDialogUtils;
import com.ixvera.guluclub.ui.adapter.OrderProductAdapter;
import com.ixvera.guluclub.ui.home.OrderMessageDetailsActivity;
import com.ixvera.guluclub.ui.home.PaymentOrderActivity;
import com.ixvera.guluclub.util.CommonUtil;
import com.ixvera.guluclub.widge.CustomRecyclerView;
import com.ixvera.guluclub.widge.StatusBarHeightView;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @Description:订单详情
 */

public class MineOrderDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.sbv)
    StatusBarHeightView mSbv;
    @BindView(R.id.tv_order_detail_name)
    TextView mTvOrderDetailName;
    @BindView(R.id.tv_order_detail_mobile)
    TextView mTvOrderDetailMobile;
    @BindView(R.id.tv_order_detail_address)
    TextView mTvOrderDetailAddress;
    @BindView(R.id.rv_detail_product)
    CustomRecyclerView mRvDetailProduct;
    @BindView(R.id.tv_product_money)
    TextView mTvProductMoney;
    @BindView(R.id.tv_product_coupon)
    TextView mTvProductCoupon;
    @BindView(R.id.tv_total_money)
    TextView mTvTotalMoney;
    @BindView(R.id.tv_order_notice)
    TextView mTvOrderNotice;
    @BindView(R.id.llyt_remark)
    LinearLayout mLlytRemark;
    @BindView(R.id.tv_order_id)
    TextView mTvOrderId;
    @BindView(R.id.tv_detail_copy)
    TextView mTvDetailCopy;
    @BindView(R.id.tv_order_detail_pay_money)
    TextView mTvOrderDetailPayMoney;
    @BindView(R.id.tv_order_detail_pay_time)
    TextView mTvOrderDetailPayTime;
    @BindView(R.id.tv_order_detail_status)
    TextView mTvOrderDetailStatus;
    @BindView(R.id.tv_order_detail_time)
    TextView mTvOrderDetailTime;
    @BindView(R.id.tv_detail_left)
    TextView mTvDetailLeft;
    @BindView(R.id.tv_detail_right)
    TextView mTvDetailRight;
    @BindView(R.id.llyt_postage)
    LinearLayout mLlytPostage;
    @BindView(R.id.tv_order_postage)
    TextView mTvOrderPostage;
    @BindView(R.id.llyt_address)
    LinearLayout mLlytAddress;
    @BindView(R.id.view_address)
    View mViewAddress;
    @BindView(R.id.llyt_coupon)
    LinearLayout mLlytCoupon;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.btn_order_right)
    TextView mBtnAfter;
    @BindView(R.id.llyt_order_status)
    LinearLayout mLlytOrderStatus;
    @BindView(R.id.tv_order_after_case)
    TextView mTvOrderAfterCase;//售后原因
    @BindView(R.id.tv_order_after_explain)
    TextView mTvOrderAfterExplain;//售后说明
    @BindView(R.id.multiImagView)
    MultiImageView multiImageView;
    @BindView(R.id.llyt_logistics)
    LinearLayout mLlytLogistics;
    @BindView(R.id.tv_order_after_company)
    TextView mTvOrderAfterCompany;
    @BindView(R.id.tv_order_after_number)
    TextView mTvOrderAfterNumber;
    @BindView(R.id.llyt_after_top)
    LinearLayout mLlytAfterTop;
    @BindView(R.id.llyt_after_address)
    LinearLayout mLlytAfterAddress;
    @BindView(R.id.tv_order_after_things)
    TextView mTvOrderAfterThings;//是否收到货
    @BindView(R.id.tv_status_string)
    TextView mTvStatusString;
    @BindView(R.id.tv_detail_after_decrible)
    TextView mTvDetailAfterDecrible;
    @BindView(R.id.tv_after_opration)
    TextView mTvAfterOpration;
    @BindView(R.id.flyt_bottom)
    FrameLayout mFlytBottom;
    @BindView(R.id.tv_order_after_name)
    TextView mTvOrderAfterName;
    @BindView(R.id.tv_order_after_mobile)
    TextView mTvOrderAfterMobile;
    @BindView(R.id.tv_order_after_address)
    TextView mTvOrderAfterAddress;
    @BindView(R.id.tv_after_look)
    TextView mTvAfterLook;

    /**
     * Adapter bound once in initData to mList, so refreshing the list means changing mList in
     * place and notifying this adapter.
     */
    private OrderProductAdapter mShopOrderAdapter;
    /**
     * The single running payment countdown, or null; setDetail and onDestroy cancel it before
     * dropping the reference.
     */
    private TimeCount timeCount = null;
    //0 待付款 1 待发货 2 待收货 3 已完成 4 已评价 -1 已取消 5、6 售后
    private String orderStatus = "1";
    /**
     * Order number, read once in initData. It is sent as the order_sn parameter of every request
     * and as the "id" extra to every screen this one opens.
     */
    private String orderId = "";
    /**
     * Raw payable_money string from the last successful load, passed as the "money" extra to the
     * payment, refund and after-sale screens; it stays empty until a load succeeds.
     */
    private String totalMoney = "";
    /**
     * Return address captured from refund.address when an approved return or a shipped return is
     * rendered; the three values are forwarded to LogisticsInformationActivity.
     */
    private String afterAddress = "";
    private String afterName = "";
    private String afterMobile = "";
    /**
     * Raw pay_expire_time text from the last load; setDetail parses it to get the remaining
     * payment time.
     */
    private String mCountDownTime = "";
    /**
     * Backing list handed to the adapter; getData clears and refills it in place, and the
     * after-sale, refund and evaluate screens receive its items.
     */
    private List<ProductBean> mList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_order_detail;
    }

    /**
     * Registers for EventBus events here; onDestroy unregisters, so events are only handled while
     * this activity exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initTitle("订单详情");
    }

    /**
     * Reads the order id and wires the views; no request is made here, the data is loaded in
     * onResume.
     */
    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("id");
        initRefreshLayout();
        mTvDetailCopy.setOnClickListener(this);
        mTvDetailLeft.setOnClickListener(this);
        mTvDetailRight.setOnClickListener(this);
        mTvAfterOpration.setOnClickListener(this);
        mTvAfterLook.setOnClickListener(this);
        mBtnAfter.setOnClickListener(this);
        // Nested scrolling is turned off so the product list scrolls with the enclosing page
        // instead of on its own.
        mRvDetailProduct.setNestedScrollingEnabled(false);
        mRvDetailProduct.setLayoutManager(new LinearLayoutManager(mContext));
        mShopOrderAdapter = new OrderProductAdapter(R.layout.item_order_detail_product, mList);
        mRvDetailProduct.setAdapter(mShopOrderAdapter);
    }

    /**
     * Shared Intent field reused by several click handlers and cleared in onDestroy.
     */
    Intent intent = null;

    /**
     * Reloads on every return to the foreground, with the loading dialog, so changes made on the
     * payment, refund, evaluate or logistics screens show up without a manual refresh.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData(true, false);
    }

    private Long getCurrentTimeRemaining() {
        return 1L;
    }

    /**
     * Only pull-to-refresh is active. It reloads with (false, true), so the refresh spinner is
     * finished instead of a loading dialog being shown.
     */
    private void initRefreshLayout() {
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            getData(false, true);
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
        });
    }

    /**
     * Opens the loading dialog only for loads started with isShow; setDialogDismiss closes it
     * using the same flag.
     */
    private void setDialogShow(boolean isShow) {
        if (isShow) {
            StyledDialogUtils.getInstance().loading(mContext);
        }
    }

    /**
     * Closes whichever indicator the load opened. For example, pull-to-refresh passes (false,
     * true, ...) and only finishes the spinner, while onResume passes (true, false, ...) and only
     * dismisses the dialog.
     */
    private void setDialogDismiss(boolean isShow, boolean isFresh, boolean isError) {
        if (isShow) {
            StyledDialogUtils.getInstance().dismissLoading();
        }
        if (isFresh) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Derives all status-dependent labels and visibility from orderStatus alone, so local status
     * changes after an action can be rendered without a server round trip.
     */
    private void setDetail() {
        // Cancels any earlier timer first, so that repeated calls never leave two timers writing
        // to the time view.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
        // Only unpaid orders ("0") get a countdown; every other status hides the time text.
        if (orderStatus.equals("0")) {
            //显示倒计时
            getCurrentTimeRemaining();
            try {
                if (!StringUtils.isEmpty(mCountDownTime)) {
                    // Remaining milliseconds are the parsed expiry minus the current time. For
                    // example, an expiry 15 minutes ahead gives about 900000, so the timer ticks
                    // about 900 times at 1000 ms each.
                    long s = DateUtils.getTime(DateUtils.YmdHmsToDate(mCountDownTime)) - System.currentTimeMillis();
                    LogUtils.e("TAG", "s=" + s);
                    // An expiry at or before now hides the time text instead of starting a timer.
                    if (s > 0) {
                        timeCount = new TimeCount(s, 1000);
                        timeCount.start();
                    } else {
                        mTvOrderDetailTime.setVisibility(View.GONE);
                    }
                } else {
                    mTvOrderDetailTime.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // A parse failure is only printed; the time view keeps its previous text and
                // visibility.
                e.printStackTrace();
            }
        } else {
            mTvOrderDetailTime.setVisibility(View.GONE);
        }
        // The after-sale button is shown by default, and each status branch below hides it or
        // relabels it. Status "2" leaves it visible with the "申请售后" label.
        mBtnAfter.setVisibility(View.VISIBLE);
        //显示状态
        if (orderStatus.equals("5") || orderStatus.equals("6")) {
            // Statuses 5 and 6 replace the normal status bar and bottom buttons with the
            // after-sale header. Status 5 offers cancelling, and status 6 hides the button, though
            // getData can show it again when the refund status is "1".
            mLlytOrderStatus.setVisibility(View.GONE);
            mFlytBottom.setVisibility(View.GONE);
            mLlytAfterTop.setVisibility(View.VISIBLE);
            if (orderStatus.equals("5")) {
                mBtnAfter.setText("取消售后");
            } else {
                mBtnAfter.setVisibility(View.GONE);
            }
        } else {
            mLlytOrderStatus.setVisibility(View.VISIBLE);
            mFlytBottom.setVisibility(View.VISIBLE);
            mLlytAfterTop.setVisibility(View.GONE);
            // Each branch sets the status title and the two bottom labels that onClick's switches
            // expect for that same status. A status matching no branch leaves the labels as they
            // were.
            if (orderStatus.equals("0")) {
                mTvOrderDetailStatus.setText("待付款");
                mTvDetailLeft.setText("取消订单");
                mTvDetailRight.setText("去付款");
                mBtnAfter.setVisibility(View.GONE);
            } else if (orderStatus.equals("1")) {
                mTvOrderDetailStatus.setText("待发货");
                mTvDetailLeft.setText("取消订单");
                mTvDetailRight.setText("退款");
                mBtnAfter.setVisibility(View.VISIBLE);
                mBtnAfter.setText("申请售后");
            } else if (orderStatus.equals("2")) {
                mTvOrderDetailStatus.setText("待收货");
                mTvDetailLeft.setText("查看物流");
                mTvDetailRight.setText("确认收货");
                mBtnAfter.setText("申请售后");
            } else if (orderStatus.equals("3")) {
                mTvOrderDetailStatus.setText("已完成");
                mTvDetailLeft.setText("删除订单");
                mTvDetailRight.setText("去评价");
                mBtnAfter.setVisibility(View.GONE);
            } else if (orderStatus.equals("4")) {
                // Statuses "4" and "-1" blank the left label and restyle both buttons; onClick's
                // left switch has no case for them, so only the right button, mapped to
                // deleteOrder, acts.
                mTvOrderDetailStatus.setText("已评价");
                mTvDetailRight.setText("删除订单");
                mTvDetailRight.setBackgroundColor(getResources().getColor(R.color.white));
                mTvDetailRight.setTextColor(getResources().getColor(R.color.color_bottom_1a));
                mTvDetailLeft.setBackgroundColor(getResources().getColor(R.color.white));
                mTvDetailLeft.setText("");
                mBtnAfter.setVisibility(View.GONE);
            } else if (orderStatus.equals("-1")) {
                mBtnAfter.setVisibility(View.GONE);
                mTvOrderDetailStatus.setText("已取消");
                mTvDetailRight.setText("删除订单");
                mTvDetailRight.setBackgroundColor(getResources().getColor(R.color.white));
                mTvDetailRight.setTextColor(getResources().getColor(R.color.color_bottom_1a));
                mTvDetailLeft.setBackgroundColor(getResources().getColor(R.color.white));
                mTvDetailLeft.setText("");
            }
        }

    }

    /**
     * 获取详情
     */
    private void getData(boolean isShow, boolean isFresh) {
        // isShow and isFresh pick which indicator to open now and which to close in every
        // callback.
        setDialogShow(isShow);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.MINE_ORDER_DETAIL)
                .addParam("order_sn", orderId)
                .get().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String paseString) {
               try{
                   // Dismissing first inside the try means the indicator is closed even if the
                   // rendering below throws.
                   setDialogDismiss(isShow, isFresh, false);
                   // Status and expiry are stored before setDetail, so the render and the
                   // countdown use this response.
                   orderStatus = JSONUtils.getNoteJson(data, "status");
                   mCountDownTime = JSONUtils.getNoteJson(data, "pay_expire_time");
                   // Rendered before the refund section so that the refund branch below can
                   // override the after-sale button set here.
                   setDetail();
                   String order_info = JSONUtils.getNoteJson(data, "order_info");
                   mTvOrderDetailName.setText("收货人：" + JSONUtils.getNoteJson(order_info, "name"));
                   mTvOrderDetailMobile.setText(JSONUtils.getNoteJson(order_info, "mobile"));
                   // Province, city, district and street are joined directly, with no separators.
                   mTvOrderDetailAddress.setText(JSONUtils.getNoteJson(order_info, "province")
                           + JSONUtils.getNoteJson(order_info, "city") +
                           JSONUtils.getNoteJson(order_info, "district") +
                           JSONUtils.getNoteJson(order_info, "address"));
                   // Amounts are shown as the server's strings with a yen sign in front; no number
                   // parsing is done.
                   mTvProductMoney.setText("¥" + JSONUtils.getNoteJson(data, "order_money"));
                   mTvProductCoupon.setText("¥" + JSONUtils.getNoteJson(data, "coupon_money"));
                   mTvTotalMoney.setText("¥" + JSONUtils.getNoteJson(data, "payable_money"));
                   String remark = JSONUtils.getNoteJson(data, "remark");
                   if (!TextUtils.isEmpty(remark)) {
                       mLlytRemark.setVisibility(View.VISIBLE);
                       mTvOrderNotice.setText(remark);
                   } else {
                       mLlytRemark.setVisibility(View.GONE);
                   }
                   mTvOrderId.setText(JSONUtils.getNoteJson(data, "order_sn"));
                   mTvOrderDetailPayMoney.setText(JSONUtils.getNoteJson(data, "payable_money"));
                   // The payable amount is kept for the payment, refund and after-sale screens.
                   totalMoney = JSONUtils.getNoteJson(data, "payable_money");
                   mTvOrderDetailPayTime.setText(JSONUtils.getNoteJson(data, "pay_time"));
                   List<ProductBean> shopOrderList = JSONUtils.parserArray(data, "order_goods_list", ProductBean.class);
                   // A non-null parse result replaces the whole list, while a null result keeps
                   // the previously shown goods.
                   if (shopOrderList != null && shopOrderList.size() >= 0) {
                       mList.clear();
                       mList.addAll(shopOrderList);
                       mShopOrderAdapter.notifyDataSetChanged();
                   }
                   // The refund object is read only for the after-sale statuses 5 and 6.
                   if (orderStatus.equals("5") || orderStatus.equals("6")) {
                       String refund = JSONUtils.getNoteJson(data, "refund");
                       mTvOrderAfterCase.setText(JSONUtils.getNoteJson(refund, "refund_reason"));
                       mTvOrderAfterExplain.setText(JSONUtils.getNoteJson(refund, "refund_explain"));
                       String status = JSONUtils.getNoteJson(refund, "status");
                       String type = JSONUtils.getNoteJson(refund, "refund_type");
                       // Thumbnails come from getPhoto, which drops empty entries.
                       multiImageView.setList(getPhoto(JSONUtils.getNoteJson(refund, "refund_picture")));
                       multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                           @Override
                           public void onItemClick(View view, int position) {
                               // On a tap, the picture array is parsed again and the browser opens
                               // at the tapped position with URLs built by CommonUtil.getPhotoUrl.
                               List<String> strings1 = JSONUtils.jsonString2Beans(JSONUtils.getNoteJson(refund, "refund_picture"), String.class);
                               List<String> imageList = new ArrayList<>();
                               imageList.add("保存图片");
                               MNImageBrowser.showImageBrowser(mContext, view, position, CommonUtil.getPhotoUrl(strings1));
                           }
                       });
                       //售后状态
                       //0 待审核 1 已驳回  2  已同意 3 客户已填写快递 4 已完成
                       if (status.equals("0")) {
                           //售后申请表单提交
                           mTvStatusString.setText("售后处理中");
                           // Views such as the operation entry and the return address are not
                           // touched in this branch, so they keep their layout default or their
                           // state from an earlier load.
                           mTvDetailAfterDecrible.setText("您已成功发起退款申请，等待商家处理");
                           //退货or退款
                           if (type.equals("0")) {
                               // refund_type "0" is labelled as goods not received, and any other
                               // value as received.
                               mTvOrderAfterThings.setText("未收到货");
                           } else {
                               mTvOrderAfterThings.setText("已收到货");
                           }
                       } else if (status.equals("1")) {
                           //您已被商家拒绝退款，请与商家联系
                           mTvStatusString.setText("售后处理中");
                           // A rejected application shows the button again with the 申请售后 label,
                           // which onClick maps to opening ApplyAfterActivity, overriding the hide
                           // or the 取消售后 label set by setDetail.
                           mTvDetailAfterDecrible.setText("您的申请已被商家驳回，请与商家联系");
                           //有权利申请售后
                           mBtnAfter.setVisibility(View.VISIBLE);
                           mBtnAfter.setText("申请售后");
                       } else if (status.equals("2")) {
                           //同意售后
                           if (type.equals("0")) {
                               //0 退款 1 退货退款
                               mTvStatusString.setText("售后处理中");
                               // For an approved refund-only request, just the texts change; no
                               // address or operation entry is shown.
                               mTvDetailAfterDecrible.setText("您的退款申请已审核，等待商家打款");
                           } else {
                               //退货退款-同意售后-发货
                               mTvStatusString.setText("售后处理中");
                               mTvDetailAfterDecrible.setText("您的退货退款申请已审核，请寄回商品");
                               // For an approved return, the return address and the entry to
                               // LogisticsInformationActivity are shown, and the address is stored
                               // so that entry can forward it.
                               mTvAfterOpration.setVisibility(View.VISIBLE);
                               mLlytAfterAddress.setVisibility(View.VISIBLE);
                               String address = JSONUtils.getNoteJson(refund, "address");
                               mTvOrderAfterName.setText(JSONUtils.getNoteJson(address, "name"));
                               mTvOrderAfterMobile.setText(JSONUtils.getNoteJson(address, "mobile"));
                               mTvOrderAfterAddress.setText(JSONUtils.getNoteJson(address, "address"));
                               afterAddress = JSONUtils.getNoteJson(address, "address");
                               afterName = JSONUtils.getNoteJson(address, "name");
                               afterMobile = JSONUtils.getNoteJson(address, "mobile");
                           }
                       } else if (status.equals("3")) {
                           //已经发货
                           mTvStatusString.setText("售后处理中");
                           mTvDetailAfterDecrible.setText("已寄回商品，等待商家收货");
                           // Once the goods are shipped back, the operation entry is hidden and
                           // setLogistics fills the address and courier details.
                           mTvAfterOpration.setVisibility(View.GONE);
                           mLlytAfterAddress.setVisibility(View.VISIBLE);
                           mLlytLogistics.setVisibility(View.VISIBLE);
                           setLogistics(refund);
                       } else if (status.equals("4")) {
                           //售后完结
                           mTvStatusString.setText("售后完成");
                           mTvDetailAfterDecrible.setText("商家已签收，等待商家打款");
                           mTvAfterOpration.setVisibility(View.GONE);
                           // In the completed state, logistics are shown only when refund_type is
                           // not "0", that is, when goods were returned.
                           if (!type.equals("0")) {
                               mLlytAfterAddress.setVisibility(View.VISIBLE);
                               mLlytLogistics.setVisibility(View.VISIBLE);
                               setLogistics(refund);
                           }
                       }
                   }
               }catch (Exception e){
                   // Any exception while rendering is only printed, leaving the views partly
                   // updated from this response.
                   e.printStackTrace();
               }

            }

            @Override
            public void onError(int code, String msg) {
                // On a server error or a network failure the indicator is closed and a toast is
                // shown, and the previously rendered content stays.
                setDialogDismiss(isShow, isFresh, true);
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                setDialogDismiss(isShow, isFresh, true);
                toast(getString(R.string.toast_service_error));
            }
        });
    }

    /**
     * Turns a JSON string array into PhotoInfo items with URLs from CommonUtil.getUrl, skipping
     * empty strings. For example, an array of "a.jpg", "" and "b.jpg" gives two items.
     */
    private List<PhotoInfo> getPhoto(String str) {
        List<String> strings = JSONUtils.jsonString2Beans(str, String.class);
        List<PhotoInfo> photoList = new ArrayList<>();
        for (int i = 0; i < strings.size(); i++) {
            if (!TextUtils.isEmpty(strings.get(i))) {
                PhotoInfo photoInfo = new PhotoInfo();
                photoInfo.url = CommonUtil.getUrl(strings.get(i));
                photoList.add(photoInfo);
            }
        }
        return photoList;
    }

    /**
     * Fills the return address and the courier company and number from the refund object, and
     * refreshes the stored return address fields as well.
     */
    private void setLogistics(String refund) {
        String address = JSONUtils.getNoteJson(refund, "address");
        mTvOrderAfterName.setText(JSONUtils.getNoteJson(address, "name"));
        mTvOrderAfterMobile.setText(JSONUtils.getNoteJson(address, "mobile"));
        mTvOrderAfterAddress.setText(JSONUtils.getNoteJson(address, "address"));
        afterAddress = JSONUtils.getNoteJson(address, "address");
        afterName = JSONUtils.getNoteJson(address, "name");
        afterMobile = JSONUtils.getNoteJson(address, "mobile");
        String refund_express = JSONUtils.getNoteJson(refund, "refund_express");
        mTvOrderAfterCompany.setText(JSONUtils.getNoteJson(refund_express, "shipping_company_name"));
        mTvOrderAfterNumber.setText(JSONUtils.getNoteJson(refund_express, "shipping_code"));
    }


    /**
     * The left and right buttons dispatch on orderStatus with the same codes setDetail used for
     * their labels, so a status with no case does nothing.
     */
    @Override
    @OnClick({R.id.tv_detail_copy, R.id.tv_detail_left, R.id.tv_detail_right,
            R.id.tv_after_opration, R.id.tv_after_look, R.id.btn_order_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_after_look:
                lookLogicInfo();
                break;
            case R.id.tv_after_opration:
                // The return address fields stay empty unless a refund in state 2 with a return,
                // or in state 3 or 4, has been rendered.
                intent = new Intent(this, LogisticsInformationActivity.class);
                intent.putExtra("id", orderId);
                intent.putExtra("address", afterAddress);
                intent.putExtra("name", afterName);
                intent.putExtra("mobile", afterMobile);
                startActivity(intent);
                break;
            case R.id.tv_detail_copy:
                // Copies the order number as currently displayed, which is empty before the first
                // load.
                copy(mTvOrderId.getText().toString());
                break;
            case R.id.tv_detail_left:
                // The left button has no case for "4", "-1", "5" or "6"; setDetail blanks its
                // label for "4" and "-1".
                switch (orderStatus) {
                    case "0":
                        //待付款
                        //取消订单
                        cancelOrder();
                        break;
                    case "1":
                        //待发货
                        //取消订单
                        cancelOrder();
                        break;
                    case "2":
                        //待收货
                        //查看物流
                        lookLogicInfo();
                        break;
                    case "3":
                        //已完成
                        //删除订单
                        deleteOrder();
                        break;
                }
                break;
            case R.id.tv_detail_right:
                switch (orderStatus) {
                    case "0":
                        //待付款
                        //去付款
                        payOrder();
                        break;
                    case "1":
                        //待发货
                        //退款
                        backMoney();
                        break;
                    case "2":
                        //待收货
                        //确认收货
                        receiveOrder();
                        break;
                    case "3":
                        //已完成
                        //去评价
                        evaluateOrder();
                        break;
                    case "4":
                        //删除订单
                        deleteOrder();
                        break;
                    case "-1":
                        //删除订单
                        deleteOrder();
                        break;
                }
                break;
            case R.id.btn_order_right:
                // The after-sale button dispatches on its label text, so these strings must match
                // exactly the ones set in setDetail and getData.
                if ("申请售后".equals(mBtnAfter.getText().toString())) {
                    intent = new Intent(mContext, ApplyAfterActivity.class);
                    intent.putExtra("money", totalMoney);
                    // ArrayList is Serializable, so the cast works, but the extra can only be
                    // delivered if ProductBean items are serializable too.
                    intent.putExtra("beanList", (Serializable) mList);
                    intent.putExtra("id", orderId);
                    startActivity(intent);
                } else if ("取消售后".equals(mBtnAfter.getText().toString())) {
                    cancelAfter();
                }
                break;

        }
    }

    /**
     * 取消售后
     */
    private void cancelAfter() {
        // Shows a confirmation dialog and sends the request only from doWork; doBack is empty. On
        // success the screen reloads from the server and posts User_Order_Refund_Submit. Because
        // this activity is itself subscribed, that event also runs getData a second time through
        // onMessageEvent.
        PopuCommonDialogUtils.getInstance().getCommonDialog(mContext, 25,
                new PopuCommonDialogUtils.PopuCommondDialogCallBack() {
                    @Override
                    public void doWork() {
                        StyledDialogUtils.getInstance().loading(mContext);
                        BaseOkHttpClient.newBuilder().url(NetUrlUtils.ORDER_AFTER_CANCEL)
                                .addParam("order_sn", orderId)
                                .post().build().enqueue(mContext, new BaseCallBack<String>() {
                            @Override
                            public void onSuccess(String data, String paseString) {
                                StyledDialogUtils.getInstance().dismissLoading();
                                getData(true, false);
                                EventBus.getDefault().post(new MessageEvent(Const.User_Order_Refund_Submit));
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
                    public void doBack() {

                    }
                });

    }

    /**
     * 评论
     */
    private void evaluateOrder() {
        // Copies six fields of each product into a ProductEvaluateBean, in the same order as the
        // goods list.
        List<ProductEvaluateBean> productList = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            ProductEvaluateBean productEvaluateBean = new ProductEvaluateBean();
            productEvaluateBean.setGoods_id(mList.get(i).getGoods_id());
            productEvaluateBean.setGoods_money(mList.get(i).getGoods_money());
            productEvaluateBean.setGoods_name(mList.get(i).getGoods_name());
            productEvaluateBean.setGoods_thumb(mList.get(i).getGoods_thumb());
            productEvaluateBean.setShop_price(mList.get(i).getShop_price());
            productEvaluateBean.setSku_name(mList.get(i).getSku_name());
            productList.add(productEvaluateBean);
        }
        Intent intent = new Intent(mContext, OrderEvaluateActivity.class);
        Bundle bundle = new Bundle();
        // The cast relies on ProductEvaluateBean being Parcelable; the list is written into the
        // Bundle under "beanList".
        bundle.putParcelableArrayList("beanList", (ArrayList<? extends Parcelable>) productList);
        intent.putExtras(bundle);
        intent.putExtra("id", orderId);
        startActivity(intent);
    }

    /**
     * 收货
     */
    private void receiveOrder() {
        // After confirmation, posts the receive request. On success the status is set to "3"
        // locally and re-rendered without a reload, so the buttons switch to delete and evaluate.
        PopuCommonDialogUtils.getInstance().getCommonDialog(mContext, 23,
                new PopuCommonDialogUtils.PopuCommondDialogCallBack() {
                    @Override
                    public void doWork() {
                        StyledDialogUtils.getInstance().loading(mContext);
                        BaseOkHttpClient.newBuilder().url(NetUrlUtils.ORDER_RECEIVE)
                                .addParam("order_sn", orderId)
                                .post().build().enqueue(mContext, new BaseCallBack<String>() {
                            @Override
                            public void onSuccess(String data, String paseString) {
                                StyledDialogUtils.getInstance().dismissLoading();
                                orderStatus = "3";
                                setDetail();
                                EventBus.getDefault().post(new MessageEvent(Const.isOrderDetailReceive));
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
                    public void doBack() {

                    }
                });
    }

    /**
     * 退款
     */
    private void backMoney() {
        // Opens the refund screen with the payable amount, the goods and the order id; nothing
        // changes here until that screen posts an event or this one resumes.
        intent = new Intent(mContext, ApplyRefundActivity.class);
        intent.putExtra("money", totalMoney);
        intent.putExtra("beanList", (Serializable) mList);
        intent.putExtra("id", orderId);
        startActivity(intent);
    }


    /**
     * 再次付款
     */
    private void payOrder() {
        // Opens the payment screen with type 4, the order id and the payable amount; a payment
        // event later sets the status here.
        Intent intent = new Intent(mContext, PaymentOrderActivity.class);
        intent.putExtra("type", 4);
        intent.putExtra("id", orderId);
        intent.putExtra("money", totalMoney);
        startActivity(intent);
    }

    /**
     * 删除订单
     */
    private void deleteOrder() {
        // After confirmation, posts the delete request. On success it notifies other screens
        // through isOrderDetailDelete and closes this one.
        PopuCommonDialogUtils.getInstance().getCommonDialog(mContext, 22,
                new PopuCommonDialogUtils.PopuCommondDialogCallBack() {
                    @Override
                    public void doWork() {
                        StyledDialogUtils.getInstance().loading(mContext);
                        BaseOkHttpClient.newBuilder().url(NetUrlUtils.MINE_SHOP_ORDER_DELETE)
                                .addParam("order_sn", orderId)
                                .post().build().enqueue(mContext, new BaseCallBack<String>() {
                            @Override
                            public void onSuccess(String data, String paseString) {
                                StyledDialogUtils.getInstance().dismissLoading();
                                EventBus.getDefault().post(new MessageEvent(Const.isOrderDetailDelete));
                                finish();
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
                    public void doBack() {
                    }
                });
    }


    /**
     * 查看物流
     */
    private void lookLogicInfo() {
        // Used both by the left button in status "2" and by the tv_after_look view; it passes only
        // the order id.
        intent = new Intent(mContext, OrderMessageDetailsActivity.class);
        intent.putExtra("id", orderId);
        startActivity(intent);
    }

    /**
     * 取消订单
     */
    private void cancelOrder() {
        // After confirmation, posts the cancel request. On success the status is set to "-1"
        // locally, so setDetail stops the countdown and switches the right button to delete.
        PopuCommonDialogUtils.getInstance().getCommonDialog(mContext, 21,
                new PopuCommonDialogUtils.PopuCommondDialogCallBack() {
                    @Override
                    public void doWork() {
                        StyledDialogUtils.getInstance().loading(mContext);
                        BaseOkHttpClient.newBuilder().url(NetUrlUtils.MINE_SHOP_ORDER_CANCEL)
                                .addParam("order_sn", orderId)
                                .post().build().enqueue(mContext, new BaseCallBack<String>() {
                            @Override
                            public void onSuccess(String data, String paseString) {
                                StyledDialogUtils.getInstance().dismissLoading();
                                orderStatus = "-1";
                                setDetail();
                                EventBus.getDefault().post(new MessageEvent(Const.isOrderDetailCancel));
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
                    public void doBack() {
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering and cancelling the timer stop event handling and ticks from reaching the
        // views of a destroyed activity.
        EventBus.getDefault().unregister(this);
        intent = null;
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
    }

    /**
     * Inner countdown class that reads the activity's time view and status directly; its lifetime
     * is managed through the timeCount field.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//param1:总的时间。param2：句点。(相隔多少秒)
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Guards against the bound view being absent when a tick arrives.
            if (mTvOrderDetailTime != null) {
                mTvOrderDetailTime.setText(getTimeString(millisUntilFinished));
            }
        }

        @Override
        public void onFinish() {
            // When time runs out, the screen closes only if the status is "1" by then; for any
            // other status the last tick's text stays.
            if (orderStatus.equals("1")) {
                finish();
            }
        }
    }

    /**
     * Puts the given text on the system clipboard as plain text and confirms with a toast.
     */
    private void copy(String s) {
        //获取剪贴板管理器
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("Label", s);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
        toast("复制成功");
    }

    /**
     * Integer division truncates to whole seconds. For example, 125400 ms gives 125 s, which is 2
     * minutes and 5 seconds, shown as "2分05秒后失效".
     */
    private String getTimeString(long millisUntilFinished) {
        long total_sec = millisUntilFinished / 1000;  //  秒
        int min = (int) (total_sec / 60);
        int sec = (int) (total_sec - 60 * min);
        // Only the seconds are zero-padded. Minutes are neither padded nor capped, so 3700000 ms
        // shows as "61分40秒后失效".
        if (sec < 10) {
            return min + "分0" + sec + "秒后失效";
        } else {
            return min + "分" + sec + "秒后失效";
        }
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // Each event type is checked on its own. A payment event sets the status to "1" locally
        // without a reload, and setDetail then cancels the countdown.
        if (event.type == Const.isOrderDetailPay) {
            orderStatus = "1";
            setDetail();
        }
        // A refund submission or cancellation from any screen, including this one, triggers a full
        // reload with the loading dialog.
        if (event.type == Const.User_Order_Refund_Submit) {
            getData(true, false);
        }
        // Updates the after-sale section directly, using the event's time and hour fields as the
        // courier company and tracking number, without a reload.
        if (event.type == Const.User_Logistics_Status_Change) {
            //已经发货
            mTvDetailAfterDecrible.setText("已寄回商品，等待商家收货");
            mTvAfterOpration.setVisibility(View.GONE);
            mLlytLogistics.setVisibility(View.VISIBLE);
            mTvOrderAfterCompany.setText(event.time);
            mTvOrderAfterNumber.setText(event.hour);
        }
        // An evaluation event sets the status to "4", so the buttons become a single delete
        // action.
        if (event.type == Const.isOrderEvaluate) {
            orderStatus = "4";
            setDetail();
        }
    }
}
