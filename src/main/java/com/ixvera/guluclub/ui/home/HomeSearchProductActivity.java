/*
 * Shows product search results for the keyword passed in the launching intent under "keyword".
 * Results arrive in pages of 10, fetched by POST with the keyword, the current sort code and the
 * page number. getData is the single fetch path. The first load, a button or keyboard search, a
 * sort tap and pull-to-refresh all set mPage to 1 and call it; load-more calls it with the page
 * already advanced. Its callback either replaces mList or appends to it, then moves mPage forward.
 * The one list backs both a two-column grid adapter and a vertical list adapter, and the toggle
 * swaps which adapter and layout manager the RecyclerView uses.
 */
package com.ixvera.guluclub.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.guluclub.MyApplication;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.bean.SearchProductBean;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.ui.adapter.HomeSearchLinearAdapter;
import com.ixvera.guluclub.ui.adapter.HomeSearchProductAdapter;
import com.ixvera.guluclub.util.GridSpacingItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HomeSearchProductActivity extends BaseActivity {

    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.linear_home_common_type_price)
    LinearLayout linearHomeCommonTypePrice;
    @BindView(R.id.linear_home_common_type_count)
    LinearLayout linearHomeCommonTypeCount;
    @BindView(R.id.tv_home_common_type_he)
    TextView tvHomeCommonTypeHe;
    @BindView(R.id.tv_home_common_type_price)
    TextView tvHomeCommonTypePrice;
    @BindView(R.id.img_home_common_type_price)
    ImageView imgHomeCommonTypePrice;
    @BindView(R.id.tv_home_common_type_count)
    TextView tvHomeCommonTypeCount;
    @BindView(R.id.img_home_common_type_count)
    ImageView imgHomeCommonTypeCount;
    @BindView(R.id.img_home_common_type)
    ImageView imgHomeCommonType;
    @BindView(R.id.recycler_home_common)
    RecyclerView recyclerHomeCommon;
    @BindView(R.id.llyt_no_data)
    LinearLayout mLlytNoData;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.view_common_screen)
    View viewCommonScreen;

    private HomeSearchProductAdapter recommendAdapter;
    private HomeSearchLinearAdapter linearAdapter;
    /**
     * Both adapters hold this exact list, so it is changed in place and never reassigned; a new
     * list object would leave the adapters showing the old rows.
     */
    private List<SearchProductBean> mList = new ArrayList<>();
    /**
     * Snapshot of mList taken before an append, so its size gives the insert start: with 10 rows
     * and 7 new ones, the adapter receives notifyItemRangeInserted(10, 7).
     */
    private List<SearchProductBean> mListYuan = new ArrayList<>();
    private GridLayoutManager recommendManager;
    private LinearLayoutManager videoManager;
    /**
     * Starts true because initAdapter attaches the grid adapter first.
     */
    private boolean isGridType = true;
    private boolean isPriceHigh = false;
    private boolean isSalesHigh = false;
    // 排序：1 综合，2/3 销量，4/5 价格
    private int classId, sortState = 1;
    private String typeContent, order = "asc";
    /**
     * Next page to request; when it is 1, the response replaces the list rather than extending it.
     */
    private int mPage = 1;
    /**
     * Holds the last non-empty text of the search box, so clearing the box leaves the previous
     * keyword in place.
     */
    private String keywords = "";
    private Intent intent = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_product;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        keywords = getIntent().getStringExtra("keyword");
        editSearch.setText(keywords);
        // Adapters and refresh listeners are set up before the first fetch, so its callback has an
        // attached adapter to notify.
        initAdapter();
        initRefreshLayout();
        // The first load shows the loading dialog but passes isRefresh false, because no pull
        // gesture is in progress.
        getData(true, false);
        StatusBarUtils.setAndroidNativeLightStatusBar(mContext, true);
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text is skipped, so keywords keeps its last value; both search actions
                // check the box itself before fetching.
                if (!TextUtils.isEmpty(editable.toString())){
                    keywords = editable.toString();
                }
            }
        });
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is acted on. Returning false leaves the event
                // unconsumed in every case.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) editSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    //隐藏软键盘
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    if (TextUtils.isEmpty(editSearch.getText().toString())) {
                        toast("请输入关键字");
                        return false;
                    } else {
                        keywords = editSearch.getText().toString();
                        // A new search starts again at page 1, so its results replace the old
                        // list.
                        mPage = 1;
                        getData(true, false);//开始搜索
                    }

                }
                return false;
            }
        });
    }

    private void initAdapter() {
        // The grid adapter is built over the shared mList; rows loaded while either view is shown
        // are present when the other is swapped in.
        recommendAdapter = new HomeSearchProductAdapter(R.layout.adapter_home_shop, mList);
        recommendManager = new GridLayoutManager(mContext, 2);
        recyclerHomeCommon.setLayoutManager(recommendManager);
        recyclerHomeCommon.setAdapter(recommendAdapter);
        // Spacing is added only when no decoration exists, because setAdapterType adds it again on
        // return to the grid, and stacked decorations would apply the spacing twice.
        if (recyclerHomeCommon.getItemDecorationCount() == 0) {
            recyclerHomeCommon.addItemDecoration(new GridSpacingItemDecoration(DensityUtil.dp2px(16), DensityUtil.dp2px(12), DensityUtil.dp2px(16)));
        }
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            intent = new Intent(mContext, OptimizationDetailsActivity.class);
            // position indexes mList directly, since both adapters show that list.
            intent.putExtra("id", mList.get(position).getId());
            startActivity(intent);
        });
        // The list adapter is only created here; setAdapterType attaches it together with
        // videoManager.
        linearAdapter = new HomeSearchLinearAdapter(R.layout.adapter_search_linear, mList);
        videoManager = new LinearLayoutManager(mContext);
        videoManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearAdapter.setOnItemClickListener((adapter, view, position) -> {
            intent = new Intent(mContext, OptimizationDetailsActivity.class);
            intent.putExtra("id", mList.get(position).getId());
            startActivity(intent);
        });
    }

    private void initRefreshLayout() {
        // Pull-to-refresh resets to page 1. Load-more keeps mPage, which the last success already
        // advanced to the next page. Both pass isRefresh so the gesture's spinner is finished in
        // the callback.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            getData(false, true);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> getData(false, true));
    }

    private void setDialogShow(boolean isShow) {
        // Only fetches the user started show the blocking loading dialog; gesture fetches rely on
        // the refresh header or footer.
        if (isShow) {
            StyledDialogUtils.getInstance().loading(mContext);
        }
    }

    private void setDialogDismiss(boolean isShow, boolean isRefresh, boolean isEmpty) {
        if (isShow) {
            StyledDialogUtils.getInstance().dismissLoading();
        }
        if (isRefresh) {
            // onSuccess calls this before mPage is incremented, so page 1 still means a refresh,
            // or a load-more that asked page 1 again, and any later page means load-more.
            if (mPage == 1) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }
        // Only the error and failure paths pass isEmpty, and only for page 1 with nothing loaded,
        // so a failed later page leaves the rows already shown visible.
        if (isEmpty && mPage == 1 && mList.isEmpty()) {
            mLlytNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called after each parsed response, so the empty view follows whatever mList now holds.
     */
    private void setDataChange() {
        if (mList.size() > 0) {
            mLlytNoData.setVisibility(View.GONE);
        } else {
            mLlytNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * isShow decides whether the loading dialog is shown and later dismissed; isRefresh decides
     * whether the callback finishes the refresh or load-more animation.
     */
    private void getData(boolean isShow, boolean isRefresh) {
        setDialogShow(isShow);
        BaseOkHttpClient.newBuilder()
            .url(NetUrlUtils.HOME_SEARCH_PRODUCT_LIST)
            .addParam("user_id", MyApplication.mPreferenceProvider.getUId() == null ? "" : MyApplication.mPreferenceProvider.getUId())
            .addParam("q", keywords)
            .addParam("sort", sortState)
            .addParam("page", mPage + "")
            .addParam("page_size", "10")
            .post()
            .build()
            .enqueue(mContext, new BaseCallBack<String>() {
                @Override
                public void onSuccess(String data, String message) {
                    try {
                        // Runs before mPage changes below, which setDialogDismiss relies on to
                        // tell a refresh from a load-more.
                        setDialogDismiss(isShow, isRefresh, false);
                        List<SearchProductBean> mList2 = JSONUtils.jsonString2Beans(data, SearchProductBean.class);
                        // A short page marks the end: 4 items on page 3 disables further
                        // load-more. A full page of 10 on page 1 re-enables load-more after an
                        // earlier end was reached.
                        if (mList2 != null && mList2.size() < 10) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else if (mPage == 1) {
                            mRefreshLayout.setNoMoreData(false);
                        }
                        if (mList2.size() >= 0) {
                            // Page 1 replaces the contents and redraws the whole adapter; later
                            // pages append and report only the inserted range.
                            if (mPage == 1) {
                                mList.clear();
                                mList.addAll(mList2);
                                // Only the attached adapter is notified; the other picks up the
                                // current list when setAdapterType attaches it.
                                if (isGridType) {
                                    recommendAdapter.notifyDataSetChanged();
                                } else {
                                    linearAdapter.notifyDataSetChanged();
                                }
                            } else {
                                mListYuan.clear();
                                mListYuan.addAll(mList);
                                mList.addAll(mList2);
                                if (isGridType) {
                                    recommendAdapter.notifyItemRangeInserted(mListYuan.size(), (mList.size() - mListYuan.size()));
                                } else {
                                    linearAdapter.notifyItemRangeInserted(mListYuan.size(), (mList.size() - mListYuan.size()));
                                }
                            }
                            // After each success, mPage names the next page to request, so
                            // load-more continues from there.
                            mPage++;
                        }
                        setDataChange();
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.show(mContext, mContext.getString(R.string.toast_service_error));
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    // The server's own error message is shown as it stands.
                    ToastUtils.show(mContext, msg);
                    setDialogDismiss(isShow, isRefresh, true);
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    setDialogDismiss(isShow, isRefresh, true);
                    ToastUtils.show(mContext, mContext.getString(R.string.toast_service_error));
                }
            });
    }

    /**
     * isType true means grid mode.
     */
    private void setAdapterType(boolean isType) {
        if (isType) {
            recyclerHomeCommon.setLayoutManager(recommendManager);
            recyclerHomeCommon.setAdapter(recommendAdapter);
            if (recyclerHomeCommon.getItemDecorationCount() == 0) {
                recyclerHomeCommon.addItemDecoration(new GridSpacingItemDecoration(DensityUtil.dp2px(16), DensityUtil.dp2px(12), DensityUtil.dp2px(16)));
            }
            recyclerHomeCommon.setAdapter(recommendAdapter);
        } else {
            recyclerHomeCommon.setLayoutManager(videoManager);
            // Grid spacing is removed when switching to the vertical list, so list rows get no
            // grid gaps.
            for (int i = 0; i < recyclerHomeCommon.getItemDecorationCount(); i++) {
                recyclerHomeCommon.removeItemDecorationAt(i);
            }
            recyclerHomeCommon.setAdapter(linearAdapter);
        }
    }

    /**
     * Each sort tap highlights its label, resets mPage to 1 and fetches again with the loading
     * dialog; the layout toggle does not fetch.
     */
    @OnClick({R.id.rl_search_back, R.id.rl_search, R.id.tv_home_common_type_he, R.id.linear_home_common_type_price, R.id.linear_home_common_type_count, R.id.img_home_common_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_search_back:
                onBackPressed();
                break;
            case R.id.rl_search:
                if (TextUtils.isEmpty(editSearch.getText().toString())) {
                    toast("请输入关键字");
                } else {
                    keywords = editSearch.getText().toString();
                    mPage = 1;
                    getData(true, false);
                }
                break;
            case R.id.tv_home_common_type_he:
                tvHomeCommonTypeHe.setTextColor(getResources().getColor(R.color.color_FCCE09));
                tvHomeCommonTypePrice.setTextColor(getResources().getColor(R.color.color_333));
                tvHomeCommonTypeCount.setTextColor(getResources().getColor(R.color.color_333));
                imgHomeCommonTypeCount.setImageResource(R.mipmap.price_default);
                imgHomeCommonTypePrice.setImageResource(R.mipmap.price_default);
                // Clearing both direction flags makes the next price or sales tap start ascending,
                // sending 4 or 2.
                isPriceHigh = false;
                isSalesHigh = false;
                sortState = 1;
                mPage = 1;
                getData(true, false);
                break;
            case R.id.linear_home_common_type_price:
                tvHomeCommonTypeHe.setTextColor(getResources().getColor(R.color.color_333));
                tvHomeCommonTypePrice.setTextColor(getResources().getColor(R.color.color_FCCE09));
                tvHomeCommonTypeCount.setTextColor(getResources().getColor(R.color.color_333));
                imgHomeCommonTypeCount.setImageResource(R.mipmap.price_default);
                // Taps alternate: the first sends 4 with the up arrow and sets the flag, the
                // second sends 5 with the down arrow and clears it. The sales flag is reset, so
                // the next sales tap starts at 2.
                if (isPriceHigh) {
                    imgHomeCommonTypePrice.setImageResource(R.mipmap.search_price_down);
                    sortState = 5;
                } else {
                    imgHomeCommonTypePrice.setImageResource(R.mipmap.price_up);
                    sortState = 4;
                }
                isPriceHigh = !isPriceHigh;
                isSalesHigh = false;
                mPage = 1;
                getData(true, false);
                break;
            case R.id.linear_home_common_type_count:
                tvHomeCommonTypeHe.setTextColor(getResources().getColor(R.color.color_333));
                tvHomeCommonTypePrice.setTextColor(getResources().getColor(R.color.color_333));
                tvHomeCommonTypeCount.setTextColor(getResources().getColor(R.color.color_FCCE09));
                imgHomeCommonTypePrice.setImageResource(R.mipmap.price_default);
                // Same alternation for sales: 2 with the up arrow, then 3 with the down arrow. The
                // price flag is reset, so the next price tap starts at 4.
                if (isSalesHigh) {
                    imgHomeCommonTypeCount.setImageResource(R.mipmap.search_price_down);
                    sortState = 3;
                } else {
                    imgHomeCommonTypeCount.setImageResource(R.mipmap.price_up);
                    sortState = 2;
                }
                isSalesHigh = !isSalesHigh;
                isPriceHigh = false;
                mPage = 1;
                getData(true, false);
                break;
            case R.id.img_home_common_type:
                // The icon is set to the mode being switched to. The same mList is shown again in
                // the new layout, with no request made.
                if (isGridType) {
                    imgHomeCommonType.setImageResource(R.mipmap.adapter_type_linear);
                } else {
                    imgHomeCommonType.setImageResource(R.mipmap.adapter_type_grid);
                }
                isGridType = !isGridType;
                setAdapterType(isGridType);
                break;
        }
    }
}
