/*
 * Implements the settings screen: on each resume it shows or hides the recommender row, and one
 * click handler routes each row to its screen or action. Logging out and a successful account
 * removal run the same teardown steps and then open the login screen. The version row asks the
 * server for the latest version, checks the reply, and hands a download task to a thread pool. A
 * notification row opens the system notification page, falling back to the app details page if
 * that screen cannot be opened.
 */
package com.ixvera.guluclub.ui.person;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.allen.library.SuperTextView;
import com.ixvera.commoncore.utils.AppManager;
import com.ixvera.commoncore.utils.AppUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.LogUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ThreadPoolUtils;
import com.ixvera.guluclub.MainActivity;
import com.ixvera.guluclub.MyApplication;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.bean.GetVersionBean;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.popu.PopuCommonDialogUtils;
import com.ixvera.guluclub.popu.PopuInputCodeDialogUtils;
import com.ixvera.guluclub.ui.login.LoginActivity;
import com.ixvera.guluclub.ui.web.AboutWebActivity;
import com.ixvera.guluclub.ui.web.WebViewActivity;
import com.ixvera.guluclub.util.LoginCheckUtils;
import com.ixvera.updateapputils.util.CheckVersionRunnable;
import com.hyphenate.chat.ChatClient;

import java.io.IOException;

import okhttp3.Call;

public class SetActivity extends BaseActivity {
    /**
     * Log tag used by the version-check callbacks.
     */
    private final static String TAG = "SetActivity";
    @BindView(R.id.tv_setting_person)
    SuperTextView mTvSettingPerson;
    @BindView(R.id.tv_setting_change_pass)
    SuperTextView mTvSettingChangePass;
    @BindView(R.id.tv_setting_suggest)
    SuperTextView mTvSettingSuggest;
    @BindView(R.id.tv_setting_version)
    SuperTextView mTvSettingVersion;
    @BindView(R.id.tv_setting_about)
    SuperTextView mTvSettingAbout;
    @BindView(R.id.btn_set_subit)
    Button mBtnSetSubit;
    @BindView(R.id.tv_recommend) // 绑定推荐人
    SuperTextView tvRecommend;
    @BindView(R.id.tv_notice)
    SuperTextView tvNotice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle("设置");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 是否需要显示邀请码按钮
        if (StringUtils.isEmpty(MyApplication.mPreferenceProvider.getLastid()) ||
                "0".equals(MyApplication.mPreferenceProvider.getLastid())) {
            // 显示按钮，填写邀请码
            tvRecommend.setVisibility(View.VISIBLE);
        } else {
            // 隐藏按钮，已填写过
            tvRecommend.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // Prefixes the version name, so a name of "1.2.0" is shown as "v1.2.0".
        mTvSettingVersion.setRightString("v" + AppUtils.getVerName(mContext));
        // setOnClickListener keeps only the last listener set on the view, so either this listener
        // or the bound onClick handles the tap; both open SuggestActivity.
        mTvSettingSuggest.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(SetActivity.this, SuggestActivity.class));
                    }
                });
    }

    /**
     * Each id here gets a debounced listener from the binding class, and every one needs a case
     * below; ids with no case would do nothing.
     */
    @OnClick({R.id.tv_setting_person, R.id.tv_setting_change_pass, R.id.tv_setting_suggest, R.id.tv_private,
            R.id.tv_setting_version, R.id.tv_setting_about, R.id.btn_set_subit, R.id.tv_recommend,
            R.id.tv_agree, R.id.tv_notice, R.id.btn_unregist})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_setting_person://个人资料
                startActivity(new Intent(SetActivity.this, PersonInfoActivity.class));
                break;
            case R.id.tv_setting_change_pass://修改密码
                startActivity(new Intent(SetActivity.this, ChangePassActivity.class));
                break;
            case R.id.tv_setting_suggest://意见反馈
                startActivity(new Intent(SetActivity.this, SuggestActivity.class));
                break;
            case R.id.tv_private: // 隐私政策
                Bundle bundle = new Bundle();
                bundle.putString("url", NetUrlUtils.PRIVATE_AGREE);
                bundle.putString("title", "隐私政策");
                MyApplication.openActivity(mContext, WebViewActivity.class, bundle);
                break;
            case R.id.tv_setting_version:
                updateVersion();
                break;
            case R.id.tv_setting_about:
                startActivity(new Intent(SetActivity.this, AboutUsActivity.class));
                break;
            case R.id.btn_set_subit: //退出登录
                // doWork runs only when the user confirms, and doBack is empty, so cancelling
                // leaves the user signed in.
                PopuCommonDialogUtils.getInstance().getCommonDialog(mContext, 2, new PopuCommonDialogUtils.PopuCommondDialogCallBack() {
                    @Override
                    public void doWork() {
                        // Teardown order: close every screen but MainActivity, reset its check
                        // value, sign out of the chat client, clear the push alias and resume
                        // push, wipe the saved user data, then open login and finish this screen.
                        // The account-removal success path repeats these steps, so the two should
                        // be kept the same.
                        AppManager.getInstance().popAllActivityExceptOne(MainActivity.class);
                        MainActivity.check = 0;
                        ChatClient.getInstance().logout(true, null); //退出登录
                        JPushInterface.setAlias(mContext, 1, "");
                        JPushInterface.resumePush(mContext);
                        LoginCheckUtils.clearUserInfo(mContext);
                        startActivity(LoginActivity.class);
                        finish();
                    }

                    @Override
                    public void doBack() {

                    }
                });
                break;
            case R.id.tv_agree:
                // Passes only a title extra, unlike the privacy case, which sends both url and
                // title in a Bundle.
                Intent intent = new Intent(mContext, AboutWebActivity.class);
                intent.putExtra("title", "用户协议");
                mContext.startActivity(intent);
                break;

            case R.id.tv_recommend:// 绑定推荐人
                startActivity(new Intent(this, BindRecommendActivity.class));
                break;
            case R.id.tv_notice:
                gotoNotificationSetting();
                break;
            case R.id.btn_unregist: // 注销账号
                // The text typed in the dialog goes to unRegistApp; an empty entry is sent without
                // an invite code.
                PopuInputCodeDialogUtils.getInstance().getCommonDialog(mContext, 1, new PopuInputCodeDialogUtils.PopuCommondDialogCallBack() {
                    @Override
                    public void doWork(String text) {
                        unRegistApp(text);
                    }

                    @Override
                    public void doBack() {

                    }
                });
                break;
        }
    }

    /**
     * Tries the per-channel notification settings screen first, supplying the package under both
     * the standard provider extra and the app_package key. If startActivity throws, for example
     * because no activity handles that action, it opens the app details screen for this package
     * instead.
     */
    public void gotoNotificationSetting() {
        try {
            Intent intent = new Intent();
            intent.setAction("android.settings.CHANNEL_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
            intent.putExtra("android.provider.extra.CHANNEL_ID", "1111");
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", "1111");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        }
    }

    // 注销账号
    private void unRegistApp(String code) {
        // The loading dialog is dismissed in each of the three callbacks, so every result ends it.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder().url(NetUrlUtils.USER_UNREGIST_ACCOUNT);
        // The invite code parameter is added only when text was entered.
        if (!TextUtils.isEmpty(code))
            builder.addParam("invite_code", code);
        builder.post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String responseBean, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        AppManager.getInstance().popAllActivityExceptOne(MainActivity.class);
                        MainActivity.check = 0;
                        ChatClient.getInstance().logout(true, null); //退出登录
                        JPushInterface.setAlias(mContext, 1, "");
                        JPushInterface.resumePush(mContext);
                        LoginCheckUtils.clearUserInfo(mContext);
                        startActivity(LoginActivity.class);
                        finish();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                    }
                });
    }

    private void updateVersion() {
        // Posts a JSON request with no parameters and handles the reply on the callback.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.APP_VERSION_UPDATE).post().json()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {

                    @Override
                    public void onSuccess(String responseBean, String msg) {
                        try {
                            GetVersionBean versionBean = JSONUtils.jsonString2Bean(responseBean, GetVersionBean.class);
                            // Stays 0 when the reply has no bean or no version name, so the check
                            // below then reports the app as current.
                            int serverVersionCode = 0;
                            if (versionBean != null && !StringUtils.isEmpty(versionBean.getVersion_name())) {
                                // version_name is read as an integer and compared with the local
                                // version code; local code 12 against "13" goes on to the download
                                // checks, against "12" it stops here. A non-numeric name throws
                                // and is caught below.
                                serverVersionCode = Integer.parseInt(versionBean.getVersion_name());
                            }
                            if (AppUtils.getVersionCode(mContext) >= serverVersionCode) {
                                toast("当前为最新版本！");
                                return;
                            }
                            // is_update_apk carries the download address, which must be non-empty
                            // and end in ".apk".
                            if (StringUtils.isEmpty(versionBean.getIs_update_apk())) {
                                toast("更新地址有误！");
                                return;
                            }
                            if (!versionBean.getIs_update_apk().endsWith(".apk")) {
                                toast("下载地址有误");
                                return;
                            }
                            // A force value of "1" turns on forced update. The two version strings
                            // come from the local code, not the server, so code 12 gives "13" and
                            // "14".
                            CheckVersionRunnable downLoader = CheckVersionRunnable.from(mContext)
                                    .setDownLoadUrl(versionBean.getIs_update_apk())
                                    .setHandleQzgx(versionBean.getForce().equals("1")) // 是否强制更新
                                    .setServerUpLoadLocalVersion(AppUtils.getVersionCode(mContext) + 1 + "")
                                    .setServerVersion(AppUtils.getVersionCode(mContext) + 2 + "")
                                    .setUpdateMsg(versionBean.getApp_readme())//升级内容,从服务器获取
                                    .isUseCostomDialog(true)
                                    .setNotifyTitle(getResources().getString(R.string.app_name))
                                    .setVersionShow(versionBean.getVersion());
                            // The download check runs on a pool thread, off the UI thread.
                            ThreadPoolUtils.newInstance().execute(downLoader);
                        } catch (Exception e) {
                            // Parse or config errors are printed only; the user sees no message.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // A server error is both logged and shown, while a network failure is only
                        // logged.
                        LogUtils.e(TAG, msg);
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtils.e(TAG, e.getLocalizedMessage());
                    }
                });

    }
}
