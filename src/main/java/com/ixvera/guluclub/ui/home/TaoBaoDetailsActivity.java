/*
 * Shows the details of one Taobao product whose id arrives in the launching intent, and lets the
 * user buy it, share it, favourite it or open its shop. initData binds the views and starts
 * getData, whose response fills the banner, the detail image list, the price and coupon texts and
 * the fields that later copy and share steps read back. Purchase, share and favourite each send
 * their own POST request and act on the reply: they open a Taobao link, copy a text or show a
 * picture dialog, or flip the favourite icon. The activity is registered on EventBus between
 * onCreate and onDestroy so that a login event reloads the details with the user id.
 */
package com.ixvera.guluclub.ui.home;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.AppManager;
import com.ixvera.commoncore.utils.AppUtils;
import com.ixvera.commoncore.utils.BitmapUtils;
import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.guluclub.MainActivity;
import com.ixvera.guluclub.MyApplication;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.Const;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.base.SystemDir;
import com.ixvera.guluclub.bean.MessageEvent;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.popu.PopuPictureShareDialogUtils;
import com.ixvera.guluclub.popu.PopupTaoBaoShareBottomUtils;
import com.ixvera.guluclub.ui.adapter.ImageAdapter2;
import com.ixvera.guluclub.util.CommonUtil;
import com.ixvera.guluclub.util.FileUtil;
import com.ixvera.guluclub.util.GlideImageLoaderHome;
import com.ixvera.guluclub.util.LoginCheckUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.youth.banner.Banner;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Product detail screen; fields set by getData are read later by copy, getShareInfo and the
 * picture share dialog, so those actions show whatever the last successful load returned.
 */
public class TaoBaoDetailsActivity extends BaseActivity {
    @BindView(R.id.banner_details_bao_collage)
    Banner homeBanner;
    @BindView(R.id.rlv_image)
    RecyclerView relImage;
    @BindView(R.id.tv_bao_details_shop_name)
    TextView tvBaoDetailsShopName;
    @BindView(R.id.tv_bao_details_shop_content)
    TextView tvBaoDetailsShopContent;
    @BindView(R.id.tv_bao_details_banner_price)
    TextView tvBaoDetailsBannerPrice;
    @BindView(R.id.tv_bao_details_banner_discount_price)
    TextView tvBaoDetailsBannerDiscountPrice;
    @BindView(R.id.tv_bao_details_earn)
    TextView tvBaoDetailsEarn;
    @BindView(R.id.tv_bao_details_banner_pay_count)
    TextView tvBaoDetailsBannerPayCount;
    @BindView(R.id.tv_bao_details_banner_pri)
    TextView tvBaoDetailsBannerPri;
    @BindView(R.id.tv_bao_details_banner_hour)
    TextView tvBaoDetailsBannerHour;
    @BindView(R.id.tv_bao_details_banner_minute)
    TextView tvBaoDetailsBannerMinute;
    @BindView(R.id.tv_bao_details_banner_second)
    TextView tvBaoDetailsBannerSecond;
    @BindView(R.id.linear_bao_details_price)
    LinearLayout linearBaoDetailsPrice;
    @BindView(R.id.linear_details_bao_purchase)
    LinearLayout linearDetailsBaoPurchase;
    @BindView(R.id.linear_details_bao_share)
    LinearLayout linearDetailsBaoShare;
    @BindView(R.id.img_bao_details_shop_head)
    ImageView imgBaoDetailsShopHead;
    @BindView(R.id.tv_bao_details_coupon_price)
    TextView tvBaoDetailsCouponPrice;
    @BindView(R.id.tv_bao_details_coupon_time)
    TextView tvBaoDetailsCouponTime;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.relative_bao_details_shop)
    RelativeLayout relativeBaoDetailsShop;
    @BindView(R.id.relative_bao_details_receive_coupon)
    RelativeLayout relativeBaoDetailsReceiveCoupon;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_integer)
    TextView tvInteger;
    @BindView(R.id.tv_price_coupon_after)
    TextView mTvCouponAfterPrice;
    @BindView(R.id.image_details_collage_collection)
    ImageView ivCollect;
    @BindView(R.id.tv_earn_money)
    TextView tvEarnMoney;
    @BindView(R.id.tv_bao_details_banner_count)
    TextView tvBaoDetailsBannerCount;
    @BindView(R.id.right_title)
    ImageView rightTitle;
    @BindView(R.id.rel_coupon)
    RelativeLayout relCoupon;
    @BindView(R.id.lay_picture)
    LinearLayout mLlytPicture;

    /**
     * 淘宝商品id
     */
    private String productId = "";
    /**
     * Adapter for the vertical detail image list, fed by setDetailImages.
     */
    private ImageAdapter2 adapter;
    /**
     * Banner image URLs; replaced wholesale by setImages, and the page listener reads its size on
     * each page change.
     */
    private List<String> images = new ArrayList<>();
    private List<String> pictures = new ArrayList<>();
    /**
     * 优惠券链接
     */
    private String couponUrl = "";
    /**
     * Passed to the picture share dialog; like couponUrl it is only updated when coupon_money is
     * non-empty.
     */
    private String shortUrl = "";
    /**
     * Opened by the shop row click; an empty value makes that click do nothing.
     */
    private String shopUrl = "";
    /**
     * Discounted price text, used in the copied share text and the picture share dialog.
     */
    private String price;
    private String productPrice = "";
    private String invite_url = "";
    /**
     * Market price, shown struck through and also written into the copied share text as the
     * selling price.
     */
    private String masketPrice;
    private String commission = "";
    private String productName = "";
    /**
     * Value of "tkl" from the detail response; the picture dialog's doWord copies this one, while
     * share option 1 copies the "tkl" of the share response instead.
     */
    private String taoText = "";
    /**
     * Local favourite state; getData sets it from "is_collect" and collectProduct flips it after
     * each successful request.
     */
    private boolean isCollect = false;
    private String shareUrl = "";
    private String imageUrl;
    private String shareTitle = "";
    private String shareDescribe = "";
    /**
     * Path of the saved share picture; once set, later saves reuse it without drawing a new image.
     */
    private String mFilePath;

    /**
     * Registers before the first login event can arrive; onDestroy unregisters, so the two must
     * stay paired.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //1.注册EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tao_bao_details;
    }

    /**
     * Called by the base activity to set up this screen; the product id must be read before
     * getData, which sends it.
     */
    @Override
    protected void initData() {
        productId = getIntent().getStringExtra("id");
        //下拉刷新
        initRefreshLayout();

        // The image list keeps a fixed size and no nested scrolling so it moves with the outer
        // page instead of scrolling by itself.
        relImage.setHasFixedSize(true);
        relImage.setNestedScrollingEnabled(false);
        initTitleRightImage(getString(R.string.commodity_details), R.mipmap.details_home_tip);
        // First load shows the loading dialog and does not touch the refresh header.
        getData(true, false);
        adapter = new ImageAdapter2(mContext);
        // Vertical scrolling is turned off so every detail image is laid out inside the outer
        // scrolling container.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        relImage.setLayoutManager(layoutManager);
        relImage.setAdapter(adapter);
    }

    /**
     * 下拉刷新
     */
    private void initRefreshLayout() {
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // A pull reloads without the dialog, and getData ends the refresh animation on
            // success, error or failure.
            getData(false, true);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {

        });
    }

    /**
     * Opens the shared loading dialog only for requests that asked for it; setDialogDismiss must
     * get the same flag so the dialog opened here is closed.
     */
    private void setDialogShow(boolean isDialogShow) {
        if (isDialogShow) {
            StyledDialogUtils.getInstance().loading(mContext);
        }
    }

    /**
     * Closes whichever indicator the request started: the dialog when isDialogShow is set, the
     * refresh header when isRefresh is set.
     */
    private void setDialogDismiss(boolean isDialogShow, boolean isRefresh, boolean isError) {
        if (isDialogShow) {
            StyledDialogUtils.getInstance().dismissLoading();
        }
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        }
    }

    /**
     * Loads the product details by POST with "id", adding "user_id" only for a logged-in user so
     * the reply can report the favourite state; the two flags pick which loading indicator to show
     * and later close.
     */
    private void getData(boolean isDialogShow, boolean isRefresh) {
        setDialogShow(isDialogShow);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder().url(NetUrlUtils.TAOBAO_PRODUCT_DETAIL)
                .addParam("id", productId);

        if (!TextUtils.isEmpty(MyApplication.mPreferenceProvider.getUId())) {
            builder.addParam("user_id", MyApplication.mPreferenceProvider.getUId());
        }
        builder.post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String response, String message) {
                        try {
                            // Indicators are closed first so they go away even if parsing below
                            // throws.
                            setDialogDismiss(isDialogShow, isRefresh, false);
                            // The thumbnail is only a default share image: setImages replaces
                            // imageUrl with the first banner image when the banner list is not
                            // empty.
                            imageUrl = JSONUtils.getNoteJson(response, "thumb");
                            //轮播图
                            String image = JSONUtils.getNoteJson(response, "banner");
                            String detailImages = JSONUtils.getNoteJson(response, "detail");
                            setImages(image);
                            setDetailImages(detailImages);
                            productName = JSONUtils.getNoteJson(response, "name");
                            tvEarnMoney.setText("赚" + JSONUtils.getNoteJson(response, "commission"));
                            tvBaoDetailsShopName.setText(JSONUtils.getNoteJson(response, "name"));
                            tvBaoDetailsShopContent.setText(JSONUtils.getNoteJson(response, "desc"));
                            tvBaoDetailsBannerPrice.setText(JSONUtils.getNoteJson(response, "price"));
                            productPrice = JSONUtils.getNoteJson(response, "original_price");
                            price = JSONUtils.getNoteJson(response, "price");
                            mTvCouponAfterPrice.setText(JSONUtils.getNoteJson(response, "price"));
                            invite_url = JSONUtils.getNoteJson(response, "invite_url");
                            masketPrice = JSONUtils.getNoteJson(response, "market_price");
                            tvBaoDetailsBannerDiscountPrice.setText("¥" + JSONUtils.getNoteJson(response, "market_price"));
                            // Strike-through is added to the paint flags, so anti-aliasing stays on.
                            tvBaoDetailsBannerDiscountPrice.getPaint().setFlags(tvBaoDetailsBannerDiscountPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间划线
                            // The commission is formatted by CommonUtil.getStringTwoPrice before
                            // being shown with the points label; the same value also goes to
                            // tvInteger below.
                            tvBaoDetailsEarn.setText("积分" + CommonUtil.getStringTwoPrice(JSONUtils.getNoteJson(response, "commission")));


                            // A missing "sales" value shows zero sold; a non-numeric one makes
                            // Integer.valueOf throw, and the catch below then skips every later
                            // field.
                            String sales = JSONUtils.getNoteJson(response, "sales");
                            if (!TextUtils.isEmpty(sales)) {
                                tvBaoDetailsBannerPayCount.setText("已售：" + CommonUtil.getValueNum(Integer.valueOf(sales)));
                            } else {
                                tvBaoDetailsBannerPayCount.setText("已售：0");
                            }
                            // A null icon becomes "" before CommonUtil.getUrl builds the URL that
                            // ImageUtils loads.
                            String shopIcon = JSONUtils.getNoteJson(response, "shop_icon") == null ? "" : JSONUtils.getNoteJson(response, "shop_icon");
                            ImageUtils.getPic(CommonUtil.getUrl(shopIcon), imgBaoDetailsShopHead, mContext);
                            tvShopName.setText(JSONUtils.getNoteJson(response, "shop_title"));
                            taoText = JSONUtils.getNoteJson(response, "tkl");
                            commission = JSONUtils.getNoteJson(response, "commission");
                            tvInteger.setText(CommonUtil.getStringTwoPrice(JSONUtils.getNoteJson(response, "commission")));
                            String couponMoney = JSONUtils.getNoteJson(response, "coupon_money");
                            shopUrl = JSONUtils.getNoteJson(response, "shop_url");
                            // Coupon fields are read only when coupon_money is non-empty;
                            // otherwise the coupon row is hidden and couponUrl and shortUrl keep
                            // their earlier values.
                            if (!TextUtils.isEmpty(couponMoney)) {
                                couponUrl = JSONUtils.getNoteJson(response, "coupon_url");
                                shortUrl = JSONUtils.getNoteJson(response, "short_url");

                                tvBaoDetailsCouponPrice.setText(JSONUtils.getNoteJson(response, "coupon_info"));
                                // The period is shown as start and end times joined by a dash, in
                                // whatever form the server sends.
                                tvBaoDetailsCouponTime.setText("使用期限：" + JSONUtils.getNoteJson(response, "coupon_start_time") +
                                        "——" + JSONUtils.getNoteJson(response, "coupon_end_time"));
                            } else {
                                relCoupon.setVisibility(View.GONE);
                            }

                            // "0" means not favourited and any other non-empty value means
                            // favourited; an empty or missing value keeps the current isCollect,
                            // and the icon is still redrawn from it.
                            String is_collect = JSONUtils.getNoteJson(response, "is_collect");
                            if (!TextUtils.isEmpty(is_collect)) {
                                if (is_collect.equals("0")) {
                                    isCollect = false;
                                } else {
                                    isCollect = true;
                                }
                            }
                            if (isCollect) {
                                ivCollect.setImageResource(R.mipmap.details_collection);
                            } else {
                                ivCollect.setImageResource(R.mipmap.details_no_collection);
                            }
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
     * Asks the server how to share this product. Type "1" opens the returned link like a purchase;
     * type "2" acts on the option picked in the bottom share popup: 1 copies the share text and 2
     * opens the picture share dialog. Any other type or option does nothing.
     */
    private void getShareInfo(int share) {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.SHARE_TAOBAO_DETAIL)
                .addParam("id", productId)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String response, String message) {
                        String type = JSONUtils.getNoteJson(response, "type");
                        if ("1".equals(type)) {
                            // A null "url" falls back to couponUrl; an empty result returns
                            // without starting anything.
                            Uri taobaoUri = Uri.parse(JSONUtils.getNoteJson(response, "url") == null ? couponUrl : JSONUtils.getNoteJson(response, "url"));
                            if (TextUtils.isEmpty(taobaoUri.toString())) {
                                return;
                            }
                            Intent intent = new Intent(Intent.ACTION_VIEW, taobaoUri);
                            // Targets the Taobao app only when it is installed; otherwise the
                            // system picks any handler for the link.
                            if (AppUtils.checkApkExist(mContext, "com.taobao.taobao")) {
                                intent.setPackage("com.taobao.taobao");
                            }
                            startActivity(intent);
                        } else if ("2".equals(type)) {
                            switch (share) {
                                case 1:
                                    // Option 1 copies the "tkl" returned by the share request, not
                                    // the taoText saved from the detail load.
                                    String taoTalk = JSONUtils.getNoteJson(response, "tkl");
                                    copy(taoTalk);
                                    break;
                                case 2:
                                    // The dialog shows price, market price, short link and
                                    // imageUrl, and calls back with the layout that holds the
                                    // rendered share card.
                                    PopuPictureShareDialogUtils.getInstance().getCommonDialog(mContext, price, masketPrice, shortUrl, imageUrl, new PopuPictureShareDialogUtils.PopuCommondDialogCallBack() {
                                        @Override
                                        public void doBack() {

                                        }

                                        @Override
                                        public void doWord(int index) {
                                            copy(taoText);
                                        }

                                        @Override
                                        public void doWork(LinearLayout llyt, int position) {
                                            switch (position) {
                                                case 1:
                                                    new ShareAction(mContext).setPlatform(SHARE_MEDIA.WEIXIN)
                                                            .setCallback(listener)
                                                            .withMedia(new UMImage(mContext, createBitmapFromView(llyt))).share();
                                                    break;
                                                case 2:
                                                    new ShareAction(mContext).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                                            .setCallback(listener)
                                                            .withMedia(new UMImage(mContext, createBitmapFromView(llyt))).share();
                                                    break;
                                                case 3:
                                                    // The card is drawn and written only on the first
                                                    // save; later saves toast again and rescan the same
                                                    // file.
                                                    if (StringUtils.isEmpty(mFilePath)) {
                                                        mFilePath = SystemDir.DIR_IMAGE + "/" + System.currentTimeMillis() + ".png";
                                                        BitmapUtils.saveBitmap2(loadBitmapFromView(llyt), mFilePath);
                                                    }
                                                    ToastUtils.show(mContext, "保存成功");
                                                    // The media scan broadcast lets the gallery list the
                                                    // saved file.
                                                    mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(mFilePath))));
                                                    break;
                                            }
                                        }
                                    });
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }

    /**
     * Fills the detail image list from a JSON array of URLs; an empty string leaves the list as it
     * was, and a null parse result changes nothing.
     */
    private void setDetailImages(String detailImages) {
        if (TextUtils.isEmpty(detailImages)) {
            return;
        }

        List<String> list = JSONUtils.jsonString2Beans(detailImages, String.class);
        if (list != null) {
            pictures.clear();
            pictures.addAll(list);
            adapter.refreshList(pictures);
            // Refreshes the adapter a second time after 1000 ms with the same list, after the
            // first refresh above.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.refreshList(pictures);
                }
            }, 1000);
        }
    }

    /**
     * 公共的获取图片
     *
     * @param banner_json
     */
    private void setImages(String banner_json) {
        images = JSONUtils.jsonString2Beans(banner_json, String.class);
        if (images.size() > 0) {
            imageUrl = images.get(0);
            tvBaoDetailsBannerCount.setVisibility(View.VISIBLE);
            // Starts the counter at the first page, e.g. "1/4" for four images; onPageSelected
            // then shows position + 1, so page index 2 becomes "3/4".
            tvBaoDetailsBannerCount.setText("1/" + images.size());
        } else {
            tvBaoDetailsBannerCount.setVisibility(View.GONE);
        }
        homeBanner.setBannerStyle(1);
        homeBanner.setImageLoader(new GlideImageLoaderHome());
        homeBanner.setImages(images);
        homeBanner.isAutoPlay(true);
        homeBanner.setDelayTime(3000);
        homeBanner.setIndicatorGravity(6);
        homeBanner.start();

        homeBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The listener can still fire after the views are unbound, so the counter view is
                // checked for null first.
                if (tvBaoDetailsBannerCount != null)
                    tvBaoDetailsBannerCount.setText((position + 1) + "/" + images.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Routes clicks from the bottom bar, the coupon row, the shop row and the title button; the
     * coupon row and the purchase button lead to the same purchase request.
     */
    @OnClick({R.id.linear_details_bao_purchase, R.id.linear_details_bao_share, R.id.linear_details_collage_collection, R.id.relative_bao_details_shop, R.id.rel_coupon, R.id.right_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rel_coupon:
            case R.id.linear_details_bao_purchase:
                //淘宝购买
                taobaoBuy();
                break;
            case R.id.linear_details_bao_share:
                // The popup reports which share option was picked, and getShareInfo asks the
                // server how to handle it.
                PopupTaoBaoShareBottomUtils.getInstance().getShareDialog(mContext, new PopupTaoBaoShareBottomUtils.PopupYearWindowCallBack() {
                    @Override
                    public void doBack() {

                    }

                    @Override
                    public void doWork(int share) {
                        getShareInfo(share);
                    }
                });
                break;
            case R.id.linear_details_collage_collection:
                // Favouriting needs a logged-in user; otherwise the login dialog opens and no
                // request is sent.
                if (!MyApplication.mPreferenceProvider.getIsLogin()) {
                    LoginCheckUtils.showLoginDialog(mContext, false);
                } else {
                    //收藏、取消收藏
                    collectProduct();
                }
                break;
            case R.id.relative_bao_details_shop:
                if (TextUtils.isEmpty(shopUrl)) {
                    break;
                }
                Uri shopUri = Uri.parse(shopUrl);
                Intent shopIntent = new Intent(Intent.ACTION_VIEW, shopUri);
                if (AppUtils.checkApkExist(mContext, "com.taobao.taobao")) {
                    shopIntent.setPackage("com.taobao.taobao");
                }
                startActivity(shopIntent);
                break;
            case R.id.right_title:
                // Resets MainActivity.check and closes every activity except MainActivity,
                // returning to the home screen.
                MainActivity.check = 0;
                AppManager.getInstance().popAllActivityExceptOne(MainActivity.class);
                break;
        }
    }


    /**
     * Share result callback used by both picture share actions; it only shows a toast for success,
     * failure or cancel.
     */
    UMShareListener listener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            toast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            toast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            toast("分享取消");
        }
    };

    UMShareListener listenerShare = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            toast("分享成功");

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            toast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            toast("分享取消");
        }
    };

    /**
     * Forwards activity results to UMShareAPI so the share SDK gets results from the share screens
     * it starts.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void saveLocal(LinearLayout view) {
        Bitmap bitmap = createBitmapFromView(view);
        String url = FileUtil.saveBitmap(mContext, "locallife", bitmap);
        toast("保存成功路径为" + url);
        bitmap.recycle();//释放bitmap，避免OOM
    }

    /**
     * Draws the view into a new ARGB_4444 bitmap of its current size; a null view gives null, and
     * a view with zero width or height makes Bitmap.createBitmap throw.
     */
    public static Bitmap loadBitmapFromView(View v) {
        if (v == null) {
            return null;
        }
        Bitmap screenshot;
        screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(screenshot);
        // Shifts the canvas by the scroll offset so the visible content lands at the bitmap's
        // origin.
        c.translate(-v.getScrollX(), -v.getScrollY());
        v.draw(c);
        return screenshot;
    }

    /**
     * view转Bitmap
     *
     * @param view
     * @return
     */
    public static Bitmap createBitmapFromView(View view) {
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        Bitmap bitmap = view.getDrawingCache();
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = null;
        } else {
            bitmap = Bitmap.createBitmap(bitmap);
        }
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * Builds the share text from productName, masketPrice, price, commission and invite_url,
     * followed by the given code, puts it on the clipboard and shows a toast; the fields must
     * already be set by getData.
     */
    private void copy(String taoText) {
        StringBuffer sb = new StringBuffer();
        sb.append("\uD83D\uDC47\uD83D\uDC47\uD83D\uDC47 \n【宝贝名称】");
        sb.append(productName);
        sb.append("\n【在售价】¥");
        sb.append(masketPrice + "元");
        sb.append("\n【抢购价】¥" + price + "元");
        sb.append("\n" + "【免费下载" + getString(R.string.app_name) + "下单】预计可赚" + commission + "积分");
        sb.append("\n【下载链接】");
        sb.append(invite_url);
        sb.append("\n-------------------\n");
        sb.append("复制这条信息，" + taoText + "去【tao宝】下单");
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", sb.toString());
        cmb.setPrimaryClip(clip);
        toast("复制成功");
    }

    /**
     * 收藏商品
     */
    private void collectProduct() {
        // Toggles the favourite with one endpoint; "type" 3 is sent with the product id, and the
        // server reply decides only between success and error.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.HOME_AUTOTROPHY_PRODUCT_COLLECT_CANCEL)
                .addParam("type", "3")
                .addParam("id", productId)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String response, String message) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        toast(message);
                        // On success the icon is flipped from local state, not from the reply, so
                        // it relies on isCollect matching the server before the request.
                        if (!isCollect) {
                            isCollect = true;
                            ivCollect.setImageResource(R.mipmap.details_collection);
                        } else {
                            isCollect = false;
                            ivCollect.setImageResource(R.mipmap.details_no_collection);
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
     * 淘宝cps购买
     */
    private void taobaoBuy() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.TAOBAO_PRODUCT_BUY)
                .addParam("id", productId)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String response, String message) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // A null "url" falls back to couponUrl, and an empty result stops without
                        // opening anything.
                        Uri shopUri = Uri.parse(JSONUtils.getNoteJson(response, "url") == null ? couponUrl : JSONUtils.getNoteJson(response, "url"));
                        if (TextUtils.isEmpty(shopUri.toString())) {
                            return;
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW, shopUri);
                        if (AppUtils.checkApkExist(mContext, "com.taobao.taobao")) {
                            intent.setPackage("com.taobao.taobao");
                        }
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

    /**
     * Unregisters from EventBus to pair with the registration in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //2.取消EventBus注册
        EventBus.getDefault().unregister(this);
    }

    //3.订阅方法
    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        if (event.type == Const.isLoginFromApp) {
            getData(true, false);
        }
    }
}
