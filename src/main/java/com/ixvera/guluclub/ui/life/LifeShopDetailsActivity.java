/*
 * Loads one item's detail record, using the id passed in the intent, and fills the screen from the
 * JSON reply. initData reads the id, strikes through the market-price text and calls getData.
 * getData posts the request, and on success it fills the text views, feeds the banner through
 * setImages and builds a column of detail images through setDetailImages. The seller's id,
 * nickname and avatar are kept for the click that opens UserDetailsActivity. The activity stays
 * registered with EventBus from onCreate to onDestroy, and a login event repeats the fetch so the
 * screen refreshes after signing in.
 */
package com.ixvera.guluclub.ui.life;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.DensityUtil;
import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.Const;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.bean.MessageEvent;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.util.CommonUtil;
import com.ixvera.guluclub.util.GlideImageLoaderHome2;
import com.ixvera.guluclub.widge.NoScrollWebView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/*二手商品详情--home*/
public class LifeShopDetailsActivity extends BaseActivity {

    @BindView(R.id.banner_details_life_collage)
    Banner homeBanner;
    @BindView(R.id.tv_life_details_banner_count)
    TextView tvLifeDetailsBannerCount;
    @BindView(R.id.tv_life_details_shop_name)
    TextView tvLifeDetailsShopName;
    @BindView(R.id.tv_life_details_shop_content)
    TextView tvLifeDetailsShopContent;
    @BindView(R.id.tv_life_details_price)
    TextView tvLifeDetailsPrice;
    @BindView(R.id.tv_life_details_price1)
    TextView tvLifeDetailsPrice1;
    @BindView(R.id.tv_life_details_discount_price)
    TextView tvLifeDetailsDiscountPrice;
    @BindView(R.id.img_life_details_shop_head)
    RoundedImageView imgLifeDetailsShopHead;
    @BindView(R.id.relative_life_shop)
    RelativeLayout relativeLifeShop;
    @BindView(R.id.web_view_details_collage)
    NoScrollWebView webViewDetailsCollage;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_mobile)
    TextView mTvMobile;
    @BindView(R.id.tv_detail)
    TextView mTvDetail;
    @BindView(R.id.lay_picture)
    LinearLayout mLayPicture;
    /**
     * Stays "" when the intent carries no usable id, and getData then sends an empty id to the
     * server.
     */
    private String productId = "";
    /**
     * Replaced by each call to setImages, and read by the page-change listener to show the total
     * count.
     */
    private List<String> images = new ArrayList<>();
    private List<String> pictures = new ArrayList<>();

    /**
     * Empty until a detail response succeeds; onViewClicked treats the empty value as "no seller
     * known yet" and ignores the tap.
     */
    private String userId = "";
    private String name = "";
    private String headImg = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be matched by the unregister in onDestroy; otherwise the bus keeps a reference to
        // this finished activity and keeps delivering events to it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_life_shop_details;
    }

    @Override
    protected void initData() {
        initTitle(getString(R.string.commodity_details));

        // Copies the extra only when it is non-null and non-empty, so productId never becomes
        // null.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
            productId = getIntent().getStringExtra("id");
        }
        // ORing STRIKE_THRU_TEXT_FLAG into the existing paint flags keeps flags such as
        // anti-aliasing that are already set on the paint.
        tvLifeDetailsDiscountPrice.getPaint().setFlags(tvLifeDetailsDiscountPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        // The request runs after the strike-through is applied, so the market price is already
        // crossed out when the reply fills that view.
        getData();
    }

    private void getData() {
        // The loading dialog is closed in every one of the three callbacks, so it does not stay on
        // screen after success, error or network failure.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.LIFE_SECOND_DETAIL)
                .addParam("id", productId)
                .post()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String content, String msg) {

                try {
                    // Dismissing the dialog first, inside the try, closes it even if a later parse
                    // step throws; the views filled before the exception keep their values.
                    StyledDialogUtils.getInstance().dismissLoading();
                    setImages(JSONUtils.getNoteJson(content, "banner"));
                    tvLifeDetailsShopName.setText(JSONUtils.getNoteJson(content, "title"));
                    tvLifeDetailsShopContent.setText(JSONUtils.getNoteJson(content, "desc"));

                    tvLifeDetailsPrice1.setText(JSONUtils.getNoteJson(content, "price"));
                    // Only the market price gets a currency prefix here; price is shown as raw
                    // text.
                    tvLifeDetailsDiscountPrice.setText("¥" + JSONUtils.getNoteJson(content, "market_price"));
                    ImageUtils.getPic(CommonUtil.getUrl(JSONUtils.getNoteJson(content, "head_img")),
                            imgLifeDetailsShopHead, mContext, R.mipmap.icon_default_photo);

                    mTvName.setText(JSONUtils.getNoteJson(content, "user_nickname"));
                    mTvAddress.setText(JSONUtils.getNoteJson(content, "province") + " "
                            + JSONUtils.getNoteJson(content, "city"));
                    // create_time goes through CommonUtil.getDayDate before it is displayed rather
                    // than being shown as received.
                    mTvDate.setText(CommonUtil.getDayDate(JSONUtils.getNoteJson(content, "create_time")));
                    mTvMobile.setText("电话：" + JSONUtils.getNoteJson(content, "mobile"));
                    mTvDetail.setText(JSONUtils.getNoteJson(content, "desc"));

                    setDetailImages(JSONUtils.getNoteJson(content, "detail"));

                    // The seller fields are stored last, so they are set only if every earlier
                    // step succeeded; if any step throws, onViewClicked still sees the empty or
                    // earlier userId.
                    userId = JSONUtils.getNoteJson(content, "user_id");
                    name = JSONUtils.getNoteJson(content, "user_nickname");
                    headImg = JSONUtils.getNoteJson(content, "head_img");
                } catch (Exception e) {
                    e.printStackTrace();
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
     * Clearing the container first means a repeat fetch after a login event replaces the pictures
     * instead of adding a second set.
     */
    private void setDetailImages(String content) {
        mLayPicture.removeAllViews();
        if (content.isEmpty()) {
            return;
        }
        // The detail field is parsed as a JSON array of image URL strings; each URL becomes one
        // ImageView, added in array order.
        pictures = JSONUtils.jsonString2Beans(content, String.class);
        for (int i = 0; i < pictures.size(); i++) {
            final ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A copy of i is needed because the anonymous Glide target can only capture a variable
            // that never changes, and the loop counter does.
            int finalI = i;
            Glide.with(mContext)
                    .asBitmap()
                    .load(pictures.get(i))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                            // The height is derived from the bitmap's aspect ratio and a width of
                            // the screen width minus 32 dp. For example, on a 1080 px screen where
                            // 32 dp is 96 px, the width is 984; an 800x600 bitmap has a scale of
                            // 1.333, giving a height of 738.
                            float scale = Float.valueOf(resource.getWidth()) / Float.valueOf(resource.getHeight());
                            int screenWidth = DensityUtil.getScreenWidth(mContext);
                            int width = screenWidth - DensityUtil.dip2px(mContext, 32);
                            int screenHeight = (int) (width / scale);
                            //设置image的参数
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, screenHeight);

                            // Only the first picture sits flush at the top; every later one gets a
                            // 10 dp top gap that separates it from the picture above.
                            if (finalI == 0) {
                                params.setMargins(0, 0, 0, 0);
                            } else {
                                params.setMargins(0, DensityUtil.dip2px(mContext, 10), 0, 0);
                            }
                            imageView.setLayoutParams(params);
                            imageView.setImageBitmap(resource);
                        }
                    });
            // The view is added at once with default layout params, so the order in the container
            // follows the URL order even though the bitmaps may finish loading in any order.
            mLayPicture.addView(imageView);
        }
    }

    /**
     * The counter starts at "1/N" for a non-empty list, for example "1/3" for three URLs, and is
     * hidden when the list is empty.
     */
    private void setImages(String content) {
        images = JSONUtils.jsonString2Beans(content, String.class);
        if (images.size() > 0) {
            tvLifeDetailsBannerCount.setVisibility(View.VISIBLE);
            tvLifeDetailsBannerCount.setText("1" + "/" + images.size());
        } else {
            tvLifeDetailsBannerCount.setVisibility(View.GONE);
        }
        //设置样式，里面有很多种样式可以自己都看看效果
        homeBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        // The image loader, image list and style must all be set before start(), which applies
        // them.
        homeBanner.setImageLoader(new GlideImageLoaderHome2());
        //设置图片集合
        homeBanner.setImages(images);
        //设置banner动画效果
        homeBanner.setBannerAnimation(Transformer.DepthPage);
        //设置自动轮播
        homeBanner.isAutoPlay(true);
        //设置轮播时间
        homeBanner.setDelayTime(3000);
        homeBanner.setIndicatorGravity(BannerConfig.CENTER);
        //banner设置方法全部调用完毕时最后调用
        homeBanner.start();
        // The listener is attached after start() and rewrites the counter as position + 1 over the
        // current list size, so page 0 of 3 shows "1/3".
        homeBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The null check covers callbacks that arrive after unbinding has cleared the
                // counter field.
                if (tvLifeDetailsBannerCount != null) {
                    tvLifeDetailsBannerCount.setText(i + 1 + "/" + images.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    @OnClick({R.id.relative_life_shop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relative_life_shop:
                // A tap before the details have loaded, or after a failed load, does nothing
                // because no seller id is known yet.
                if (TextUtils.isEmpty(userId)) {
                    return;
                }
                // Passes the seller id, nickname and raw avatar path saved in onSuccess to
                // UserDetailsActivity.
                Intent intent = new Intent(mContext, UserDetailsActivity.class);
                intent.putExtra("id", userId);
                intent.putExtra("name", name);
                intent.putExtra("head", headImg);
                mContext.startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // Only the login event type triggers a refetch; all other MessageEvent types are ignored.
        if (event.type == Const.isLoginFromApp) {
            getData();
        }
    }
}
