/*
 * Lets the user pick a city from an alphabetically indexed list, or from a header with six fixed
 * popular cities and the cities chosen before. The choice is reported by posting a MessageEvent
 * with the city name, and then the screen closes. Previously chosen names are read from
 * SpSaveListUtils under Constant.SELECT_CITY_TAG and written back after list and popular-city
 * picks. The current city from Const.city is added to the shown history if it is missing. The
 * activity registers with EventBus in onCreate and unregisters in onDestroy. initData fills the
 * lists through setCityData before it builds the adapters and adds the header.
 */
package com.ixvera.guluclub.ui.person;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.Const;
import com.ixvera.guluclub.api.Constant;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.bean.CityEntity;
import com.ixvera.guluclub.bean.MessageEvent;
import com.ixvera.guluclub.ui.adapter.CityAdapter;
import com.ixvera.guluclub.ui.adapter.HotCityAdapter;
import com.ixvera.guluclub.util.SpSaveListUtils;
import com.ixvera.guluclub.widge.MyGridView;
import com.ixvera.guluclub.widge.StatusBarHeightView;
import com.github.promeg.pinyinhelper.Pinyin;
import com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableHeaderAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 城市选择
 */
public class SelectCityActivity extends BaseActivity {

    private List<String> bannerList = new ArrayList<>();

    /**
     * The full city list from the city_array resource. Only each entry's name is set.
     */
    private List<CityEntity> mlist_cities = new ArrayList<>();
    private List<CityEntity> hotList = new ArrayList<>();
    /**
     * The cities chosen before plus the current one, shown in the header's second grid.
     */
    private List<CityEntity> locationList = new ArrayList<>();

    private CityAdapter adapter;
    private HotCityAdapter hotCityAdapter, locationAdapter;
    private BannerHeaderAdapter mBannerHeaderAdapter;
    private String city = "";
    private String areaId = "";

    @BindView(R.id.sbv_top)
    StatusBarHeightView mSbvTop;
    @BindView(R.id.rl_search_back)
    RelativeLayout mRlSearchBack;
    @BindView(R.id.edit_search)
    EditText mEditSearch;
    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;
    @BindView(R.id.lay_top)
    LinearLayout mLayTop;
    @BindView(R.id.indexableLayout)
    IndexableLayout mIndexableLayout;
    @BindView(R.id.status)
    TextView mStatus;
    @BindView(R.id.tv_area_city)
    TextView mTvAreaCity;

    /**
     * type is never reassigned in this class, so the check in initData passes and the header is
     * always added.
     */
    private int type = -1;

    /**
     * The saved pick history, kept in memory. It is also the source for locationList.
     */
    private List<String> citys = new ArrayList<>();
    private SpSaveListUtils spSaveListUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_city;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        //设置当前所在城市
        mTvAreaCity.setText(Const.city.replace("市", ""));
        mEditSearch.setHint("请输入");
        spSaveListUtils = new SpSaveListUtils(mContext, Constant.SELECT_CITY);
        // Saved names are loaded first, so the duplicate checks below see them.
        if (null != spSaveListUtils.getDataList(Constant.SELECT_CITY_TAG) && spSaveListUtils.getDataList(Constant.SELECT_CITY_TAG).size() > 0) {
            citys.addAll(spSaveListUtils.getDataList(Constant.SELECT_CITY_TAG));
        }
        Log.i("SelectCityTag", Const.city);
        // The 市 suffix is stripped here the same way as for the label above. This addition is only
        // in memory; it is saved only if a later pick writes the whole list.
        if (!citys.contains(Const.city.replace("市", ""))) {
            citys.add(Const.city.replace("市", ""));
        }
        // Must run after citys is complete, because setCityData copies citys into locationList.
        setCityData();
        mRlSearch.setVisibility(View.GONE);
        mIndexableLayout.setLayoutManager(new LinearLayoutManager(this));
        // Sets up the Pinyin converter with the city-name dictionary before the adapter gets names
        // to convert into index letters.
        Pinyin.init(Pinyin.newConfig().with(CnCityDict.getInstance(this)));
        mIndexableLayout.setCompareMode(0);
        mIndexableLayout.showAllLetter(false);
        adapter = new CityAdapter(this);
        mIndexableLayout.setAdapter(adapter);
        mIndexableLayout.setOverlayStyle_Center();
        adapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<CityEntity>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, CityEntity entity) {
                // A list pick is added to the history only if it is new, and then the whole list
                // is written back.
                if (!citys.contains(entity.getName())) {
                    citys.add(entity.getName());
                    spSaveListUtils.setDataList(Constant.SELECT_CITY_TAG, citys);
                }
                EventBus.getDefault().post(new MessageEvent(Const.isSelectCityChange, entity.getName()));
                finish();
            }
        });
        //索引
        adapter.setOnItemTitleClickListener(new IndexableAdapter.OnItemTitleClickListener() {
            @Override
            public void onItemClick(View v, int currentPosition, String indexTitle) {
            }
        });

        if (type != 1) {
            // A single empty entry gives the header adapter exactly one item, so its one content
            // view holding both grids is created.
            bannerList.add("");
            // "#" is the header's index entry, and the title is null.
            mBannerHeaderAdapter = new BannerHeaderAdapter("#", null, bannerList, hotList, locationList);
            mIndexableLayout.addHeaderAdapter(mBannerHeaderAdapter);
        }
        adapter.setDatas(mlist_cities);
    }

    /**
     * Builds three lists: every name from the city_array resource, six fixed popular cities, and
     * locationList copied from citys in order.
     */
    private void setCityData() {
        List<String> data = Arrays.asList(getResources().getStringArray(R.array.city_array));
        for (String item : data) {
            CityEntity cityEntity = new CityEntity();
            cityEntity.setName(item);
            mlist_cities.add(cityEntity);
        }
        //热门城市
        hotList.add(new CityEntity("北京"));
        hotList.add(new CityEntity("上海"));
        hotList.add(new CityEntity("广州"));
        hotList.add(new CityEntity("深圳"));
        hotList.add(new CityEntity("成都"));
        hotList.add(new CityEntity("杭州"));
        //已选择过过的城市
        for (int j = 0; j < citys.size(); j++) {
            locationList.add(new CityEntity(citys.get(j)));
        }
    }

    /**
     * Only the back button is handled. The search bar is hidden in initData, and a tap on it would
     * match no case.
     */
    @OnClick({R.id.rl_search_back, R.id.rl_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_search_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Header that shows the popular-city grid and the history grid together in one content view.
     */
    class BannerHeaderAdapter extends IndexableHeaderAdapter {

        private List<CityEntity> hotLists;
        private List<CityEntity> locationLists;
        //布局类型
        private int TYPE = 2;

        public BannerHeaderAdapter(String index, String indexTitle, List<String> banners
                , List hotLists, List<CityEntity> locationLists) {
            super(index, indexTitle, banners);
            this.hotLists = hotLists;
            this.locationLists = locationLists;
        }

        @Override
        public int getItemViewType() {
            return TYPE;
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            return new HotCityViewHolder(LayoutInflater.from(mContext).inflate(R.layout.header_hot_choose, parent, false));
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Object entity) {
            // Each bind makes fresh grid adapters from the current lists, and the outer fields
            // keep the latest ones.
            HotCityViewHolder hotCityViewHolder = (HotCityViewHolder) holder;
            hotCityAdapter = new HotCityAdapter(mContext, hotLists);
            hotCityViewHolder.gridViewHot.setAdapter(hotCityAdapter);

            locationAdapter = new HotCityAdapter(mContext, locationLists);
            hotCityViewHolder.gridViewLocation.setAdapter(locationAdapter);

            hotCityViewHolder.gridViewLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    // A history pick posts the name and closes without writing the saved list.
                    EventBus.getDefault().post(new MessageEvent(Const.isSelectCityChange, locationLists.get(position).getName()));
                    finish();
                }
            });

            hotCityViewHolder.gridViewHot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    // A popular-city pick posts the name first, then adds it to the history if it
                    // is new and saves the list.
                    EventBus.getDefault().post(new MessageEvent(Const.isSelectCityChange, hotLists.get(position).getName()));
                    if (!citys.contains(hotLists.get(position).getName())) {
                        citys.add(hotLists.get(position).getName());
                        spSaveListUtils.setDataList(Constant.SELECT_CITY_TAG, citys);
                    }
                    finish();
                }
            });
        }

        class HotCityViewHolder extends RecyclerView.ViewHolder {
            MyGridView gridViewLocation;
            MyGridView gridViewHot;

            public HotCityViewHolder(View itemView) {
                super(itemView);
                gridViewLocation = itemView.findViewById(R.id.grad_location);
                gridViewHot = itemView.findViewById(R.id.grad_hot);
            }
        }
    }

    @Subscribe
    public void onMessageEvent(MessageEvent messageEvent) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the registration made in onCreate, so the finished activity gets no further events.
        EventBus.getDefault().unregister(this);
    }
}
