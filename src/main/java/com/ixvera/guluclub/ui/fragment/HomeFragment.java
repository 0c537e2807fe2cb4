package com.ixvera.guluclub.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.DensityUtil;
import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.guluclub.MyApplication;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.Const;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.AFinalRecyclerViewAdapter;
import com.ixvera.guluclub.base.LazyBaseFragments;
import com.ixvera.guluclub.bean.HomeModel;
import com.ixvera.guluclub.bean.HomeOptimizationBean;
import com.ixvera.guluclub.bean.HomeOrderBean;
import com.ixvera.guluclub.bean.HomeRecommendBean;
import com.ixvera.guluclub.bean.MessageEvent;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.playling.TiktokActivity;
import com.ixvera.guluclub.ui.Bean.HomeBannerBean;
import com.ixvera.guluclub.ui.Bean.HomeVideoBean;
import com.ixvera.guluclub.ui.Bean.HomeVjraBean;
import com.ixvera.guluclub.ui.adapter.HomeModelAdapter;
import com.ixvera.guluclub.ui.adapter.HomeOptimizationAdapter;
import com.ixvera.guluclub.ui.adapter.HomeRecommendAdapter;
import com.ixvera.guluclub.ui.adapter.HomeVajraAdapter;
import com.ixvera.guluclub.ui.adapter.HomeVideoAdapter;
import com.ixvera.guluclub.ui.home.CollageActivity;
import com.ixvera.guluclub.ui.home.HomeMessageActivity;
import com.ixvera.guluclub.ui.home.HomeSearchActivity;
import com.ixvera.guluclub.ui.home.HomeVideoShopActivity;
import com.ixvera.guluclub.ui.home.HotSaleActivity;
import com.ixvera.guluclub.ui.home.LimitedTimeActivity;
import com.ixvera.guluclub.ui.home.OptimizationActivity;
import com.ixvera.guluclub.ui.home.OptimizationDetailsActivity;
import com.ixvera.guluclub.ui.home.OptimizationMoreActivity;
import com.ixvera.guluclub.ui.home.OtherLikeActivity;
import com.ixvera.guluclub.ui.home.PinDuoDuoActivity;
import com.ixvera.guluclub.ui.home.TaoBaoActivity;
import com.ixvera.guluclub.ui.home.TaoBaoDetailsActivity;
import com.ixvera.guluclub.ui.life.HotDetailActivity;
import com.ixvera.guluclub.ui.life.LifeRecommendDetailActivity;
import com.ixvera.guluclub.ui.life.LifeShopDetailsActivity;
import com.ixvera.guluclub.ui.web.AboutWebActivity;
import com.ixvera.guluclub.util.CommonUtil;
import com.ixvera.guluclub.util.GlideImageLoaderHome;
import com.ixvera.guluclub.util.GridSpacingItemDecoration;
import com.ixvera.guluclub.util.LoginCheckUtils;
import com.ixvera.guluclub.widge.CustomRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;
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

public class HomeFragment extends LazyBaseFragments {
    @BindView(R.id.rv_vajra)
    CustomRecyclerView rvVajra;
    private HomeVajraAdapter mVajraAdapter;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.home_banner)
    Banner homeBanner;
    @BindView(R.id.tv_message_num)
    TextView mTvMessageNum;
    @BindView(R.id.view_flipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.recycler_home_model)
    RecyclerView recyclerViewModel;
    @BindView(R.id.recycler_home_optimization)
    RecyclerView recyclerHomeOptimization;
    @BindView(R.id.recycler_home_video)
    RecyclerView recyclerHomeVideo;
    @BindView(R.id.recycler_home_recommend)
    RecyclerView recyclerHomeRecommend;
    @BindView(R.id.linear_home_optimization)
    LinearLayout linearHomeOptimization;
    @BindView(R.id.relative_optimization_more)
    RelativeLayout relativeOptimizationMore;
    @BindView(R.id.relative_video_more)
    RelativeLayout relativeVideoMore;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    private List<HomeModel> modelBeanList = new ArrayList<>();
    HomeModelAdapter modelAdapter;

    private List<HomeVideoBean> videoBeanList = new ArrayList<>();
    HomeVideoAdapter videoAdapter;

    private List<HomeOptimizationBean> optimizationBeans = new ArrayList<>();
    HomeOptimizationAdapter optimizationAdapter;

    private List<HomeRecommendBean> mList = new ArrayList<>();
    /**
     * Holds a copy of mList taken just before an append, used only to compute the inserted range.
     */
    private List<HomeRecommendBean> mListYuan = new ArrayList<>();
    HomeRecommendAdapter recommendAdapter;
    public ClassicsHeader mClassicsHeader;
    @BindView(R.id.linear_home_time)
    LinearLayout linearHomeTime;
    @BindView(R.id.linear_home_hot_sale)
    LinearLayout linearHomeHotSale;
    @BindView(R.id.linear_home_collage)
    LinearLayout linearHomeCollage;
    @BindView(R.id.linear_home_duo)
    LinearLayout linearHomeDuo;
    @BindView(R.id.linear_home_bao)
    LinearLayout linearHomeBao;
    @BindView(R.id.linear_home_other)
    LinearLayout linearHomeOther;
    @BindView(R.id.linear_home_video)
    LinearLayout linearHomeVideo;
    @BindView(R.id.linear_home_jidong)
    LinearLayout linearJiDong;

    private List<String> homeBannerImage = new ArrayList();
    /**
     * The next recommend page to request. It starts at 1 and is reset to 1 by pull-to-refresh.
     */
    private int mPage = 1;
    private int messageUnreadNum = 0;//未读消息数量


    @Override
    public View bindLayout(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.fragment_home, null);
        return mRootView;
    }


    @Override
    public void initView() {
        viewFlipper.clearFocus();
        // Registration here is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // The spacer view is as tall as the status bar, so the content below starts under it.
        viewTop.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(mContext);
        //默认刷新头部样式
        mClassicsHeader = new ClassicsHeader(mContext);
        // The header shows a last-update time picked at random within the past seven days.
        // 7*24*60*60*1000 = 604,800,000 still fits in an int, and nextInt excludes that bound.
        int millis = new Random().nextInt(7 * 24 * 60 * 60 * 1000);//随机生成[0,7]天内的毫秒数
        mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis() - millis));
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        mClassicsHeader.setEnableLastTime(true);//显示上次刷新
        mClassicsHeader.setSpinnerStyle(SpinnerStyle.Translate);
        mClassicsHeader.setPrimaryColor(getResources().getColor(R.color.color_FCCE09));
        mClassicsHeader.setAccentColor(getResources().getColor(R.color.white));
        smartRefreshLayout.setRefreshHeader(mClassicsHeader);

        initRefreshLayout();

        // The banner is the screen width minus 32 dp.
        int w = DensityUtil.getScreenWidth(getActivity()) - DensityUtil.dip2px(mContext, 32);
        ViewGroup.LayoutParams params = homeBanner.getLayoutParams();
        params.width = w;
        // Keeps the banner at a 343:144 width-to-height ratio. Example: a 1080 px screen at
        // density 3 gives w = 1080 - 96 = 984 and height = (int)(984 / 343 * 144) = 413.
        params.height = (int) ((float) w / 343 * 144);
        homeBanner.setLayoutParams(params);

        mVajraAdapter = new HomeVajraAdapter(mContext);
        rvVajra.setAdapter(mVajraAdapter);
        rvVajra.setLayoutManager(new GridLayoutManager(mContext, 4));
        mVajraAdapter.setOnItemClickListener(new AFinalRecyclerViewAdapter.OnItemClickListener<HomeVjraBean>() {
            @Override
            public void onItemClick(View view, int position, HomeVjraBean homeVjraBean) {

                // Nav types 1 to 4 open their screens, and any other type is ignored. Types 2 and
                // 4 pass the same extras as the matching fixed entries in onViewClicked.
                switch (homeVjraBean.getType()) {
                    case 1:
                        startActivity(TaoBaoActivity.class);
                        break;
                    case 2:
                        Intent intent1 = new Intent(getActivity(), PinDuoDuoActivity.class);
                        intent1.putExtra("type", "pin");
                        startActivity(intent1);
                        break;
                    case 3:
                        startActivity(OptimizationActivity.class);
                        break;
                    case 4:
                        Intent intent4 = new Intent(mContext, HotSaleActivity.class);
                        intent4.putExtra("type", "hot");
                        intent4.putExtra("title", "实时热销");
                        startActivity(intent4);
                        break;
                }
            }

            @Override
            public void onItemLongClick(View view, int position, HomeVjraBean data) {

            }
        });
    }

    @Override
    public void initData() {
        getHomeData(true, false);
        getRecommendData(true, false);

        // The requests above are enqueued, so this relies on their callbacks running after this
        // method has created the adapters they notify.
        initAdapter();
    }


    private void initAdapter() {
        modelAdapter = new HomeModelAdapter(R.layout.item_home_model, modelBeanList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerViewModel.setLayoutManager(linearLayoutManager);
        recyclerViewModel.setAdapter(modelAdapter);


        videoAdapter = new HomeVideoAdapter(R.layout.adapter_linear_video, videoBeanList);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerHomeVideo.setLayoutManager(linearLayoutManager1);
        recyclerHomeVideo.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener((adapter, view, position) -> {

            Intent intent = new Intent(getActivity(), TiktokActivity.class);
            // The position indexes videoBeanList, which is the list instance handed to
            // videoAdapter.
            intent.putExtra("id", videoBeanList.get(position).getId());
            startActivity(intent);
        });

        optimizationAdapter = new HomeOptimizationAdapter(R.layout.adapter_linear_video, optimizationBeans);
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(mContext);
        linearLayoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerHomeOptimization.setLayoutManager(linearLayoutManager3);
        recyclerHomeOptimization.setAdapter(optimizationAdapter);
        optimizationAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = null;
            // Type "1" opens the in-app detail screen, and every other type opens
            // TaoBaoDetailsActivity. The id comes from the same list the adapter displays, so
            // position indexes it directly.
            if (optimizationBeans.get(position).getType().equals("1")) {
                intent = new Intent(getActivity(), OptimizationDetailsActivity.class);
            } else {
                intent = new Intent(getActivity(), TaoBaoDetailsActivity.class);
            }
            intent.putExtra("id", optimizationBeans.get(position).getId());
            startActivity(intent);
        });

        recommendAdapter = new HomeRecommendAdapter(R.layout.adapter_home_shop, mList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);


        recyclerHomeRecommend.addItemDecoration(new GridSpacingItemDecoration(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(16), com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(8), com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(16)));
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerHomeRecommend.setLayoutManager(gridLayoutManager);
        recyclerHomeRecommend.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = null;
            // The same type routing as the daily list applies to recommended items.
            if (mList.get(position).getType().equals("1")) {
                intent = new Intent(getActivity(), OptimizationDetailsActivity.class);
            } else {
                intent = new Intent(getActivity(), TaoBaoDetailsActivity.class);
            }
            intent.putExtra("id", mList.get(position).getId());
            startActivity(intent);
        });


    }


    /**
     * 初始化上拉和下拉滑动视图
     */
    private void initRefreshLayout() {
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // The reset must come before both requests: getRecommendData reads mPage when it
            // builds its parameters, and page 1 is what makes the success path clear mList instead
            // of appending.
            mPage = 1;//下拉刷新，重新从第一页开始加载
            getHomeData(false, true);
            getRecommendData(false, true);
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Load-more does not touch mPage. It requests whatever page the last successful
            // response advanced it to.
            getRecommendData(false, true);
        });
    }


    /**
     * 显示加载框
     *
     * @param isDialogShow
     */
    private void setDialogShow(boolean isDialogShow) {
        // Only shows the dialog. setDialogDismiss closes it under the same flag, so callers must
        // pass the same value to both.
        if (isDialogShow) {
            StyledDialogUtils.getInstance().loading(mContext);
        }
    }

    /**
     * 关闭加载框并结束上下拉
     *
     * @param isDialogShow
     */
    private void setDialogDismiss(boolean isDialogShow, boolean isRefresh, boolean isError) {
        // isError is not read here. Only the dialog flag and the refresh flag decide what is
        // closed.
        if (isDialogShow) {
            StyledDialogUtils.getInstance().dismissLoading();
        }
        if (isRefresh) {
            // Finishing a refresh versus a load-more is decided by mPage at callback time, not by
            // which gesture started the request. The recommend success path must therefore call
            // this before mPage++, so a first-page request still ends the pull-to-refresh.
            if (mPage == 1) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            } else {
                smartRefreshLayout.finishLoadMore();
            }
        }
    }

    //初始化Banner
    private void initBanner(String responseData) {
        List<HomeBannerBean> homeBannerBean = JSONUtils.parserArray(responseData, "banners", HomeBannerBean.class);
        // The image list is cleared first so a refresh replaces the banner images instead of
        // appending to them.
        homeBannerImage.clear();
        for (int i = 0; i < homeBannerBean.size(); i++) {
            homeBannerImage.add(homeBannerBean.get(i).getThumb());
        }
        homeBanner.setBannerStyle(1);
        homeBanner.setImageLoader(new GlideImageLoaderHome());
        homeBanner.setImages(homeBannerImage);
        homeBanner.setBannerAnimation(Transformer.DepthPage);
        //设置轮播时间
        homeBanner.isAutoPlay(true);
        homeBanner.setDelayTime(3000);
        homeBanner.setIndicatorGravity(6);
        homeBanner.start();
        homeBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The click handler uses the bean list captured by this call, so positions match
                // the images just set. Types "1" to "5" open a screen with the bean's href, and
                // any other type does nothing.
                switch ((homeBannerBean.get(position)).getType()) {
                    case "1":
                        Intent intent = new Intent(getActivity(), AboutWebActivity.class);
                        intent.putExtra("title", homeBannerBean.get(position).getName());
                        intent.putExtra("url", homeBannerBean.get(position).getHref());
                        startActivity(intent);
                        break;
                    case "2":
                        Intent intent1 = new Intent(getActivity(), OptimizationDetailsActivity.class);
                        intent1.putExtra("id", homeBannerBean.get(position).getHref());
                        startActivity(intent1);
                        break;
                    case "3":
                        Intent intent3 = new Intent(getActivity(), LifeShopDetailsActivity.class);
                        intent3.putExtra("id", homeBannerBean.get(position).getHref());
                        startActivity(intent3);
                        break;
                    case "4":
                        Intent intent4 = new Intent(getActivity(), LifeRecommendDetailActivity.class);
                        intent4.putExtra("id", homeBannerBean.get(position).getHref());
                        startActivity(intent4);
                        break;
                    case "5":
                        Intent intent5 = new Intent(mContext, HotDetailActivity.class);
                        intent5.putExtra("id", homeBannerBean.get(position).getHref());
                        startActivity(intent5);
                        break;
                }
            }
        });
    }

    /**
     * 获取首页banner数据
     *
     * @param isDialogShow 显示加载框
     * @param isRefresh    是否刷新
     */
    private void getHomeData(boolean isDialogShow, boolean isRefresh) {
        setDialogShow(isDialogShow);
        // A missing user id is sent as an empty user_id rather than omitted.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.HOME_BANNER_AND_LIST_TOTAL)
                .addParam("user_id", MyApplication.mPreferenceProvider.getUId() == null ? "" : MyApplication.mPreferenceProvider.getUId())
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String responseData, String msg) {
                        try {
                            // The steps run in order inside one try: banner, unread count, order
                            // flipper, then each list section. An exception in any step, such as
                            // Integer.valueOf on a non-numeric msg_num, skips every later section
                            // for this response.
                            setDialogDismiss(isDialogShow, isRefresh, false);
                            initBanner(responseData);
                            String unreadNum = JSONUtils.getNoteJson(responseData, "msg_num");
                            // Both an empty value and "0" hide the badge directly. Only other
                            // values are parsed and stored in messageUnreadNum.
                            if (TextUtils.isEmpty(unreadNum) || unreadNum.equals("0")) {
                                mTvMessageNum.setVisibility(View.GONE);
                            } else {
                                messageUnreadNum = Integer.valueOf(unreadNum);
                                setMessageNum();
                            }
                            String order = JSONUtils.getNoteJson(responseData, "latest_orders");
                            setViewFlipper(order);
                            //首页模块
                            List<HomeModel> model = JSONUtils.parserArray(responseData, "index_post", HomeModel.class);
                            // A null or empty section keeps whatever was shown before rather than
                            // clearing it. The same rule applies to nav, select_video and daily
                            // below.
                            if (model != null && model.size() > 0) {
                                modelBeanList.clear();
                                modelBeanList.addAll(model);
                                modelAdapter.notifyDataSetChanged();
                            }
                            List<HomeVjraBean> Vjras = JSONUtils.parserArray(responseData, "nav", HomeVjraBean.class);
                            if (Vjras != null && Vjras.size() > 0) {
                                mVajraAdapter.refreshList(Vjras);
                            }
                            List<HomeVideoBean> videoBean = JSONUtils.parserArray(responseData, "select_video", HomeVideoBean.class);
                            if (videoBean != null && videoBean.size() > 0) {
                                videoBeanList.clear();
                                videoBeanList.addAll(videoBean);
                                videoAdapter.notifyDataSetChanged();
                            }
                            List<HomeOptimizationBean> optimizationBean = JSONUtils.parserArray(responseData, "daily", HomeOptimizationBean.class);
                            if (optimizationBean != null && optimizationBean.size() > 0) {
                                optimizationBeans.clear();
                                optimizationBeans.addAll(optimizationBean);
                                optimizationAdapter.notifyDataSetChanged();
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
     * An empty string hides the flipper. Otherwise each recent order becomes one page showing an
     * avatar and the nickname with "已下单", rotating every 3000 ms.
     */
    private void setViewFlipper(String str) {
        if (TextUtils.isEmpty(str)) {
            viewFlipper.setVisibility(View.GONE);
            return;
        }
        viewFlipper.setVisibility(View.VISIBLE);
        // Old order views are removed before re-adding so repeated loads do not stack duplicates
        // in the flipper.
        viewFlipper.removeAllViews();
        //最近下单
        List<HomeOrderBean> homeOrderBeans = JSONUtils.jsonString2Beans(str, HomeOrderBean.class);
        if (homeOrderBeans == null || homeOrderBeans.size() <= 0) {
            return;
        }
        for (int i = 0; i < homeOrderBeans.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_home_order, null);
            RoundedImageView ivAvatar = view.findViewById(R.id.iv_avatar);
            TextView tvDesc = view.findViewById(R.id.tv_desc);
            tvDesc.setText(homeOrderBeans.get(i).getNickname() + "已下单");
            ImageUtils.getPic(CommonUtil.getUrl(homeOrderBeans.get(i).getAvatar()), ivAvatar, mContext);
            viewFlipper.addView(view);
        }
        viewFlipper.setInAnimation(mContext, R.anim.come_in);
        viewFlipper.setOutAnimation(mContext, R.anim.go_out);
        viewFlipper.setFlipInterval(3000);
        viewFlipper.startFlipping();
    }

    /**
     * 设置首页未读消息数量
     */
    private void setMessageNum() {
        if (messageUnreadNum > 0) {
            mTvMessageNum.setVisibility(View.VISIBLE);
            // Counts of 99 and above all display as "99", keeping the badge text at two digits.
            if (messageUnreadNum >= 99) {
                mTvMessageNum.setText("99");
            } else {
                mTvMessageNum.setText(messageUnreadNum + "");
            }
        } else {
            mTvMessageNum.setVisibility(View.GONE);
        }
    }

    /**
     * 获取推荐列表数据
     *
     * @param isShowDialog 显示加载框
     * @param isRefresh    是否刷新
     */
    private void getRecommendData(boolean isShowDialog, boolean isRefresh) {
        setDialogShow(isShowDialog);

        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.HOME_COMMEND_LIST_DATA)
                .addParam("type", "recommend ")
                .addParam("page", mPage + "")
                .addParam("page_size", "5")
                .addParam("user_id", MyApplication.mPreferenceProvider.getUId() == null ?
                        "" : MyApplication.mPreferenceProvider.getUId())
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String responseData, String msg) {
                        try {
                            setDialogDismiss(isShowDialog, isRefresh, false);
                            List<HomeRecommendBean> list = JSONUtils.jsonString2Beans(responseData, HomeRecommendBean.class);
                            //到底啦
                            if (list != null) {
                                if (list.size() < 5) {
                                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                            if (list != null) {
                                // Page 1 replaces the whole list with one full notify, while later
                                // pages append and notify only the new range.
                                if (mPage == 1) {
                                    mList.clear();
                                    mList.addAll(list);
                                    recommendAdapter.notifyDataSetChanged();
                                } else {
                                    // mListYuan holds a snapshot of the old items, so the insert
                                    // range starts at the old size. Example: 5 items shown and 5
                                    // arriving gives notifyItemRangeInserted(5, 5).
                                    mListYuan.clear();
                                    mListYuan.addAll(mList);
                                    mList.addAll(list);
                                    recommendAdapter.notifyItemRangeInserted(mListYuan.size(), mList.size() - mListYuan.size());
                                }

                                // The page advances only after a response parses without throwing.
                                // A failed or thrown request leaves mPage as is, so the next
                                // load-more asks for the same page again.
                                mPage++;
                            }
                            setDataChange();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        setDialogDismiss(isShowDialog, isRefresh, true);
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        setDialogDismiss(isShowDialog, isRefresh, true);
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }

    private void setDataChange() {
    }


    /**
     * tv_search and tv_home_search both open the search screen.
     */
    @OnClick({R.id.img_home_msg, R.id.linear_home_collage, R.id.linear_home_duo, R.id.linear_home_jidong, R.id.linear_home_bao, R.id.linear_home_video, R.id.linear_home_other, R.id.linear_home_time, R.id.linear_home_hot_sale, R.id.linear_home_optimization, R.id.tv_home_search, R.id.tv_search, R.id.relative_optimization_more, R.id.relative_video_more})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.img_home_msg:
                if (!MyApplication.mPreferenceProvider.getIsLogin()) {
                    LoginCheckUtils.showLoginDialog(mContext, false);
                } else {
                    startActivity(HomeMessageActivity.class);
                }
                break;
            case R.id.tv_search://搜索框搜索
            case R.id.tv_home_search:
                startActivity(HomeSearchActivity.class);
                break;
            case R.id.linear_home_optimization:
                startActivity(OptimizationActivity.class);
                break;
            case R.id.linear_home_hot_sale:
                intent = new Intent(mContext, HotSaleActivity.class);
                intent.putExtra("type", "hot");
                intent.putExtra("title", "实时热销");
                startActivity(intent);
                break;
            case R.id.linear_home_time:
                startActivity(LimitedTimeActivity.class);
                break;
            case R.id.linear_home_collage:
                startActivity(CollageActivity.class);
                break;
            case R.id.linear_home_duo:
                Intent intent1 = new Intent(getActivity(), PinDuoDuoActivity.class);
                intent1.putExtra("type", "pin");
                startActivity(intent1);
                break;
            case R.id.linear_home_bao:
                startActivity(TaoBaoActivity.class);
                break;
            case R.id.linear_home_other:
                startActivity(OtherLikeActivity.class);
                break;
            case R.id.linear_home_video:
                // isSelect 0 is passed from this entry, and 1 from the "more" link below.
                intent1 = new Intent(getActivity(), HomeVideoShopActivity.class);
                intent1.putExtra("isSelect", 0);
                startActivity(intent1);
                break;
            case R.id.linear_home_jidong:
                // The PinDuoDuoActivity screen is reused here, with "jd" in place of "pin".
                Intent intent3 = new Intent(getActivity(), PinDuoDuoActivity.class);
                intent3.putExtra("type", "jd");
                startActivity(intent3);
                break;
            case R.id.relative_optimization_more:
                startActivity(OptimizationMoreActivity.class);
                break;
            case R.id.relative_video_more:
                intent1 = new Intent(getActivity(), HomeVideoShopActivity.class);
                intent1.putExtra("isSelect", 1);
                startActivity(intent1);
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.type == Const.isReadMessage) {
            // Each read event lowers the stored count by one without a fresh server value.
            // setMessageNum hides the badge once the count reaches zero or below.
            messageUnreadNum = messageUnreadNum - 1;
            setMessageNum();
        }
        if (messageEvent.type == Const.isLoginFromApp) {
            // Reloading after login sends the new user_id, so user-dependent fields such as
            // msg_num are fetched for the logged-in user.
            getHomeData(true, false);
        }
    }
}
