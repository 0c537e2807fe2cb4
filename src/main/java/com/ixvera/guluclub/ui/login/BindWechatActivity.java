/*
 * Binds a phone number and password to the account named by the openId extra, then logs the user
 * in. The user ticks the agreement, requests an SMS code, fills in phone, code, password and an
 * optional invite code, and submits. On success the login data is saved and a push alias is set.
 * Depending on the isFromActivity extra, the screen then opens MainActivity or posts a login
 * event, before asking AppManager to pop LoginActivity and finishing. The activity registers with
 * EventBus in onCreate and unregisters in onDestroy.
 */
package com.ixvera.guluclub.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.ixvera.commoncore.utils.AppManager;
import com.ixvera.commoncore.utils.InputCheckUtil;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.guluclub.MainActivity;
import com.ixvera.guluclub.MyApplication;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.Const;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.bean.MessageEvent;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.ui.Bean.LoginBean;
import com.ixvera.guluclub.ui.web.AboutWebActivity;
import com.ixvera.guluclub.util.LoginCheckUtils;
import com.ixvera.guluclub.util.TimerUtil;

import java.io.IOException;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 注册绑定手机号界面
 */
public class BindWechatActivity extends BaseActivity {
    @BindView(R.id.edit_bind_phone)
    EditText editBindPhone;
    @BindView(R.id.btn_bind_login)
    Button btnBindLogin;
    @BindView(R.id.check_bind_agree)
    CheckBox checkBindAgree;
    @BindView(R.id.edit_login_code)
    EditText mEditCode;
    @BindView(R.id.tv_get_code)
    TextView tvCode;
    @BindView(R.id.edt_login_pwd)
    EditText editPassword;
    @BindView(R.id.edit_register_invitation_code)
    EditText editInviteCode;
    /**
     * Mirrors the agreement checkbox and gates submission. It starts false, so a submit is refused
     * until the box has been clicked once.
     */
    private boolean isAgree = false;
    /**
     * Holds the device's ANDROID_ID once initData has run, and is sent as client_id. It stays
     * empty before that.
     */
    private String mobileId = "";

    @Override
    protected void initData() {
        initTitle(getString(R.string.login_bind_phone));
        StatusBarUtils.setAndroidNativeLightStatusBar(mContext, true);
        mobileId = Settings.System.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);

    }

    @OnClick({R.id.btn_bind_login, R.id.check_bind_agree, R.id.tv_get_code, R.id.tv_protical})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_bind_login:
                // Without agreement nothing is sent; only a tip is shown.
                if (isAgree) {
                    getBindPhone();
                } else {
                    ToastUtils.show(mContext, R.string.register_agreement_tip);
                }
                break;
            case R.id.check_bind_agree:
                // Sets both the flag and the checkbox explicitly on each click so the two stay in
                // step.
                if (isAgree) {
                    isAgree = false;
                    checkBindAgree.setChecked(false);
                } else {
                    isAgree = true;
                    checkBindAgree.setChecked(true);
                }
                break;
            case R.id.tv_get_code://验证码
                getVerification();
                break;
            case R.id.tv_protical:
                // Opens the agreement page, passing its title in the "title" extra.
                Intent protocolIntent = new Intent(mContext, AboutWebActivity.class);
                protocolIntent.putExtra("title", "用户协议");
                startActivity(protocolIntent);
                break;
        }
    }

    /**
     * Checks stop at the first failure, in this order: empty phone, invalid phone, empty code,
     * empty password. The loading dialog and request happen only when all checks pass. Phone and
     * password are trimmed, but the code is checked and sent as typed.
     */
    private void getBindPhone() {
        String phone = editBindPhone.getText().toString().trim();
        String password = editPassword.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            toast("请输入手机号");
        } else if (!InputCheckUtil.checkPhoneNum(phone)) {
            toast("请输入正确的手机号!");
        } else if (StringUtils.isEmpty(mEditCode.getText().toString())) {
            toast("请输入验证码");
        } else if (TextUtils.isEmpty(password)) {
            toast("请输入密码");
        } else {
            StyledDialogUtils.getInstance().loading(mContext);
            BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder()
                    .url(NetUrlUtils.WX_BIND_MOBILE)
                    .addParam("openId", getIntent().getStringExtra("openId"))
                    .addParam("mobile", phone)
                    .addParam("code", mEditCode.getText().toString())
                    .addParam("client_id", mobileId)//设备ANDROID_ID
                    .addParam("password", password);
            // invite_code is added only when the field has text, so an empty field leaves the
            // parameter out instead of sending an empty value.
            if (!TextUtils.isEmpty(editInviteCode.getText().toString())){
                builder.addParam("invite_code", editInviteCode.getText().toString());
            }
            builder.post()
                    .build()
                    .enqueue(mContext, new BaseCallBack<String>() {
                        @Override
                        public void onSuccess(String data, String msg) {
                            // The whole success path sits in a try block. Any exception below is
                            // only printed, leaving the user on this screen. The loading dialog is
                            // dismissed first, so it is closed either way.
                            try {
                                StyledDialogUtils.getInstance().dismissLoading();
                                ToastUtils.show(mContext, msg);
                                // The phone is stored before the response is parsed, so it is kept
                                // even if a later step throws.
                                MyApplication.mPreferenceProvider.setMobile(phone);
                                LoginBean loginBean = JSONUtils.jsonString2Bean(data, LoginBean.class);
                                JPushInterface.setAlias(mContext, 1, loginBean.getUserinfo().getUser_token());
                                if (loginBean != null) {
                                    LoginCheckUtils.saveLoginInfo(loginBean, mContext);
                                    // isFromActivity defaults to -1 when absent. Any value other
                                    // than 1 opens MainActivity, while 1 posts a MessageEvent
                                    // carrying Const.isLoginFromApp instead of starting a new
                                    // screen.
                                    if (getIntent().getIntExtra("isFromActivity", -1) != 1) {
                                        Intent intent = new Intent(mContext, MainActivity.class);
                                        startActivity(intent);
                                    } else {
                                        EventBus.getDefault().post(new MessageEvent(Const.isLoginFromApp));
                                    }
                                    // Asks AppManager to pop LoginActivity, then finishes this
                                    // screen, in both branches above.
                                    AppManager.getInstance().popActivities(LoginActivity.class);
                                    finish();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(int code, String msg) {
                            StyledDialogUtils.getInstance().dismissLoading();
                            ToastUtils.show(mContext, msg);
                        }

                        @Override
                        public void onFailure(Call call, IOException e) {
                            StyledDialogUtils.getInstance().dismissLoading();
                            ToastUtils.show(mContext, getString(R.string.toast_service_error));
                        }
                    });
        }
    }

    /**
     * Runs the same two phone checks as submit, then posts to SEND_MESSAGE with type "5". The
     * countdown on tvCode starts only after a successful send, and each success creates a new
     * TimerUtil.
     */
    private void getVerification() {
        String phone = editBindPhone.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            toast("请输入手机号");
        } else if (!InputCheckUtil.checkPhoneNum(phone)) {
            toast("请输入正确的手机号!");
        } else {
            StyledDialogUtils.getInstance().loading(mContext);
            BaseOkHttpClient.newBuilder()
                    .url(NetUrlUtils.SEND_MESSAGE)
                    .addParam("mobile", phone)
                    .addParam("type", "5")
                    .post()
                    .build()
                    .enqueue(mContext, new BaseCallBack<String>() {
                        @Override
                        public void onSuccess(String data, String msg) {
                            StyledDialogUtils.getInstance().dismissLoading();
                            ToastUtils.show(mContext, msg);
                            TimerUtil timerUtil = new TimerUtil(tvCode);
                            timerUtil.timers();
                        }

                        @Override
                        public void onError(int code, String msg) {
                            StyledDialogUtils.getInstance().dismissLoading();
                            ToastUtils.show(mContext, msg);
                        }

                        @Override
                        public void onFailure(Call call, IOException e) {
                            StyledDialogUtils.getInstance().dismissLoading();
                            ToastUtils.show(mContext, getString(R.string.toast_service_error));
                        }
                    });
        }
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate, and unregistered in onDestroy to match.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_wechar;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
