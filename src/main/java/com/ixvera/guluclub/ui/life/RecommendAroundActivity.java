/*
 * Lists recommended places near a city in a paged pull-to-refresh list, optionally filtered by
 * search text. The city comes from the launching intent's "city" extra. getData posts the city,
 * the search text when it isn't blank, is_recommend=1 and the page, then replaces the list on page
 * 1 or appends on later pages and advances mPage. Tapping the search area resets paging, clears
 * the no-more-data footer and reloads with a loading dialog.
 */
package com.ixvera.guluclub.ui.life;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.ixvera.guluclub.bean.RecommendAroundBean;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.ui.adapter.RecommendAroundAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 功能：全部推荐
 */
public class RecommendAroundActivity extends BaseActivity {
    @BindView(R.id.recycler_life_recommend)
    RecyclerView recyclerLifeRecommend;
    @BindView(R.id.edit_search)
    EditText mEditSearch;
    @BindView(R.id.rel_search)
    RelativeLayout mRelSearch;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.llyt_no_data)
    LinearLayout mLlytNoData;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    private RecommendAroundAdapter adapter;

    /**
     * Next page to request. It advances only when a reply parses to a non-null list.
     */
    private int mPage = 1;
    private List<RecommendAroundBean> mList = new ArrayList<>();
    /**
     * Only its size is read, as the position where appended rows start. Example: 20 rows and 10
     * arrive, so notifyItemRangeInserted(20, 10).
     */
    private List<RecommendAroundBean> mListYuan = new ArrayList<>();

    /**
     * Sent as the location on every request; it stays empty when the intent has no non-empty
     * "city" extra.
     */
    private String city = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend_around;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        initTitle(getString(R.string.life_surrounding));
        if (!TextUtils.isEmpty(getIntent().getStringExtra("city"))) {
            city = getIntent().getStringExtra("city");
        }

        // Listeners and the adapter are in place before the first request, so its reply finds them
        // ready.
        initRefreshLayout();
        initAdapter();
        getData(true, false);
    }

    private void initAdapter() {
        adapter = new RecommendAroundAdapter(R.layout.adapter_recommend_round, mList);
        recyclerLifeRecommend.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerLifeRecommend.setAdapter(adapter);
    }

    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            getData(false, true);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            getData(false, true);
        });
    }

    private void setDialogShow(boolean isDialogShow) {
        if (isDialogShow) {
            StyledDialogUtils.getInstance().loading(mContext);
        }
    }

    /**
     * Must run before mPage++, because mPage == 1 is what tells a refresh (or a load-more that
     * asked page 1 again) apart from a load-more.
     */
    private void setDialogDismiss(boolean isDialogShow, boolean isRefresh, boolean isFailure) {
        if (isDialogShow) {
            StyledDialogUtils.getInstance().dismissLoading();
        }
        if (isRefresh) {
            if (mPage == 1) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }
        if (isFailure && mPage == 1 && mList.isEmpty()) {
            mLlytNoData.setVisibility(View.VISIBLE);
        }
    }

    private void setDataChange() {
        if (mList.size() > 0) {
            mLlytNoData.setVisibility(View.GONE);
        } else {
            mLlytNoData.setVisibility(View.VISIBLE);
        }
    }

    private void getData(boolean isDialogShow, boolean isRefresh) {
        setDialogShow(isDialogShow);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder();
        builder.url(NetUrlUtils.LIFE_RECOMMEND_AROUND);
        // The blank test trims the text, but the value sent is untrimmed. " tea " is sent as " tea
        // ", while "   " sends no q at all.
        if (!TextUtils.isEmpty(mEditSearch.getText().toString().trim())) {
        builder.addParam("q", mEditSearch.getText().toString());
        }
        builder.addParam("location", city);
        builder.addParam("is_recommend", "1");
        builder.addParam("page", mPage + "");
        builder.addParam("page_size", "10");
        builder.post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                try {
                    setDialogDismiss(isDialogShow, isRefresh, false);
                    List<RecommendAroundBean> mListResult = JSONUtils.jsonString2Beans(data, RecommendAroundBean.class);
                    // Fewer than the 10 requested rows marks the last page and stops load-more.
                    if (mListResult != null && mListResult.size() < 10) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    if (mListResult != null) {
                        if (mPage == 1) {
                            mList.clear();
                            mList.addAll(mListResult);
                            adapter.notifyDataSetChanged();
                        } else {
                            mListYuan.clear();
                            mListYuan.addAll(mList);
                            mList.addAll(mListResult);
                            adapter.notifyItemRangeInserted(mListYuan.size(), mList.size() - mListYuan.size());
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

    @OnClick({R.id.rel_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_search:
                mPage = 1;
                // Turns load-more back on after an earlier short page ended it, so a new search
                // can page again.
                mRefreshLayout.setNoMoreData(false);
                getData(true, false);
                break;
        }
    }
}
