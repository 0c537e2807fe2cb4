/*
 * Holds one forum post row as ten String fields. Only is_zan and zan_count have setters, so the
 * like flag and its count are the values the class lets callers change after the object is filled.
 * Both are text, so a like toggle parses zan_count, adjusts it and sets it back alongside the new
 * flag.
 */
package com.ixvera.guluclub.bean;

public class ForumIndexBean {

    private String avatar;
    private String content;
    private String id;
    private String is_zan;
    private String nickname;
    private String thumb;
    private String time;
    private String type;
    private String user_id;
    private String zan_count;

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getIs_zan() {
        return is_zan;
    }

    /**
     * Replaces only the flag. zan_count stays as it was unless setZan_count is also called.
     */
    public void setIs_zan(String is_zan) {
        this.is_zan = is_zan;
    }

    public String getNickname() {
        return nickname;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getZan_count() {
        return zan_count;
    }

    /**
     * Stores the count text unchanged. For example, after parsing "7" and adding one, the caller
     * passes "8".
     */
    public void setZan_count(String zan_count) {
        this.zan_count = zan_count;
    }
}
