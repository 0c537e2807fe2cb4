/*
 * Shows one category's product list as a two-column grid or a single column, both drawn from one
 * backing list, and pages it from HOME_SHOP_LIST ten items at a time. The host calls
 * setClassificationId first. initData then builds both adapters, wires pull-to-refresh and
 * load-more, and fetches page 1. getData sends the search text, classId, sortState, typeContent
 * and mPage; its callback either replaces mList on page 1 or appends to it, then advances mPage.
 * The sort and search controls reset mPage to 1 before fetching, while the layout toggle only
 * swaps adapter and layout manager. For "pin" and "jd" categories, a tap asks a link endpoint for
 * a url and opens it in an in-app page or through the Kepler web view service, whose status
 * callback reports back through a main-thread Handler.
 */
package com.ixvera.guluclub.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.guluclub.MyApplication;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.LazyBaseFragments;
import com.ixvera.guluclub.bean.HomeRecommendBean;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.ui.adapter.HomeRecommendAdapter;
import com.ixvera.guluclub.ui.adapter.HomeRecommendLinearAdapter;
import com.ixvera.guluclub.ui.web.AboutWebActivity;
import com.ixvera.guluclub.util.GridSpacingItemDecoration;
import com.jd.kepler.res.ApkResources;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KelperTask;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The fields below are injected by ButterKnife from the layout that bindLayout inflates, so they
 * are only usable once that layout is bound.
 */
public class HomeCommonFragment extends LazyBaseFragments {
    @BindView(R.id.recycler_home_common)
    RecyclerView recyclerHomeCommon;
    @BindView(R.id.view_common_screen)
    View viewCommonScreen;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.tv_home_common_type_he)
    TextView tvHomeCommonTypeHe;
    @BindView(R.id.img_home_common_type_price)
    ImageView imgHomeCommonTypePrice;
    @BindView(R.id.tv_home_common_type_price)
    TextView tvHomeCommonTypePrice;
    @BindView(R.id.linear_home_common_type_price)
    LinearLayout linearHomeCommonTypePrice;
    @BindView(R.id.tv_home_common_type_count)
    TextView tvHomeCommonTypeCount;
    @BindView(R.id.img_home_common_type_count)
    ImageView imgHomeCommonTypeCount;
    @BindView(R.id.linear_home_common_type_count)
    LinearLayout linearHomeCommonTypeCount;
    @BindView(R.id.img_home_common_type)
    ImageView imgHomeCommonType;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.llyt_no_data)
    LinearLayout mLlytNoData;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Both adapters are built over the same mList, so switching layouts needs no data copy and one
     * notify call updates whichever adapter is attached.
     */
    private HomeRecommendAdapter recommendAdapter;
    private HomeRecommendLinearAdapter linearAdapter;
    private List<HomeRecommendBean> mList = new ArrayList<>();
    /**
     * Holds a copy of mList taken just before a page is appended; its size is the start index of
     * the inserted range.
     */
    private List<HomeRecommendBean> mListYuan = new ArrayList<>();

    /**
     * classId is sent as "cid", and typeContent is sent as "type". typeContent also decides how
     * item taps are routed and which link service getUrl uses.
     */
    private int classId;
    private String typeContent;
    //布局设置
    private GridLayoutManager recommendManager;
    private LinearLayoutManager videoManager;
    //首页类型是否为表格形式
    private boolean isGridType = true;
    /**
     * These flags record which direction the next press of the price or sales control will select.
     * Pressing one control clears the other's flag.
     */
    private boolean isPriceHigh = false;
    private boolean isSalesHigh = false;
    /**
     * Sent as "sort". The combined control sets 1, sales sets 2 then 3 on alternate presses, and
     * price sets 4 then 5.
     */
    private int sortState = 1;
    /**
     * The page number the next request will ask for. It starts at 1, is reset to 1 by refresh,
     * search and sort, and is incremented only after a successful response.
     */
    private int mPage = 1;
    /**
     * The text of the last search, compared in afterTextChanged to detect that the query has
     * changed.
     */
    private String keywords = "";

    /**
     * Reused by both tap listeners; each tap overwrites it before starting an activity.
     */
    private Intent intent = null;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.fragment_home_common, null);

        return mRootView;
    }

    /**
     * This must run before initData and before any tap, because typeContent is dereferenced with
     * equals in the click listeners and getUrl.
     */
    public void setClassificationId(int id, String type) {
        classId = id;
        typeContent = type;
    }

    @Override
    public void initView() {
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Once the box differs from the last searched text, mPage goes back to 1. A
                // following load-more then fetches page 1 of the new query and replaces the list
                // instead of appending a later page of the old one.
                if (!editable.toString().equals(keywords)) {
                    mPage = 1;
                }
            }
        });
    }

    @Override
    public void initData() {
        // The adapters must exist before getData, because its callback notifies them. setSaleGone
        // below also needs recommendAdapter to be non-null.
        initAdapter();
        initRefreshLayout();
        getData(true, false);
        if ("jd".equals(typeContent))
            recommendAdapter.setSaleGone(true);
    }

    //配置适配器
    private void initAdapter() {
        recommendAdapter = new HomeRecommendAdapter(R.layout.adapter_home_shop, mList);
        recommendManager = new GridLayoutManager(mContext, 2);
        recyclerHomeCommon.setLayoutManager(recommendManager);
        recyclerHomeCommon.setAdapter(recommendAdapter);
        // The guard keeps a second spacing decoration from stacking up when the grid is configured
        // again in setAdapterType.
        if (recyclerHomeCommon.getItemDecorationCount() == 0) {
            recyclerHomeCommon.addItemDecoration(new GridSpacingItemDecoration(DensityUtil.dp2px(16),
                    DensityUtil.dp2px(8), DensityUtil.dp2px(16)));
        }
        // Taps on "taobao" items open TaoBaoDetailsActivity, and taps on "shop" items open
        // OptimizationDetailsActivity. Taps on "pin" and "jd" items fetch a link through getUrl.
        // Any other category routes by the item's own type.
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (typeContent.equals("taobao")) {
                intent = new Intent(getActivity(), TaoBaoDetailsActivity.class);
                intent.putExtra("id", mList.get(position).getId());
                startActivity(intent);
            } else if (typeContent.equals("pin") || typeContent.equals("jd")) {
                getUrl(mList.get(position));
            } else if (typeContent.equals("shop")) {
                intent = new Intent(getActivity(), OptimizationDetailsActivity.class);
                intent.putExtra("id", mList.get(position).getId());
                startActivity(intent);
            } else {
                // Only item types "1" and "3" open a screen; a tap on any other type does nothing.
                if (mList.get(position).getType().equals("1")) {
                    intent = new Intent(getActivity(), OptimizationDetailsActivity.class);
                    intent.putExtra("id", mList.get(position).getId());
                    startActivity(intent);
                } else if (mList.get(position).getType().equals("3")) {
                    intent = new Intent(getActivity(), TaoBaoDetailsActivity.class);
                    intent.putExtra("id", mList.get(position).getId());
                    startActivity(intent);
                }
            }

        });
        //配置适配器
        linearAdapter = new HomeRecommendLinearAdapter(R.layout.adapter_search_linear, mList);
        //设置线性布局，纵向排列
        videoManager = new LinearLayoutManager(mContext);
        videoManager.setOrientation(LinearLayoutManager.VERTICAL);
        // This listener routes taps the same way as the grid listener. videoManager is attached
        // only when setAdapterType(false) runs.
        linearAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (typeContent.equals("taobao")) {
                intent = new Intent(getActivity(), TaoBaoDetailsActivity.class);
                intent.putExtra("id", mList.get(position).getId());
                startActivity(intent);
            } else if (typeContent.equals("pin") || typeContent.equals("jd")) {
                getUrl(mList.get(position));
            } else if (typeContent.equals("shop")) {
                intent = new Intent(getActivity(), OptimizationDetailsActivity.class);
                intent.putExtra("id", mList.get(position).getId());
                startActivity(intent);
            } else {
                if (mList.get(position).getType().equals("1")) {
                    intent = new Intent(getActivity(), OptimizationDetailsActivity.class);
                    intent.putExtra("id", mList.get(position).getId());
                    startActivity(intent);
                } else if (mList.get(position).getType().equals("3")) {
                    intent = new Intent(getActivity(), TaoBaoDetailsActivity.class);
                    intent.putExtra("id", mList.get(position).getId());
                    startActivity(intent);
                }
            }

        });
    }

    private void getUrl(HomeRecommendBean recommendBean) {
        // The loading dialog shown here is dismissed on each of the three callback paths below.
        StyledDialogUtils.getInstance().loading(mContext);
        // The category type, item id and coupon_url are posted, and the response's "url" field is
        // read in onSuccess.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.USER_GET_PIN_DUO_DUO_JD_URL)
                .addParam("type", typeContent)
                .addParam("id", recommendBean.getId())
                .addParam("coupon_url", recommendBean.getCoupon_url())
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String message) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // For "pin", the url opens in AboutWebActivity with the isPin flag. Every
                        // other category that reaches here ("jd") opens it through the Kepler web
                        // view service.
                        if (typeContent.equals("pin")) {
                            Intent intent = new Intent(getActivity(), AboutWebActivity.class);
                            intent.putExtra("title", "拼多多");
                            intent.putExtra("url", JSONUtils.getNoteJson(data,"url"));
                            intent.putExtra("isPin",true);
                            startActivity(intent);
                            Uri uri = Uri.parse(JSONUtils.getNoteJson(data,"url"));
                            Intent intent1 = new Intent(Intent.ACTION_VIEW,uri);
                        } else {
                            // The returned task is kept until mOpenAppAction reports a status
                            // other than 1.
                            mKelperTask = KeplerApiManager.getWebViewService()
                                    .openAppWebViewPage(mContext, JSONUtils.getNoteJson(data,"url"), mKeplerAttachParameter, mOpenAppAction);
                        }

                    }

                    @Override
                    public void onError(int code, String message) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // A server error shows the server's message; a transport failure shows the
                        // generic service-error string.
                        toast(message);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A Handler created without a Looper argument binds to the calling thread's looper, here
        // the main thread, so mOpenAppAction's posts run on the UI thread.
        mHandler = new Handler();
    }

    KelperTask mKelperTask;
    Handler mHandler;
    /**
     * A default attach parameter is passed unchanged to every openAppWebViewPage call.
     */
    KeplerAttachParameter mKeplerAttachParameter = new KeplerAttachParameter();

    OpenAppAction mOpenAppAction = new OpenAppAction() {
        @Override
        public void onStatus(final int status, final String url) {
            // The callback's thread is not controlled here, so the field update and Toasts are
            // posted to mHandler.
            mHandler.post(new Runnable() {
                public void run() {

                    // Status 1 keeps the current task; any other status drops the reference.
                    if (status != 1) {
                        mKelperTask = null;
                    }

                    // Statuses -1100, 2, 3 and 4 each show a Toast carrying the code, and 3 and 4
                    // add the url. Status 0, 1 and any unlisted value show nothing.
                    if (status == -1100) {
                        Toast.makeText(mContext, ApkResources.getSingleton().getString("kepler_check_net")
                                        + " ,code=" + status + " ,url=" + url,
                                Toast.LENGTH_SHORT).show();
                    } else if (status == 0) {

                    } else if (status == 2) {
                        Toast.makeText(mContext, "呼起协议异常 ,code=" + status, Toast.LENGTH_SHORT).show();
                    } else if (status == 3) {
                        Toast.makeText(mContext, "您未安装京东app，你可以手动打开以下链接地址：" + url + " ,code=" + status, Toast.LENGTH_SHORT).show();
                    } else if (status == 4) {
                        Toast.makeText(mContext, "url不在白名单，你可以手动打开以下链接地址：" + url + " ,code=" + status, Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }
    };

    private void initRefreshLayout() {
        // A pull-to-refresh restarts at page 1. It passes isRefresh=true so the refresh header is
        // finished when the response arrives.
        mRefreshLayout.setOnRefreshListener(it -> {
            mPage = 1;
            getData(false, true);
        });
        // Load-more leaves mPage alone, because it already points at the next page after the last
        // success.
        mRefreshLayout.setOnLoadMoreListener(it -> getData(false, true));
    }

    private void setDialogShow(boolean isDialogShow) {
        if (isDialogShow) {
            StyledDialogUtils.getInstance().loading(mContext);
        }
    }

    /**
     * This is called before mPage is incremented, so mPage == 1 here means the first page was
     * requested.
     */
    private void setDialogDismiss(boolean isDialogShow, boolean isRefresh, boolean isError) {
        if (isDialogShow) {
            StyledDialogUtils.getInstance().dismissLoading();
        }
        if (isRefresh) {
            // On page 1 both indicators are finished, since a refresh may race a load-more. Later
            // pages only end the load-more footer.
            if (mPage == 1) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }
        if (isError) {
            // The empty view appears only when a first-page request fails with nothing on screen.
            // A failed load-more keeps the items already shown.
            if (mPage == 1 && mList.isEmpty()) {
                mLlytNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * This runs after each successful response, so the empty view tracks mList even when a later
     * page adds nothing.
     */
    private void setDataChange() {
        if (mList.size() > 0) {
            mLlytNoData.setVisibility(View.GONE);
        } else {
            mLlytNoData.setVisibility(View.VISIBLE);
        }
    }

    //请求分类商品
    private void getData(boolean dialogShow, final boolean isRefresh) {
        final boolean isDialogShow = dialogShow;
        setDialogShow(isDialogShow);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.HOME_SHOP_LIST);
        // "q" is sent only when the box is non-empty, and the trimmed text is remembered in
        // keywords.
        if (!TextUtils.isEmpty(editSearch.getText().toString())) {
            keywords = editSearch.getText().toString().trim();
            builder.addParam("q", editSearch.getText().toString().trim());
        }
        // user_id falls back to an empty string when none is stored. A page_size of 10 matches the
        // "fewer than 10" end check in onSuccess.
        builder.addParam("cid", classId)
                .addParam("user_id", MyApplication.mPreferenceProvider.getUId() == null ? "" : MyApplication.mPreferenceProvider.getUId())
                .addParam("sort", sortState)
                .addParam("type", typeContent)
                .addParam("page", "" + mPage)
                .addParam("page_size", "10").post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String message) {
                try {
                    setDialogDismiss(isDialogShow, isRefresh, false);
                    //获取分类的商品列表
                    List<HomeRecommendBean> list = JSONUtils.jsonString2Beans(data, HomeRecommendBean.class);
                    // An unparseable or null result becomes an empty page. On page 1 that clears
                    // the list and shows the empty view.
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    // A fresh first page re-enables load-more before the size check below may
                    // disable it again.
                    if (mPage == 1) {
                        mRefreshLayout.setNoMoreData(false);
                    }
                    // A short page is taken as the last one, so the footer stops offering more.
                    if (list.size() < 10) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    if (list.size() >= 0) {
                        if (mPage == 1) {
                            mList.clear();
                            mList.addAll(list);
                            if (isGridType) {
                                recommendAdapter.notifyDataSetChanged();
                            } else {
                                linearAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // For example, with 10 items shown and a second page of 4, mListYuan
                            // holds 10 and items 10 to 13 are reported as inserted. Because 4 <
                            // 10, load-more is then closed and mPage becomes 3.
                            mListYuan.clear();
                            mListYuan.addAll(mList);
                            mList.addAll(list);
                            if (isGridType) {
                                recommendAdapter.notifyItemRangeInserted(mListYuan.size(), mList.size() - mListYuan.size());
                            } else {
                                linearAdapter.notifyItemRangeInserted(mListYuan.size(), mList.size() - mListYuan.size());
                            }
                        }
                        // Only a successful parse reaches here, so error paths leave mPage
                        // pointing at the page that failed and a retry asks for it again.
                        mPage++;
                    }
                    setDataChange();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.show(mContext, message);
                setDialogDismiss(isDialogShow, isRefresh, true);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // Like onError, this finishes the dialog and indicators with isError set, so page
                // 1 can show the empty view.
                setDialogDismiss(isDialogShow, isRefresh, true);
                ToastUtils.show(mContext, mContext.getString(R.string.toast_service_error));
            }
        });
    }

    //设置类型
    private void setAdapterType(boolean type) {
        // The grid branch reattaches the two-column manager and restores the spacing decoration if
        // the linear branch removed it.
        if (type) {
            recyclerHomeCommon.setLayoutManager(recommendManager);
            recyclerHomeCommon.setAdapter(recommendAdapter);
            if (recyclerHomeCommon.getItemDecorationCount() == 0) {
                recyclerHomeCommon.addItemDecoration(new GridSpacingItemDecoration(DensityUtil.dp2px(16),
                        DensityUtil.dp2px(8), DensityUtil.dp2px(16)));
            }
            recyclerHomeCommon.setAdapter(recommendAdapter);
        } else {
            recyclerHomeCommon.setLayoutManager(videoManager);
            // Strips the grid spacing for the single column. The count guards in the grid paths
            // leave at most one decoration to remove.
            for (int i = 0; i < recyclerHomeCommon.getItemDecorationCount(); i++) {
                recyclerHomeCommon.removeItemDecorationAt(i);
            }
            recyclerHomeCommon.setAdapter(linearAdapter);
        }
    }

    @OnClick({R.id.rl_search, R.id.linear_home_common_type_count, R.id.linear_home_common_type_price, R.id.tv_home_common_type_he, R.id.img_home_common_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_search:
                //点击搜索
                if (TextUtils.isEmpty(editSearch.getText().toString())) {
                    toast("请输入关键字");
                    return;
                }
                // keywords is stored untrimmed here, while getData trims the text it sends and
                // stores.
                keywords = editSearch.getText().toString();
                mPage = 1;
                getData(true, false);
                break;
            case R.id.linear_home_common_type_count:
                tvHomeCommonTypeHe.setTextColor(getResources().getColor(R.color.color_333));
                tvHomeCommonTypePrice.setTextColor(getResources().getColor(R.color.color_333));
                tvHomeCommonTypeCount.setTextColor(getResources().getColor(R.color.color_FCCE09));
                imgHomeCommonTypePrice.setImageResource(R.mipmap.price_default);
                // Alternate presses send 2 and 3. Resetting the price icon and isPriceHigh makes
                // the next price press start again at 4.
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
            case R.id.linear_home_common_type_price:
                tvHomeCommonTypeHe.setTextColor(getResources().getColor(R.color.color_333));
                tvHomeCommonTypePrice.setTextColor(getResources().getColor(R.color.color_FCCE09));
                tvHomeCommonTypeCount.setTextColor(getResources().getColor(R.color.color_333));
                imgHomeCommonTypeCount.setImageResource(R.mipmap.price_default);
                // Alternate presses send 4 and 5. The sales icon and isSalesHigh are reset so the
                // next sales press starts at 2.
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
            case R.id.tv_home_common_type_he:
                tvHomeCommonTypeHe.setTextColor(getResources().getColor(R.color.color_FCCE09));
                tvHomeCommonTypePrice.setTextColor(getResources().getColor(R.color.color_333));
                tvHomeCommonTypeCount.setTextColor(getResources().getColor(R.color.color_333));
                imgHomeCommonTypeCount.setImageResource(R.mipmap.price_default);
                imgHomeCommonTypePrice.setImageResource(R.mipmap.price_default);
                // Clearing both flags means the next sales or price press starts at 2 or 4
                // respectively.
                isPriceHigh = false;
                isSalesHigh = false;
                sortState = 1;
                mPage = 1;
                getData(true, false);
                break;
            case R.id.img_home_common_type:
                // The icon is switched to match the layout being switched to.
                if (isGridType) {
                    imgHomeCommonType.setImageResource(R.mipmap.adapter_type_linear);
                } else {
                    imgHomeCommonType.setImageResource(R.mipmap.adapter_type_grid);
                }
                isGridType = !isGridType;
                // No request is made, because both adapters read the same mList and the new
                // adapter draws the current items at once.
                setAdapterType(isGridType);
                break;
        }
    }
}
