/*
 * Shows one product's detail page and drives its purchase actions. initData reads the product and
 * activity ids from the Intent and sets up views, and getDetailData loads the detail JSON. The
 * response decides the mode: a plain product, a timed sale with a countdown, or a group buy with
 * open groups that can be joined. The response also fills the banner, prices, comments, spec/SKU
 * lists and share texts. Buttons open a SKU picker whose result goes to payOrder, which opens
 * PlaceOrderActivity, or to addCar. The picker relies on the mode flags productType, buyType,
 * orderType, activeType and groupId that the loader and the click handlers set.
 */
package com.ixvera.guluclub.ui.home;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.DensityUtil;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.widget.TopProgressWebView;
import com.ixvera.guluclub.MyApplication;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.Const;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.bean.MessageEvent;
import com.ixvera.guluclub.bean.ProductCommentBean;
import com.ixvera.guluclub.bean.ProductSpellingBean;
import com.ixvera.guluclub.bean.SkuBean;
import com.ixvera.guluclub.bean.SpecBean;
import com.ixvera.guluclub.bean.SubOrderBean;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.popu.PopuPersonSpellingDialogUtils;
import com.ixvera.guluclub.popu.PopupProductSkuBottomUtils;
import com.ixvera.guluclub.popu.PopupShareBottomUtils;
import com.ixvera.guluclub.popu.PopupSpellListBottomUtils;
import com.ixvera.guluclub.ui.adapter.EvaluateDetailsAdapter;
import com.ixvera.guluclub.ui.adapter.ProductSpellAdapter;
import com.ixvera.guluclub.ui.person.MineShopCarBagActivity;
import com.ixvera.guluclub.util.CommonUtil;
import com.ixvera.guluclub.util.DateUtils;
import com.ixvera.guluclub.util.GlideImageLoaderHome2;
import com.ixvera.guluclub.util.LoginCheckUtils;
import com.ixvera.guluclub.util.TimeHelper;
import com.ixvera.guluclub.widge.NoScrollWebView;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.ContentFactory;
import com.hyphenate.helpdesk.model.VisitorInfo;
import com.hyphenate.helpdesk.model.VisitorTrack;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @Description:选品商品详情
 */
public class OptimizationDetailsActivity extends BaseActivity {
    @BindView(R.id.right_title)
    ImageView rightTitle;
    @BindView(R.id.banner_details_collage)
    Banner homeBanner;
    @BindView(R.id.tv_details_banner_count)
    TextView tvDetailsBannerCount;
    @BindView(R.id.recycler_collage_pin)
    RecyclerView mRlvSpell;
    @BindView(R.id.tv_collage_details_price)
    TextView tvCollageDetailsPrice;
    @BindView(R.id.tv_collage_details_price1)
    TextView tvCollageDetailsPrice1;
    @BindView(R.id.tv_collage_details_discount_price)
    TextView tvCollageDetailsDiscountPrice;
    @BindView(R.id.tv_details_collage_name)
    TextView tvDetailsCollageName;
    @BindView(R.id.tv_collage_details_content)
    TextView tvCollageDetailsContent;
    @BindView(R.id.relative_details_collage_share)
    RelativeLayout mRlytShare;
    @BindView(R.id.web_view_details_collage)
    NoScrollWebView webViewDetailsCollage;
    @BindView(R.id.tv_details_collage_song)
    TextView tvDetailsCollageSong;
    @BindView(R.id.tv_details_collage_you)
    TextView tvDetailsCollageYou;
    @BindView(R.id.tv_details_collage_explain)
    TextView tvDetailsCollageExplain;
    @BindView(R.id.img_details_collage_song_back)
    ImageView imgDetailsCollageSongBack;
    @BindView(R.id.img_details_collage_you_back)
    ImageView imgDetailsCollageYouBack;
    @BindView(R.id.img_details_collage_explain_back)
    ImageView imgDetailsCollageExplainBack;
    @BindView(R.id.relative_details_collage_evaluate_more)
    RelativeLayout relativeDetailsCollageEvaluateMore;
    @BindView(R.id.recycler_collage_evaluate)
    RecyclerView recyclerCollageEvaluate;
    @BindView(R.id.tv_details_bottom_cart)
    TextView tvDetailsBottomCart;
    @BindView(R.id.tv_details_bottom_collection)
    TextView tvDetailsBottomCollection;
    @BindView(R.id.text_details_optimization_purchase)
    TextView textDetailsCollageLaunch;
    @BindView(R.id.text_details_optimization_cart)
    TextView textDetailsCollageAlone;
    @BindView(R.id.linear_details_collage_alone)
    LinearLayout mLlytAlone;
    @BindView(R.id.linear_details_collage_collection)
    LinearLayout mLlytCollect;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.llyt_no_data)
    LinearLayout mLlytNoData;
    @BindView(R.id.tv_sales)
    TextView mTvSales;
    @BindView(R.id.tv_group_price)
    TextView mTvGroupPrice;
    @BindView(R.id.tv_single_price)
    TextView mTvSinglePrice;
    @BindView(R.id.tv_details_collage_hour)
    TextView mTvHour;
    @BindView(R.id.tv_details_collage_minute)
    TextView mTvMinute;
    @BindView(R.id.tv_details_collage_second)
    TextView mTvSecond;
    @BindView(R.id.llyt_group)
    LinearLayout mLlytGroup;
    @BindView(R.id.tv_group_text)
    TextView mTvGroupText;
    @BindView(R.id.llyt_pintuan)
    LinearLayout mLlytPinTuan;
    @BindView(R.id.rel_active_top)
    RelativeLayout mRelActiveTop;
    @BindView(R.id.tv_details_tuan_count)
    TextView mTvTuanCount;
    @BindView(R.id.llyt_miaosha)
    LinearLayout mLlytMiaoSha;
    @BindView(R.id.tv_details_collage_pin_count)
    TextView mTvSpellingCount;
    @BindView(R.id.tv_details_pin_count)
    TextView mTvSpellCount;
    @BindView(R.id.relative_details_collage_pin_more)
    RelativeLayout relSpellMore;
    @BindView(R.id.llyt_spelling)
    LinearLayout mLlytSpelling;
    @BindView(R.id.tv_details_collage_evaluate_count)
    TextView tvDetailsCollageEvaluateCount;
    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;
    @BindView(R.id.llyt_self)
    LinearLayout mLlytSelf;
    @BindView(R.id.image_details_collage_collection)
    ImageView ivCollect;
    @BindView(R.id.linear_details_collage_evaluate)
    LinearLayout linearDetailsCollageEvaluate;
    /**
     * Adapter for the group-buy list; it is built with the successNum in force at creation and
     * gets later values through setJoinNumChange in getDetailData.
     */
    private ProductSpellAdapter collageDetailsAdapter;
    private EvaluateDetailsAdapter evaluateAdapter;
    /**
     * Comment list shown in the evaluation section; its size alone decides whether the no-data
     * layout is visible after a successful load (see setDataChange).
     */
    private List<ProductCommentBean> mList = new ArrayList<>();
    /**
     * Both come from the launching Intent; activityId is sent with the detail request and with
     * orders only when it is non-empty.
     */
    private String productId = "", activityId = "";
    private List<String> images = new ArrayList<>();
    /**
     * Raw texts for the three bottom sheets opened from the delivery, explanation and notice rows;
     * they are refreshed on every successful detail load.
     */
    private String delivery_info = "", goods_explain_info = "";
    private String goods_notice_info;
    /**
     * Collected state from the server's is_collect field; collectProduct flips it locally after
     * each successful toggle request instead of reloading.
     */
    private boolean isCollect = false;
    /**
     * isSpec equal to "1" means the product has specs, and only then is a sku_id sent to the order
     * and cart endpoints; thumb is also used as the share and chat image.
     */
    String isSpec = "", thumb = "";
    /**
     * Price handed to the SKU picker and the chat card: the plain price for normal products, the
     * activity price for activity products.
     */
    String money = "";
    /**
     * Plain price of an activity product, used only by the buy-alone button; it stays empty for
     * non-activity products.
     */
    private String singleMoney = "";
    /**
     * Spec and SKU lists passed to every SKU picker; they are replaced only when the response
     * holds a non-empty list, so an empty list in a later response keeps the previous entries.
     */
    List<SpecBean> specBeanList = new ArrayList<>();
    List<SkuBean> skuBeanList = new ArrayList<>();
    private String endDate = "";
    /**
     * Number of people needed to complete a group, from activity_group.join_num; it stays 0 when
     * that field is empty.
     */
    private int successNum = 0;
    /**
     * At most three groups are shown inline; the adapter's timeOut callback removes expired
     * entries from this same list.
     */
    List<ProductSpellingBean> list = new ArrayList<>();
    /**
     * Group the user is joining; it is cleared when starting a new group and is put on the order
     * Intent only for group-buy activities.
     */
    String groupId = "";
    /**
     * Full group list for the bottom sheet, filled once by getGroupList; after it has entries,
     * later taps on the more row reuse it without a new request.
     */
    List<ProductSpellingBean> groupList = new ArrayList<>();
    /**
     * Set to "1" for a timed sale or "2" for a group buy, and left empty for normal products;
     * payOrder checks it for "2".
     */
    private String activeType = "";
    /**
     * Order kind passed to PlaceOrderActivity: "3" for normal products, "6" for a timed sale, "5"
     * for a group buy.
     */
    private String orderType = "3";
    /**
     * 1 for a plain purchase and 2 for an activity purchase; the buttons overwrite it before
     * opening the SKU picker, and the customer-service message sends it as goodsType.
     */
    int productType = 1;
    /**
     * Time of day at which the timed sale ends, read from the Intent and combined with today's
     * date to compute the countdown length.
     */
    private String endTime = "";
    private String shareUrl = "";
    private String shareTitle = "";
    private String shareDescribe = "";
    /**
     * Called by ProductSpellAdapter when a group's own countdown expires, so the expired group
     * drops out of the inline list.
     */
    ProductSpellAdapter.SpellAdapterListener listener = new ProductSpellAdapter.SpellAdapterListener() {
        @Override
        public void timeOut(ProductSpellingBean bean) {
            // RecyclerView rejects change notifications while it computes a layout, so an expiry
            // reported during layout is skipped and the group stays listed.
            if (!mRlvSpell.isComputingLayout()) {
                int index = list.indexOf(bean);
                // The removal is reported at the old index and then the range after it is rebound,
                // so the rows below get their new positions; for 3 groups with index 1 removed,
                // positions 1..1 (size 2 minus 1) are refreshed.
                collageDetailsAdapter.notifyItemRemoved(index);
                list.remove(index);
                collageDetailsAdapter.notifyItemRangeChanged(index, list.size() - index);
            }
        }
    };
    /**
     * Product name from the last successful load; customer-service chat does nothing while it is
     * still empty.
     */
    private String productName = "";
    /**
     * 1 marks buy-alone, which leaves activity_id out of the order request; 0 marks any other
     * purchase.
     */
    private int buyType = 0;
    /**
     * Countdown for the timed-sale mode; it is kept in this field so a reload can cancel the old
     * timer before starting a new one, and so onDestroy can stop it.
     */
    private TimeCount timeCount = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_optimization_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Order matters: the ids must be read from the Intent before getDetailData, and the response
     * handler uses the adapters created by initAdapter at the end of this method.
     */
    @Override
    protected void initData() {
        initTitleRightImage(getString(R.string.commodity_details), R.mipmap.ic_detail_share);
        productId = getIntent().getStringExtra("id");
        activityId = getIntent().getStringExtra("activity_id");
        endTime = getIntent().getStringExtra("end_time");
        // The first load shows the loading dialog and does not touch the pull-to-refresh state.
        getDetailData(true, false);
        initRefreshLayout();
        initWeb();
        initAdapter();
    }

    /**
     * Configures the description WebView, which shows the product body HTML; single-column layout,
     * wide viewport and overview mode fit the HTML to the screen width.
     */
    private void initWeb() {
        WebSettings settings = webViewDetailsCollage.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webViewDetailsCollage.setHorizontalScrollBarEnabled(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setDefaultFontSize(16);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//设置是否可以通过JavaScript打开新的窗口
        settings.setUseWideViewPort(true);//将图片调整到适合WebView的大小
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//设置WebView是否应该布局算法
        settings.setJavaScriptEnabled(true);//JS支持
        settings.setAllowFileAccess(true);//设置可以使用File协议
        settings.setSupportZoom(true);//支持缩放
        settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);//设置默认的缩放长度
        settings.setAppCacheEnabled(true);//设置缓存
        settings.setDomStorageEnabled(true);//启用或禁用DOM缓存
    }

    /**
     * Creates both list adapters over the shared mList and list, so clearing and refilling those
     * lists plus notifyDataSetChanged is how getDetailData updates the screen.
     */
    private void initAdapter() {
        //评价
        evaluateAdapter = new EvaluateDetailsAdapter(R.layout.adapter_evaluate_details, mList);
        recyclerCollageEvaluate.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerCollageEvaluate.setAdapter(evaluateAdapter);
        collageDetailsAdapter = new ProductSpellAdapter(R.layout.adapter_details_collage_more, list, successNum, listener);
        mRlvSpell.setLayoutManager(new LinearLayoutManager(mContext));
        mRlvSpell.setAdapter(collageDetailsAdapter);
        // Tapping the join button of an inline group runs login check, expiry check, then the join
        // dialog, then the SKU picker, then payOrder.
        collageDetailsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_adapter_details_shop) {
                if (!MyApplication.mPreferenceProvider.getIsLogin()) {
                    LoginCheckUtils.showLoginDialog(mContext, false);
                    return;
                }
                String time = list.get(position).getExpire_time();
                // Milliseconds left before the group expires; for example, an expiry 10,000 ms in
                // the past gives -10,000, and the user is told the group has ended.
                long diff = Long.valueOf(DateUtils.StringToLong(time)) - System.currentTimeMillis();
                if (diff < 0) {
                    toast("该拼团小组已结束");
                    return;
                }
                // The join dialog gets successNum so it can show how many people the group needs.
                PopuPersonSpellingDialogUtils.getInstance().getCommonDialog(mContext, list.get(position), successNum, new PopuPersonSpellingDialogUtils.PopuCommondDialogCallBack() {
                    @Override
                    public void doBack() {
                    }

                    @Override
                    public void doWork(String groupIds) {
                        if (!MyApplication.mPreferenceProvider.getIsLogin()) {
                            LoginCheckUtils.showLoginDialog(mContext, false);
                            return;
                        }
                        // The chosen group id is kept for payOrder, and productType 2 with buyType
                        // 0 makes the order carry activity_id.
                        groupId = groupIds;
                        productType = 2;
                        buyType = 0;
                        PopupProductSkuBottomUtils.getInstance().getShareDialog(mContext, productType, isSpec, thumb, money, specBeanList, skuBeanList, new PopupProductSkuBottomUtils.PopupYearWindowCallBack() {
                            @Override
                            public void doBack() {
                            }

                            @Override
                            public void doWork(int type) {
                            }

                            @Override
                            public void doWork(String skuId, String number) {
                                payOrder(skuId, number);
                            }
                        });

                    }
                });
            }
        });
    }

    /*##############################################################下拉刷新，上拉加载#########################################################*/
    private void initRefreshLayout() {
        // Only pull-to-refresh is used; load-more is disabled, so its empty listener never fires.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // A refresh reloads silently (no loading dialog) and finishes the refresh animation
            // when the response arrives.
            getDetailData(false, true);
        });

        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
        });
    }

    /*##############################################################dialog and nodata#########################################################*/
    //显示加载框
    private void setDialogShow(boolean isDialogShow) {
        // Does nothing when false, which lets a pull-to-refresh reload avoid stacking a dialog
        // over the refresh header.
        if (isDialogShow) {
            StyledDialogUtils.getInstance().loading(mContext);
        }
    }

    //关闭加载框、结束刷新，必要时显示空页面
    private void setDialogDismiss(boolean isDialogDismiss, boolean isToRefresh, boolean isNoData) {
        // The flags mirror those given to setDialogShow and getDetailData; isNoData is true only
        // on error or failure, which forces the empty layout visible.
        if (isDialogDismiss) {
            StyledDialogUtils.getInstance().dismissLoading();
        }
        if (isToRefresh) {
            mRefreshLayout.finishRefresh();
        }
        if (isNoData) {
            mLlytNoData.setVisibility(View.VISIBLE);
        }
    }

    //数据为空时
    private void setDataChange() {
        // Visibility depends only on the comment count; for example, a product with 0 comments
        // still shows the no-data layout after a successful load.
        if (mList.size() > 0) {
            mLlytNoData.setVisibility(View.GONE);
        } else {
            mLlytNoData.setVisibility(View.VISIBLE);
        }
    }

    /*##############################################################请求网络#########################################################*/
    private void getDetailData(boolean isDialogShow, boolean isToRefresh) {
        // Both flags are captured by the callback below, so the same request knows later whether
        // to dismiss the dialog and/or finish the refresh.
        setDialogShow(isDialogShow);
        // user_id is sent as an empty string when no user id is stored, so anonymous users still
        // get the detail.
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder().url(NetUrlUtils.HOME_AUTOTROPHY_PRODUCT_DETAIL)
                .addParam("goods_id", productId)
                .addParam("user_id", MyApplication.mPreferenceProvider.getUId() == null ? "" : MyApplication.mPreferenceProvider.getUId());
        if (!TextUtils.isEmpty(activityId)) {
            builder.addParam("activity_id", activityId);
        }
        // Everything in onSuccess runs inside one try block: a parse or view error stops the
        // remaining updates, and the exception is only printed.
        builder.get().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String msg, String msg1) {
                try{
                    // Loading UI is closed first, so it goes away even if parsing below fails.
                    setDialogDismiss(isDialogShow, isToRefresh, false);
                    // is_activity "0" selects a normal product: monthly sales shown, plain price,
                    // self-operated bar and order type "3".
                    if (JSONUtils.getNoteJson(msg, "is_activity").equals("0")) {
                        mTvSales.setVisibility(View.VISIBLE);//销量
                        productType = 1;
                        mTvSales.setText("月销" + JSONUtils.getNoteJson(msg, "sales") + "件");
                        //非活动商品
                        money = JSONUtils.getNoteJson(msg, "price");
                        tvCollageDetailsPrice1.setText(JSONUtils.getNoteJson(msg, "price"));
                        mLlytSelf.setVisibility(View.VISIBLE);
                        orderType = "3";
                    } else {
                        mTvSales.setVisibility(View.GONE);//销量
                        // Any other is_activity value takes the activity path, where the activity
                        // price becomes the purchase price and the plain price is kept for buying
                        // alone.
                        productType = 2;
                        //活动商品
                        money = JSONUtils.getNoteJson(msg, "activity_price");
                        tvCollageDetailsPrice1.setText(JSONUtils.getNoteJson(msg, "activity_price"));
                        mLlytGroup.setVisibility(View.VISIBLE);
                        mRelActiveTop.setVisibility(View.VISIBLE);
                        mTvGroupPrice.setText("¥" + JSONUtils.getNoteJson(msg, "activity_price"));
                        mTvSinglePrice.setText("¥" + JSONUtils.getNoteJson(msg, "price"));
                        singleMoney = JSONUtils.getNoteJson(msg, "price");
                        String active_info = JSONUtils.getNoteJson(msg, "activity_info");
                        // activity_type "1" is the timed-sale mode: the group-buy section and the
                        // buy-alone button are hidden and a countdown to endTime runs.
                        if ("1".equals(JSONUtils.getNoteJson(active_info, "activity_type"))) {
                            mTvSales.setText("月销" + JSONUtils.getNoteJson(msg, "sales") + "件");
                            activeType = "1";
                            orderType = "6";
                            mLlytPinTuan.setVisibility(View.GONE);
                            mLlytAlone.setVisibility(View.GONE);
                            mTvGroupText.setText("立即购买");
                            endDate = JSONUtils.getNoteJson(active_info, "edate");
                            // Cancelling first keeps only one timer alive when a refresh or login
                            // reload re-enters this branch.
                            if (timeCount != null) {
                                timeCount.cancel();
                            }
                            // Duration is the parsed instant of today's date plus endTime, minus
                            // now; for example, an end time 5,400,000 ms ahead gives a 1.5 hour
                            // countdown that ticks every 1000 ms.
                            timeCount = new TimeCount(TimeHelper.getInstance().millisecondToLong2(TimeHelper.getInstance().getStringDateShort() + " " + endTime) - System.currentTimeMillis(), 1000);
                            timeCount.start();
                        } else {
                            // Every other activity type is the group-buy mode with order type "5",
                            // showing the group count, the open groups and the activity sales.
                            activeType = "2";
                            orderType = "5";
                            mLlytMiaoSha.setVisibility(View.GONE);
                            mLlytSpelling.setVisibility(View.VISIBLE);
                            mTvSales.setVisibility(View.GONE);
                            String activeGroup = JSONUtils.getNoteJson(msg, "activity_group");
                            String join_num = JSONUtils.getNoteJson(activeGroup, "join_num");
                            if (!TextUtils.isEmpty(join_num)) {
                                mTvTuanCount.setText(join_num + "人成团");
                                // Integer.valueOf throws on non-numeric text, which would end the
                                // whole try block here.
                                successNum = Integer.valueOf(join_num);
                            } else {
                                mTvTuanCount.setText("0人成团");
                            }
                            // The adapter was created with the old successNum, so the new value is
                            // pushed before the list is rebound.
                            collageDetailsAdapter.setJoinNumChange(successNum);
                            mTvSpellingCount.setText((JSONUtils.getNoteJson(activeGroup, "num") == null ? "0" : JSONUtils.getNoteJson(activeGroup, "num")) + "人正在拼团");
                            mTvSpellCount.setText("已拼" + JSONUtils.getNoteJson(msg, "activity_sales") + "件");

                            List<ProductSpellingBean> groups = JSONUtils.parserArray(activeGroup, "join_list", ProductSpellingBean.class);
                            if (groups != null && groups.size() >= 0) {
                                list.clear();
                                // Up to three groups are shown inline; with five groups, entries 0
                                // to 2 are shown and the more row appears, which opens the full
                                // list fetched by getGroupList.
                                if (groups.size() <= 3) {
                                    list.addAll(groups);
                                    relSpellMore.setVisibility(View.GONE);
                                } else {
                                    relSpellMore.setVisibility(View.VISIBLE);
                                    list.add(groups.get(0));
                                    list.add(groups.get(1));
                                    list.add(groups.get(2));
                                }

                                collageDetailsAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    // Comments are replaced on every success; the callback then recomputes the
                    // empty layout from their count.
                    List<ProductCommentBean> productCommentBeans = JSONUtils.parserArray(msg, "comment", ProductCommentBean.class);
                    if (productCommentBeans != null && productCommentBeans.size() >= 0) {
                        mList.clear();
                        mList.addAll(productCommentBeans);
                        evaluateAdapter.notifyDataSetChanged();
                    }
                    setDataChange();
                    // Share title falls back to the product name and the description to the
                    // product description when the share_* fields are empty.
                    shareUrl = JSONUtils.getNoteJson(msg, "share_url");
                    shareTitle = JSONUtils.getNoteJson(msg, "share_title");
                    if (TextUtils.isEmpty(shareTitle)) {
                        shareTitle = JSONUtils.getNoteJson(msg, "name");
                    }
                    shareDescribe = JSONUtils.getNoteJson(msg, "share_desc");
                    if (TextUtils.isEmpty(shareDescribe)) {
                        shareDescribe = JSONUtils.getNoteJson(msg, "description");
                    }
                    tvDetailsCollageEvaluateCount.setText("商品评价（" + JSONUtils.getNoteJson(msg, "comment_total") + "）");
                    setImages(JSONUtils.getNoteJson(msg, "images"));
                    productName = JSONUtils.getNoteJson(msg, "name");
                    tvDetailsCollageName.setText(JSONUtils.getNoteJson(msg, "name"));
                    tvCollageDetailsContent.setText(JSONUtils.getNoteJson(msg, "description"));
                    tvCollageDetailsDiscountPrice.setText("¥" + JSONUtils.getNoteJson(msg, "market_price"));//原价
                    // The strike-through flag is ORed into the existing paint flags so the market
                    // price is drawn crossed out without dropping other flags.
                    tvCollageDetailsDiscountPrice.getPaint().setFlags(tvCollageDetailsDiscountPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    tvDetailsCollageSong.setText(JSONUtils.getNoteJson(msg, "delivery_info"));//送达说明
                    JSONUtils.getNoteJson(msg, "freight_price");
                    tvDetailsCollageYou.setText(JSONUtils.getNoteJson(msg, "goods_explain"));//商品介绍
                    tvDetailsCollageExplain.setText(JSONUtils.getNoteJson(msg, "goods_notice"));//交易说明

                    //商品是否有规格，1有规格
                    isSpec = JSONUtils.getNoteJson(msg, "is_spec");
                    thumb = JSONUtils.getNoteJson(msg, "thumb");
                    String html = JSONUtils.getNoteJson(msg, "body");
                    // The body HTML passes through TopProgressWebView.getHtmlData before loading;
                    // a null base URL means relative links in it are not resolved.
                    webViewDetailsCollage.loadDataWithBaseURL(null, "" + TopProgressWebView.getHtmlData(html), "text/html", "utf-8", null);
                    delivery_info = JSONUtils.getNoteJson(msg, "delivery_info");
                    goods_explain_info = JSONUtils.getNoteJson(msg, "goods_explain_info");
                    goods_notice_info = JSONUtils.getNoteJson(msg, "goods_notice_info");
                    String is_collect = JSONUtils.getNoteJson(msg, "is_collect");
                    // A missing is_collect keeps the previous value; only "0" means not collected,
                    // and any other non-empty value means collected.
                    if (!TextUtils.isEmpty(is_collect)) {
                        if (is_collect.equals("0")) {//0未收藏
                            isCollect = false;
                        } else {//已收藏
                            isCollect = true;
                        }
                    }
                    // Both collect widgets are set together here, unlike collectProduct, which
                    // redraws only the widget that was tapped.
                    if (isCollect) {
                        tvDetailsBottomCollection.setCompoundDrawables(null, changeBtnTop(R.mipmap.details_collection), null, null);
                        ivCollect.setImageResource(R.mipmap.details_collection);
                    } else {
                        tvDetailsBottomCollection.setCompoundDrawables(null, changeBtnTop(R.mipmap.details_no_collection), null, null);
                        ivCollect.setImageResource(R.mipmap.details_no_collection);
                    }
                    //规格列表
                    List<SpecBean> specBeans = JSONUtils.parserArray(msg, "spec_list", SpecBean.class);
                    //规格价格库存
                    List<SkuBean> skuBeans = JSONUtils.parserArray(msg, "sku_list", SkuBean.class);
                    // Lists are replaced only with non-empty results, so the SKU picker keeps the
                    // last known specs and SKUs.
                    if (specBeans != null && specBeans.size() > 0) {
                        specBeanList.clear();
                        specBeanList.addAll(specBeans);
                    }
                    if (skuBeans != null && skuBeans.size() > 0) {
                        skuBeanList.clear();
                        skuBeanList.addAll(skuBeans);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(int code, String msg) {
                // Errors and network failures also show the no-data layout and a toast, leaving
                // any earlier content beneath it.
                setDialogDismiss(isDialogShow, isToRefresh, true);
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                setDialogDismiss(isDialogShow, isToRefresh, true);
                toast(getString(R.string.toast_service_error));
            }
        });
    }

    /**
     * setCompoundDrawables draws using the drawable's bounds, so they are set to the intrinsic
     * minimum size here; without this the icon would have zero size.
     */
    private Drawable changeBtnTop(int mipmap) {
        Drawable icTip = getResources().getDrawable(mipmap);
        icTip.setBounds(0, 0, icTip.getMinimumWidth(), icTip.getMinimumHeight());
        return icTip;
    }

    /**
     * Expects a JSON array of image URL strings; an empty string returns before the banner is
     * touched, leaving the previous images.
     */
    private void setImages(String msg) {
        if (msg.isEmpty())
            return;
        // The banner is forced to a square as wide as the screen; this cast requires the banner's
        // parent to be a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) homeBanner.getLayoutParams();
        layoutParams.width = DensityUtil.getScreenWidth(mContext);
        layoutParams.height = DensityUtil.getScreenWidth(mContext);
        homeBanner.setLayoutParams(layoutParams);
        // The images field is replaced, and the page listener below reads it for the total count.
        images = JSONUtils.jsonString2Beans(msg, String.class);
        if (images.size() > 0) {
            tvDetailsBannerCount.setVisibility(View.VISIBLE);
            // The counter starts at page 1; an empty array hides it.
            tvDetailsBannerCount.setText("1/" + images.size());
        } else {
            tvDetailsBannerCount.setVisibility(View.GONE);
        }
        //设置样式和图片加载器
        homeBanner.setBannerStyle(1);
        homeBanner.setImageLoader(new GlideImageLoaderHome2());
        //设置图片集合
        homeBanner.setImages(images);
        homeBanner.setBannerAnimation(Transformer.DepthPage);
        //设置轮播时间
        homeBanner.isAutoPlay(true);
        homeBanner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        homeBanner.setIndicatorGravity(6);
        homeBanner.start();
        //翻页时更新页码
        homeBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages are zero-based, so position 2 of 4 images shows 3/4.
                if (null != tvDetailsBannerCount)
                    tvDetailsBannerCount.setText((position + 1) + "/" + images.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * One handler for all bottom-bar, section and title buttons; most purchase and account actions
     * first check login and show the login dialog instead.
     */
    @OnClick({R.id.linear_details_collage_collection, R.id.linear_details_collage_launch,
            R.id.linear_details_collage_alone, R.id.llyt_details_collage_song_back, R.id.llyt_details_collage_you_back,
            R.id.llyt_details_collage_explain_back, R.id.text_details_optimization_cart,
            R.id.text_details_optimization_purchase, R.id.relative_details_collage_evaluate_more, R.id.relative_details_collage_pin_more,
            R.id.relative_details_collage_share,
            R.id.tv_details_bottom_cart, R.id.tv_details_bottom_collection, R.id.tv_customer, R.id.right_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_details_collage_collection:
                //收藏
                if (!MyApplication.mPreferenceProvider.getIsLogin()) {
                    LoginCheckUtils.showLoginDialog(mContext, false);
                    return;
                }
                // The argument tells collectProduct which widget to redraw: 2 for the image icon,
                // 1 for the bottom text button.
                collectProduct(2);
                break;
            case R.id.tv_details_bottom_cart:
                //购物车
                if (!MyApplication.mPreferenceProvider.getIsLogin()) {
                    LoginCheckUtils.showLoginDialog(mContext, false);
                    return;
                }
                startActivity(MineShopCarBagActivity.class);
                break;
            case R.id.tv_details_bottom_collection:
                //收藏
                if (!MyApplication.mPreferenceProvider.getIsLogin()) {
                    LoginCheckUtils.showLoginDialog(mContext, false);
                    return;
                }
                collectProduct(1);
                break;
            case R.id.linear_details_collage_launch:
                //发起拼单
                if (!MyApplication.mPreferenceProvider.getIsLogin()) {
                    LoginCheckUtils.showLoginDialog(mContext, false);
                    return;
                }
                // Starting a new group clears groupId, so payOrder adds no group_id and the order
                // opens a fresh group at the activity price.
                productType = 2;
                buyType = 0;
                groupId = "";
                PopupProductSkuBottomUtils.getInstance().getShareDialog(mContext, productType, isSpec, thumb, money, specBeanList, skuBeanList, new PopupProductSkuBottomUtils.PopupYearWindowCallBack() {
                    @Override
                    public void doBack() {
                    }

                    @Override
                    public void doWork(int type) {
                    }

                    @Override
                    public void doWork(String skuId, String number) {
                        payOrder(skuId, number);
                    }
                });
                break;

            case R.id.linear_details_collage_alone:
                //单独购买
                if (!MyApplication.mPreferenceProvider.getIsLogin()) {
                    LoginCheckUtils.showLoginDialog(mContext, false);
                    return;
                }
                // Buy-alone uses singleMoney and buyType 1, so the order leaves out activity_id
                // and is placed at the plain price.
                buyType = 1;
                productType = 1;
                PopupProductSkuBottomUtils.getInstance().getShareDialog(mContext, productType, isSpec, thumb, singleMoney, specBeanList, skuBeanList, new PopupProductSkuBottomUtils.PopupYearWindowCallBack() {
                    @Override
                    public void doBack() {
                    }

                    @Override
                    public void doWork(int type) {
                    }

                    @Override
                    public void doWork(String skuId, String number) {
                        payOrder(skuId, number);
                    }
                });
                break;

            case R.id.text_details_optimization_cart:
                //加入购物车
                if (!MyApplication.mPreferenceProvider.getIsLogin()) {
                    LoginCheckUtils.showLoginDialog(mContext, false);
                    return;
                }
                // Unlike the purchase buttons, add-to-cart leaves productType, buyType and groupId
                // unchanged, and the SKU result goes to addCar instead of payOrder.
                PopupProductSkuBottomUtils.getInstance().getShareDialog(mContext, productType, isSpec, thumb, money, specBeanList, skuBeanList, new PopupProductSkuBottomUtils.PopupYearWindowCallBack() {
                    @Override
                    public void doBack() {
                    }

                    @Override
                    public void doWork(int type) {
                    }

                    @Override
                    public void doWork(String skuId, String number) {
                        addCar(skuId, number);
                    }
                });
                break;

            case R.id.text_details_optimization_purchase:
                //立即购买
                if (!MyApplication.mPreferenceProvider.getIsLogin()) {
                    LoginCheckUtils.showLoginDialog(mContext, false);
                    return;
                }
                // Buy-now on a normal product: productType 1 with buyType 0, so activity_id is
                // still sent if the Intent carried one.
                buyType = 0;
                productType = 1;
                PopupProductSkuBottomUtils.getInstance().getShareDialog(mContext, productType, isSpec, thumb, money, specBeanList, skuBeanList, new PopupProductSkuBottomUtils.PopupYearWindowCallBack() {
                    @Override
                    public void doBack() {
                    }

                    @Override
                    public void doWork(int type) {
                    }

                    @Override
                    public void doWork(String skuId, String number) {
                        payOrder(skuId, number);
                    }
                });
                break;

            // The three info rows open the same bottom sheet; the number picks the title and which
            // stored text it shows.
            case R.id.llyt_details_collage_song_back:
                showBottomDialog(1);
                break;

            case R.id.llyt_details_collage_you_back:
                showBottomDialog(2);
                break;

            case R.id.llyt_details_collage_explain_back:
                showBottomDialog(3);
                break;

            case R.id.relative_details_collage_evaluate_more:
                //查看更多评价
                Intent intent = new Intent(mContext, EvaluateMoreActivity.class);
                intent.putExtra("id", productId);
                startActivity(intent);
                break;

            case R.id.relative_details_collage_pin_more:
                // The first tap fetches groups; later taps reuse groupList even after a page
                // refresh.
                if (groupList.size() > 0) {
                    showGroupBottomDialog();
                } else {
                    getGroupList();
                }

                break;

            case R.id.tv_customer:
                if (!MyApplication.mPreferenceProvider.getIsLogin()) {
                    LoginCheckUtils.showLoginDialog(mContext, false);
                    return;
                }
                try {
                    // When the chat client already has a session, the product card is sent at
                    // once; otherwise a login is tried first and the card is sent from its success
                    // callback.
                    if (ChatClient.getInstance().isLoggedInBefore()) {
                        // An empty productName means no detail has loaded yet, so the tap is
                        // ignored without feedback.
                        if (TextUtils.isEmpty(productName))
                            return;
                        setProductInfoToCummer();
                    } else {
                        ChatClient.getInstance().login(MyApplication.mPreferenceProvider.getUId(), "123456", new Callback() {
                            @Override
                            public void onSuccess() {
                                if (TextUtils.isEmpty(productName))
                                    return;
                                setProductInfoToCummer();

                            }

                            @Override
                            public void onError(int i, String s) {

                            }

                            @Override
                            public void onProgress(int i, String s) {

                            }
                        });
                    }
                } catch (Exception e) {
                    // Any exception from the chat client falls back to LoginCheckUtils.hxLogin
                    // with the stored user id, and the chat page is not opened on that tap.
                    LoginCheckUtils.hxLogin(MyApplication.mPreferenceProvider.getUId());
                    e.printStackTrace();
                }
                break;

            case R.id.right_title:
                //分享
                if (!MyApplication.mPreferenceProvider.getIsLogin()) {
                    LoginCheckUtils.showLoginDialog(mContext, false);
                    return;
                }
                PopupShareBottomUtils.getInstance().getShareDialog(mContext, new PopupShareBottomUtils.PopupYearWindowCallBack() {
                    @Override
                    public void doBack() {

                    }

                    @Override
                    public void doWork(int type) {
                        // The share link uses the server's share_url; the product thumbnail is
                        // used as preview image when present, otherwise the app icon.
                        UMWeb web = new UMWeb("" + shareUrl);
                        web.setTitle(shareTitle);
                        if (!TextUtils.isEmpty(thumb)) {
                            web.setThumb(new UMImage(mContext, thumb));
                        } else {
                            web.setThumb(new UMImage(mContext, R.mipmap.icon_wx));
                        }
                        // An empty description is replaced by a single space, so the share never
                        // gets an empty description.
                        if (StringUtils.isEmpty(shareDescribe)) {
                            shareDescribe = " ";
                        }
                        web.setDescription(shareDescribe);
                        // Type 1 shares to the WEIXIN platform and type 2 to WEIXIN_CIRCLE; any
                        // other type does nothing.
                        switch (type) {
                            case 1:
                                //分享好友
                                new ShareAction(mContext).setPlatform(SHARE_MEDIA.WEIXIN)
                                        .withMedia(web)
                                        .setCallback(listenerShare)
                                        .share();
                                break;

                            case 2:
                                //朋友圈
                                new ShareAction(mContext).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                        .setCallback(listenerShare)
                                        .withMedia(web)
                                        .share();
                                break;

                        }

                    }
                });
                break;
        }
    }

    /**
     * Builds the visitor profile and a product card, sends the card as a chat message to the
     * service account in Const.hXIMServceId, then opens the chat screen.
     */
    private void setProductInfoToCummer() {

        VisitorInfo info = ContentFactory.createVisitorInfo(null);
        info.nickName("" + MyApplication.mPreferenceProvider.getUserName())
                .name("" + MyApplication.mPreferenceProvider.getUserName())
                .qq("")
                .companyName("")
                .description("")
                .phone("" + MyApplication.mPreferenceProvider.getMobile())
                .email("");

        Intent intent = new IntentBuilder(mContext)
                .setServiceIMNumber("" + Const.hXIMServceId)
                .build();
        // The card carries the product name, the current money value and the thumbnail URL; its
        // desc field holds the user's photo URL passed through CommonUtil.getUrl.
        VisitorTrack track = ContentFactory.createVisitorTrack(null);
        track.title("" + productName)
                .price("" + money)
                .desc("" + CommonUtil.getUrl(MyApplication.mPreferenceProvider.getPhoto()))
                .imageUrl(CommonUtil.getUrl(thumb));
        // goodsId and goodsType ride as message attributes so the receiving side can tell which
        // product and purchase mode the card is about.
        Message message = Message.createTxtSendMessage("商品信息", Const.hXIMServceId + "");
        message.addContent(track);
        message.setAttribute("goodsId", "" + productId);
        message.setAttribute("goodsType", productType);
        message.addContent(info);

        // Sending is asynchronous and its callbacks are empty, so the chat screen opens whether or
        // not the card was delivered.
        ChatClient.getInstance().chatManager().sendMessage(message, new Callback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onProgress(int i, String s) {

            }
        });

        // The same visitor info goes to the chat screen through the Intent, together with the
        // user's photo URL as headIm.
        intent.putExtra("extra_visitor_info", info);
        intent.putExtra("extra_show_nick", false);
        intent.putExtra("headIm", "" + CommonUtil.getUrl(MyApplication.mPreferenceProvider.getPhoto()));
        startActivity(intent);
    }

    /**
     * Fetches only the first page of up to 10 groups for the current activity and product, caches
     * them in groupList and opens the list sheet.
     */
    private void getGroupList() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.PRODUCT_ACTIVE_GROUP_LIST).
                addParam("activity_id", activityId).
                addParam("goods_id", productId).
                addParam("page", 1).
                addParam("page_size", 10).
                post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String msg, String msg1) {
                StyledDialogUtils.getInstance().dismissLoading();
                // The response body is parsed directly as a group array; an empty or unparsable
                // result shows a no-groups toast and leaves groupList unchanged.
                List<ProductSpellingBean> groups = JSONUtils.jsonString2Beans(msg, ProductSpellingBean.class);
                if (groups != null && groups.size() > 0) {
                    groupList.clear();
                    groupList.addAll(groups);
                    showGroupBottomDialog();
                } else {
                    toast("暂无人拼团哦");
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

    /**
     * Same join flow as an inline group: picking a group opens the join dialog, then the SKU
     * picker, then payOrder with that group's id. Unlike the inline list, there is no expiry check
     * before the join dialog.
     */
    private void showGroupBottomDialog() {
        PopupSpellListBottomUtils.getInstance().getShareDialog(mContext, groupList, successNum, new PopupSpellListBottomUtils.PopupYearWindowCallBack() {
            @Override
            public void doBack() {
            }

            @Override
            public void doWork(ProductSpellingBean productDetailBean) {
                //使用了同一个dialog
                PopuPersonSpellingDialogUtils.getInstance().getCommonDialog(mContext, productDetailBean, successNum, new PopuPersonSpellingDialogUtils.PopuCommondDialogCallBack() {
                    @Override
                    public void doBack() {
                    }

                    @Override
                    public void doWork(String groupIds) {
                        if (!MyApplication.mPreferenceProvider.getIsLogin()) {
                            LoginCheckUtils.showLoginDialog(mContext, false);
                            return;
                        }
                        groupId = groupIds;
                        productType = 2;
                        buyType = 0;
                        PopupProductSkuBottomUtils.getInstance().getShareDialog(mContext, productType, isSpec, thumb, money, specBeanList, skuBeanList, new PopupProductSkuBottomUtils.PopupYearWindowCallBack() {
                            @Override
                            public void doBack() {
                            }

                            @Override
                            public void doWork(int type) {
                            }

                            @Override
                            public void doWork(String skuId, String number) {
                                payOrder(skuId, number);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Submits a pre-order for the chosen SKU and quantity, then passes the server's SubOrderBean
     * to PlaceOrderActivity along with orderType and, for group buys, group_id.
     */
    final void payOrder(String skuId, String number) {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder().url(NetUrlUtils.MINE_SELF_SHOP_PRODUCT_ORDER)
                .addParam("goods_id", productId)
                .addParam("number", number);
        // Buy-alone (buyType 1) drops activity_id so the server prices the item as a plain
        // purchase.
        if (buyType != 1) {
            if (!TextUtils.isEmpty(activityId)) {
                builder.addParam("activity_id", activityId);
            }
        }
        // sku_id is only meaningful for products with specs; for others the picker's skuId is
        // ignored.
        if (isSpec.equals("1")) {
            builder.addParam("sku_id", skuId);
        }
        builder.post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String msg, String msg1) {
                StyledDialogUtils.getInstance().dismissLoading();
                // The whole response becomes a Serializable SubOrderBean that travels in the
                // bundle under the key bean.
                SubOrderBean subOrderBean = JSONUtils.jsonString2Bean(msg, SubOrderBean.class);
                Intent intent = new Intent(mContext, PlaceOrderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", subOrderBean);
                intent.putExtras(bundle);
                // group_id is attached only in group-buy mode and only when joining an existing
                // group; starting a new group sends none.
                if (activeType.equals("2")) {
                    if (!TextUtils.isEmpty(groupId)) {
                        intent.putExtra("group_id", groupId);
                    }
                }
                // orderType is whatever the last detail load set: "3", "5" or "6".
                intent.putExtra("orderType", orderType);
                startActivity(intent);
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

    //加入购物车
    private void addCar(String skuId, String number) {
        // Adds the chosen quantity to the shopping cart; num carries the picker's number and
        // sku_id is included only for spec products.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder().url(NetUrlUtils.HOME_AUTOTROPHY_PRODUCT_ADD_CAR);
        if (isSpec.equals("1")) {
            builder.addParam("sku_id", skuId);
        }
        builder.addParam("num", number)
                .addParam("goods_id", productId).post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String msg, String msg1) {
                StyledDialogUtils.getInstance().dismissLoading();
                // On success the second callback string is shown as the toast.
                toast(msg1);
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


    //收藏
    private void collectProduct(int type) {
        // The same request toggles collection on and off; the server response decides nothing
        // here, and the local isCollect flag is simply flipped on success.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.HOME_AUTOTROPHY_PRODUCT_COLLECT_CANCEL)
                .addParam("type", "1")
                .addParam("id", productId)
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String msg, String msg1) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg1);
                // Only the widget matching type is redrawn; the other keeps its old icon until the
                // next detail load sets both.
                if (!isCollect) {//收藏
                    isCollect = true;
                    if (type == 1) {
                        tvDetailsBottomCollection.setCompoundDrawables(null, changeBtnTop(R.mipmap.details_collection), null, null);
                    } else {
                        ivCollect.setImageResource(R.mipmap.details_collection);
                    }

                } else {
                    isCollect = false;
                    //取消收藏
                    if (type == 1) {
                        tvDetailsBottomCollection.setCompoundDrawables(null, changeBtnTop(R.mipmap.details_no_collection), null, null);
                    } else {
                        ivCollect.setImageResource(R.mipmap.details_no_collection);
                    }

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

    /**
     * 显示底部dialog
     */
    private void showBottomDialog(int type) {
        // Builds a new bottom dialog on each tap, full screen width and two fifths of the screen
        // height, with a close icon that cancels it.
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_self_support_bottom, null);
        Dialog mCommonDialog = new Dialog(mContext, R.style.dialog01);
        mCommonDialog.setContentView(dialogView);
        Window dialogWindow = mCommonDialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.share_anim);
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = mCommonDialog.getWindow().getAttributes();
        params.width = mContext.getWindowManager().getDefaultDisplay().getWidth();// 设置dialog宽度为屏幕的宽度
        // For example, a 2000 px tall screen gives a 800 px high sheet.
        params.height = CommonUtil.getScreenHeight(mContext) * 2 / 5;
        mCommonDialog.getWindow().setAttributes(params);
        mCommonDialog.setCancelable(true);
        mCommonDialog.show();
        dialogView.findViewById(R.id.img_self_bottom_close).setOnClickListener(v -> mCommonDialog.cancel());
        TextView tvTitle = dialogView.findViewById(R.id.tv_self_bottom_title);
        TextView tvContent = dialogView.findViewById(R.id.tv_content);
        WebView webView = dialogView.findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setHorizontalScrollBarEnabled(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setAppCacheEnabled(true);//设置缓存
        settings.setDomStorageEnabled(true);//启用或禁用DOM缓存
        StringBuilder sb = new StringBuilder();
        // Type 1 shows delivery_info as plain text with the WebView hidden; types 2 and 3 hide the
        // text view and render their text as HTML instead.
        if (type == 1) {//配送说明
            tvTitle.setText("配送说明");
            tvContent.setText(delivery_info);
            webView.setVisibility(View.GONE);
        } else if (type == 2) {//商品说明
            tvTitle.setText("商品说明");
            // The text is still set on the hidden view; only the WebView is visible for this type.
            tvContent.setVisibility(View.GONE);
            tvContent.setText(goods_explain_info);
            String htmlData = TopProgressWebView.getHtmlData(goods_explain_info);
            webView.loadDataWithBaseURL(null, "" + sb.append(htmlData).toString(), "text/html", "utf-8", null);
        } else {//商品须知
            tvTitle.setText("商品须知");
            tvContent.setText(goods_notice_info);
            tvContent.setVisibility(View.GONE);
            String htmlData = TopProgressWebView.getHtmlData(goods_notice_info);
            webView.loadDataWithBaseURL(null, "" + sb.append(htmlData).toString(), "text/html", "utf-8", null);
        }
    }

    //type 1 小时，2 分钟，其他 秒；小时不按天折算
    private String getTimeText(long time, int type) {
        // Splits a millisecond count into hours, minutes and seconds; for example, 3,725,000 ms
        // gives 3725 s, hour 1, rest 125, min 2, s 5, shown as 01, 02 and 05.
        int totalSeconds = (int) (time / 1000);
        // Hours are not folded into days, so 90,000,000 ms shows 25 hours; the int cast limits the
        // input to about 24 days.
        int hour = totalSeconds / 3600; // 小时
        int rest = totalSeconds - hour * 3600;
        int min = rest / 60; // 分钟
        int s = rest - min * 60; // 秒

        // Values below 10 get a leading zero so each field is always at least two digits.
        String hourStr = hour < 10 ? "0" + hour : "" + hour;
        String minStr = min < 10 ? "0" + min : "" + min;
        String sStr = s < 10 ? "0" + s : "" + s;

        switch (type) {
            case 1:
                return hourStr;

            case 2:
                return minStr;

            default:
                return sStr;
        }
    }

    /**
     * Countdown for the timed sale: each tick rewrites the hour, minute and second views, and
     * expiry closes the page.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            // On expiry the user is told the activity has ended, a Const.isTimeOut event is posted
            // so other EventBus subscribers can react, and this page finishes.
            if (mContext != null) {
                toast("活动已结束");
                EventBus.getDefault().post(new MessageEvent(Const.isTimeOut));
                finish();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Ticks are skipped when the hour view is null, so a late tick does not write to
            // unbound views.
            if (mTvHour != null) {
                mTvHour.setText(getTimeText(millisUntilFinished, 1));
                mTvMinute.setText(getTimeText(millisUntilFinished, 2));
                mTvSecond.setText(getTimeText(millisUntilFinished, 3));
            }
        }
    }

    /**
     * Shared result listener for both share targets; it only shows a toast for success, failure or
     * cancel.
     */
    UMShareListener listenerShare = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @descrption 分享成功的回调
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            toast("分享成功");
        }

        /**
         * @descrption 分享失败的回调
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            toast("分享失败");
        }

        /**
         * @descrption 分享取消的回调
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            toast("分享取消");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share library receives its results through this activity's onActivityResult, so
        // removing this forwarding would lose share callbacks.
        UMShareAPI.get(OptimizationDetailsActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; the timer is cancelled too so no tick or
        // finish callback runs after destruction.
        EventBus.getDefault().unregister(this);
        if (null != timeCount) {
            timeCount.cancel();
            timeCount = null;
        }
    }

    /**
     * A login event reloads the detail with the loading dialog, so user-specific fields such as
     * is_collect reflect the new user.
     */
    @Subscribe
    public void onMessageEvent(MessageEvent event) {

        if (event.type == Const.isLoginFromApp) {
            getDetailData(true, false);
        }
    }

}
