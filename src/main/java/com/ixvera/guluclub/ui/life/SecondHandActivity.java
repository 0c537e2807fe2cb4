/*
 * Shows a two-column grid of second-hand product listings, fetched page by page from the server
 * and filtered by an optional city extra and the search box text. getData builds a POST request
 * from the shared mPage counter. Its callback replaces mList when page 1 was asked for, otherwise
 * appends to it, and then advances mPage. Refresh, search and the two EventBus events reset mPage
 * to 1 before calling getData, while load-more reuses the current value. setDialogDismiss and
 * setDataChange switch the loading dialog, the refresh indicators and the empty-state layout
 * around each response.
 */
package com.ixvera.guluclub.ui.life;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.guluclub.MyApplication;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.Const;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.bean.LifeSecondBean;
import com.ixvera.guluclub.bean.MessageEvent;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.ui.adapter.LifeSecondProductAdapter;
import com.ixvera.guluclub.util.LoginCheckUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SecondHandActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.right_title)
    TextView mRightTitle;
    @BindView(R.id.center_title)
    TextView mCenterTitle;
    @BindView(R.id.tv_right_text)
    TextView mTvRightText;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.edit_search)
    EditText mEditSearch;
    @BindView(R.id.rel_search)
    RelativeLayout mRelSearch;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.tv_collect_show)
    TextView mTvCollectShow;
    @BindView(R.id.llyt_no_data)
    LinearLayout mLlytNoData;
    @BindView(R.id.recycler_life_second_hand)
    RecyclerView mRecyclerLifeSecondHand;
    @BindView(R.id.img_life_second_add)
    ImageView mImgLifeSecondAdd;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Next page number to request. It starts at 1 and is reset to 1 before a fresh load. It is
     * incremented only after a response that parses to a non-null list, so a failed load-more asks
     * for the same page again.
     */
    private int mPage = 1;
    private List<LifeSecondBean> mList = new ArrayList<>();
    /**
     * Holds a copy of mList taken just before a page is appended; only its size is read, as the
     * start index for notifyItemRangeInserted.
     */
    private List<LifeSecondBean> mListYuan = new ArrayList<>();
    private LifeSecondProductAdapter recommendAdapter;
    /**
     * Sent as the location parameter on every request; stays empty unless the launching intent
     * carries a non-empty city extra.
     */
    private String city = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_second_hand;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; onMessageEvent receives events only between the
        // two.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        initTitle(getString(R.string.life_two));
        mRightTitle.setText(R.string.life_my_release);
        if (!TextUtils.isEmpty(getIntent().getStringExtra("city"))) {
            city = getIntent().getStringExtra("city");
        }
        // Runs after city is read from the intent, because initAdapter issues the first getData
        // call, which sends city.
        initAdapter();
    }

    private void initAdapter() {
        initRefreshLayout();
        // First load: shows the loading dialog and leaves the refresh indicators alone, since
        // isRefresh is false.
        getData(true, false);
        recommendAdapter = new LifeSecondProductAdapter(R.layout.adapter_recommend, mList);
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        mRecyclerLifeSecondHand.setLayoutManager(manager);
        mRecyclerLifeSecondHand.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            //商品详情
            Intent intent = new Intent(mContext, LifeShopDetailsActivity.class);
            // Takes the tapped row from mList by adapter position and passes its id to the detail
            // screen as the id extra.
            intent.putExtra("id", mList.get(position).getId());
            startActivity(intent);
        });
        mEditSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Editing the search text only resets the page counter and sends nothing. The next
                // search tap, refresh or load-more then asks for page 1 with the new q value.
                mPage = 1;
            }
        });
    }

    private void initRefreshLayout() {
        // Pull-to-refresh restarts at page 1, so the success callback replaces the list instead of
        // appending to it.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            getData(false, true);
        });
        // Load-more keeps mPage, which after the last success already points at the next page not
        // yet fetched.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> getData(false, true));
    }

    /**
     * 设置显示dialog
     */
    private void setDialogShow(boolean isDialogShow) {

        // Only the first load, search and EventBus reloads pass true; refresh and load-more show
        // only the layout's own indicators.
        if (isDialogShow) {
            StyledDialogUtils.getInstance().loading(mContext);
        }
    }

    /**
     * 设置dialog的取消 和关闭刷新
     *
     */
    private void setDialogDismiss(boolean isDialogShow, boolean isRefresh, boolean showEmpty) {
//取消dialog 和刷新
        if (isDialogShow) {
            StyledDialogUtils.getInstance().dismissLoading();
        }
        // This runs before mPage++, so mPage is still the page just requested: 1 means a refresh
        // or a load-more of page 1 (after a new search term) finished, and anything higher means a
        // load-more finished.
        if (isRefresh) {
            if (mPage == 1) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }

        //只有在第一页网络请求失败的时候，显示布局
        if (showEmpty) {
            // Success passes false here and leaves the decision to setDataChange. On an error the
            // empty layout appears only when page 1 was asked for and nothing is listed, so a
            // failed load-more keeps the existing items visible.
            if (mPage == 1 && mList.isEmpty()) {
                mLlytNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 数据改变
     */
    private void setDataChange() {
        // Runs after every successful callback, even when parsing returned null, so the empty
        // layout follows whatever mList holds at that point.
        if (mList.size() > 0) {
            mLlytNoData.setVisibility(View.GONE);
        } else {
            mLlytNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 网络请求分配管理
     */
    private void getData(boolean isDialogShow, boolean isRefresh) {
        setDialogShow(isDialogShow);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder();
        builder.url(NetUrlUtils.LIFE_SECOND_PRODUCT_LIST);
        // q is sent only when the search box has text.
        if (!TextUtils.isEmpty(mEditSearch.getText().toString()))
            builder.addParam("q", mEditSearch.getText().toString());
        builder.addParam("location", city);
        // page_size 10 must match the 10 used in onSuccess to detect the last page.
        builder.addParam("is_recommend", "0")
                .addParam("page", mPage + "")
                .addParam("page_size", "10")
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String json, String msg) {
                        try {
                            // Indicators are closed before parsing, while mPage still equals the
                            // page that was requested.
                            setDialogDismiss(isDialogShow, isRefresh, false);
                            List<LifeSecondBean> list = JSONUtils.jsonString2Beans(json, LifeSecondBean.class);
                            // A short page, for example 7 items, marks the end so that further
                            // load-more gestures show no-more-data. A full page of 10 leaves
                            // load-more enabled.
                            if (list != null && list.size() < 10) {
                                //限制一页最多10个
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            if (list != null) {
                                if (mPage == 1) {
                                    mList.clear();
                                    mList.addAll(list);
                                    recommendAdapter.notifyDataSetChanged();
                                } else {
                                    mListYuan.clear();
                                    mListYuan.addAll(mList);
                                    mList.addAll(list);
                                    // Example: with 10 items shown and 4 received, mListYuan holds
                                    // 10, so the insertion is reported at index 10 with a count of
                                    // 4.
                                    recommendAdapter.notifyItemRangeInserted(mListYuan.size(), mList.size() - mListYuan.size());
                                }
                                // Advances only when a list was parsed, so the next load-more asks
                                // for the following page.
                                mPage++;
                            }
                            setDataChange();
                        } catch (Exception e) {
                            // Parse or UI errors are only printed. mList and mPage keep whatever
                            // state they had reached when the exception was thrown.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Passes showEmpty as true so that a failed first page can reveal the
                        // empty layout.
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

    @OnClick({R.id.right_title, R.id.rel_search, R.id.img_life_second_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rel_search://搜索
                mPage = 1;
                // Clears a no-more-data state that an earlier short page may have set, so
                // load-more works again for the new search.
                mRefreshLayout.setNoMoreData(false);
                getData(true, false);
                break;
            case R.id.img_life_second_add://添加销售
                // Both publishing and "my releases" need a logged-in user. Without one, the login
                // dialog is shown and no screen is started.
                if (!MyApplication.mPreferenceProvider.getIsLogin()) {
                    //未登录
                    LoginCheckUtils.showLoginDialog(mContext, false);
                    break;
                }
                startActivity(AddReleaseLifeActivity.class);
                break;
            case R.id.right_title://我的发布
                if (!MyApplication.mPreferenceProvider.getIsLogin()) {
                    //未登录
                    LoginCheckUtils.showLoginDialog(mContext, false);
                    break;
                }
                startActivity(MyReleaseActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onMessageEvent(MessageEvent messageEvent) {
        // Either event reloads the list from page 1 with the loading dialog.
        if (messageEvent.type == Const.isMyReleasePay || messageEvent.type == Const.Life_Product_Publish) {
            //刷新一下
            mPage = 1;
            getData(true, false);
        }
    }
}
