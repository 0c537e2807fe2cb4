package com.ixvera.guluclub.forum;

import com.ixvera.guluclub.MyApplication;

/** Test helper: logs the forum user 8 ("测试用户") in through the preference provider. */
final class ForumLogin {
    private ForumLogin() {
    }

    static void logIn() {
        MyApplication.mPreferenceProvider.setUId("8");
        MyApplication.mPreferenceProvider.setToken("t8");
        MyApplication.mPreferenceProvider.setIsLogin(true);
        MyApplication.mPreferenceProvider.setUserName("测试用户");
    }
}
