/*
 * Shows a fan summary header (nickname, invite code, team count and team commission) above two
 * tabbed fragment lists. initData wires pull-to-refresh, requests the header through getData, then
 * puts the two fragments into a ViewPager linked to an XTabLayout and picks the starting tab from
 * the launching Intent. Pull-to-refresh reloads only the header. Load-more is forwarded to
 * whichever fragment is on screen, and that fragment ends the shared animation by calling
 * onOpeartionListener or onNotificationListener. The load-more handler casts by position, so
 * mFragmentList order must match the tab indices.
 */
package com.ixvera.guluclub.ui.person;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.base.LazyBaseFragments;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.ui.adapter.HomeTabViewPagerAdapter;
import com.ixvera.guluclub.ui.fragment.BetweenMyPushFragment;
import com.ixvera.guluclub.ui.fragment.MineStraightFragment;
import com.ixvera.guluclub.util.CommonUtil;
import com.ixvera.guluclub.widge.StatusBarHeightView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 我的粉丝
 */
public class MineFansActivity extends BaseActivity implements MineStraightFragment.IntenactionListener, BetweenMyPushFragment.IntenactionListener {


    @BindView(R.id.sbv_top)
    StatusBarHeightView mSbvTop;
    @BindView(R.id.tv_mine_name)
    TextView mTvMineName;
    @BindView(R.id.tv_mine_label)
    TextView mTvMineLabel;
    @BindView(R.id.iv_avatar)
    RoundedImageView ivAvatar;
    @BindView(R.id.tv_mine_id)
    TextView mTvMineId;
    @BindView(R.id.llyt_person_info)
    LinearLayout mLlytPersonInfo;
    @BindView(R.id.tv_fans_num)
    TextView mTvFansNum;
    @BindView(R.id.tv_team_money)
    TextView mTvTeamMoney;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout mToolbarLayout;
    @BindView(R.id.x_tablayout)
    XTabLayout mXTablayout;
    @BindView(R.id.appbar_layout)
    AppBarLayout mAppbarLayout;
    @BindView(R.id.vp_content)
    ViewPager mVpContent;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Tab titles, index-aligned with mFragmentList; the pager adapter receives both lists.
     */
    private List<String> mTabNames = new ArrayList<>();

    /**
     * Index 0 holds MineStraightFragment and index 1 BetweenMyPushFragment, the order the
     * load-more casts depend on.
     */
    ArrayList<LazyBaseFragments> mFragmentList = new ArrayList<>();
    private int position; // 第几个页面
    /**
     * Starting tab taken from the "index" extra, used only when "position" is 0.
     */
    private int mIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle("我的粉丝");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_fans;
    }

    @Override
    protected void initData() {
        initRefreshLayout();
        // The first header load shows the blocking loading dialog; isRefresh is false because no
        // pull gesture is running.
        getData(true, false);
        position = getIntent().getIntExtra("position", 0);
        StatusBarUtils.setAndroidNativeLightStatusBar(mContext, true);
        mIndex = getIntent().getIntExtra("index", 0);
        mTabNames.add("我的直推");
        mTabNames.add("我的间推");

        MineStraightFragment mineStraightFragment = new MineStraightFragment();
        mFragmentList.add(mineStraightFragment);

        BetweenMyPushFragment myPushFragment = new BetweenMyPushFragment();
        mFragmentList.add(myPushFragment);

        mVpContent.setAdapter(new HomeTabViewPagerAdapter(getSupportFragmentManager(), mTabNames, mFragmentList));
        mXTablayout.setupWithViewPager(mVpContent);

        // A nonzero position wins, otherwise index decides: position 0 with index 1 opens the
        // second tab, and position 1 opens it whatever index holds.
        if (position == 0) {
            mVpContent.setCurrentItem(mIndex);
        } else {
            mVpContent.setCurrentItem(position);
        }
    }

    private void setDialogShow(boolean isDialogShow) {
        if (isDialogShow) {
            StyledDialogUtils.getInstance().loading(mContext);
        }
    }

    /**
     * Mirrors setDialogShow: the dialog is dismissed only if this request opened it, and the
     * refresh animation is ended only for pull-to-refresh requests.
     */
    private void setDialogDismiss(boolean isDialogShow, boolean isRefresh, boolean isError) {
        if (isDialogShow) {
            StyledDialogUtils.getInstance().dismissLoading();
        }
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        }
    }

    /**
     * Posts to the fan-detail endpoint with no parameters and fills the header views from the
     * returned JSON object; success, error and failure all go through setDialogDismiss.
     */
    private void getData(final boolean isDialogShow, final boolean isRefresh) {
        setDialogShow(isDialogShow);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.GET_MY_FANS_DETAIL)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        try {
                            // Dismissal comes before parsing, so a malformed body, caught below,
                            // still closes the dialog.
                            setDialogDismiss(isDialogShow, isRefresh, false);
                            JSONObject jsonObject = new JSONObject(data);
                            // optString supplies defaults for absent keys: a missing "team_num"
                            // shows 0 and a missing "commission_team" shows 0.00.
                            String mobile = jsonObject.optString("mobile", "");
                            String avatar = jsonObject.optString("avatar", "");
                            String teamNum = jsonObject.optString("team_num", "0");
                            String commissionTeam = jsonObject.optString("commission_team", "0.00");
                            String nickname = jsonObject.optString("nickname", "暂无");
                            String inviteCode = jsonObject.optString("invite_code", "");
                            mTvMineLabel.setText(jsonObject.optString("recommend", "我的推荐人"));
                            mTvMineName.setText(nickname);
                            mTvFansNum.setText(teamNum);
                            mTvTeamMoney.setText(commissionTeam);
                            mTvMineId.setText(inviteCode);
                            ImageUtils.getPic(CommonUtil.getUrl(avatar), ivAvatar, mContext, R.mipmap.icon_default_photo);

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

    private void initRefreshLayout() {
        // Pull-to-refresh reloads just the header without the dialog; the fragments' lists are not
        // touched here.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            getData(false, true);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {//判断位置去刷新
            // Load-more goes to the visible tab's fragment, which reports completion back through
            // the listener methods below.
            if (mVpContent.getCurrentItem() == 0) {
                MineStraightFragment f = (MineStraightFragment) mFragmentList.get(mVpContent.getCurrentItem());
                f.getLoadMore(true, false);
            } else if (mVpContent.getCurrentItem() == 1) {
                BetweenMyPushFragment f = (BetweenMyPushFragment) mFragmentList.get(mVpContent.getCurrentItem());
                f.getLoadMore(true, false);
            }

        });
    }

    @Override
    public void onOpeartionListener(String type) {
        if ("1".equals(type)) {
            mRefreshLayout.finishLoadMore();
        }
        if ("2".equals(type)) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onNotificationListener(String type) {
        if ("1".equals(type)) {
            mRefreshLayout.finishLoadMore();
        }
        if ("2".equals(type)) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }
}
