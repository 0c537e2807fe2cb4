/*
 * Shows a product list in either a two-column grid or a one-column list, which the user toggles,
 * above a sort bar whose taps only restyle its labels and icons. initData fills the grid. A tap on
 * the layout button hides one RecyclerView, shows the other, flips isGridType and calls
 * setAdapterType to rebuild the adapter of the view now visible. Both adapters read the same
 * videoBeanList, and the sort taps share isPriceHigh, which decides the direction of the price
 * arrow. Fields marked @BindView are usable only after ButterKnife has bound the layout.
 */
package com.ixvera.guluclub.ui.home;

import android.view.LayoutInflater;
import android.view.View;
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

import com.ixvera.guluclub.R;
import com.ixvera.guluclub.base.LazyBaseFragments;
import com.ixvera.guluclub.bean.HomeRecommendBean;
import com.ixvera.guluclub.ui.adapter.HomeRecommendAdapter;
import com.ixvera.guluclub.ui.adapter.HomeRecommendLinearAdapter;
import com.ixvera.guluclub.util.GridSpacingItemDecoration;
import com.ixvera.guluclub.util.SpacesItemDecoration;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页自营
 */
public class HomeSelfOperationFragment extends LazyBaseFragments {

    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.tv_home_common_type_he)
    TextView tvHomeCommonTypeHe;
    @BindView(R.id.tv_home_common_type_price)
    TextView tvHomeCommonTypePrice;
    @BindView(R.id.img_home_common_type_price)
    ImageView imgHomeCommonTypePrice;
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
    @BindView(R.id.view_common_screen)
    View viewCommonScreen;
    @BindView(R.id.recycler_home_common)
    RecyclerView recyclerHomeCommon;
    @BindView(R.id.recycler_home_common_linear)
    RecyclerView recyclerHomeCommonLinear;
    private HomeRecommendAdapter recommendAdapter;
    /**
     * Shared by the grid and list adapters, so both show the same items. initAdapter fills it with
     * six empty beans.
     */
    private List<HomeRecommendBean> videoBeanList = new ArrayList<>();
    private boolean isGridType = true;//true 网格显示  false列表显示
    private boolean isPriceHigh = false;//false-价格由低到高  true-价格由高到低

    @Override
    public void initView() {


    }

    @Override
    public void initData() {
        initAdapter();
    }

    @Override
    public View bindLayout(LayoutInflater inflater) {
        // Inflated without a parent, so the layout_ attributes on the layout file's root view are
        // not applied against a container.
        mRootView = inflater.inflate(R.layout.fragment_home_self_operation, null);
        return mRootView;
    }

    /**
     * 初始化商品适配器
     */
    private void initAdapter() {
        // Six blank beans serve as items so the grid has something to draw. Each call appends six
        // more, since nothing here clears the list.
        for (int i = 0; i < 6; i++) {
            HomeRecommendBean homeRecommendBean = new HomeRecommendBean();
            videoBeanList.add(homeRecommendBean);
        }
        recommendAdapter = new HomeRecommendAdapter(R.layout.adapter_home_shop, videoBeanList);
        // Two columns, vertical scrolling, not reversed; for example, the six items fill three
        // rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2, RecyclerView.VERTICAL, false);
        recyclerHomeCommon.setLayoutManager(gridLayoutManager);
        recyclerHomeCommon.setAdapter(recommendAdapter);
        // Spacing arguments of 16, 12 and 16 dp are converted to pixels. Because this decoration
        // is added here, setAdapterType finds a non-zero count and adds no second one when it
        // returns to grid mode.
        recyclerHomeCommon.addItemDecoration(new GridSpacingItemDecoration(DensityUtil.dp2px(16), DensityUtil.dp2px(12), DensityUtil.dp2px(16)));
        //详情页
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> startActivity(OptimizationDetailsActivity.class));
    }


    /**
     * Rebuilds the adapter for the view that isType selects: true sets up the grid RecyclerView,
     * false sets up the list one. Each call creates a new adapter and a new click listener. An
     * item decoration is added only when the view has none, so repeated toggles do not stack extra
     * spacing. Visibility is not changed here; onViewClicked handles that before calling this
     * method.
     */
    private void setAdapterType(boolean isType) {
        if (isType) {//网格
            recommendAdapter = new HomeRecommendAdapter(R.layout.adapter_home_shop, videoBeanList);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2, RecyclerView.VERTICAL, false);
            recyclerHomeCommon.setLayoutManager(gridLayoutManager);
            if (recyclerHomeCommon.getItemDecorationCount() == 0) {
                recyclerHomeCommon.addItemDecoration(new GridSpacingItemDecoration(DensityUtil.dp2px(16), DensityUtil.dp2px(12), DensityUtil.dp2px(16)));
            }
            recyclerHomeCommon.setAdapter(recommendAdapter);
            recommendAdapter.setOnItemClickListener((adapter, view, position) -> startActivity(OptimizationDetailsActivity.class));
        } else {//列表
            HomeRecommendLinearAdapter adapter = new HomeRecommendLinearAdapter(R.layout.adapter_search_linear, videoBeanList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerHomeCommonLinear.setLayoutManager(linearLayoutManager);
            if (recyclerHomeCommonLinear.getItemDecorationCount() == 0) {
                recyclerHomeCommonLinear.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(10), false, true));
            }
            recyclerHomeCommonLinear.setAdapter(adapter);
            adapter.setOnItemClickListener((adapter1, view, position) -> startActivity(OptimizationDetailsActivity.class));
        }
    }


    @OnClick({R.id.img_home_common_type, R.id.tv_home_common_type_he, R.id.linear_home_common_type_price, R.id.linear_home_common_type_count, R.id.rl_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_home_common_type:
                // Visibility follows the state before the flip. From grid (true), the list view
                // becomes visible and the grid is gone; then isGridType turns false and the list
                // adapter is built.
                if (isGridType) {//当前网格  切换列表
                    imgHomeCommonType.setImageResource(R.mipmap.adapter_type_linear);
                    recyclerHomeCommonLinear.setVisibility(View.VISIBLE);
                    recyclerHomeCommon.setVisibility(View.GONE);
                } else {//当前列表  切换网格
                    imgHomeCommonType.setImageResource(R.mipmap.adapter_type_grid);
                    recyclerHomeCommonLinear.setVisibility(View.GONE);
                    recyclerHomeCommon.setVisibility(View.VISIBLE);
                }
                // The flip comes first, so setAdapterType receives the mode being switched to
                // rather than the one being left.
                isGridType = !isGridType;
                setAdapterType(isGridType);

                break;
            case R.id.tv_home_common_type_he:
                // Selecting this option highlights it, greys the other two labels, resets both
                // icons and clears isPriceHigh, so the next price tap starts from the up arrow.
                tvHomeCommonTypeHe.setTextColor(getResources().getColor(R.color.color_FCCE09));
                tvHomeCommonTypePrice.setTextColor(getResources().getColor(R.color.color_333));
                tvHomeCommonTypeCount.setTextColor(getResources().getColor(R.color.color_333));
                imgHomeCommonTypeCount.setImageResource(R.mipmap.search_triangle_down_gray);
                imgHomeCommonTypePrice.setImageResource(R.mipmap.price_default);
                isPriceHigh = false;
                break;
            case R.id.linear_home_common_type_price://价格
                tvHomeCommonTypeHe.setTextColor(getResources().getColor(R.color.color_333));
                tvHomeCommonTypePrice.setTextColor(getResources().getColor(R.color.color_FCCE09));
                tvHomeCommonTypeCount.setTextColor(getResources().getColor(R.color.color_333));
                imgHomeCommonTypeCount.setImageResource(R.mipmap.search_triangle_down_gray);
                // The icon reflects the state before the flip. The first tap (false) shows
                // price_up and sets true, the second shows search_price_down and sets false, and
                // the two alternate from then on.
                if (isPriceHigh) {//false-价格由低到高  true-价格由高到低
                    imgHomeCommonTypePrice.setImageResource(R.mipmap.search_price_down);
                } else {
                    imgHomeCommonTypePrice.setImageResource(R.mipmap.price_up);
                }
                isPriceHigh = !isPriceHigh;
                break;
            case R.id.linear_home_common_type_count://销量筛选
                tvHomeCommonTypeHe.setTextColor(getResources().getColor(R.color.color_333));
                tvHomeCommonTypePrice.setTextColor(getResources().getColor(R.color.color_333));
                tvHomeCommonTypeCount.setTextColor(getResources().getColor(R.color.color_FCCE09));
                // The count option is highlighted in red, while price returns to its default icon
                // and its direction is reset.
                imgHomeCommonTypeCount.setImageResource(R.mipmap.search_triangle_down_red);
                imgHomeCommonTypePrice.setImageResource(R.mipmap.price_default);
                isPriceHigh = false;
                break;
        }
    }
}
