/*
 * Keeps the login state in MyApplication.mPreferenceProvider, and a user counts as logged in only
 * when both the stored user ID and token are non-empty. The check methods read those two values,
 * and the Activity variants show a dialog that leads to LoginActivity. saveLoginInfo writes the
 * profile after login and then starts the ChatClient login and the JPush alias, while
 * clearUserInfo blanks the stored fields.
 */
package com.ixvera.guluclub.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import cn.jpush.android.api.JPushInterface;

import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.guluclub.MyApplication;
import com.ixvera.guluclub.ui.Bean.LoginBean;
import com.ixvera.guluclub.ui.login.LoginActivity;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.kongzue.dialog.v3.MessageDialog;

/**
 * 用户登录验证工具类
 */
public class LoginCheckUtils {
    private static final String TAG = "LoginCheckUtils";
    /**
     * 登录验证回调
     */
    public interface CheckCallBack {
        void onCheckResult(boolean isLogin);
    }

    /**
     * 验证是否登录
     */
    public static boolean checkUserIsLogin(Context mContext) {
        // Only the user ID and token decide the result; the stored isLogin flag and the passed
        // Context are not read, so a flag left true with a blank token still gives false.
        String userId = MyApplication.mPreferenceProvider.getUId();
        String token = MyApplication.mPreferenceProvider.getToken();
        if (!StringUtils.isEmpty(userId) && !StringUtils.isEmpty(token)) {
            return true;
        }
        return false;
    }

    /**
     * 验证是否登录，未登录时清除用户信息并提示登录
     */
    public static void checkUserIsLogin(Activity mContext, CheckCallBack mCallBack) {
        String userId = MyApplication.mPreferenceProvider.getUId();
        String token = MyApplication.mPreferenceProvider.getToken();
        // Either value empty means logged out: stored user fields are blanked first, then the
        // callback gets false, and only after that the prompt opens, so the callback runs before
        // the user sees the dialog.
        if (StringUtils.isEmpty(userId) || StringUtils.isEmpty(token)) {
            clearUserInfo(mContext);
            mCallBack.onCheckResult(false);
            showLoginDialog(mContext, false);
        } else {
            mCallBack.onCheckResult(true);
        }
    }

    /**
     * 弹出提示登录的对话框，确定后进入登录页
     */
    public static void showLoginDialog(Activity activity, boolean ishelp) {
       try {
        // The cast needs an AppCompatActivity; any other Activity throws ClassCastException, which
        // the surrounding catch only prints, so no dialog appears.
        MessageDialog.show((AppCompatActivity) activity, "温馨提示", "您还没有登录，请先登录！",
                "确定", "取消").setOnOkButtonClickListener((baseDialog, v) -> {
            // With ishelp set, confirming also blanks stored user fields, logs out of ChatClient
            // and sets the JPush alias to empty before the login screen opens; with false, stored
            // data is left untouched.
            if (ishelp){
                clearUserInfo(activity);
                ChatClient.getInstance().logout(true, null);
                JPushInterface.setAlias(activity, 1, "");
                JPushInterface.onResume(activity);
            }

            Intent intent=new Intent(activity, LoginActivity.class);
            intent.putExtra("isFromActivity",1);
            activity.startActivity(intent);
            return false;
        }).show();
       }catch (Exception e){
           e.printStackTrace();
       }
    }

    public static boolean checkLoginShowDialog(Activity activity){
        // Unlike the two-argument checkUserIsLogin, a failed check here shows the dialog without
        // clearing stored user data, and the boolean lets the caller stop its own action.
        if (!checkUserIsLogin(activity)){
          showLoginDialog(activity,false);
          return false;
        }else {
          return   true;
        }
    }

    public static void updateUserInfo(LoginBean data) {
        // Refreshes profile fields only: it sets no isLogin flag, stores user_name instead of the
        // nickname, and starts neither the chat login nor the push alias. Appending an empty
        // string turns a null field into the text "null".
        MyApplication.mPreferenceProvider.setToken(data.getUserinfo().getUser_token()+"");
        MyApplication.mPreferenceProvider.setMobile(data.getUserinfo().getMobile()+"");
        MyApplication.mPreferenceProvider.setUId(data.getUserinfo().getId()+"");
        MyApplication.mPreferenceProvider.setPhoto(data.getUserinfo().getHead_img()+"");
        MyApplication.mPreferenceProvider.setUserName(data.getUserinfo().getUser_name()+"");

    }

    /**
     * 保存用户登录信息
     */
    public static void saveLoginInfo(LoginBean data, Context mContext) {
        // All preference writes finish before hxLogin and setAlias run, so the stored ID and token
        // are in place when those asynchronous calls start.
        MyApplication.mPreferenceProvider.setIsLogin(true);
        MyApplication.mPreferenceProvider.setToken(data.getUserinfo().getUser_token()+"");
        MyApplication.mPreferenceProvider.setMobile(data.getUserinfo().getMobile()+"");
        MyApplication.mPreferenceProvider.setUId(data.getUserinfo().getId()+"");
        MyApplication.mPreferenceProvider.setPhoto(data.getUserinfo().getHead_img()+"");
        // An empty nickname falls back to the prefix plus the mobile number from index 9 on; for
        // example 12345678901 gives 01. A mobile shorter than nine characters makes substring
        // throw.
        MyApplication.mPreferenceProvider.setUserName(TextUtils.isEmpty(data.getUserinfo().getUser_nickname())?
                "用户"+data.getUserinfo().getMobile().substring(9):data.getUserinfo().getUser_nickname()+"");
        MyApplication.mPreferenceProvider.setAddress(data.getUserinfo().getAddress());
        MyApplication.mPreferenceProvider.setBirthday(data.getUserinfo().getBirthday());
        hxLogin(data.getUserinfo().getId());
        setAlias(data, mContext);
    }


    /**
     * 清除用户信息
     */
    public static void clearUserInfo(Activity mContext) {
        // Blanks fields that saveLoginInfo never writes, such as user type, shop ID and real name,
        // but leaves address and birthday; it does not log out of ChatClient or reset the push
        // alias, which only the ishelp path of showLoginDialog adds.
        MyApplication.mPreferenceProvider.setIsLogin(false);
        MyApplication.mPreferenceProvider.setToken("");
        MyApplication.mPreferenceProvider.setUId("");
        MyApplication.mPreferenceProvider.setUserName("");
        MyApplication.mPreferenceProvider.setUserType("");
        MyApplication.mPreferenceProvider.setMobile("");
        MyApplication.mPreferenceProvider.setPhoto("");
        MyApplication.mPreferenceProvider.setShopId("");
        MyApplication.mPreferenceProvider.setIdNumber("");
        MyApplication.mPreferenceProvider.setRealName("");
        MyApplication.mPreferenceProvider.setIMUserName("");
    }

    /**
     * 设置别名
     */
    private static void setAlias(LoginBean data, Context context) {
        // The alias is the user token under sequence number 1, the same sequence the logout path
        // uses when it sets an empty alias.
        JPushInterface.setAlias(context, 1, data.getUserinfo().getUser_token());
        JPushInterface.onResume(context);
    }

    /**
     * Runs a chain of asynchronous ChatClient calls: log in with the user ID; on error code 204
     * register that ID and log in once registration succeeds; if registration fails with 203, log
     * in anyway. Every other error and every success is ignored and nothing is reported back, and
     * the catch only covers exceptions thrown while starting the first login, not those inside the
     * callbacks.
     */
    public static void hxLogin(String userID) {
        try {
          /*
        调用方法登录环信
         */
            ChatClient.getInstance().login(userID, "123456", new Callback() {
                @Override
                public void onProgress(int i, String s) {

                }

                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(int errorCode, String s) {
                    if (errorCode==204){
                        ChatClient.getInstance().register(userID, "123456", new Callback() {
                            @Override
                            public void onProgress(int i, String s) {

                            }

                            @Override
                            public void onSuccess() {
                                //注册成功后登陆
                                ChatClient.getInstance().login(userID, "123456", new Callback() {
                                    @Override
                                    public void onProgress(int i, String s) {

                                    }

                                    @Override
                                    public void onSuccess() {

                                    }

                                    @Override
                                    public void onError(int i, String s) {

                                    }
                                });
                            }

                            @Override
                            public void onError(int i, String s) {
                                switch (i) {
                                    case 203:
                                    /*
                                    如果帐户存在则直接登录
                                     */
                                        ChatClient.getInstance().login(userID, "123456", new Callback() {
                                            @Override
                                            public void onProgress(int i, String s) {

                                            }

                                            @Override
                                            public void onSuccess() {

                                            }

                                            @Override
                                            public void onError(int i, String s) {

                                            }
                                        });
                                        break;

                                }
                            }
                        });
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
