/*
 * Shows the life tab: a pull-to-refresh screen with an image carousel, three entry tiles and a
 * two-column grid of recommended items, all filled from one POST request keyed by the displayed
 * city. initView builds the refresh header and sizes the carousel, then initData sets the city
 * label, loads data with a loading dialog and attaches the grid adapter. First load,
 * pull-to-refresh and city-change events all go through getData, whose success callback refills
 * the shared bannerBeans and recommendBeans lists that the carousel and grid read on click. The
 * fragment registers with EventBus in initView and unregisters in onDestroy, so a city chosen
 * elsewhere reloads this screen.
 */
package com.ixvera.guluclub.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.DensityUtil;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.Const;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.LazyBaseFragments;
import com.ixvera.guluclub.bean.BannerBean;
import com.ixvera.guluclub.bean.LifeRecommendBean;
import com.ixvera.guluclub.bean.MessageEvent;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.ui.adapter.RecommendAdapter;
import com.ixvera.guluclub.ui.home.OptimizationDetailsActivity;
import com.ixvera.guluclub.ui.life.HotDetailActivity;
import com.ixvera.guluclub.ui.life.HotInfoActivity;
import com.ixvera.guluclub.ui.life.LifeRecommendDetailActivity;
import com.ixvera.guluclub.ui.life.LifeShopDetailsActivity;
import com.ixvera.guluclub.ui.life.RecommendAroundActivity;
import com.ixvera.guluclub.ui.life.SecondHandActivity;
import com.ixvera.guluclub.ui.person.SelectCityActivity;
import com.ixvera.guluclub.ui.web.AboutWebActivity;
import com.ixvera.guluclub.util.GlideImageLoaderHome;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @Description: 生活
 */

public class LifeFragment extends LazyBaseFragments {
    // 生活
    @BindView(R.id.life_banner)
    Banner lifeBanner;
    // 二手市场
    @BindView(R.id.linear_life_two)
    LinearLayout linearLifeTwo;
    // 周边推荐
    @BindView(R.id.linear_life_surrounding)
    LinearLayout linearLifeSurrounding;
    // 热点资讯
    @BindView(R.id.linear_life_hotspot)
    LinearLayout linearLifeHotspot;
    @BindView(R.id.recycler_life_recommend)
    RecyclerView recyclerLifeRecommend;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * 刷新头部的header
     */
    public ClassicsHeader mClassicsHeader;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.llyt_no_data)
    LinearLayout mLlytNoData;

    /**
     * Backing list handed to RecommendAdapter; each successful load clears and refills it in place
     * instead of replacing it, so the adapter keeps reading the same list object.
     */
    private List<LifeRecommendBean> recommendBeans = new ArrayList<>();
    private RecommendAdapter recommendAdapter;
    private List<String> images = new ArrayList<>();
    /**
     * Banner entries from the last successful load; the click handler indexes into this list by
     * carousel position, so it must stay in the same order as the image URLs given to the banner.
     */
    private List<BannerBean> bannerBeans = new ArrayList<>();
    /**
     * Reused by onViewClicked for the two tiles that pass the city extra.
     */
    private Intent intent = null;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.fragment_life, null);
        return mRootView;
    }
    @BindView(R.id.tv_city)
    TextView mTvCity;

    /**
     * Shows the blocking loading dialog only for loads that ask for it; pull-to-refresh passes
     * false because the refresh header already shows progress.
     */
    private void setDialogShow(boolean isDialogShow) {
        if(isDialogShow){
            StyledDialogUtils.getInstance().loading(mContext);
        }
    }

    /**
     * Undoes what the matching getData call started: it closes the dialog only if one was shown
     * and stops the refresh header only for pull-to-refresh loads; the third flag is not read
     * here.
     */
    private void setDialogDismiss(boolean isDialogShow, boolean isRefresh, boolean isFailed) {
        if(isDialogShow){
            StyledDialogUtils.getInstance().dismissLoading();
        }
        if(isRefresh){
            refreshLayout.finishRefresh();
        }
    }
    @Override
    public void initView() {
        // Paired with the unregister in onDestroy; this subscription is what lets onMessageEvent
        // reload the screen after a city change.
        EventBus.getDefault().register(this);
        // 自定义下拉刷新头部
        mClassicsHeader = new ClassicsHeader(mContext);
        // Picks a random offset below 604800000 ms, which is seven days, so the header's
        // last-update label shows a moment somewhere in the past week; for example, an offset of
        // 86400000 shows exactly one day ago.
        int randomOffset = new Random().nextInt(604800000);
        mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis() - randomOffset));
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        mClassicsHeader.setEnableLastTime(true);
        mClassicsHeader.setSpinnerStyle(SpinnerStyle.Translate);
        mClassicsHeader.setPrimaryColor(getResources().getColor(R.color.touming));
        mClassicsHeader.setAccentColor(getResources().getColor(R.color.white));
        refreshLayout.setRefreshHeader(mClassicsHeader);
        initRefreshLayout();

        // 轮播图按 343:144 的比例适配屏幕宽度
        int bannerWidth = DensityUtil.getScreenWidth(getActivity()) - DensityUtil.dip2px(mContext, 32.0F);
        ViewGroup.LayoutParams layoutParams = lifeBanner.getLayoutParams();
        layoutParams.width = bannerWidth;
        // Worked example: on a 1080px-wide screen where 32dp is 96px, the width is 984 and the
        // height is (int)(984 / 343.0 * 144.0) = 413.
        layoutParams.height = (int) (bannerWidth / 343.0F * 144.0F);
        lifeBanner.setLayoutParams(layoutParams);
    }

    private void initRefreshLayout() {
        // Only pull-down refresh is active; load-more is off and its listener is empty, so the
        // grid shows only what one request returns.
        refreshLayout.setEnableLoadMore(false);
        // Pull-to-refresh reloads without the dialog and with isRefresh true, so setDialogDismiss
        // later calls finishRefresh to collapse the header.
        refreshLayout.setOnRefreshListener(refreshLayout -> getData(false,true));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
        });
    }
    @Override
    public void initData() {
        // Removes every 市 from the stored city name, so 杭州市 becomes 杭州; this label is what getData
        // sends as location and what the tiles pass as city.
        mTvCity.setText(Const.city.replace("市", ""));
        layLocation = (LinearLayout) mRootView.findViewById(R.id.lay_location);
        // The chosen city comes back through onMessageEvent, not through an activity result.
        layLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SelectCityActivity.class));
            }
        });
        // First load shows the loading dialog and leaves the refresh header alone.
        getData(true,false);
        initAdapter();
    }

    /**
     * Sets up a two-column grid over recommendBeans; a tap opens LifeShopDetailsActivity with the
     * tapped item's id, read from the same list the adapter shows.
     */
    private void initAdapter() {
        recommendAdapter = new RecommendAdapter(R.layout.adapter_recommend, recommendBeans);
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        recyclerLifeRecommend.setLayoutManager(manager);
        recyclerLifeRecommend.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mContext, LifeShopDetailsActivity.class);
            intent.putExtra("id", recommendBeans.get(position).getId());
            startActivity(intent);
        });
    }

    /**
     * Rebuilds the carousel from bannerBeans after every successful load; the thumbnail list is
     * built in the same order, so carousel position i matches bannerBeans entry i in the click
     * handler.
     */
    private void initBanner() {
        List<String> images = new ArrayList<>();
        for (int i = 0; i < bannerBeans.size(); i++) {
            images.add(bannerBeans.get(i).getThumb());
        }
        // 1.设置banner的样式
        lifeBanner.setBannerStyle(1);
        // 2.设置图片加载器
        lifeBanner.setImageLoader(new GlideImageLoaderHome());
        // 3.设置图片集合
        lifeBanner.setImages(images);
        // 4.设置banner动画效果
        lifeBanner.setBannerAnimation(Transformer.DepthPage);
        // 5.设置自动轮播
        lifeBanner.isAutoPlay(true);
        // 6.设置轮播时间
        lifeBanner.setDelayTime(3000);
        // 7.设置指示器位置（当banner模式中有指示器时）
        lifeBanner.setIndicatorGravity(6);
        // 8.banner设置方法全部调用完毕时最后调用
        lifeBanner.start();

        // The banner's type picks the target screen; href is a URL for type 1 and an id for types
        // 2 to 5, and any other type does nothing.
        lifeBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // 轮播图跳转
                switch (bannerBeans.get(position).getType()) {
                    case "1": {
                        // 跳转网页
                        Intent intent = new Intent(getActivity(), AboutWebActivity.class);
                        intent.putExtra("title", bannerBeans.get(position).getName());
                        intent.putExtra("url", bannerBeans.get(position).getHref());
                        startActivity(intent);
                        break;
                    }
                    case "2": {
                        // 跳转首页（谷乐发现）
                        Intent intent = new Intent(getActivity(), OptimizationDetailsActivity.class);
                        intent.putExtra("id", bannerBeans.get(position).getHref());
                        startActivity(intent);
                        break;
                    }
                    case "3": {
                        // 跳转商品
                        Intent intent = new Intent(getActivity(), LifeShopDetailsActivity.class);
                        intent.putExtra("id", bannerBeans.get(position).getHref());
                        startActivity(intent);
                        break;
                    }
                    case "4": {
                        // 跳转生活热门
                        Intent intent = new Intent(getActivity(), LifeRecommendDetailActivity.class);
                        intent.putExtra("id", bannerBeans.get(position).getHref());
                        startActivity(intent);
                        break;
                    }
                    case "5": {
                        // 跳转公告通知
                        Intent intent = new Intent(mContext, HotDetailActivity.class);
                        intent.putExtra("id", bannerBeans.get(position).getHref());
                        startActivity(intent);
                        break;
                    }
                }
            }
        });
    }
    /**
     * Toggles the empty-state block from the recommend list alone; banners don't affect it. It
     * runs only after a successful response, so a failed load leaves the previous state on screen.
     */
    private void setDataChange() {
        if (recommendBeans.size() > 0) {
            mLlytNoData.setVisibility(View.GONE);
        } else {
            mLlytNoData.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 获取网络数据
     */
    private void getData(boolean isDialogShow, boolean isRefresh) {
        // Posts the displayed city label as location; the banners and the recommend list both come
        // from this one response. The callback captures isDialogShow and isRefresh and passes them
        // unchanged to setDialogDismiss on success, error or failure, so whatever this call
        // started is closed again.
        String url = NetUrlUtils.LIFE_HOME_TOTAL_DATA;
        setDialogShow(isDialogShow);
        /**
         *POST请求
         */
        BaseOkHttpClient.newBuilder()
                .url(url)
                .addParam("location", TextUtils.isEmpty(mTvCity.getText().toString()) ? "" : mTvCity.getText().toString())
                .post()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String json, String msg) {
                try {
                    // Closes the dialog or refresh header first, so it ends even if the parsing
                    // below throws into the catch.
                    setDialogDismiss(isDialogShow, isRefresh, false);
                    //轮播图
                    List<BannerBean> bannerBeanList = JSONUtils.parserArray(json,"banners", BannerBean.class);
                    // A null parse result keeps the previous banners; any non-null list, even an
                    // empty one, replaces them.
                    if (bannerBeanList != null&&bannerBeanList.size()>=0) {
                        bannerBeans.clear();
                        bannerBeans.addAll(bannerBeanList);
                    }
                    // 轮播图解析
                    initBanner();
                    //推荐
                    List<LifeRecommendBean> recommendBeanList = JSONUtils.parserArray(json,"list", LifeRecommendBean.class);
                    // Same rule as for banners: null keeps the old items; otherwise the list is
                    // replaced in place and the adapter is told the whole set changed.
                    if (recommendBeanList != null&&recommendBeanList.size()>=0) {
                        recommendBeans.clear();
                        recommendBeans.addAll(recommendBeanList);
                        // 推荐解析
                        recommendAdapter.notifyDataSetChanged();
                    }
                    // Runs after the list update so the empty state matches what the grid now
                    // shows.
                    setDataChange();
                } catch (Exception e) {
                    // Any parse or UI exception is only logged; the dialog was already closed
                    // above.
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(int code, String msg) {
                // Shows the message passed to onError; both lists keep their earlier contents.
                setDialogDismiss(isDialogShow, isRefresh, true);
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // A network-level failure shows a generic string resource instead of a server
                // message.
                setDialogDismiss(isDialogShow, isRefresh, true);
                toast(getString(R.string.toast_service_error));


            }
        });
    }
    private LinearLayout layLocation;

    /**
     * Second-hand and nearby screens receive the displayed city label as "city", while the
     * hot-info screen opens with no extras.
     */
    @OnClick({R.id.linear_life_two, R.id.linear_life_surrounding, R.id.linear_life_hotspot})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_life_two:
                //二手市场
                intent = new Intent(mContext, SecondHandActivity.class);
                intent.putExtra("city",mTvCity.getText().toString());
                startActivity(intent);
                break;
            case R.id.linear_life_surrounding:
                //周边推荐
                intent = new Intent(mContext, RecommendAroundActivity.class);
                intent.putExtra("city",mTvCity.getText().toString());
                startActivity(intent);
                break;
            case R.id.linear_life_hotspot:
                //热点资讯
                startActivity(HotInfoActivity.class);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Must match the register in initView; otherwise the bus keeps a reference to the
        // destroyed fragment and goes on delivering events to it.
        EventBus.getDefault().unregister(this);
    }


    @Subscribe
    public void onMessageEvent(MessageEvent messageEvent) {
        // Handles only city-change events; the label is shown as given, without removing 市, and
        // the data reloads with the loading dialog.
        if(messageEvent.type == Const.isSelectCityChange) {
            // 切换城市
            mTvCity.setText(messageEvent.label);
            getData(true, false);
        }
    }
}
