// Stand-in for Umeng U-Share's com.umeng.socialize.UMShareConfig: sign-in options.
package com.umeng.socialize;

public class UMShareConfig {

    public boolean isNeedAuthOnGetUserInfo;
}
