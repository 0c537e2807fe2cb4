/*
 * Shows one of the user's group-buy orders. It posts the order number to the record-detail
 * endpoint and parses the JSON into detailM; setDetail then fills the goods card, the member grid
 * and the status-specific bottom buttons. Pull-to-refresh repeats the request without the loading
 * dialog. While the group is open, a one-second TimeCount redraws the remaining time from endTime,
 * which setDetail replaces with the server's expire time. The bottom-right button either opens the
 * share dialog or reopens the goods page, depending on the server status.
 */
package com.ixvera.guluclub.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.bean.SpellingDetailBean;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.popu.PopupShareBottomUtils;
import com.ixvera.guluclub.ui.adapter.MineSpellingPeopleAdapter;
import com.ixvera.guluclub.ui.home.OptimizationDetailsActivity;
import com.ixvera.guluclub.util.CommonUtil;
import com.ixvera.guluclub.util.DateUtils;
import com.ixvera.guluclub.widge.StatusBarHeightView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MineSpellingDetailActivity extends BaseActivity {
    @BindView(R.id.sbv_top)
    StatusBarHeightView mSbvTop;
    @BindView(R.id.iv_mine_goods_image)
    ImageView mIvMineGoodsImage;
    @BindView(R.id.tv_mine_goods_name)
    TextView mTvMineGoodsName;
    @BindView(R.id.tv_product_specification)
    TextView mTvProductSpecification;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_product_num)
    TextView mTvProductNum;
    @BindView(R.id.tv_mine_goods_data)
    RelativeLayout mTvMineGoodsData;
    @BindView(R.id.tv_detail_show)
    TextView mTvDetailShow;
    @BindView(R.id.rlv_spelling)
    RecyclerView mRlvSpelling;
    @BindView(R.id.tv_bottom_left)
    TextView mTvBottomLeft;
    @BindView(R.id.tv_bottom_right)
    TextView mTvBottomRight;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Set from the "status" extra when present; the screen itself is drawn from detailM's group
     * status, not from this field.
     */
    private String status = "1";  //1拼单中，2拼单成功, 3拼单失败
    /**
     * At most one countdown exists: setDetail cancels and clears it before possibly starting a new
     * one, and onDestroy does the same.
     */
    private TimeCount timeCount = null;

    /**
     * Backing list shared with peopleAdapter; it is cleared and refilled in place so the adapter
     * keeps the same list instance.
     */
    private List<SpellingDetailBean.SpellingUserBean> list = new ArrayList<>();
    private MineSpellingPeopleAdapter peopleAdapter;
    /**
     * Null until the first successful response; both click handlers return early while it is null.
     */
    private SpellingDetailBean detailM;
    private String orderId = "";

    private Intent intent = null;

    /**
     * Deadline string read by TimeCount.onTick; an empty value makes each tick skip the label
     * update.
     */
    private String endTime = "";

    //分享内容
    private String share_url = "";  //分享链接
    private String shareTitle = "";
    private String shareDescribe = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle("我的拼团");
    }

    @Override
    protected void initData() {
        // Read before getData so the request carries the order number; the later check overwrites
        // it only when the extra is non-empty.
        orderId = getIntent().getStringExtra("orderId");
        // The first load shows the blocking loading dialog (true) and has no refresh spinner to
        // finish (false).
        getData(true, false);
        initRefreshLayout();

        if (!TextUtils.isEmpty(getIntent().getStringExtra("status"))) {
            status = getIntent().getStringExtra("status");
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("orderId"))) {
            orderId = getIntent().getStringExtra("orderId");
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("end_time"))) {
            endTime = getIntent().getStringExtra("end_time");
        }

        peopleAdapter = new MineSpellingPeopleAdapter(R.layout.item_spelling_people, list);
        // Member avatars are laid out five per row.
        GridLayoutManager manager = new GridLayoutManager(mContext, 5);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRlvSpelling.setLayoutManager(manager);
        mRlvSpelling.setAdapter(peopleAdapter);
    }

    /**
     * 开启下拉刷新，关闭上拉加载。
     */
    private void initRefreshLayout() {
        // Load-more is disabled because the screen shows a single record, so only pull-down
        // refresh triggers a reload.
        refreshLayout.setEnableLoadMore(false);
        //下拉刷新
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // A refresh reloads without the dialog and tells the layout to stop its spinner when
            // the call ends.
            getData(false, true);
        });
        //上拉加载
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {

        });
    }

    /**
     * Shows the shared loading dialog only when asked; setDialogDismiss must receive the same flag
     * to close it.
     */
    private void setDialogShow(boolean isShow) {
        if (isShow) {
            StyledDialogUtils.getInstance().loading(mContext);
        }
    }

    /**
     * Every callback branch calls this, so the dialog and the spinner stop whether the request
     * succeeds, returns an error code or fails at the network level.
     */
    private void setDialogDismiss(boolean isDismiss, boolean isRefresh) {
        if (isDismiss) {
            StyledDialogUtils.getInstance().dismissLoading();
        }
        if (isRefresh) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * The two flags are captured by the callback so the matching dismissal runs in every outcome;
     * on error or failure the screen keeps what it last showed.
     */
    private void getData(boolean isDialogShow, boolean isRefresh) {
        setDialogShow(isDialogShow);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MINE_RECORD_DETAIL)
                .addParam("order_sn", orderId)
                .post()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                setDialogDismiss(isDialogShow, isRefresh);
                detailM = JSONUtils.jsonString2Bean(data, SpellingDetailBean.class);
                setDetail();
            }

            @Override
            public void onError(int code, String msg) {
                setDialogDismiss(isDialogShow, isRefresh);

            }

            @Override
            public void onFailure(Call call, IOException e) {
                setDialogDismiss(isDialogShow, isRefresh);

            }
        });

    }

    private void setDetail() {
        // The server's expire time replaces any end_time extra, so the countdown tracks the latest
        // response rather than the intent value.
        endTime = detailM.getExpire_time();
        // Without cancelling here, a refresh would leave the old timer ticking alongside the new
        // one.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
        // "1" is open, "2" succeeded and "3" timed out; any other value leaves the status views as
        // they were, since there is no default branch.
        switch (detailM.getGroup_status()) {
            case "1": //拼单中
                mTvBottomLeft.setVisibility(View.GONE);

                //倒计时
                timeCount = new TimeCount(96 * 60 * 60 * 1000L, 1000);
                timeCount.start();

                mTvBottomRight.setText("邀请好友拼单");
                mTvDetailShow.setText("赶快邀请好友来拼单吧");

                break;
            case "2": //2拼单成功
                mTvBottomLeft.setVisibility(View.GONE);

                // The countdown label is cleared because no timer runs in this state.
                mTvDate.setText("");
                mTvBottomRight.setText("再来一单");
                mTvDetailShow.setText("拼团成功");
                break;
            case "3": //3拼单失败
                // The label is cleared; neither bottom button is changed in this branch.
                mTvDate.setText("");
                mTvDetailShow.setText("拼团超时");
                break;
        }


        // showShareDialog reads these fields at share time.
        share_url = detailM.getShare_url();
        shareTitle = detailM.getShare_title();
        // A missing or empty title falls back to a fixed app title.
        if (TextUtils.isEmpty(shareTitle)) {
            shareTitle = "学长家";
        }
        shareDescribe = detailM.getShare_desc();
        // A missing or empty description falls back to the goods name.
        if (TextUtils.isEmpty(shareDescribe)) {
            shareDescribe = detailM.getGoods_name();
        }

        mTvMineGoodsName.setText(detailM.getGoods_name());
        mTvProductSpecification.setText(detailM.getSku_name());
        // The price string is parsed and shown with two decimals; for example, "12.5" becomes
        // "12.50".
        mTvMoney.setText(String.format("%.2f", Double.valueOf(detailM.getShop_price())));
        mTvProductNum.setText("数量x" + detailM.getNum());

        ImageUtils.getPic(CommonUtil.getUrl(detailM.getGoods_thumb()), mIvMineGoodsImage, mContext);

        // Clearing before refilling keeps repeated refreshes from appending duplicate members.
        list.clear();
        list.addAll(detailM.getGroup_user());
        peopleAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.tv_bottom_left, R.id.tv_bottom_right})
    public void onClick(View view) {
        switch (view.getId()) {
            // setDetail hides this button for statuses 1 and 2; it opens the goods page by goods
            // id only, with no activity id.
            case R.id.tv_bottom_left:
                if (detailM == null) {
                    return;
                }
                intent = new Intent(mContext, OptimizationDetailsActivity.class);
                intent.putExtra("id", detailM.getGoods_id());
                startActivity(intent);
                break;
            case R.id.tv_bottom_right: //邀请好友拼单
                // Both buttons ignore taps until the first detail response has arrived.
                if (detailM == null) {
                    return;
                }

                // Branches on the server status in detailM; any status other than 1 or 2 takes the
                // last branch.
                if (detailM.getGroup_status().equals("1")) { //拼单中
                    //邀请好友拼单 调出分享弹窗
                    showShareDialog();
                } else if (detailM.getGroup_status().equals("2")) { //拼单成功-再来一单
                    // The success and failure branches both open the goods page with the goods id
                    // and activity id.
                    intent = new Intent(mContext, OptimizationDetailsActivity.class);
                    intent.putExtra("id", detailM.getGoods_id());
                    intent.putExtra("activity_id", detailM.getActivity_id());
                    startActivity(intent);
                } else { //拼单失败-再来一单
                    intent = new Intent(mContext, OptimizationDetailsActivity.class);
                    intent.putExtra("id", detailM.getGoods_id());
                    intent.putExtra("activity_id", detailM.getActivity_id());
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * The share page uses share_url, shareTitle and shareDescribe as they stand when the user
     * picks a target, so it reflects the last setDetail.
     */
    private void showShareDialog() {
        PopupShareBottomUtils.getInstance().getShareDialog(mContext, new PopupShareBottomUtils.PopupYearWindowCallBack() {
            @Override
            public void doWork(int type) {
                UMWeb web = new UMWeb("" + share_url);
                web.setTitle(shareTitle);
                web.setThumb(new UMImage(mContext, R.mipmap.icon_wx));
                web.setDescription(shareDescribe);
                // Type 1 shares to WeChat chats and type 2 to Moments; other types do nothing, and
                // outcomes reach the shared listener.
                switch (type) {
                    case 1: //微信好友
                        new ShareAction(mContext)
                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                .withMedia(web)
                                .setCallback(listener).share();
                        break;
                    case 2: //朋友圈
                        new ShareAction(mContext)
                                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .setCallback(listener)
                                .withMedia(web)
                                .share();
                        break;
                }
            }

            @Override
            public void doBack() {

            }
        });
    }

    /**
     * Uses its ticks only as a once-per-second trigger; the remaining time shown comes from
     * endTime and the clock, not from millisUntilFinished.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The label field can be nulled by unbinding while the timer still ticks.
            if (mTvDate == null) {
                return;
            }

            if (endTime.isEmpty()) {
                return;
            }

            // Remaining ms = end timestamp − now; an end one hour away gives 3,600,000. Past the
            // deadline the difference is negative and is passed on as is.
            Long endTimmStamp = DateUtils.StringToLong(endTime);
            Long nowTimeStamp = System.currentTimeMillis();
            Long timeStamp = endTimmStamp - nowTimeStamp;

            mTvDate.setText("规定的时间内满人即拼团成功 · 剩余时间：" + CommonUtil.getTimeString(timeStamp));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_spelling_detail;
    }


    /**
     * Share outcome callbacks used by both share targets; each result is reported with a toast.
     */
    UMShareListener listener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            toast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            toast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            toast("分享取消");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK so it can deliver the share outcome to listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling here stops onTick from running after the screen is gone.
        intent = null;
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
    }
}
