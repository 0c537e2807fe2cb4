/*
 * Drives a registration form. The get-code button validates the phone and asks the server to send
 * an SMS code; the register button validates all fields and posts them; the protocol link opens
 * the user agreement. Registering is allowed only while the agreement box is checked. Both
 * requests show a loading dialog, and each callback dismisses it before showing the server's
 * message or a generic service error. Only a successful registration closes the screen, and only a
 * successful code request starts the countdown.
 */
package com.ixvera.guluclub.ui.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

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
import com.ixvera.guluclub.ui.web.AboutWebActivity;
import com.ixvera.guluclub.util.TimerUtil;

import java.io.IOException;

import okhttp3.Call;

/**
 * 注册. Registers with phone, SMS code (type "1"), password and an optional invite code, then
 * returns to the login screen.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Looked up in initData, so they are null until it has run; onClick relies on that order.
     */
    private EditText editRegisterPhone;
    private EditText editRegisterCode;
    private TextView tvRegisterGetCode;
    private EditText editRegisterPwd;
    private EditText editRegisterInviteCode;
    private CheckBox checkRegisterAgree;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initData() {
        initTitle("注册");
        StatusBarUtils.setAndroidNativeLightStatusBar(mContext, true);
        editRegisterPhone = findViewById(R.id.edit_register_phone);
        editRegisterCode = findViewById(R.id.edit_register_code);
        tvRegisterGetCode = findViewById(R.id.tv_register_get_code);
        editRegisterPwd = findViewById(R.id.edit_register_pwd);
        editRegisterInviteCode = findViewById(R.id.edit_register_invitation_code);
        checkRegisterAgree = findViewById(R.id.check_register_agree);
        // All three clickable views share this activity as listener and are told apart by id in
        // onClick.
        tvRegisterGetCode.setOnClickListener(this);
        findViewById(R.id.tv_register_protocol).setOnClickListener(this);
        findViewById(R.id.btn_register).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_register_get_code:
                getVerification();
                break;
            case R.id.tv_register_protocol:
                // Only a title is passed, with no url, so AboutWebActivity loads the agreement
                // text from the config info key it maps that title to.
                Intent protocolIntent = new Intent(mContext, AboutWebActivity.class);
                protocolIntent.putExtra("title", "用户协议");
                startActivity(protocolIntent);
                break;
            case R.id.btn_register:
                // The box gates only the register request; getting a code works without it.
                if (checkRegisterAgree.isChecked()) {
                    register();
                } else {
                    ToastUtils.show(mContext, R.string.register_agreement_tip);
                }
                break;
        }
    }

    /**
     * Checks stop at the first failure: phone empty, phone format, code, password empty, password
     * length. The invite code is sent only when one was typed.
     */
    private void register() {
        // Every field is trimmed first, so a password typed as " abc123 " is checked and sent as
        // the six characters abc123.
        String phone = editRegisterPhone.getText().toString().trim();
        String code = editRegisterCode.getText().toString().trim();
        String password = editRegisterPwd.getText().toString().trim();
        String inviteCode = editRegisterInviteCode.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            toast("请输入手机号");
        } else if (!InputCheckUtil.checkPhoneNum(phone)) {
            toast("请输入正确的手机号");
        } else if (StringUtils.isEmpty(code)) {
            toast("请输入验证码");
        } else if (StringUtils.isEmpty(password)) {
            toast("请输入密码");
        } else if (password.length() < 6 || password.length() > 12) {
            toast("密码为6~12位");
        } else {
            // The dialog opens before the request and each of the three callbacks closes it, so
            // none of them may skip the dismiss call.
            StyledDialogUtils.getInstance().loading(mContext);
            BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder()
                    .url(NetUrlUtils.LOGIN_REGISTER)
                    .addParam("mobile", phone)
                    .addParam("code", code)
                    .addParam("password", password);
            // An empty invite code is left out of the request instead of being sent blank.
            if (!TextUtils.isEmpty(inviteCode)) {
                builder.addParam("invite_code", inviteCode);
            }
            builder.post()
                    .build()
                    .enqueue(mContext, new BaseCallBack<String>() {
                        @Override
                        public void onSuccess(String data, String msg) {
                            StyledDialogUtils.getInstance().dismissLoading();
                            // The server's message is shown as it comes, both on success and on
                            // error.
                            ToastUtils.show(mContext, msg);
                            // Back to the login screen, which started this one.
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
                            // A network or I/O failure has no server message, so a fixed
                            // service-error string is shown.
                            ToastUtils.show(mContext, getString(R.string.toast_service_error));
                        }
                    });
        }
    }

    /**
     * Requests the registration SMS code (type "1"); the countdown starts once the server accepts.
     */
    private void getVerification() {
        String phone = editRegisterPhone.getText().toString().trim();
        // Only the phone is validated here; the code and password fields are not read.
        if (StringUtils.isEmpty(phone)) {
            toast("请输入手机号");
        } else if (!InputCheckUtil.checkPhoneNum(phone)) {
            toast("请输入正确的手机号!");
        } else {
            StyledDialogUtils.getInstance().loading(mContext);
            BaseOkHttpClient.newBuilder()
                    .url(NetUrlUtils.SEND_MESSAGE)
                    .addParam("mobile", phone)
                    .addParam("type", "1")
                    .post()
                    .build()
                    .enqueue(mContext, new BaseCallBack<String>() {
                        @Override
                        public void onSuccess(String data, String msg) {
                            StyledDialogUtils.getInstance().dismissLoading();
                            ToastUtils.show(mContext, msg);
                            // The countdown starts only after the server accepts, so a rejected or
                            // failed request leaves the get-code text as it was.
                            new TimerUtil(tvRegisterGetCode).timers();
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
}
