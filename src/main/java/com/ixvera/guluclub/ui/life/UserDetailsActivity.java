/*
 * Shows one user's profile header and a two-column grid of that user's second-hand listings, paged
 * from the product-list endpoint with a user_id parameter. The user id, name and avatar come from
 * intent extras. The list then follows a paging cycle: getData posts the current mPage, and its
 * callback replaces mList on page 1 or appends otherwise, then increments mPage. Pull-to-refresh
 * resets mPage to 1, while load-more keeps it. initData also installs a ClassicsHeader whose
 * last-update time is set randomly.
 */
package com.ixvera.guluclub.ui.life;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.bean.LifeSecondBean;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.widge.CustomRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import okhttp3.Call;

public class UserDetailsActivity extends BaseActivity {
    @BindView(R.id.img_user_back)
    ImageView imgUserBack;
    @BindView(R.id.img_user_head)
    RoundedImageView imgUserHead;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.view_top)
    View viewTop;

    @BindView(R.id.recycler_user)
    CustomRecyclerView recyclerUser;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.llyt_no_data)
    LinearLayout mLlytNoData;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Created in initData and installed as the refresh layout's header.
     */
    public ClassicsHeader mClassicsHeader;

    private UserShopAdapter adapter;
    /**
     * Next page to request. It is reset to 1 on refresh and incremented only after a response that
     * parses to a non-null list, so a failed load-more repeats the same page.
     */
    private int mPage = 1;
    private List<LifeSecondBean> mList = new ArrayList<>();
    /**
     * Copy of mList taken before an append; only its size is used, as the insertion start index.
     */
    private List<LifeSecondBean> mListYuan = new ArrayList<>();
    /**
     * Sent as user_id with every page request; taken from the id extra.
     */
    private String userId = "";
    private String userHead = "";
    private String userName = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_details;
    }

    @Override
    protected int getStatusBarColor() {
        // The status bar is transparent here, and viewTop is given its height in initData.
        return R.color.transparent;
    }

    @Override
    protected void initData() {
        userId = getIntent().getStringExtra("id");
        tvUserName.setText(getIntent().getStringExtra("name"));
        ImageUtils.getPic(getIntent().getStringExtra("head"), imgUserHead, mContext);
        // Sizes the top spacer to the status bar height so the header content starts below the
        // transparent status bar.
        viewTop.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(mContext);

        mClassicsHeader = new ClassicsHeader(mContext);

        // The bound is one week in milliseconds, 1000*60*60*24*7 = 604,800,000, which fits in an
        // int. The header therefore shows a last-update time between now and seven days earlier.
        int randomTimes = new Random().nextInt(1000 * 60 * 60 * 24 * 7);//随机生成时间
        mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis() - randomTimes));
        // Header timestamps use a fixed Chinese "updated at" prefix followed by month-day
        // hour:minute.
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        mClassicsHeader.setEnableLastTime(true);
        mClassicsHeader.setSpinnerStyle(SpinnerStyle.Translate);
        mClassicsHeader.setPrimaryColor(getResources().getColor(R.color.touming));
        mClassicsHeader.setAccentColor(getResources().getColor(R.color.white));
        mRefreshLayout.setRefreshHeader(mClassicsHeader);


        imgUserBack.setOnClickListener(view -> {
            finish();
        });
        recyclerUser.setFocusable(false);
        // The first page loads with the loading dialog and without touching the refresh
        // indicators. The listeners and adapter are set up right after the request is made.
        getData(true, false);
        initRefreshLayout();
        initAdapter();
    }

    private void initAdapter() {
        adapter = new UserShopAdapter(R.layout.adapter_user_shop, mList);
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        recyclerUser.setLayoutManager(manager);
        recyclerUser.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            //商品详情
            Intent intent = new Intent(mContext, LifeShopDetailsActivity.class);
            // Opens the detail screen for the tapped row, passing its id from mList as the id
            // extra.
            intent.putExtra("id", mList.get(position).getId());
            startActivity(intent);
        });
    }

    private void initRefreshLayout() {
        // Refresh restarts at page 1, so the callback replaces the list instead of appending.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            getData(false, true);
        });
        // Load-more reuses mPage, which already points past the last page that loaded.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> getData(false, true));
    }

    /**
     * 设置显示dialog
     */
    private void setDialogShow(boolean isDialogShow) {

        // Only the first load passes true; refresh and load-more use the layout's own indicators.
        if (isDialogShow) {
            StyledDialogUtils.getInstance().loading(mContext);
        }
    }

    /**
     * 设置dialog的取消 和关闭刷新
     *
     */
    private void setDialogDismiss(boolean isDialogShow, boolean isRefresh,
                                  boolean showEmpty) {
//取消dialog 和刷新
        if (isDialogShow) {
            StyledDialogUtils.getInstance().dismissLoading();
        }
        if (isRefresh) {
            // Called before mPage++, so mPage is still the requested page: 1 ends a refresh (and a
            // load-more that asked page 1 again), and higher ends a load-more.
            if (mPage == 1) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }

        //只有在第一页网络请求失败的时候，显示布局
        if (showEmpty) {
            // On errors the empty layout appears only for a first page with nothing listed, so a
            // failed load-more keeps the shown items.
            if (mPage == 1 && mList.isEmpty()) {
                mLlytNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 数据改变
     *
     */
    private void setDataChange() {
        // Called after each successful callback, including one whose parse gave null, so the empty
        // layout matches mList.
        if (mList.size() > 0) {
            mLlytNoData.setVisibility(View.GONE);
        } else {
            mLlytNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 网络请求分配管理
     *
     */
    private void getData(boolean isDialogShow, boolean isRefresh) {
        setDialogShow(isDialogShow);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder();
        builder.url(NetUrlUtils.LIFE_SECOND_PRODUCT_LIST);
        builder.addParam("is_recommend", "0")
                .addParam("page", mPage + "")
                .addParam("page_size", "10")
                .addParam("user_id",userId)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String json, String msg) {
                        try {
                            // Closes the indicators before parsing, while mPage still equals the
                            // requested page.
                            setDialogDismiss(isDialogShow, isRefresh, false);
                            List<LifeSecondBean> list = JSONUtils.jsonString2Beans(json, LifeSecondBean.class);
                            // Fewer than 10 items, for example 3, marks the last page and stops
                            // further load-more; exactly 10 keeps it enabled.
                            if (list != null && list.size() < 10) {
                                //限制一页最多10个
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            if (list != null) {
                                if (mPage == 1) {
                                    mList.clear();
                                    mList.addAll(list);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    mListYuan.clear();
                                    mListYuan.addAll(mList);
                                    mList.addAll(list);
                                    // Example: 20 items shown and 5 received give an insertion at
                                    // index 20 with a count of 5.
                                    adapter.notifyItemRangeInserted(mListYuan.size(), mList.size() - mListYuan.size());
                                }
                                // Incremented only when a list was parsed, so load-more asks for
                                // the following page next.
                                mPage++;
                            }
                            setDataChange();
                        } catch (Exception e) {
                            // Errors are only printed. mList and mPage keep whatever state they
                            // had reached when the exception was thrown.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Passes showEmpty as true so a failed first page shows the empty layout.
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
}
