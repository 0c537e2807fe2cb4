/*
 * Shows a product's reviews in a paged list that can be filtered to all, text-only or image
 * reviews. initData reads the product id, sets up the adapter and refresh layout, then loads page
 * 1. Pull-to-refresh, load-more and tab taps all go through getData, which posts the filter,
 * product id and page to the comment list endpoint. The shared state is mList (the rows shown),
 * mPage (the next page to request) and type (the active filter). A parsed response advances mPage,
 * and a refresh or a tab change first resets it to 1.
 */
package com.ixvera.guluclub.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.bean.ProductCommentBean;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.ui.adapter.EvaluateMoreAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class EvaluateMoreActivity extends BaseActivity {

    private List<ProductCommentBean> mList = new ArrayList<>();
    /**
     * Holds a copy of mList taken just before a later page is appended, so that its size gives the
     * start position for notifyItemRangeInserted.
     */
    private List<ProductCommentBean> mListYuan = new ArrayList<>();
    /**
     * Next page number to request, starting at 1; it is incremented after each parsed response and
     * reset to 1 on refresh or on a filter change.
     */
    private int mPage = 1;
    private EvaluateMoreAdapter evaluateAdapter;
    @BindView(R.id.tv_evaluate_whole)
    TextView tvEvaluateWhole;
    @BindView(R.id.tv_evaluate_text)
    TextView tvEvaluateText;
    @BindView(R.id.tv_evaluate_image)
    TextView tvEvaluateImage;
    @BindView(R.id.recycler_evaluate_more)
    RecyclerView recyclerEvaluateMore;
    /**
     *   1   全部       2   文字     3  图片
     */
    private int type = 1;
    /**
     * Product id read from the intent extra "id" in initAdapter and sent as the "id" request
     * parameter; it stays empty until then.
     */
    private String goodId ="";
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.llyt_no_data)
    LinearLayout mLlytNoData;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate_more;
    }

    @Override
    protected void initData() {

        initTitle(getString(R.string.commodity_details_ping));
        // The adapter step must run before getData because it also reads goodId, which the first
        // request sends.
        initAdapter();
        initRefreshLayout();
        getData(true, false);

    }

private void  initAdapter(){
    goodId = getIntent().getStringExtra("id");
    // getData changes mList in place and then notifies this adapter, so mList should stay the same
    // list object.
    evaluateAdapter = new EvaluateMoreAdapter(R.layout.adapter_evaluate_details, mList);
    recyclerEvaluateMore.setLayoutManager(new LinearLayoutManager(mContext));
    recyclerEvaluateMore.setAdapter(evaluateAdapter);
}


    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Pull-to-refresh starts over from page 1, so the response replaces mList instead of
            // appending to it.
            mPage = 1;
            getData(false, true);
        });
        // Load-more keeps mPage as the previous response left it, which is already the next page.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> getData(false, true));
    }

    private void setDialogShow(boolean isDialogShow) {
        if (isDialogShow) {
            StyledDialogUtils.getInstance().loading(mContext);
        }
    }



    /**
     * Ends whatever UI state the request started: the loading dialog if one was shown, and the
     * refresh layout's indicators if the call came from that layout. Only the error paths pass
     * isNoData, and it shows the empty view when page 1 failed and nothing is listed. mPage is
     * still the requested page here, because it is incremented only after this call.
     */
    private void setDialogDismiss(boolean isDialogShow, boolean isRefresh, boolean isNoData) {
        if (isDialogShow) {
            StyledDialogUtils.getInstance().dismissLoading();
        }
        if (isRefresh) {
            // On page 1 both indicators are finished, so neither spinner is left running whichever
            // gesture triggered the call.
            if (mPage == 1) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }
        if (isNoData) {
            if (mPage == 1 && mList.isEmpty()) {
                mLlytNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 刷新无数据配置
     */
    private void setDataChange() {
        // Called after each parsed response to hide or show the empty view based on the current
        // row count.
        if (mList.size() > 0) {
            mLlytNoData.setVisibility(View.GONE);
        } else {
            mLlytNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取借口请求  全部评论接  口
     */
    private void getData(boolean isDialog, boolean isRefresh) {
        // isDialog shows a blocking loading dialog, used for the first load and for tab changes.
        // isRefresh marks calls made from the refresh layout, whose indicators must be finished
        // afterwards.
        setDialogShow(isDialog);
        // Each page asks for up to 10 comments; the same number is the threshold below which
        // load-more is marked finished.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.USER_GET_PRODUCT_COMMENT_LIST)
                .addParam("type", type + "")
                .addParam("id", goodId)
                .addParam("page", mPage + "")
                .addParam("page_size", "10")
                .post()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String SucMessage) {
                try {
                    // Runs before parsing so the dialog and spinners are cleared even when parsing
                    // throws and the catch below swallows the error.
                    setDialogDismiss(isDialog, isRefresh, false);
                    List<ProductCommentBean> list = JSONUtils.parserArray(data, "list", ProductCommentBean.class);
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    if (list != null) {
                        // A short page means there is nothing further: for example, 4 returned
                        // items disable load-more. setType clears this flag when the filter
                        // changes.
                        if (list.size() < 10) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                    if (list.size() >= 0) {
                        if (mPage == 1) {
                            // The three tab labels take their counts from the response only on
                            // page 1, that is, on the first load, a refresh or a filter change.
                            tvEvaluateWhole.setText("全部（" + JSONUtils.getNoteJson(data, "all_count") + "）");
                            tvEvaluateText.setText("文字（" + JSONUtils.getNoteJson(data, "word_count") + "）");
                            tvEvaluateImage.setText("图片（" + JSONUtils.getNoteJson(data, "img_count") + "）");
                            mList.clear();
                            mList.addAll(list);
                            evaluateAdapter.notifyDataSetChanged();
                        } else {
                            // Snapshots the current rows so that the old size marks where the new
                            // items start: with 10 shown and 4 received, items 10 to 13 are
                            // reported as inserted.
                            mListYuan.clear();
                            mListYuan.addAll(mList);
                            mList.addAll(list);
                            evaluateAdapter.notifyItemRangeInserted(mListYuan.size(), mList.size() - mListYuan.size());
                        }
                        // Advances the page in either branch, so the next load-more asks for the
                        // following page.
                        mPage++;
                    }

                    setDataChange();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                // An error leaves mList and mPage unchanged, so a retry asks for the same page
                // again.
                setDialogDismiss(isDialog, isRefresh, true);
                toast(errMsg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                setDialogDismiss(isDialog, isRefresh, true);
                toast(getString(R.string.toast_service_error));
            }
        });
    }

    @OnClick({R.id.tv_evaluate_whole, R.id.tv_evaluate_text, R.id.tv_evaluate_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_evaluate_whole:
                // Tapping the tab that is already selected returns early, so it neither reloads
                // nor resets paging.
                if (type == 1) {
                    return;
                }
                setType(1);
                break;
            case R.id.tv_evaluate_text:
                if (type == 2) {
                    return;
                }
                setType(2);
                break;
            case R.id.tv_evaluate_image:
                if (type == 3) {
                    return;
                }
                setType(3);
                break;
        }
    }

    private void setType(int type) {
        this.type = type;
        // Switching the filter restarts at page 1, clears the no-more-data state left by the
        // previous filter, and loads with the dialog. The request is queued asynchronously, so the
        // tab styling below does not wait for the response.
        mPage = 1;
        mRefreshLayout.setNoMoreData(false);
        getData(true, false);
        // The selected tab gets the filled drawable and color_fff text, and the other two get the
        // stroke drawable and color_333 text.
        if (type == 1) {
            tvEvaluateWhole.setBackground(getResources().getDrawable(R.drawable.shape_details_collage_12round));
            tvEvaluateText.setBackground(getResources().getDrawable(R.drawable.shape_details_collage_stoke_12round));
            tvEvaluateImage.setBackground(getResources().getDrawable(R.drawable.shape_details_collage_stoke_12round));
            tvEvaluateWhole.setTextColor(getResources().getColor(R.color.color_fff));
            tvEvaluateText.setTextColor(getResources().getColor(R.color.color_333));
            tvEvaluateImage.setTextColor(getResources().getColor(R.color.color_333));
        } else if (type == 2) {
            tvEvaluateWhole.setBackground(getResources().getDrawable(R.drawable.shape_details_collage_stoke_12round));
            tvEvaluateText.setBackground(getResources().getDrawable(R.drawable.shape_details_collage_12round));
            tvEvaluateImage.setBackground(getResources().getDrawable(R.drawable.shape_details_collage_stoke_12round));
            tvEvaluateWhole.setTextColor(getResources().getColor(R.color.color_333));
            tvEvaluateText.setTextColor(getResources().getColor(R.color.color_fff));
            tvEvaluateImage.setTextColor(getResources().getColor(R.color.color_333));
        } else if (type == 3) {
            tvEvaluateWhole.setBackground(getResources().getDrawable(R.drawable.shape_details_collage_stoke_12round));
            tvEvaluateText.setBackground(getResources().getDrawable(R.drawable.shape_details_collage_stoke_12round));
            tvEvaluateImage.setBackground(getResources().getDrawable(R.drawable.shape_details_collage_12round));
            tvEvaluateWhole.setTextColor(getResources().getColor(R.color.color_333));
            tvEvaluateText.setTextColor(getResources().getColor(R.color.color_333));
            tvEvaluateImage.setTextColor(getResources().getColor(R.color.color_fff));
        }
    }

}
