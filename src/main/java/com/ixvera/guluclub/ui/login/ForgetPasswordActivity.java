/*
 * Resets a password by phone. The user requests an SMS code, then submits phone, code and new
 * password, and the screen closes on success. Both actions check the phone locally first and show
 * a loading dialog while the POST is in flight. Every callback dismisses that dialog. Server
 * errors show the server's message, and network failures show a generic error string.
 */
package com.ixvera.guluclub.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.InputCheckUtil;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.util.TimerUtil;

import java.io.IOException;

import okhttp3.Call;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends BaseActivity {

    @BindView(R.id.btn_forget_finish)
    Button btnForgetFinish;
    @BindView(R.id.edit_forget_phone)
    EditText editForgetPhone;
    @BindView(R.id.edit_forget_pwd)
    EditText editForgetPwd;
    @BindView(R.id.tv_forget_get_code)
    TextView tvForgetGetCode;
    @BindView(R.id.edit_forget_code)
    EditText editForgetCode;

    @Override
    protected void initData() {
        initTitle(getString(R.string.login_forget_pwd));
        StatusBarUtils.setAndroidNativeLightStatusBar(mContext, true);

    }

    @OnClick({R.id.tv_forget_get_code, R.id.btn_forget_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_forget_finish:
                forget();
                break;
            case R.id.tv_forget_get_code:
                getVerification();
                break;
        }
    }

    /**
     * All three inputs are trimmed before checking and sending, so " 123456 " counts as six
     * characters. Checks stop at the first failure, in this order: empty phone, invalid phone,
     * empty code, empty password, password length.
     */
    private void forget() {
        String phone = editForgetPhone.getText().toString().trim();
        String password = editForgetPwd.getText().toString().trim();
        String code = editForgetCode.getText().toString().trim();

        if (StringUtils.isEmpty(phone)) {
            ToastUtils.show(mContext, "请输入手机号");
        } else if (!InputCheckUtil.checkPhoneNum(phone)) {
            ToastUtils.show(mContext, "请输入正确的手机号");
        } else if (StringUtils.isEmpty(code)) {
            ToastUtils.show(mContext, "请输入验证码");
        } else if (StringUtils.isEmpty(password)) {
            ToastUtils.show(mContext, "请输入密码");
        } else if (password.length() < 6 || password.length() > 12) {
            ToastUtils.show(mContext, "密码为6~12位");
        } else {
            StyledDialogUtils.getInstance().loading(mContext);
            // Posts to LOGIN_FORGET with type "2", the same type value the code request below
            // sends.
            BaseOkHttpClient.newBuilder()
                    .url(NetUrlUtils.LOGIN_FORGET)
                    .addParam("mobile", phone)
                    .addParam("type", "2")
                    .addParam("code", code)
                    .addParam("password", password)
                    .post()
                    .build()
                    .enqueue(mContext, new BaseCallBack<String>() {


                        @Override
                        public void onSuccess(String data, String msg) {
                            StyledDialogUtils.getInstance().dismissLoading();
                            ToastUtils.show(mContext, msg);
                            // On success this screen closes after showing the server's message.
                            finish();
                        }

                        @Override
                        public void onError(int code, String msg) {
                            StyledDialogUtils.getInstance().dismissLoading();
                            ToastUtils.show(mContext, msg);
                        }

                        @Override
                        public void onFailure(Call call, IOException e) {
                            StyledDialogUtils.getInstance().dismissLoading();
                            ToastUtils.show(mContext, mContext.getString(R.string.toast_service_error));
                        }
                    });
        }
    }

    /**
     * Runs the same phone checks as forget, reading the same phone field. The countdown on
     * tvForgetGetCode starts only after a successful send; a failed send starts no timer.
     */
    private void getVerification() {
        String phone = editForgetPhone.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            toast("请输入手机号");
        } else if (!InputCheckUtil.checkPhoneNum(phone)) {
            toast("请输入正确的手机号!");
        } else {
            StyledDialogUtils.getInstance().loading(mContext);
            BaseOkHttpClient.newBuilder()
                    .url(NetUrlUtils.SEND_MESSAGE)
                    .addParam("mobile", phone)
                    .addParam("type", "2")
                    .post()
                    .build()
                    .enqueue(mContext, new BaseCallBack<String>() {
                        @Override
                        public void onSuccess(String data, String msg) {
                            StyledDialogUtils.getInstance().dismissLoading();
                            ToastUtils.show(mContext, msg);
                            TimerUtil timerUtil = new TimerUtil(tvForgetGetCode);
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

    @Override
    protected int getLayoutId() {
        // Layout inflated for this screen, whose views are bound to the fields above.
        return R.layout.activity_forget_password;
    }

}
