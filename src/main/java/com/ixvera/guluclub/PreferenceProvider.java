/*
 * Keeps the user's login state, profile fields, reward texts and first-run flags in one
 * SharedPreferences file opened in the constructor. Every string value goes through get and put,
 * so all of them share one default and one save path; only the login flag is stored as a boolean.
 * Invite code, user type, shop id, ID number, real name and IM user name are only written here, as
 * no getter reads them.
 */
package com.ixvera.guluclub;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The stored user and app state behind MyApplication.mPreferenceProvider, kept in
 * SharedPreferences. Strings read as "" until they are set.
 */
public class PreferenceProvider {
    private static final String NAME = "guluclub";
    private final SharedPreferences mPreferences;

    public PreferenceProvider(Context context) {
        // MODE_PRIVATE makes the file private to this app; each instance opened with NAME sees the
        // same stored values.
        mPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private String get(String key) {
        return mPreferences.getString(key, "");
    }

    private void put(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get right after put already sees the new value.
        mPreferences.edit().putString(key, value).apply();
    }

    public boolean getIsLogin() {
        // Stored as a boolean, so this key must not be read through get: getString on it throws
        // ClassCastException.
        return mPreferences.getBoolean("isLogin", false);
    }

    public void setIsLogin(boolean isLogin) {
        mPreferences.edit().putBoolean("isLogin", isLogin).apply();
    }

    public String getUId() {
        return get("uid");
    }

    public void setUId(String uid) {
        put("uid", uid);
    }

    public String getToken() {
        return get("token");
    }

    public void setToken(String token) {
        put("token", token);
    }

    public String getUserName() {
        return get("userName");
    }

    public void setUserName(String userName) {
        put("userName", userName);
    }

    public String getMobile() {
        return get("mobile");
    }

    public void setMobile(String mobile) {
        put("mobile", mobile);
    }

    public String getPhoto() {
        return get("photo");
    }

    public void setPhoto(String photo) {
        put("photo", photo);
    }

    public String getAddress() {
        return get("address");
    }

    public void setAddress(String address) {
        put("address", address);
    }

    public String getLastid() {
        return get("lastid");
    }

    public void setLastid(String lastid) {
        put("lastid", lastid);
    }

    public String getRewardTo() {
        return get("rewardTo");
    }

    public void setRewardTo(String rewardTo) {
        put("rewardTo", rewardTo);
    }

    public String getRewardDesc() {
        return get("rewardDesc");
    }

    public void setRewardDesc(String rewardDesc) {
        put("rewardDesc", rewardDesc);
    }

    /**
     * "true" once the user has agreed to the first-run consent popup.
     */
    public String getIsFirst() {
        // MyApplication.onCreate compares this with "true", so "" or any other text means consent
        // was not given.
        return get("isFirst");
    }

    public void setIsFirst(String isFirst) {
        put("isFirst", isFirst);
    }

    /**
     * Empty until MainActivity has run once; SplashActivity shows the guide while it is empty.
     */
    public String getGuide() {
        return get("guide");
    }

    public void setGuide(String guide) {
        put("guide", guide);
    }

    public String getBirthday() {
        return get("birthday");
    }

    public void setBirthday(String birthday) {
        put("birthday", birthday);
    }

    public void setInviteCode(String inviteCode) {
        put("inviteCode", inviteCode);
    }

    public void setUserType(String userType) {
        put("userType", userType);
    }

    public void setShopId(String shopId) {
        put("shopId", shopId);
    }

    public void setIdNumber(String idNumber) {
        put("idNumber", idNumber);
    }

    public void setRealName(String realName) {
        put("realName", realName);
    }

    public void setIMUserName(String imUserName) {
        put("imUserName", imUserName);
    }
}
