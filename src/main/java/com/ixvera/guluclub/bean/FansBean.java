package com.ixvera.guluclub.bean;

/**
 * Holds a follower row: avatar, create time, id, mobile, nickname, level name and type, all
 * Strings. Only type has a setter, so it is the one field the class lets callers rewrite; the rest
 * can be filled only by reflection.
 */
public class FansBean {

    private String avatar;
    private String create_time;
    private String id;
    private String mobile;
    private String nickname;
    private String type;
    private String user_level_name;

    public String getAvatar() {
        return avatar;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUser_level_name() {
        return user_level_name;
    }
}
