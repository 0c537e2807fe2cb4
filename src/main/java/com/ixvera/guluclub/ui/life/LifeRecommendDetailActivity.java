/*
 * Shows one shop's detail screen: a header with an image banner, name, rating, price, category,
 * address and contact, then a paged list of user comments where signed-in users can post and
 * toggle the top and bottom reactions. initData takes the shop id from the intent, wires
 * pull-to-refresh and load-more, and calls getData, which fills the header once and loads the
 * first comment page. Later pages come from getCommentData; both requests share the mPage counter,
 * which moves on only after a successful, parsable page. Both write into mList, the list the
 * SlimAdapter is bound to. The comment count comes from the server on page 1 and is bumped locally
 * after a post. The EventBus subscription lasts from onCreate to onDestroy.
 */
package com.ixvera.guluclub.ui.life;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.guluclub.MyApplication;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.Const;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.bean.CommentBean;
import com.ixvera.guluclub.bean.MessageEvent;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.popu.InputTextMsgDialog;
import com.ixvera.guluclub.util.CommonUtil;
import com.ixvera.guluclub.util.GlideImageLoaderHome2;
import com.ixvera.guluclub.util.LoginCheckUtils;
import com.ixvera.guluclub.util.TimeHelper;
import com.ixvera.guluclub.widge.CustomRatingBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LifeRecommendDetailActivity extends BaseActivity implements InputTextMsgDialog.OnTextSendListener {
    /**
     * Views below are injected by ButterKnife from the layout returned by getLayoutId, so the ids
     * must exist in that layout.
     */
    @BindView(R.id.banner_details_life_collage)
    Banner homeBanner;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rlv_comment)
    RecyclerView mRlvComment;
    @BindView(R.id.tv_shop_name)
    TextView mTvShopName;
    @BindView(R.id.rating_bar)
    CustomRatingBar mRatingBar;
    @BindView(R.id.tv_price_person)
    TextView mTvPricePerson;
    @BindView(R.id.tv_category)
    TextView mTvCategory;
    @BindView(R.id.tv_contact)
    TextView mTvContact;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_comment)
    TextView mTvComment;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.llyt_no_data)
    LinearLayout mLlytNoData;
    @BindView(R.id.tv_comment_num)
    TextView mTvCommentNum;
    @BindView(R.id.tv_banner_indicator)
    TextView mTvBannerIndicator;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    /**
     * Backing list of the adapter, bound once through updateData; every load, insert and reaction
     * update changes this same instance and then notifies the adapter.
     */
    private List<CommentBean> mList = new ArrayList<>();
    /**
     * Scratch copy of mList taken just before a later page is appended, used only to compute the
     * start and length of the inserted range.
     */
    private List<CommentBean> mListYuan = new ArrayList<>();
    /**
     * Next page to request; reset to 1 for a full reload and incremented after each successful
     * page with a non-null parsed list.
     */
    private int mPage = 1;
    /**
     * Set after the first successful detail response so refreshes leave the banner and shop fields
     * as they are and only reload the comment count and list.
     */
    private boolean isBaseLoad = false;
    public SlimAdapter mAdapter;
    private String shopId = "";
    /**
     * Banner image urls; the page listener reads its size to build the "current/total" indicator
     * text.
     */
    private List<String> images = new ArrayList<>();
    /**
     * Local copy of the total comment count so a new post can raise the label without asking the
     * server again.
     */
    private int comment_num = 0;
    private InputTextMsgDialog mInputTextMsgDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister call in onDestroy, so onMessageEvent only
        // runs while this activity exists.
        EventBus.getDefault().register(this);
        initTitle("详情");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_life_recommend_detail;
    }

    @Override
    protected void initData() {
        // The dialog is created once and reused; this activity is its send listener, so onTextSend
        // receives the typed text.
        mInputTextMsgDialog = new InputTextMsgDialog(this);
        mInputTextMsgDialog.setmOnTextSendListener(this);
        // The extra only replaces the empty default when it has text, so a missing id leaves
        // shopId as an empty string in every request.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
            shopId = getIntent().getStringExtra("id");
        }
        initRefreshLayout();
        // First load shows the blocking loading dialog but does not touch the refresh layout,
        // since no refresh gesture is in progress.
        getData(true, false);
        // Nested scrolling is turned off so the list does not take part in nested scrolling with
        // its enclosing layout.
        mRlvComment.setNestedScrollingEnabled(false);
        mRlvComment.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = SlimAdapter.create()
                .register(R.layout.item_life_shop_comment, new SlimInjector<CommentBean>() {
                    // Binds one comment row: name, relative time, both reaction counts, the text,
                    // the icon states and the avatar. It also attaches the two reaction click
                    // handlers to this row's bean.
                    @Override
                    public void onInject(CommentBean data, IViewInjector injector) {
                        injector.text(R.id.tv_name, data.getNickname());
                        injector.text(R.id.tv_time, TimeHelper.getShowTime(data.getCreate_time()));
                        injector.text(R.id.tv_zan_num_top, data.getZan_num());
                        injector.text(R.id.tv_zan_num_bottom, data.getDown_num());
                        injector.text(R.id.tv_comment, data.getContent());
                        injector.with(R.id.iv_zan_top, new IViewInjector.Action<ImageView>() {
                            @Override
                            public void action(ImageView view) {
                                // Any value other than "0" counts as reacted and shows the red
                                // icon.
                                if (data.getIs_zan().equals("0")) {
                                    view.setImageResource(R.mipmap.icon_zan_gray);
                                } else {
                                    view.setImageResource(R.mipmap.icon_zan_red);
                                }
                            }
                        });

                        injector.with(R.id.iv_zan_bottom, new IViewInjector.Action<ImageView>() {
                            @Override
                            public void action(ImageView view) {
                                // Same rule for the bottom reaction: "0" shows the plain icon, any
                                // other value the red one.
                                if (data.getIs_down().equals("0")) {
                                    view.setImageResource(R.mipmap.icon_zan_bottom);
                                } else {
                                    view.setImageResource(R.mipmap.icon_red_bottom);
                                }
                            }
                        });
                        // Tapping the top reaction posts mode "1" for this comment to the shared
                        // reaction endpoint; guests get the login dialog and no request is made.
                        injector.clicked(R.id.llyt_zan_top, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!MyApplication.mPreferenceProvider.getIsLogin()) {
                                    LoginCheckUtils.showLoginDialog(mContext, false);
                                    return;
                                }
                                StyledDialogUtils.getInstance().loading(mContext);
                                BaseOkHttpClient.newBuilder()
                                        .url(NetUrlUtils.LIFE_RECOMMEND_SHOP_COMMENT_ZAN_FOOT)
                                        .addParam("id", data.getId())
                                        .addParam("mode", "1")
                                        .post()
                                        .build()
                                        .enqueue(mContext, new BaseCallBack<String>() {
                                            @Override
                                            public void onSuccess(String response, String msg) {
                                                StyledDialogUtils.getInstance().dismissLoading();
                                                int mZan = 0;
                                                // An empty count is treated as 0 before the toggle
                                                // is applied.
                                                if (!TextUtils.isEmpty(data.getZan_num())) {
                                                    mZan = Integer.valueOf(data.getZan_num());
                                                }
                                                if (data.getIs_zan().equals("0")) {
                                                    data.setIs_zan("1");
                                                    mZan++;
                                                } else {
                                                    data.setIs_zan("0");
                                                    mZan--;
                                                }
                                                data.setZan_num("" + mZan);
                                                // The position is looked up again at response time
                                                // because the list may have changed since the tap,
                                                // for example after a new comment was inserted at
                                                // the top.
                                                mAdapter.notifyItemChanged(mList.indexOf(data));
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
                        });
                        // Mirror of the top handler for the bottom reaction: it sends mode "0" and
                        // toggles is_down and down_num in the same way.
                        injector.clicked(R.id.llyt_zan_bottom, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!MyApplication.mPreferenceProvider.getIsLogin()) {
                                    LoginCheckUtils.showLoginDialog(mContext, false);
                                    return;
                                }
                                StyledDialogUtils.getInstance().loading(mContext);
                                BaseOkHttpClient.newBuilder()
                                        .url(NetUrlUtils.LIFE_RECOMMEND_SHOP_COMMENT_ZAN_FOOT)
                                        .addParam("id", data.getId())
                                        .addParam("mode", "0")
                                        .post()
                                        .build()
                                        .enqueue(mContext, new BaseCallBack<String>() {
                                            @Override
                                            public void onSuccess(String response, String msg) {
                                                StyledDialogUtils.getInstance().dismissLoading();
                                                int mZan = 0;
                                                if (!TextUtils.isEmpty(data.getDown_num())) {
                                                    mZan = Integer.valueOf(data.getDown_num());
                                                }
                                                if (data.getIs_down().equals("0")) {
                                                    data.setIs_down("1");
                                                    mZan++;
                                                } else {
                                                    data.setIs_down("0");
                                                    mZan--;
                                                }
                                                data.setDown_num("" + mZan);
                                                mAdapter.notifyItemChanged(mList.indexOf(data));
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
                        });
                        injector.with(R.id.iv_avatar, new IViewInjector.Action<RoundedImageView>() {
                            @Override
                            public void action(RoundedImageView view) {
                                // The avatar path goes through CommonUtil.getUrl before loading,
                                // with a default picture as the placeholder.
                                ImageUtils.getCircularPic(CommonUtil.getUrl(data.getAvatar()), view,
                                        mContext, R.mipmap.picture_default);
                            }
                        });
                    }
                })
                .attachTo(mRlvComment);
        // Binds mList, empty at this point, so later results only need to fill it and notify.
        mAdapter.updateData(mList).notifyDataSetChanged();
    }

    /**
     * Pull-to-refresh restarts from page 1 through the detail request, while load-more goes to the
     * comment-only endpoint. Both run without the loading dialog but with refresh set, so the
     * refresh layout is closed afterwards.
     */
    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(refreshlayout -> {
            mPage = 1;
            getData(false, true);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // mPage is not changed here; it already points at the next page because each
            // successful load increments it.
            getCommentData(false, true);
        });
    }

    /**
     * Shows the blocking loading dialog only for calls that asked for it; setDialogDismiss closes
     * it with the same flag.
     */
    private void setDialogShow(boolean dialogShow) {
        if (dialogShow) {
            StyledDialogUtils.getInstance().loading(mContext);
        }
    }

    //关闭刷新
    private void setDialogDismiss(boolean dialogShow, boolean refresh, boolean showService) {
        // Runs before the page counter moves on, so mPage == 1 means the first page was just
        // requested.
        if (dialogShow) {
            StyledDialogUtils.getInstance().dismissLoading();
        }
        if (refresh) {
            // After a page-1 request both the refresh and any pending load-more are finished; a
            // later page only ends load-more.
            if (mPage == 1) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }
        // Only the error and failure paths pass true here; they show the empty view when the first
        // page failed and nothing is listed yet.
        if (showService) {
            if (mPage == 1 && mList.isEmpty()) {
                mLlytNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Requests the mPage-th page of 10 comments for shopId from the comment list endpoint; used by
     * load-more.
     */
    private void getCommentData(boolean dialogShow, boolean refresh) {
        setDialogShow(dialogShow);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.LIFE_SHOP_COMMENT_LIST);
        builder.addParam("id", shopId);
        // user_id is sent only when a user id is stored.
        if (!TextUtils.isEmpty(MyApplication.mPreferenceProvider.getUId())) {
            builder.addParam("user_id", MyApplication.mPreferenceProvider.getUId());
        }
        builder.addParam("page", "" + mPage)
                .addParam("page_size", "" + 10)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String response, String msg) {
                        try {
                            setDialogDismiss(dialogShow, refresh, false);
                            // The whole response body is parsed as an array of comments; any
                            // exception is caught below and only printed.
                            List<CommentBean> mData = JSONUtils.jsonString2Beans(response, CommentBean.class);
                            // A short page means the end was reached. For example, 7 comments back
                            // for a page of 10 stops further load-more.
                            if (mData != null && mData.size() < 10) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            if (mData != null) {
                                // Page 1 replaces the list; later pages append. Appending to 20
                                // existing rows with 7 new ones copies the 20 into mListYuan and
                                // notifies an insert of 7 rows starting at index 20.
                                if (mPage == 1) {
                                    mList.clear();
                                    mList.addAll(mData);
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    mListYuan.clear();
                                    mListYuan.addAll(mList);
                                    mList.addAll(mData);
                                    mAdapter.notifyItemRangeInserted(mListYuan.size(), mList.size() - mListYuan.size());
                                }
                                // The page moves on only when parsing gave a list, so a null
                                // result retries the same page next time.
                                mPage++;
                            }
                            // Toggles the empty view from the current list size, after the list
                            // has been updated.
                            setDataChange();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        setDialogDismiss(dialogShow, refresh, true);
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        setDialogDismiss(dialogShow, refresh, true);
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }


    //判断显示无数据
    private void setDataChange() {
        if (mList.size() > 0) {
            mLlytNoData.setVisibility(View.GONE);
        } else {
            mLlytNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches the shop detail, which also carries the comment count and the current page of
     * comments under "comments". It is used for the first load, pull-to-refresh and the reload
     * after login.
     */
    private void getData(boolean dialogShow, boolean refresh) {
        setDialogShow(dialogShow);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.LIFE_RECOMMEND_AROUND_DETAIL)
                .addParam("id", shopId);
        if (!TextUtils.isEmpty(MyApplication.mPreferenceProvider.getUId())) {
            builder.addParam("user_id", MyApplication.mPreferenceProvider.getUId());
        }
        builder.addParam("page", "" + mPage)
                .addParam("page_size", "" + 10)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String response, String msg) {
                        try {
                            setDialogDismiss(dialogShow, refresh, false);
                            // Header fields are filled only on the first successful response; the
                            // address and contact get fixed label prefixes.
                            if (!isBaseLoad) {
                                setImages(JSONUtils.getNoteJson(response, "banner"));
                                mTvShopName.setText(JSONUtils.getNoteJson(response, "title"));
                                // An empty or missing score shows zero stars; otherwise the text
                                // is parsed as a float.
                                if (TextUtils.isEmpty(JSONUtils.getNoteJson(response, "score"))) {
                                    mRatingBar.setStar(0);
                                } else {
                                    mRatingBar.setStar(Float.valueOf(JSONUtils.getNoteJson(response, "score")));
                                }
                                mTvPricePerson.setText(JSONUtils.getNoteJson(response, "per_cost"));
                                mTvCategory.setText(JSONUtils.getNoteJson(response, "category"));
                                mTvAddress.setText("地址：" + JSONUtils.getNoteJson(response, "address"));
                                mTvContact.setText("联系方式：" + JSONUtils.getNoteJson(response, "mobile"));
                                isBaseLoad = true;
                            }
                            // The count label is only set when page 1 was requested; an empty
                            // count shows as 0. For example, "12" stores 12 and shows "商品评价（12）".
                            if (mPage == 1) {
                                if (TextUtils.isEmpty(JSONUtils.getNoteJson(response, "comment_num"))) {
                                    comment_num = 0;
                                    mTvCommentNum.setText("商品评价（" + 0 + "）");
                                } else {
                                    comment_num = Integer.valueOf(JSONUtils.getNoteJson(response, "comment_num"));
                                    mTvCommentNum.setText("商品评价（" + comment_num + "）");
                                }
                            }
                            // The comment list is nested under the "comments" key here, unlike the
                            // comment endpoint, whose body is the array itself.
                            List<CommentBean> mData = JSONUtils.parserArray(response, "comments", CommentBean.class);
                            // The same short-page, replace-or-append and page-advance rules as in
                            // getCommentData apply to this comment list.
                            if (mData != null && mData.size() < 10) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            if (mData != null) {
                                if (mPage == 1) {
                                    mList.clear();
                                    mList.addAll(mData);
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    mListYuan.clear();
                                    mListYuan.addAll(mList);
                                    mList.addAll(mData);
                                    mAdapter.notifyItemRangeInserted(mListYuan.size(), mList.size() - mListYuan.size());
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
                        setDialogDismiss(dialogShow, refresh, true);
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        setDialogDismiss(dialogShow, refresh, true);
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }

    private void setImages(String jsonString) {
        // An empty banner value leaves the banner and the images list as they were.
        if (jsonString.isEmpty()) {
            return;
        }
        // The field is replaced, not filled in place, so the page listener reads the new list. The
        // indicator starts at "1/n", for example "1/4", or is hidden when the list is empty.
        images = JSONUtils.jsonString2Beans(jsonString, String.class);
        if (images.size() > 0) {
            mTvBannerIndicator.setVisibility(View.VISIBLE);
            mTvBannerIndicator.setText("1/" + images.size());
        } else {
            mTvBannerIndicator.setVisibility(View.GONE);
        }
        // The banner is set up in full (loader, images, animation, autoplay every 3000 ms,
        // indicator position) before start is called.
        homeBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        homeBanner.setImageLoader(new GlideImageLoaderHome2());
        //设置图片集合
        homeBanner.setImages(images);
        //设置轮播动画
        homeBanner.setBannerAnimation(Transformer.DepthPage);
        //设置轮播时间
        homeBanner.isAutoPlay(true);
        homeBanner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        homeBanner.setIndicatorGravity(BannerConfig.CENTER);
        //banner设置方法全部调用完毕时最后调用
        homeBanner.start();
        // The listener is attached after start and only updates the text indicator.
        homeBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixel) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions are 0-based, so position 2 of 5 images shows "3/5".
                if (mTvBannerIndicator != null) {
                    mTvBannerIndicator.setText((position + 1) + "/" + images.size());
                }
            }
        });
    }

    @OnClick({R.id.tv_comment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_comment:
                if (!MyApplication.mPreferenceProvider.getIsLogin()) {
                    LoginCheckUtils.showLoginDialog(mContext, false);
                    return;
                }
                showInputMsgDialog();
                break;
        }
    }

    private void showInputMsgDialog() {
        // The dialog can be dismissed by the user, and the soft keyboard is asked to show when its
        // window appears.
        mInputTextMsgDialog.setCancelable(true);
        mInputTextMsgDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mInputTextMsgDialog.show();
    }


    @Override
    public void onTextSend(String content) {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.LIFE_RECOMMEND_SHOP_COMMENT_ADD)
                .addParam("info_id", shopId)
                .addParam("content", content)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String response, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // The new row uses the id from the response and the stored user's avatar
                        // and name, zero counts with both reactions off, and the current time from
                        // TimeHelper.
                        CommentBean mData = new CommentBean();
                        mData.setAvatar(CommonUtil.getUrl(MyApplication.mPreferenceProvider.getPhoto()));
                        mData.setContent(content);
                        mData.setId(JSONUtils.getNoteJson(response, "id"));
                        mData.setIs_zan("0");
                        mData.setIs_down("0");
                        mData.setNickname(MyApplication.mPreferenceProvider.getUserName());
                        mData.setZan_num("0");
                        mData.setDown_num("0");
                        mData.setCreate_time(TimeHelper.getStringDate());
                        // Inserted at the top, then the count is raised, for example from 12 to
                        // 13, and the empty view is rechecked.
                        mList.add(0, mData);
                        mAdapter.notifyItemInserted(0);
                        comment_num++;
                        mTvCommentNum.setText("商品评价（" + comment_num + "）");
                        setDataChange();
                        // Every row is rebound after the top insert, then the list scrolls to the
                        // new comment.
                        mAdapter.notifyItemRangeChanged(0, mList.size());
                        mRlvComment.scrollToPosition(0);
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
        // The activity stops receiving events once destroyed, because the unregister call follows.
        super.onDestroy();
        EventBus.getDefault().unregister(this);//解绑 EventBus
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // After a login elsewhere in the app, the detail request is sent again so the screen
        // reflects the logged-in user. It goes out with page 1, replaces the list and the count.
        if (event.type == Const.isLoginFromApp) {
            mPage = 1;
            getData(true, false);
        }
    }
}
