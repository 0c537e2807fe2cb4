/*
 * Read-only record of nine fields; only star and type start with a value, and the rest stay null
 * until filled from outside.
 */
package com.ixvera.guluclub.bean;

import java.util.List;

public class ProductCommentBean {

    private String avatar;
    private String content;
    private String create_time;
    private String head_img;
    private String nickname;
    /**
     * If left unfilled, star reads as "0", which Integer.parseInt turns into zero rather than
     * throwing as it would on null.
     */
    private String star = "0";
    private List<String> thumb;
    private String type = "";
    private String user_nickname;

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getNickname() {
        return nickname;
    }

    public String getStar() {
        return star;
    }

    public List<String> getThumb() {
        return thumb;
    }

    public String getType() {
        return type;
    }

    public String getUser_nickname() {
        return user_nickname;
    }
}
