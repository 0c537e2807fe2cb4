/*
 * Shows a preview of a life-service product listing built from the LifePreviewBean passed in the
 * intent, and then publishes it. initData fills the text fields, lays out the product detail
 * images, starts the banner carousel, sets up the WebView and fetches the platform rules HTML into
 * it. Publishing needs the terms checkbox to be ticked. It then starts the banner and product
 * image uploads at the same time; each turns the returned ids into a comma-separated list, and the
 * second upload to succeed sends the publish request carrying both lists. After the publish
 * succeeds, a nonzero fee opens the payment screen, otherwise the edit screens are closed, and in
 * both cases an event is posted and this screen finishes.
 */
package com.ixvera.guluclub.ui.life;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.AppManager;
import com.ixvera.commoncore.utils.DensityUtil;
import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.LogUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.widget.TopProgressWebView;
import com.ixvera.guluclub.MyApplication;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.Const;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.bean.ImageBean;
import com.ixvera.guluclub.bean.LifePreviewBean;
import com.ixvera.guluclub.bean.MessageEvent;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.ui.adapter.DetailViewAdapter;
import com.ixvera.guluclub.ui.home.PaymentOrderActivity;
import com.ixvera.guluclub.util.CommonUtil;
import com.ixvera.guluclub.util.DateUtils;
import com.ixvera.guluclub.util.GlideImageLoaderHome;
import com.ixvera.guluclub.widge.StatusBarHeightView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class LifePublishPreviewActivity extends BaseActivity {


    @BindView(R.id.sbv_top)
    StatusBarHeightView mSbvTop;
    @BindView(R.id.rl_viewpager)
    FrameLayout mRlViewpager;
    @BindView(R.id.tv_life_details_price1)
    TextView mTvLifeDetailsPrice1;
    @BindView(R.id.tv_life_details_discount_price)
    TextView mTvLifeDetailsDiscountPrice;
    @BindView(R.id.tv_life_details_price)
    TextView mTvLifeDetailsPrice;

    /**
     * Default ViewPager height in pixels used by getDeHeight; replaced once the first banner
     * bitmap loads, and capped at the screen width.
     */
    private int deHeight = 180;//默认

    /**
     * Banner picture paths; replaced by the bean's list in initData. Its size drives the "n/total"
     * indicator text and the length of imgheights.
     */
    List<String> images = new ArrayList<>();
    @BindView(R.id.lay_picture)
    LinearLayout mLayPicture;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.tv_publish)
    TextView mTvPublish;
    @BindView(R.id.iv_check)
    ImageView mIvCheck;
    @BindView(R.id.lay_check)
    LinearLayout mLayCheck;
    @BindView(R.id.tv_platform_clause)
    TextView mTvPlatformClause;
    @BindView(R.id.iv_avatar)
    RoundedImageView mIvAvatar;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_banner_indicator)
    TextView mTvBannerIndicator;
    @BindView(R.id.banner_details_life_collage)
    Banner homeBanner;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.mviewpager)
    ViewPager mMviewpager;
    @BindView(R.id.relative_life_shop)
    RelativeLayout mRelativeLifeShop;
    private String money;
    /**
     * isBanner and isProduct record which image upload has succeeded since the last publish;
     * bannerUrl and productUrl hold the comma-joined image ids those uploads returned.
     */
    private boolean isBanner=false;
    private boolean isProduct=false;
    private String bannerUrl="";
    private String productUrl="";
    /**
     * Per-page heights handed to DetailViewAdapter, with one slot per banner image; a 0 entry
     * makes the page-scroll code fall back to the default height.
     */
    private int[] imgheights;
    /**
     * Whether the platform terms are ticked; toggled by lay_check and checked before publishing.
     */
    private boolean isCheck;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle("预览");
    }

    private LifePreviewBean bean;
    private List<String> pictures = new ArrayList<>();

    @Override
    protected void initData() {
        // OR-ing in STRIKE_THRU_TEXT_FLAG keeps the paint's existing flags, so the original price
        // is drawn struck through.
        mTvLifeDetailsDiscountPrice.getPaint().setFlags(mTvLifeDetailsDiscountPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The rules request is only enqueued here; its result is loaded into webView later, when
        // the callback fires.
        getPlatDetail();
        // The "bean" serializable extra is required; if it is missing, bean is null and
        // bean.getMoney() throws a NullPointerException.
        bean = (LifePreviewBean) getIntent().getSerializableExtra("bean");
        money = bean.getMoney();
        images = bean.getBannerPictures();
        pictures = bean.getProductPictures();
        mTvTitle.setText(bean.getTitle());
        // Only the original price gets the yuan sign; the present price is set as given.
        mTvLifeDetailsDiscountPrice.setText("¥" + bean.getOriginalPrice());
        mTvLifeDetailsPrice1.setText(bean.getPresentPrice());
        mTvContent.setText(bean.getContent());

        // setPictures and initBanner read pictures and images, so they must run after those fields
        // are taken from the bean.
        setPictures();
        initBanner();
        initWebview();
        ImageUtils.getPic(MyApplication.mPreferenceProvider.getPhoto(), mIvAvatar, mContext);
        mTvUserName.setText(MyApplication.mPreferenceProvider.getUserName());
        mTvPhone.setText("电话：" + bean.getContect());
        mTvDate.setText(DateUtils.dateToStrLong2(DateUtils.getNowDate()));
        // Province and city come from static Const fields, the same values later sent in the
        // publish request.
        mTvAddress.setText(Const.province + Const.city);

    }

    private void initWebview() {

        // JavaScript, DOM storage and file access are enabled; wide viewport together with
        // overview mode fits the page width to the screen; zoom is supported but the built-in
        // controls are hidden.
        WebSettings webSettings = webView.getSettings();
        //支持javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setHorizontalScrollBarEnabled(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDefaultFontSize(16);//设置默认字体大小
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
//设置加载进来的页面自适应手机屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

       /*
       * 开启js和文件访问
       * */
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
    }

    //轮播图
    private void initBanner() {
        // The indicator starts at "1/n"; an empty image list shows "1/0".
        mTvBannerIndicator.setText(1 + "/" + images.size());
        //设置banner样式
        homeBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        homeBanner.setImageLoader(new GlideImageLoaderHome());
        //添加图片源
        homeBanner.setImages(images);
        //设置自动轮播
        homeBanner.isAutoPlay(true);
        //设置轮播时间
        homeBanner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        homeBanner.setIndicatorGravity(BannerConfig.CENTER);
        //banner设置方法全部调用完毕时最后调用
        homeBanner.start();
        // onPageSelected gives a zero-based position, so one is added: position 2 of 5 images
        // shows "3/5".
        homeBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Guards against the bound view being gone when a late page change arrives.
                if (mTvBannerIndicator == null) return;
                mTvBannerIndicator.setText((position + 1) + "/" + images.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setPictures() {
        // One ImageView is created and added per product picture right away, so the order in
        // mLayPicture follows the list even though the bitmaps arrive in any order.
        for (int i = 0; i < pictures.size(); i++) {
            ImageView view = new ImageView(mContext);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A copy of i is captured so the callback knows whether it is sizing the first image.
            int finalI = i;
            Glide.with(mContext).asBitmap().load(pictures.get(i)).into(new SimpleTarget<Bitmap>() {

                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // Aspect ratio as width over height; a 1080x720 bitmap gives a = 1.5.
                    float a = Float.valueOf(resource.getWidth()) / resource.getHeight();
                    // Target width is the screen width minus 32dp; on a 1080px screen at density 3
                    // that is 1080 - 96 = 984px, and with a = 1.5 the height is 656px.
                    int width = DensityUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 32);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, (int) (width / a));
                    // The first image sits flush at the top; each later one gets a 10dp top margin
                    // to separate it from the previous image.
                    if (finalI == 0) {
                        layoutParams.setMargins(0, 0, 0, 0);
                    } else {
                        layoutParams.setMargins(0, (int) DensityUtil.dip2px(mContext, 10), 0, 0);
                    }
                    view.setLayoutParams(layoutParams);
                    view.setImageBitmap(resource);
                }
            });
            // The view is added before its bitmap is ready and keeps default layout params until
            // onResourceReady replaces them.
            mLayPicture.addView(view);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_life_publish_preview;
    }

    @OnClick({R.id.lay_check, R.id.tv_publish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_check://选中事件
                // Each tap flips the flag and swaps the checkbox icon to match.
                if (isCheck) {
                    isCheck = false;
                    mIvCheck.setImageResource(R.mipmap.icon_choose_wu);
                } else {
                    isCheck = true;
                    mIvCheck.setImageResource(R.mipmap.icon_xuan_ok);
                }
                break;
            case R.id.tv_publish://发布事件
                // Publishing is refused with a toast until the terms are ticked.
                if (!isCheck) {
                    toast("请先同意平台条款");
                    return;
                }
                //上传图片
                //循环上传图片
                upLoadBannerPicture();
                upLoadProductPicture();
                break;
            default:
                break;
        }
    }

    /**
     * 获取平台条款
     */
    private void getPlatDetail() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.USER_GET_CONFIG_INFO).post().build().enqueue(mContext,
                new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // The rules come from the "hand_rule" key of the config response and are
                        // only loaded when non-empty; they are wrapped by getHtmlData and loaded
                        // with a null base URL.
                        if (!TextUtils.isEmpty(JSONUtils.getNoteJson(data, "hand_rule"))) {
                            String html = TopProgressWebView.getHtmlData(JSONUtils.getNoteJson(data, "hand_rule"));
                            webView.loadDataWithBaseURL(null, "" + html, "text/html", "utf-8", null);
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
     * 上传商品图片
     */
    private void upLoadProductPicture() {
        // The success path does not dismiss this loading dialog; it stays up until the publish
        // request's callback, or an upload error, dismisses it.
        StyledDialogUtils.getInstance().loading(this);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.UPLOAD_PHOTO);
        // Each product picture path is read as a local file and sent under the repeated "file[]"
        // field with its file name.
        for (int i = 0; i < bean.getProductPictures().size(); i++) {
            builder.addFile("file[]", "" + new File(bean.getProductPictures().get(i)).getName()
                    , new File(bean.getProductPictures().get(i)));
            LogUtils.e("TAG","getName="+new File(bean.getProductPictures().get(i)).getName());
        }
        builder.post().build().enqueue(this, new BaseCallBack<String>() {

            @Override
            public void onSuccess(String data, String msg) {
                // The response is parsed into ImageBeans and their ids are joined, so ids 11, 12
                // and 13 become "11,12,13"; an empty list gives "".
                List<ImageBean> beans = JSONUtils.jsonString2Beans(data, ImageBean.class);
                StringBuffer buffer = new StringBuffer("");
                for (int i = 0; i < beans.size(); i++) {
                    buffer.append(beans.get(i).getId());
                    buffer.append(",");
                }
                // The trailing comma is removed only when the buffer has text, so an empty result
                // stays "".
                if(buffer.toString().length()>0) {
                    buffer.delete(buffer.length()-1, buffer.length());
                }
                productUrl=buffer.toString();
                isProduct=true;
                // Whichever upload finishes second starts the publish request; the flags are reset
                // then, so a later publish needs both uploads to succeed again.
                if(isBanner) {
                    isBanner=false;
                    isProduct=false;
                    upLoadStringData();//主图和轮播图上传成功后调用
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

    private void upLoadStringData() {
        StyledDialogUtils.getInstance().loading(this);
        // banner and detail carry the two id lists, the price fields and mobile come from the
        // bean, the region comes from Const, and publish_price is the fee from the bean.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.LIFE_PRODUCT_PUBLISH)
                .addParam("banner", bannerUrl)
                .addParam("title", bean.getTitle())
                .addParam("desc", bean.getContent())
                .addParam("detail",productUrl)
                .addParam("price", bean.getPresentPrice())
                .addParam("market_price", bean.getOriginalPrice())
                .addParam("mobile",  bean.getContect())
                .addParam("province", Const.province)
                .addParam("publish_price", money)
                .addParam("city", Const.city)
                .addParam("district", Const.district)
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // money is parsed as a double, and a non-numeric value throws
                // NumberFormatException. A nonzero fee such as "5.00" opens PaymentOrderActivity
                // with type 1, the returned order_sn as id, and the fee.
                if (Double.valueOf(money) != 0) {
                    Intent intent = new Intent(mContext, PaymentOrderActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("id", JSONUtils.getNoteJson(data, "order_sn"));
                    intent.putExtra("money", money);
                    startActivity(intent);
                } else {
                    toast(msg);
                    // With no fee to pay, the AddReleaseLifeActivity instances are popped so the
                    // user does not return to the edit form.
                    AppManager.getInstance().popActivities(AddReleaseLifeActivity.class);
                }
                // The publish event is posted on both the payment and no-fee paths before this
                // screen finishes.
                EventBus.getDefault().post(new MessageEvent(Const.Life_Product_Publish));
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

    private void upLoadBannerPicture() {
        StyledDialogUtils.getInstance().loading(this);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.UPLOAD_PHOTO);
        // Mirrors the product upload, but uses the banner picture list and fills bannerUrl.
        for (int i = 0; i < bean.getBannerPictures().size(); i++) {
            builder.addFile("file[]", "" + new File(bean.getBannerPictures().get(i)).getName()
                    , new File(bean.getBannerPictures().get(i)));
            LogUtils.e("TAG","getName="+new File(bean.getBannerPictures().get(i)).getName());
        }
        builder.post().build().enqueue(this, new BaseCallBack<String>() {

            @Override
            public void onSuccess(String data, String msg) {
                List<ImageBean> beans = JSONUtils.jsonString2Beans(data, ImageBean.class);
                StringBuffer buffer = new StringBuffer("");
                for (int i = 0; i < beans.size(); i++) {
                    buffer.append(beans.get(i).getId());
                    buffer.append(",");
                }
                if(buffer.toString().length()>0) {
                    buffer.delete(buffer.length()-1, buffer.length());
                }
                // bannerUrl is stored before isProduct is checked, so whichever callback runs
                // second sees both id lists already filled.
                bannerUrl=buffer.toString();
                isBanner=true;
                if(isProduct) {
                    isBanner=false;
                    isProduct=false;
                    upLoadStringData();//主图和轮播图上传成功后调用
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
     * Starts an asynchronous load of the first banner image, then calls initViewPager right away
     * with whatever deHeight holds at that moment. images must not be empty, because get(0) is
     * called on it.
     */
    private void getDeHeight() {

        //异步获取第一张图片的高度
        Glide.with(mContext).asBitmap().load(CommonUtil.getUrl(images.get(0))).into(new SimpleTarget<Bitmap>() {

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // Height over width times the screen width; an 800x600 image on a 1080px screen
                // gives a = 0.75 and deHeight = 810, while a square or taller image is capped at
                // 1080.
                float a = Float.valueOf(resource.getHeight()) / resource.getWidth();
                deHeight = (int) (a * DensityUtil.getScreenWidth(LifePublishPreviewActivity.this));

                int  with = DensityUtil.getScreenWidth(mContext);

                if (deHeight > with) {//超过屏幕宽度时取屏幕宽度

                    deHeight = with;
                }
            }
        });
        initViewPager(deHeight);
    }

    private void initViewPager(final int defaultHeight) {

        // The array is reallocated only when it is missing or its length no longer matches images,
        // so recorded heights survive repeated calls with the same image count.
        if (imgheights == null || imgheights.length != images.size()) {
            imgheights = null;
            imgheights = new int[images.size()];
        }

        final DetailViewAdapter pagerAdapter = new DetailViewAdapter(imgheights, images);
        mMviewpager.setAdapter(pagerAdapter);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mMviewpager.getLayoutParams();
        // The pager starts at defaultHeight before any scrolling adjusts it.
        layoutParams.height = defaultHeight;
        mMviewpager.setLayoutParams(layoutParams);

        mMviewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The last page has no following page to blend toward, and reading position + 1
                // there would go past the end of the array.
                if (position == imgheights.length - 1) return;
                int height;
                // The height blends linearly from the current page's height to the next page's
                // height, with any 0 entry replaced by defaultHeight. For heights 600 and 900 at
                // offset 0.5 the result is 600 × 0.5 + 900 × 0.5 = 750.
                if (imgheights[position] == 0) {
                    height = (int) (defaultHeight * (1 - positionOffset) + (imgheights[position + 1] == 0 ? defaultHeight * (positionOffset) : imgheights[position + 1] * (positionOffset)));

                } else {
                    height = (int) (imgheights[position] * (1 - positionOffset) + (imgheights[position + 1] == 0 ? defaultHeight * (positionOffset) : imgheights[position + 1] * (positionOffset)));

                }

                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mMviewpager.getLayoutParams();
                layoutParams.height = height;
                mMviewpager.setLayoutParams(layoutParams);
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the shared indicator text in step with the pager, in the same "n/total"
                // form the banner uses.
                mTvBannerIndicator.setText((position + 1) + "/" + images.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }
}
