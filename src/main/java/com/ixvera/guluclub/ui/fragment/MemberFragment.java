/*
 * Shows the member page: a pull-to-refresh header stamped with a random recent update time, a
 * profile card filled from one POST to the member information endpoint, and a product list whose
 * rows open detail screens. initView sizes the status-bar spacer and builds the refresh header.
 * initData wires the refresh listener and the list adapter. loadData starts the fetches.
 * Pull-to-refresh resets mPage to 1 and asks for the profile again, and every response path of
 * that request stops the refresh spinner. Taps on seven bound views go through one onClick switch,
 * which opens another screen, shows a toast or shows a popup.
 */
package com.ixvera.guluclub.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.guluclub.MyApplication;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.LazyBaseFragments;
import com.ixvera.guluclub.bean.HomeRecommendBean;
import com.ixvera.guluclub.bean.UserInfoBean;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.popu.ShareCodePopup;
import com.ixvera.guluclub.ui.adapter.MemberLinearAdapter;
import com.ixvera.guluclub.ui.earnings.EatimateAmountActivity;
import com.ixvera.guluclub.ui.home.OptimizationDetailsActivity;
import com.ixvera.guluclub.ui.home.TaoBaoDetailsActivity;
import com.ixvera.guluclub.ui.person.MyTeamActivity;
import com.ixvera.guluclub.ui.person.SignInActivity;
import com.ixvera.guluclub.ui.web.AboutWebActivity;
import com.ixvera.guluclub.util.CommonUtil;
import com.ixvera.guluclub.util.SpacesItemDecoration;
import com.ixvera.guluclub.widge.CustomRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import okhttp3.Call;

public class MemberFragment extends LazyBaseFragments {

    @BindView(R.id.recycler_member)
    CustomRecyclerView recyclerMember;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.scroll_member)
    NestedScrollView scrollMember;
    @BindView(R.id.tv_equity_rules)
    TextView tvEquityRules;
    /**
     * Handed to the adapter in initAdapter and read by position in the item-click handler, so its
     * order has to match the rows on screen; setDialogDismiss and setDataChange also test whether
     * it is empty to choose the empty-state view.
     */
    private List<HomeRecommendBean> mList = new ArrayList<>();
    private List<HomeRecommendBean> mListYuan = new ArrayList<>();
    private MemberLinearAdapter linearAdapter;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.llyt_no_data)
    LinearLayout mLlytNoData;
    @BindView(R.id.tv_member_id)
    TextView mTvMemberId;
    @BindView(R.id.tv_level_name)
    TextView mTvLevelName;
    @BindView(R.id.tv_vip_level)
    TextView mTvVipLevel;
    @BindView(R.id.bar_member_time)
    ProgressBar mBarVipLevel;
    @BindView(R.id.img_member_head)
    RoundedImageView ivAvtar;
    @BindView(R.id.tv_member_hu)
    TextView mTvMemberName;
    @BindView(R.id.tv_head_member)
    TextView tvHeadMember;
    @BindView(R.id.view_rebate)
    View viewRebate;
    @BindView(R.id.ll_rebate)
    RelativeLayout llRebate;
    @BindView(R.id.view_wallet)
    View viewWallet;
    @BindView(R.id.ll_wallet)
    RelativeLayout llWallet;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_deduction)
    TextView tvDeduction;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_team_detail)
    TextView tvTeamDetail;
    @BindView(R.id.tv_team_num)
    TextView tvTeamNum;
    @BindView(R.id.tv_direct_num)
    TextView tvDirectNum;
    @BindView(R.id.tv_indirect_num)
    TextView tvIndirectNum;
    @BindView(R.id.tv_collect_show)
    TextView tvCollectShow;
    @BindView(R.id.iv_vip_level)
    ImageView ivVipLevel;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.tv_sign_integral)
    TextView tvSignIntegral;

    /**
     * Page index for the list, where 1 is the first page; pull-to-refresh resets it, and
     * setDialogDismiss reads it to decide which gesture to end and whether an empty result may
     * show the empty-state view.
     */
    private int mPage = 1;

    public ClassicsHeader mClassicsHeader;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.fragment_member, null);
        return mRootView;
    }

    @Override
    public void initView() {
        // Sets the spacer to the status bar's height so the content below it starts under the bar
        // rather than behind it.
        viewTop.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(mContext);
        // 配置刷新头
        mClassicsHeader = new ClassicsHeader(mContext);
        // 随机生成一个一周以内的时间
        int time = 7 * 24 * 60 * 60;
        // The week is 604,800 seconds, so the bound is 604,800,000 ms, which still fits in an int;
        // nextInt returns 0 up to one less than that, so the stamp falls between now and just
        // under a week ago.
        int offset = new Random().nextInt(time * 1000);
        mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis() - offset));
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        mClassicsHeader.setEnableLastTime(true);
        mClassicsHeader.setSpinnerStyle(SpinnerStyle.Translate);
        mClassicsHeader.setPrimaryColor(getResources().getColor(R.color.touming));
        mClassicsHeader.setAccentColor(getResources().getColor(R.color.white));
        mRefreshLayout.setRefreshHeader(mClassicsHeader);
    }

    @Override
    public void initData() {
        // Stops the list from taking focus, so focus changes do not hand scrolling to it.
        recyclerMember.setFocusable(false);
        initRefreshLayout();
        initAdapter();

    }

    @Override
    protected void loadData() {
        getData(true, false);
        getVipInfo();
    }

    private void initAdapter() {
        linearAdapter = new MemberLinearAdapter(R.layout.adapter_member_linear, mList);
        // The list never scrolls vertically on its own, so vertical drags over its rows are not
        // consumed by it.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                //禁止列表自身滑动
                return false;
            }
        };
        //设置布局管理器
        recyclerMember.setLayoutManager(linearLayoutManager);
        //设置间隔样式
        recyclerMember.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(10), false, true));
        //设置Adapter
        recyclerMember.setAdapter(linearAdapter);

        linearAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent;
            // A type of exactly "1" opens the optimization detail screen; any other value opens
            // the TaoBao detail screen. Both receive the row's id under the key "id".
            if (mList.get(position).getType().equals("1")) {
                intent = new Intent(mContext, OptimizationDetailsActivity.class);
            } else {
                intent = new Intent(mContext, TaoBaoDetailsActivity.class);
            }
            intent.putExtra("id", mList.get(position).getId());
            mContext.startActivity(intent);
        });
    }

    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // A refresh always starts again from page 1 and reloads only the profile, and the
            // profile callbacks end the spinner.
            mPage = 1;
            getVipInfo();
        });
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
        });
    }

    private void getData(final boolean isRefresh, final boolean isShow) {
    }

    /**
     * Shows the shared loading dialog only when asked, so callers must pass the same flag to
     * setDialogDismiss, or a dialog stays open or a dismiss is issued when none was shown.
     */
    private void setDialogShow(boolean showLoading) {
        if (showLoading) {
            StyledDialogUtils.getInstance().loading(mContext);
        }
    }

    /**
     * If isRefresh is set, mPage decides which gesture to end: page 1 ends the refresh (and a
     * load-more that asked page 1 again) and later pages end load-more. The empty-state view is shown only for an empty first page, so an empty
     * later page keeps the rows already listed.
     */
    private void setDialogDismiss(boolean showLoading, boolean isRefresh, boolean isEmpty) {
        if (showLoading) {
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
        if (isEmpty && mPage == 1 && mList.isEmpty()) {
            mLlytNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike setDialogDismiss, this both shows and hides the empty-state view: any row in mList
     * hides it, and an empty list shows it.
     */
    private void setDataChange() {
        if (mList.size() > 0) {
            mLlytNoData.setVisibility(View.GONE);
        } else {
            mLlytNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches the member profile and copies its fields into the card views. All three callbacks
     * end the pull-to-refresh spinner, so a refresh that started this request always finishes
     * whether it succeeds, gets an error code or fails on the network.
     */
    private void getVipInfo() {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.MEMBER_MINE_INFOMATION)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        try {
                            // Ends the refresh before any parsing, so the spinner still stops if a
                            // later step throws into the catch below.
                            mRefreshLayout.finishRefresh();
                            // Reads only the "user_info" object of the response; the other fields
                            // of the result are ignored here.
                            UserInfoBean mUserInfo = JSONUtils.parserObject(result, "user_info", UserInfoBean.class);
                            mTvLevelName.setText(mUserInfo.getUser_level_name());
                            // Only levels 1 to 5 have a badge; any other level leaves whatever
                            // image the view already showed.
                            switch (mUserInfo.getUser_level()) {
                                case 1:
                                    ivVipLevel.setImageResource(R.mipmap.ic_vip1);
                                    break;
                                case 2:
                                    ivVipLevel.setImageResource(R.mipmap.ic_vip2);
                                    break;
                                case 3:
                                    ivVipLevel.setImageResource(R.mipmap.ic_vip3);
                                    break;
                                case 4:
                                    ivVipLevel.setImageResource(R.mipmap.ic_vip4);
                                    break;
                                case 5:
                                    ivVipLevel.setImageResource(R.mipmap.ic_vip5);
                                    break;
                            }
                            tvSignIntegral.setText("今日签到预估奖励:" + mUserInfo.getPre_integral());
                            mTvMemberId.setText("ID:" + mUserInfo.getId());
                            mTvMemberName.setText(mUserInfo.getUser_nickname());
                            tvBalance.setText(mUserInfo.getCash() + "");
                            tvDeduction.setText(mUserInfo.getIntegral_money() + "");
                            tvIntegral.setText(mUserInfo.getIntegral() + "");
                            // The head image path goes through CommonUtil.getUrl before it is
                            // loaded into the round avatar view.
                            ImageUtils.getPic(CommonUtil.getUrl(mUserInfo.getHead_img()), ivAvtar, mContext);
                            // Without a team object the three team counts keep their previous
                            // text.
                            if (mUserInfo.getTeam() != null) {
                                tvTeamNum.setText(mUserInfo.getTeam().getAll() + "");
                                tvDirectNum.setText(mUserInfo.getTeam().getDirect() + "");
                                tvIndirectNum.setText(mUserInfo.getTeam().getIndirect() + "");
                            }
                            // The bar and its label show only when bar_show is exactly "1"; an
                            // empty, null or other value hides both.
                            if (!TextUtils.isEmpty(mUserInfo.getBar_show()) && "1".equals(mUserInfo.getBar_show())) {
                                mBarVipLevel.setVisibility(View.VISIBLE);
                                mTvVipLevel.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(mUserInfo.getNow_num())) {
                                    // The count may be a decimal string and is cut to an int, so
                                    // "37.8" gives progress 37. A non-numeric string throws into
                                    // the catch after the bar is already visible, so the label
                                    // below keeps its old text.
                                    mBarVipLevel.setProgress((int) Double.parseDouble(mUserInfo.getNow_num()));
                                } else {
                                    mBarVipLevel.setProgress(0);
                                }
                                // Label is title, current count, a slash and the target count;
                                // with now_num "30" and upgrade_num "100" it reads the title
                                // followed by "30/100".
                                mTvVipLevel.setText(mUserInfo.getTitle() + mUserInfo.getNow_num() + "/" + mUserInfo.getUpgrade_num());
                            } else {
                                mBarVipLevel.setVisibility(View.GONE);
                                mTvVipLevel.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            // Any failure while filling the card is only logged, so views set
                            // before the failing step keep their new values and the rest keep
                            // their old ones.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // An error response shows the server's message text; a network failure
                        // below shows a fixed service-error string instead.
                        mRefreshLayout.finishRefresh();
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        mRefreshLayout.finishRefresh();
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }

    /**
     * Handles taps for the seven views bound with a click listener and switches on the tapped
     * view's id.
     */
    @OnClick({R.id.ll_rebate, R.id.ll_wallet, R.id.tv_withdraw, R.id.tv_team_detail, R.id.tv_sign, R.id.tv_equity_rules, R.id.iv_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_rebate:
                break;
            case R.id.ll_wallet:
                toast("暂未开通");
                break;
            case R.id.tv_withdraw:
                MyApplication.openActivity(mContext, EatimateAmountActivity.class);
                break;
            case R.id.tv_team_detail:
                MyApplication.openActivity(mContext, MyTeamActivity.class);
                break;
            case R.id.tv_sign:
                MyApplication.openActivity(mContext, SignInActivity.class);
                break;
            case R.id.tv_equity_rules:
                // The rules page is opened from the host activity with a "title" extra, while the
                // other entries go through MyApplication.openActivity.
                Intent intent = new Intent(getActivity(), AboutWebActivity.class);
                intent.putExtra("title", "权益规则");
                startActivity(intent);
                break;
            case R.id.iv_code:
                // Shows the share-code popup centred with no offset, passing tvBalance as the view
                // it is shown against.
                new ShareCodePopup(mContext, new ShareCodePopup.OnShareCodeCallback() {
                    @Override
                    public void onCodeCallback(String invitation_code) {
                    }
                }).showAtLocation(tvBalance, Gravity.CENTER, 0, 0);
                break;
        }
    }

}
