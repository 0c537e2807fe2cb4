package com.ixvera.guluclub.bean;

/**
 * Read-only pair of avatar and nickname Strings that has no setters.
 */
public class HomeOrderBean {

    private String avatar;
    private String nickname;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }
}
