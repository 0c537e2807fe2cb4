/*
 * Builds the signed-in user's profile screen: it fills the header, earnings figures and invite
 * code from a user-information request, and wires every row and icon to its own activity. The
 * request runs on first lazy load, on pull-to-refresh and on certain bus events, and each caller
 * passes flags that choose whether a loading dialog is shown or the refresh spinner is stopped. A
 * successful reply fills the views, saves several user fields to the shared preference provider,
 * and installs the chat SDK's profile provider. The fragment registers with the default event bus
 * in initView and unregisters in onDestroy, so the two calls must stay paired.
 */
package com.ixvera.guluclub.ui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.guluclub.MyApplication;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.Const;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.LazyBaseFragments;
import com.ixvera.guluclub.bean.MessageEvent;
import com.ixvera.guluclub.bean.UserInfoBean;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.popu.ShareCodePopup;
import com.ixvera.guluclub.ui.earnings.EatimateAmountActivity;
import com.ixvera.guluclub.ui.home.HomeMessageActivity;
import com.ixvera.guluclub.ui.order.MimeOrderListActivity;
import com.ixvera.guluclub.ui.order.ShopOrderActivity;
import com.ixvera.guluclub.ui.person.EarnSettingActivity;
import com.ixvera.guluclub.ui.person.InviteFriendActivity;
import com.ixvera.guluclub.ui.person.MentorClassActivity;
import com.ixvera.guluclub.ui.person.MineAddressActivity;
import com.ixvera.guluclub.ui.person.MineCollectActivity;
import com.ixvera.guluclub.ui.person.MineCouponActivity;
import com.ixvera.guluclub.ui.person.MineFootActivity;
import com.ixvera.guluclub.ui.person.MineShopCarBagActivity;
import com.ixvera.guluclub.ui.person.MineSpellingActivity;
import com.ixvera.guluclub.ui.person.MyTeamActivity;
import com.ixvera.guluclub.ui.person.OrderFindActivity;
import com.ixvera.guluclub.ui.person.PersonInfoActivity;
import com.ixvera.guluclub.ui.person.SetActivity;
import com.ixvera.guluclub.ui.web.AboutWebActivity;
import com.ixvera.guluclub.util.CommonUtil;
import com.ixvera.guluclub.util.LoginCheckUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.UIProvider;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.AgentInfo;
import com.hyphenate.helpdesk.model.MessageHelper;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The root view is inflated in bindLayout, and every findViewById in initView reads from
 * mRootView, so bindLayout must run before initView.
 */
public class MyFragment extends LazyBaseFragments {

    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Built in code rather than taken from the layout, so its colours, time text and spinner style
     * are all set in initView before it is attached.
     */
    public ClassicsHeader mClassicsHeader;
    private View viewTop;
    /**
     * Filled only from a user-information reply: today's cash with a "元" suffix, then yesterday's
     * and total integral as received.
     */
    private TextView tvToday, tvYesterday, tvTotal;

    private FrameLayout frameCopy;
    private TextView tvCopy;
    private LinearLayout llytPersonInfo, llytEarnSetting, llytKefu;
    private RoundedImageView ivPhoto;
    private TextView tvName, tvCode, tvLevel;
    private TextView tvInviteCode;
    private SuperTextView tvMinePrivacy, tvMinePrototal;
    private LinearLayout llytInvite, llytBag, llytAmount, llytAddress;
    /**
     * Entry points into the order list, one per status tab, plus the shop order row.
     */
    private LinearLayout llytMineAfter, llytMimeComplete, llytMineReceive, llytMineSend, llytMinePay, llytShopOrder;
    private SuperTextView tvMineShopOrder;

    private LinearLayout llytOrderQuery, llytFoot, llytSpelling, llytCoupon, llytCollect, llytClass, llytFans;

    private ImageView ivSet, imgHomeMsg;

    /**
     * Shared by most click handlers, each of which overwrites it before starting an activity; it
     * is cleared in onDestroy.
     */
    private Intent intent = null;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Inflates with a null parent, so the root layout's own layout params are not applied against
     * a container here.
     */
    @Override
    public View bindLayout(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.fragment_my, null);
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    /**
     * Called by the lazy base class; the first load shows the loading dialog and has no refresh
     * spinner to stop.
     */
    @Override
    protected void loadData() {
        getUserInformation(true, false);
    }

    @Override
    public void initView() {
        viewTop = mRootView.findViewById(R.id.view_top);
        // Sizes the top spacer to the status bar height so the header content starts below the
        // status bar.
        viewTop.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(mContext);

        // Registration must be matched by the unregister in onDestroy; events of the three types
        // handled in onMessageEvent then reload or redraw the header.
        EventBus.getDefault().register(this);
        smartRefreshLayout = mRootView.findViewById(R.id.refresh_layout);
        mClassicsHeader = new ClassicsHeader(mContext);
        //实例化
        Random rand = new Random();
        // The bound is 1000*60*60*24*7 = 604,800,000 ms (seven days), which fits in an int, so the
        // shown "last updated" time is a random moment up to a week before now.
        int next = rand.nextInt(1000 * 60 * 60 * 24 * 7);//随机整数int
        mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis() - next));
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        mClassicsHeader.setEnableLastTime(true);
        mClassicsHeader.setSpinnerStyle(SpinnerStyle.Translate);
        // Primary colour is the background behind the header; accent colour tints the arrow and
        // the text.
        mClassicsHeader.setPrimaryColor(getResources().getColor(R.color.touming));
        mClassicsHeader.setAccentColor(getResources().getColor(R.color.white));//设置箭头颜色
        smartRefreshLayout.setRefreshHeader(mClassicsHeader);
        initRefreshLayout();

        tvToday = mRootView.findViewById(R.id.tv_integer_estimate);
        tvYesterday = mRootView.findViewById(R.id.tv_integer_yestaday);
        tvTotal = mRootView.findViewById(R.id.tv_integer_accumulative);

        frameCopy = mRootView.findViewById(R.id.flyt_copy);
        tvCopy = mRootView.findViewById(R.id.tv_copy);
        tvLevel = mRootView.findViewById(R.id.tv_mine_level);
        ivPhoto = mRootView.findViewById(R.id.iv_avatar);
        llytEarnSetting = mRootView.findViewById(R.id.llyt_earn_setting);
        imgHomeMsg = mRootView.findViewById(R.id.img_home_msg);
        imgHomeMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the message icon checks the login flag here; when logged out it shows the
                // login dialog and does not open the message screen.
                if(!MyApplication.mPreferenceProvider.getIsLogin()){
                    LoginCheckUtils.showLoginDialog(mContext,false);
                    return;
                }
                startActivity(HomeMessageActivity.class);
            }
        });
        llytKefu = mRootView.findViewById(R.id.llyt_kefu);
        llytKefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the chat SDK already holds a session, the service chat opens at once;
                // otherwise it first logs in with the stored user id and opens the chat only from
                // the success callback.
                if (ChatClient.getInstance().isLoggedInBefore()) {
                    Intent intent = new IntentBuilder(mContext).setServiceIMNumber(Const.hXIMServceId).build();
                    startActivity(intent);
                } else {
                    ChatClient.getInstance().login(MyApplication.mPreferenceProvider.getUId(), "123456", new Callback() {
                        @Override
                        public void onSuccess() {
                            Intent intent = new IntentBuilder(mContext).setServiceIMNumber(Const.hXIMServceId).build();
                            startActivity(intent);
                        }

                        // Login errors and progress are ignored, so a failed login leaves the tap
                        // with no visible result.
                        @Override
                        public void onError(int i, String s) {

                        }

                        @Override
                        public void onProgress(int i, String s) {

                        }
                    });
                }
            }
        });
        tvName = mRootView.findViewById(R.id.tv_mine_name);
        tvCode = mRootView.findViewById(R.id.tv_code);
        tvInviteCode = mRootView.findViewById(R.id.tv_mine_invite_code);

        // The frame and the text inside it both copy the same invite code, so a tap anywhere on
        // the copy area works.
        frameCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Strips the "邀请码：" prefix, so only the code itself goes to the clipboard.
                copy(tvInviteCode.getText().toString().replace("邀请码：", ""));
            }
        });
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copy(tvInviteCode.getText().toString().replace("邀请码：", ""));
            }
        });

        // The privacy and user agreement rows open the same web activity and differ only in the
        // "title" extra.
        tvMinePrivacy = mRootView.findViewById(R.id.tv_mine_privacy);
        tvMinePrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getActivity(), AboutWebActivity.class);
                intent.putExtra("title", "隐私协议");
                startActivity(intent);
            }
        });

        tvMinePrototal = mRootView.findViewById(R.id.tv_mine_prototal);
        tvMinePrototal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getActivity(), AboutWebActivity.class);
                intent.putExtra("title", "用户协议");
                startActivity(intent);
            }
        });

        // Plain navigation rows: each builds an intent for its own activity into the shared field
        // and starts it, with no extras and no login check.
        llytInvite = mRootView.findViewById(R.id.llyt_mine_invitation);
        llytInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getActivity(), InviteFriendActivity.class);
                startActivity(intent);
            }
        });

        llytBag = mRootView.findViewById(R.id.llyt_mine_bag);
        llytBag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getActivity(), MineShopCarBagActivity.class);
                startActivity(intent);
            }
        });

        llytAmount = mRootView.findViewById(R.id.llyt_amount);
        llytAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getActivity(), EatimateAmountActivity.class);
                startActivity(intent);
            }
        });

        llytAddress = mRootView.findViewById(R.id.llyt_mine_address);
        llytAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getActivity(), MineAddressActivity.class);
                startActivity(intent);
            }
        });

        llytOrderQuery = mRootView.findViewById(R.id.llyt_mine_order_query);
        llytOrderQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getActivity(), OrderFindActivity.class);
                startActivity(intent);
            }
        });

        llytFoot = mRootView.findViewById(R.id.llyt_mine_foot);
        llytFoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getActivity(), MineFootActivity.class);
                startActivity(intent);
            }
        });

        llytSpelling = mRootView.findViewById(R.id.llyt_mine_intergroup);
        llytSpelling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getActivity(), MineSpellingActivity.class);
                startActivity(intent);
            }
        });

        llytCoupon = mRootView.findViewById(R.id.llyt_mine_coupon);
        llytCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getActivity(), MineCouponActivity.class);
                startActivity(intent);
            }
        });

        llytCollect = mRootView.findViewById(R.id.llyt_mine_collect);
        llytCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getActivity(), MineCollectActivity.class);
                startActivity(intent);
            }
        });

        llytClass = mRootView.findViewById(R.id.llyt_mine_class);
        llytClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getActivity(), MentorClassActivity.class);
                startActivity(intent);
            }
        });

        llytFans = mRootView.findViewById(R.id.llyt_mine_fans);
        llytFans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getActivity(), MyTeamActivity.class);
                startActivity(intent);
            }
        });

        // Each order-status row opens the same order list with an "index" extra choosing the tab:
        // pay 1, send 2, receive 3, complete 4, after-sale 5.
        llytMineAfter = mRootView.findViewById(R.id.llyt_mine_after);
        llytMineAfter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getActivity(), MimeOrderListActivity.class);
                intent.putExtra("index", 5);
                startActivity(intent);
            }
        });
        llytMimeComplete = mRootView.findViewById(R.id.llyt_mine_complete);
        llytMimeComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getActivity(), MimeOrderListActivity.class);
                intent.putExtra("index", 4);
                startActivity(intent);
            }
        });
        llytMineReceive = mRootView.findViewById(R.id.llyt_mine_receive);
        llytMineReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getActivity(), MimeOrderListActivity.class);
                intent.putExtra("index", 3);
                startActivity(intent);
            }
        });
        llytMineSend = mRootView.findViewById(R.id.llyt_mine_send);
        llytMineSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getActivity(), MimeOrderListActivity.class);
                intent.putExtra("index", 2);
                startActivity(intent);
            }
        });
        llytMinePay = mRootView.findViewById(R.id.llyt_mine_pay);
        llytMinePay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getActivity(), MimeOrderListActivity.class);
                intent.putExtra("index", 1);
                startActivity(intent);
            }
        });
        llytShopOrder = mRootView.findViewById(R.id.llyt_mine_shop);
        llytShopOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ShopOrderActivity.class));
            }
        });
        tvMineShopOrder = mRootView.findViewById(R.id.tv_shop_all);
        tvMineShopOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the order list with no "index" extra, so the list activity's own default
                // tab is shown.
                startActivity(new Intent(getActivity(), MimeOrderListActivity.class));
            }
        });

        ivSet = mRootView.findViewById(R.id.iv_set);
        ivSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SetActivity.class));
            }
        });


        llytPersonInfo = mRootView.findViewById(R.id.llyt_person_info);
        llytPersonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses a local intent rather than the shared field, so this tap leaves the field
                // as it was.
                Intent intent = new Intent(getActivity(), PersonInfoActivity.class);
                startActivity(intent);
            }
        });

        llytEarnSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens through the application helper with the fragment's context instead of
                // startActivity.
                MyApplication.openActivity(mContext, EarnSettingActivity.class);
            }
        });

        tvCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup's callback has an empty body, so any url it returns is not used here.
                new ShareCodePopup(mContext, new ShareCodePopup.OnShareCodeCallback() {
                    @Override
                    public void onCodeCallback(String url) {

                    }
                }).showAtLocation(tvCode, Gravity.CENTER, 0, 0);
            }
        });

    }

    /**
     * Only pull-to-refresh is active: it reloads without the loading dialog and asks for the
     * spinner to be stopped when the reply arrives.
     */
    private void initRefreshLayout() {
        // Load-more is turned off, so the empty load-more listener below is never triggered.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            getUserInformation(false, true);
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {

        });
    }

    @Override
    public void initData() {
    }

    /**
     * Shows the shared loading dialog only when asked, so a pull-to-refresh, which has its own
     * spinner, does not show a second indicator.
     */
    private void setDialogShow(boolean isShowLoading) {
        if (isShowLoading) {
            StyledDialogUtils.getInstance().loading(mContext);
        }
    }

    /**
     * Undoes only what the caller started: the dialog when it was shown, the refresh spinner when
     * the load came from a pull; the error flag does not change what happens.
     */
    private void setDialogDismiss(boolean isDismissLoading, boolean isFinishRefresh, boolean isError) {
        if (isDismissLoading) {
            StyledDialogUtils.getInstance().dismissLoading();
        }
        if (isFinishRefresh) {
            smartRefreshLayout.finishRefresh();
        }
    }


    /**
     * Puts the text on the system clipboard as plain text and confirms with a toast; an empty
     * string is copied as is.
     */
    private void copy(String content) {
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("Label", content));
        toast("复制成功");
    }

    /**
     * Posts to the user-information endpoint and fills the screen from the reply. isDialogShow and
     * isRefresh are passed unchanged to the dismiss step on every outcome, e.g. loadData passes
     * (true, false), so the dialog closes and no spinner is touched, while the refresh listener
     * passes (false, true), so only the spinner is stopped.
     */
    private void getUserInformation(final boolean isDialogShow, final boolean isRefresh) {
        // The dialog must be shown before the request is queued so that the dismiss in any
        // callback has something to close.
        setDialogShow(isDialogShow);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.GET_USER_INFORMATION).post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                try {
                    // Dismissing comes first inside the try, so the dialog or spinner is cleared
                    // even if parsing or binding below throws.
                    setDialogDismiss(isDialogShow, isRefresh, false);
                    UserInfoBean infoBean = JSONUtils.jsonString2Bean(data, UserInfoBean.class);
                    ImageUtils.getPic(CommonUtil.getUrl(infoBean.getHead_img()), ivPhoto, getActivity(), R.mipmap.ic_launcher);
                    // An empty or null nickname shows "暂无昵称" instead.
                    if (!TextUtils.isEmpty(infoBean.getUser_nickname())) {
                        tvName.setText(infoBean.getUser_nickname());
                    } else {
                        tvName.setText("暂无昵称");
                    }
                    // The prefix written here is the same one the copy handlers strip, so the two
                    // strings must be kept in step.
                    tvInviteCode.setText("邀请码：" + infoBean.getInvite_code());
                    tvLevel.setText(infoBean.getUser_level_name());
                    // Only today's figure gets the "元" suffix; the two integral values are shown
                    // as received from the server.
                    tvToday.setText(infoBean.getCash() + "元");
                    tvYesterday.setText(infoBean.getYesterdayIntegral());
                    tvTotal.setText(infoBean.getIntegral());

                    // Reinstalled on every successful load so that sent chat messages use the
                    // latest head image from this reply.
                    setUiProvider(infoBean);

                    // Saves the reply for other screens; the empty-string concatenation turns the
                    // photo, name and lastid into Strings before storing.
                    MyApplication.mPreferenceProvider.setPhoto("" + infoBean.getHead_img());
                    MyApplication.mPreferenceProvider.setUserName("" + infoBean.getUser_nickname());
                    MyApplication.mPreferenceProvider.setAddress(infoBean.getAddress());
                    MyApplication.mPreferenceProvider.setBirthday(infoBean.getBirthday());
                    MyApplication.mPreferenceProvider.setInviteCode(infoBean.getInvite_code());
                    MyApplication.mPreferenceProvider.setRewardTo(infoBean.getReward_to());
                    MyApplication.mPreferenceProvider.setRewardDesc(infoBean.getReward_desc());
                    MyApplication.mPreferenceProvider.setLastid("" + infoBean.getLastid());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Server-side error: clear whichever indicator this load started and show the server's
            // message.
            @Override
            public void onError(int code, String msg) {
                setDialogDismiss(isDialogShow, isRefresh, true);
                toast(msg);
            }

            // Network or I/O failure: same clean-up as the error case, with the generic
            // service-error text instead.
            @Override
            public void onFailure(Call call, IOException e) {
                setDialogDismiss(isDialogShow, isRefresh, true);
                toast(getString(R.string.toast_service_error));
            }
        });
    }

    /**
     * Static and captures only the bean, so the provider holds no reference to the fragment; each
     * call replaces the provider set globally on the UI provider.
     */
    private static void setUiProvider(final UserInfoBean infoBean) {
        UIProvider.getInstance().setUserProfileProvider(new UIProvider.UserProfileProvider() {
            @Override
            public void setNickAndAvatar(final Context context, Message message, final ImageView userAvatarView, final TextView usernickView) {
                // Received messages come from an agent and use the agent info carried in the
                // message; every other direction is treated as the user's own and uses their head
                // image.
                if (message.direct() == Message.Direct.RECEIVE) {
                    final AgentInfo agentInfo = MessageHelper.getAgentInfo(message);
                    if (usernickView != null) {
                        // The sender id is set first as a fallback, then replaced by the agent's
                        // nickname when one is present.
                        usernickView.setText(message.from());
                        //判断昵称是否为空显示用户名，不为空显示昵称
                        if (agentInfo != null && !TextUtils.isEmpty(agentInfo.getNickname())) {
                            usernickView.setText(agentInfo.getNickname());
                        }
                    }

                    if (userAvatarView != null) {
                        // A missing agent info or avatar shows the default avatar drawable.
                        if (agentInfo == null || TextUtils.isEmpty(agentInfo.getAvatar())) {
                            userAvatarView.setImageResource(R.drawable.hd_default_avatar);
                        } else {
                            String avatar = agentInfo.getAvatar();
                            if (!TextUtils.isEmpty(avatar)) {
                                if (!avatar.startsWith("http")) {
                                    avatar = "http:" + avatar;
                                }
                                Glide.with(context).load(avatar)
                                        .apply(RequestOptions.placeholderOf(R.drawable.hd_default_avatar).diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .circleCrop())
                                        .into(userAvatarView);
                            } else {
                                userAvatarView.setImageResource(R.drawable.hd_default_avatar);
                            }
                        }
                    }
                } else {
                    // Loads the user's own head image through the same URL helper the header uses,
                    // with the default avatar as placeholder.
                    if (userAvatarView != null) {
                        Glide.with(context).load(CommonUtil.getUrl(infoBean.getHead_img()))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.hd_default_avatar)
                                .into(userAvatarView);
                    }
                }
            }
        });
    }

    /**
     * Clears the shared intent and unregisters from the bus so no event reaches the fragment after
     * it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        intent = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the posting thread, since no thread mode is given; the three checks are independent
     * ifs, so each event type triggers only its own branch.
     */
    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // A withdrawal request changes the earnings figures, so the full profile is reloaded with
        // the dialog.
        if (event.type == Const.User_With_Draw_Apply) {
            getUserInformation(true, false);
        }
        if (event.type == Const.User_Information_Change) {
            // Redraws name and photo from the saved preferences with no network call; an empty
            // name shows "暂无", and an empty photo leaves the current image.
            if (!TextUtils.isEmpty(MyApplication.mPreferenceProvider.getUserName())) {
                tvName.setText(MyApplication.mPreferenceProvider.getUserName());
            } else {
                tvName.setText("暂无");
            }
            if(!TextUtils.isEmpty(MyApplication.mPreferenceProvider.getPhoto())){
                ImageUtils.getPic(CommonUtil.getUrl(MyApplication.mPreferenceProvider.getPhoto()), ivPhoto, mContext, R.mipmap.icon_default_photo);
            }
        }
        // After a login the profile is fetched again with the loading dialog, as on first load.
        if (event.type == Const.isLoginFromApp) {
            getUserInformation(true, false);
        }
    }

}
