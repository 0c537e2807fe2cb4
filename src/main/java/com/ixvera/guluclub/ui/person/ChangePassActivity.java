/*
 * Changes the account password. The submit handler checks the three fields in order and stops at
 * the first failing rule with a toast. changePassword then posts the old password, the new one and
 * the repeated new one while a loading dialog is shown. Every callback branch closes that dialog.
 * On success it clears the activity stack through AppManager with MainActivity passed to be kept,
 * opens the login screen and finishes this one.
 */
package com.ixvera.guluclub.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.AppManager;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.guluclub.MainActivity;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.ui.login.LoginActivity;

import java.io.IOException;

import okhttp3.Call;

public class ChangePassActivity extends BaseActivity {
    @BindView(R.id.edt_change_old)
    EditText mEdtChangeOld;
    @BindView(R.id.edt_change_new)
    EditText mEdtChangeNew;
    @BindView(R.id.edt_change_new_again)
    EditText mEdtChangeNewAgain;
    @BindView(R.id.btn_change_subit)
    Button mBtnChangeSubit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle("修改密码");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_pass;
    }

    @Override
    protected void initData() {
    }

    @OnClick(R.id.btn_change_subit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_change_subit:
                // The checks run in a fixed order, so with every field empty only the old-password
                // prompt appears.
                if (TextUtils.isEmpty(mEdtChangeOld.getText().toString().trim())) {
                    toast("请输入旧密码");
                    return;
                }
                if (TextUtils.isEmpty(mEdtChangeNew.getText().toString().trim())) {
                    toast("请输入新密码");
                    return;
                }
                if (TextUtils.isEmpty(mEdtChangeNewAgain.getText().toString().trim())) {
                    toast("请再次输入新密码");
                    return;
                }
                // Equality is tested on trimmed text, so "abc123 " and "abc123" count as matching,
                // and the trimmed value is what gets sent.
                if (!mEdtChangeNew.getText().toString().trim().equals(mEdtChangeNewAgain.getText().toString().trim())) {
                    toast("密码两次输入不一致");
                    return;
                }
                // Length is measured on the trimmed new password after the match test. For
                // example, "12345" (5 characters) and any 13-character value are refused, while
                // lengths 6 through 12 pass.
                if (mEdtChangeNew.getText().toString().trim().length() < 6 || mEdtChangeNew.getText().toString().trim().length() > 12) {
                    ToastUtils.show(mContext, "密码为6~12位");
                    return;
                }
                  changePassword();

            default:

                break;
        }

    }


    private void changePassword() {

        // The dialog is shown before the request is queued, and each of the three callbacks
        // dismisses it so it does not stay on screen.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.LOGIN_CHANGE_PASSWORD)
                .addParam("security_code", mEdtChangeOld.getText().toString().trim())
                .addParam("password", mEdtChangeNew.getText().toString().trim())
                .addParam("password_code", mEdtChangeNewAgain.getText().toString().trim())
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String message) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, message);
                        // Runs before LoginActivity is started, so the stack is cleared first and
                        // the login screen opens on top of what remains.
                        AppManager.getInstance().popAllActivityExceptOne(MainActivity.class);
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onError(int code, String message) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, message);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // A network failure has no server message, so the generic service-error
                        // string is shown.
                        ToastUtils.show(mContext, mContext.getString(R.string.toast_service_error));
                    }
                });
    }
}
