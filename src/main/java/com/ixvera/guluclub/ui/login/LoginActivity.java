/*
 * Drives the login screen, where the user signs in with phone and password, with phone and SMS
 * code, or with WeChat authorization through Umeng, or moves on to registration or password
 * recovery. The isLogin flag decides which input panel is visible and which request the login
 * button sends. Each request shows a loading dialog and posts through BaseOkHttpClient. When the
 * response parses to a LoginBean, the login is saved through LoginCheckUtils. The screen then
 * opens MainActivity, or posts a MessageEvent on EventBus when the launching intent carried
 * isFromActivity equal to 1, and finishes. The activity registers with EventBus in onCreate and
 * unregisters in onDestroy.
 */
package com.ixvera.guluclub.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.ixvera.commoncore.utils.InputCheckUtil;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.guluclub.MainActivity;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.Const;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.bean.MessageEvent;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.popu.PopuCommonDialogUtils;
import com.ixvera.guluclub.ui.Bean.LoginBean;
import com.ixvera.guluclub.util.LoginCheckUtils;
import com.ixvera.guluclub.util.TimerUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The view fields below are assigned by the LoginActivity_ViewBinding constructor and nulled by
 * its unbind, so code running after unbind must not touch them.
 */
public class LoginActivity extends BaseActivity {


    @BindView(R.id.edt_login_phone)
    EditText edtLoginPhone;
    @BindView(R.id.edt_login_pwd)
    EditText edtLoginPwd;
    @BindView(R.id.relative_login_code)
    RelativeLayout relativeLoginCode;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_login_register)
    TextView tvLoginRegister;
    @BindView(R.id.tv_login_forget_pwd)
    TextView tvLoginForgetPwd;
    @BindView(R.id.img_login_we_char)
    ImageView imgLoginWeChar;
    @BindView(R.id.linear_login_pwd)
    LinearLayout linearLoginPwd;
    @BindView(R.id.edit_login_code)
    EditText editLoginCode;
    @BindView(R.id.tv_login_get_code)
    TextView tvLoginGetCode;
    @BindView(R.id.linear_login_code)
    LinearLayout linearLoginCode;
    @BindView(R.id.tv_login_or_code)
    TextView tvLoginOrCode;

    /**
     * True while the password panel is in use, so the login button calls pwdLogin; false while the
     * SMS-code panel is in use, so it calls codeLogin. It starts true, so the first press uses
     * password login unless the toggle was tapped.
     */
    private boolean isLogin = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus rejects a subscriber class with no @Subscribe method, so this register succeeds
        // only because onMessageEvent carries that annotation; onDestroy pairs it with unregister.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        StatusBarUtils.setAndroidNativeLightStatusBar(mContext,true);

        // The extra defaults to false, so the dialog of kind 8 appears only when the caller set
        // isLoginAnother; both of its callbacks are empty, so neither choice triggers any action
        // here.
        if (getIntent().getBooleanExtra("isLoginAnother", false)) {
            PopuCommonDialogUtils.getInstance().getCommonDialog(mContext, 8, new PopuCommonDialogUtils.PopuCommondDialogCallBack() {

                @Override
                public void doWork() {
                }

                @Override
                public void doBack() {

                }
            });

        }

    }

    /**
     * Runs on the posting thread for every MessageEvent, including the one this activity posts
     * after login; with an empty body, no event changes anything here.
     */
    @Subscribe
    public void onMessageEvent(MessageEvent event) {


    }

    /**
     * One handler serves all six clickable views; the binding class debounces each listener before
     * it calls here, and the switch picks the action by view id.
     */
    @OnClick({R.id.tv_login_forget_pwd,
            R.id.tv_login_register,
            R.id.img_login_we_char,
            R.id.relative_login_code,
            R.id.btn_login,
            R.id.tv_login_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {


            case R.id.tv_login_forget_pwd:
                startActivity(ForgetPasswordActivity.class);
                break;
            case R.id.img_login_we_char:
                // The config is applied before getPlatformInfo, so the user-info request runs with
                // authorization required.
                UMShareConfig config = new UMShareConfig();
                config.isNeedAuthOnGetUserInfo = true;
                UMShareAPI.get(this).setShareConfig(config);
                // getPlatformInfo reports asynchronously through this listener; the result reaches
                // it only because onActivityResult forwards results to UMShareAPI.
                UMShareAPI.get(mContext).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        // A key missing from the map yields null here, and thirdLogin then sends
                        // the text "null" for it.
                        String wxUnionId = map.get("unionid");
                        String avatar = map.get("iconurl");
                        String nickname = map.get("name");
                        thirdLogin(wxUnionId, nickname, avatar);
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                        // Authorization errors are toasted and logged with the action code, while
                        // a cancellation in onCancel is silent.
                        toast("授权失败");
                        Log.i("LoginActivity", throwable.toString() + "Action=" + i);
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {

                    }
                });

                break;
            case R.id.tv_login_register:
                startActivity(RegisterActivity.class);
                break;
            case R.id.btn_login:
                // isLogin selects the request; both methods validate the phone field before they
                // read their own input.
                if (isLogin) {
                    pwdLogin();
                } else {
                    codeLogin();
                }
                break;
            case R.id.tv_login_get_code:
                getVerification();
                break;

            // Flips isLogin, swaps which panel is visible, and sets the label to name the other
            // mode. For example, starting from isLogin true, one tap hides linearLoginPwd and
            // shows linearLoginCode, and the next login press calls codeLogin.
            case R.id.relative_login_code:
                if (isLogin) {
                    isLogin = false;
                    linearLoginCode.setVisibility(View.VISIBLE);
                    linearLoginPwd.setVisibility(View.GONE);
                    tvLoginOrCode.setText(getString(R.string.register_login_pwd));

                } else {
                    isLogin = true;
                    linearLoginCode.setVisibility(View.GONE);
                    linearLoginPwd.setVisibility(View.VISIBLE);
                    tvLoginOrCode.setText(getString(R.string.login_code));

                }

                break;
        }
    }

    /**
     * 第三方登录
     */
    private void thirdLogin(String openId, String nickname, String avatar) {
        // Each of the three callbacks below dismisses this loading dialog first, so it does not
        // stay up after a response or a failure.
        StyledDialogUtils.getInstance().loading(mContext);
        // Appending "" turns a null argument into the text "null" instead of passing null to
        // addParam; client and type are fixed values for this endpoint.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.THIRD_USER_LOGIN)
                .addParam("wx_unionid", openId + "")
                .addParam("nickname", nickname + "")
                .addParam("avatar", avatar + "")
                .addParam("client", "1")
                .addParam("type", "1")
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String message) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        LoginBean loginBean = JSONUtils.jsonString2Bean(data, LoginBean.class);

                        // If the data does not parse to a LoginBean, nothing further happens: the
                        // dialog is already dismissed and the activity stays open.
                        if (loginBean != null) {
                            // Sets the push alias to the user token from the response, with
                            // sequence 1; only this third-party path does this, and the phone
                            // logins skip it.
                            JPushInterface.setAlias(mContext, 1, loginBean.getUserinfo().getUser_token());
                            LoginCheckUtils.saveLoginInfo(loginBean, mContext);
                            // The extra defaults to -1 when absent, so only a caller that passed
                            // isFromActivity 1 gets the EventBus post instead of a new
                            // MainActivity.
                            if (getIntent().getIntExtra("isFromActivity", -1) != 1) {
                                startActivity(MainActivity.class);
                            } else {
                                MessageEvent messageEvent = new MessageEvent(Const.isLoginFromApp);
                                EventBus.getDefault().post(messageEvent);
                            }
                            // finish runs in both branches, so after a successful login this
                            // screen never remains on the back stack.
                            finish();
                        }

                    }

                    @Override
                    public void onError(int code, String message) {
                        StyledDialogUtils.getInstance().dismissLoading();

                        // Error code -999 opens BindWechatActivity with the union id as the openId
                        // extra, and forwards isFromActivity 1 when this screen received it; this
                        // activity is not finished and stays underneath. Any other code shows the
                        // server message.
                        if (code == -999) {
                            Intent intent = new Intent(mContext, BindWechatActivity.class);
                            if (getIntent().getIntExtra("isFromActivity", -1) == 1) {
                                intent.putExtra("isFromActivity", 1);
                            }
                            intent.putExtra("openId", openId);
                            startActivity(intent);
                        } else {
                            ToastUtils.show(mContext, message);
                        }
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // A network or IO failure shows the generic service-error string, not the
                        // exception text.
                        ToastUtils.show(mContext, mContext.getString(R.string.toast_service_error));
                    }
                });
    }

    /**
     * 验证码登录
     */
    private void codeLogin() {
        // Both inputs are trimmed first, so a field holding only spaces counts as empty.
        String phone = edtLoginPhone.getText().toString().trim();
        String verify = editLoginCode.getText().toString().trim();
        // The checks run in order: empty phone, phone format, then empty code. The first failure
        // toasts and returns before the loading dialog appears, so no request is sent.
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.show(mContext, "请输入手机号");
            return;
        }
        if (!InputCheckUtil.checkPhoneNum(phone)) {
            ToastUtils.show(mContext, "请输入正确的手机号");
            return;
        }
        if (StringUtils.isEmpty(verify)) {
            ToastUtils.show(mContext, "请输入验证码");
            return;
        }

        StyledDialogUtils.getInstance().loading(mContext);

        // Sends type 3, the same value getVerification uses when it requests the code.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.LOGIN_CODE)
                .addParam("mobile", phone)
                .addParam("code", verify)
                .addParam("type", "3")
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String message) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        LoginBean loginBean = JSONUtils.jsonString2Bean(data, LoginBean.class);
                        // Unlike thirdLogin, a successful code login does not set a push alias.
                        if (loginBean != null) {
                            LoginCheckUtils.saveLoginInfo(loginBean, mContext);
                            if (getIntent().getIntExtra("isFromActivity", -1) != 1) {
                                startActivity(MainActivity.class);
                            } else {
                                MessageEvent messageEvent = new MessageEvent(Const.isLoginFromApp);
                                EventBus.getDefault().post(messageEvent);
                            }
                            finish();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, message);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, mContext.getString(R.string.toast_service_error));
                    }
                });
    }

    /**
     * 密码登录
     */
    private void pwdLogin() {
        String phone = edtLoginPhone.getText().toString().trim();
        String pwd = edtLoginPwd.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.show(mContext, "请输入手机号");
            return;
        }
        if (!InputCheckUtil.checkPhoneNum(phone)) {
            ToastUtils.show(mContext, "请输入正确的手机号");
            return;
        }
        if (StringUtils.isEmpty(pwd)) {
            ToastUtils.show(mContext, "请输入密码");
            return;
        }
        // The bounds are inclusive: a trimmed length of 6 or 12 passes, while 5 or 13 is rejected.
        // Because of the trim, "  abcdef  " counts as length 6.
        if (pwd.length() < 6 || pwd.length() > 12) {
            ToastUtils.show(mContext, "密码为6~12位");
            return;
        }
        // Reached only after all four checks pass; from here the dialog is dismissed by whichever
        // callback fires.
        StyledDialogUtils.getInstance().loading(mContext);

        // This request carries only mobile and password, with no type parameter, unlike the code
        // login.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.LOGIN_PWD)
                .addParam("mobile", phone)
                .addParam("password", pwd)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String message) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        LoginBean loginBean = JSONUtils.jsonString2Bean(data, LoginBean.class);
                        if (loginBean != null) {
                            LoginCheckUtils.saveLoginInfo(loginBean, mContext);
                            if (getIntent().getIntExtra("isFromActivity", -1) != 1) {
                                startActivity(MainActivity.class);
                            } else {
                                MessageEvent messageEvent = new MessageEvent(Const.isLoginFromApp);
                                EventBus.getDefault().post(messageEvent);
                            }
                            finish();

                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, message);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, mContext.getString(R.string.toast_service_error));
                    }
                });
    }

    /**
     * 获取验证码
     */
    private void getVerification() {
        // Only the phone is validated here; the code field is not read until codeLogin.
        String phone = edtLoginPhone.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            toast("请输入手机号");
            return;
        }
        if (!InputCheckUtil.checkPhoneNum(phone)) {
            toast("请输入正确的手机号!");
            return;
        }

        // The loading dialog covers the code request, and all three callbacks dismiss it.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.SEND_MESSAGE)
                .addParam("mobile", phone)
                .addParam("type", "3")
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String message) {
                        // The countdown on tvLoginGetCode starts only on success; onError and
                        // onFailure start no timer.
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, message);
                        //开始计时
                        new TimerUtil(tvLoginGetCode).timers();
                    }

                    @Override
                    public void onError(int code, String message) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, message);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // Same generic service-error toast as the login requests.
                        ToastUtils.show(mContext, getString(R.string.toast_service_error));
                    }
                });
    }


    /**
     * Forwards every result to UMShareAPI so that the WeChat authorization started in
     * onViewClicked can deliver its outcome to the UMAuthListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Unregistering pairs with the register in onCreate; without it, the default EventBus would
     * keep referencing this destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
