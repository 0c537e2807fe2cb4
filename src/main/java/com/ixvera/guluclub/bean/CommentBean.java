/*
 * Holds one comment as ten String fields, each with a getter and a setter that store values
 * unchanged. Counts such as zan_count, zan_num and down_num are text, and so are the flags is_zan
 * and is_down. Changing a like or a count therefore means computing the new text and writing it
 * through the setters.
 */
package com.ixvera.guluclub.bean;

public class CommentBean {

    private String avatar;
    private String content;
    private String create_time;
    private String down_num;
    private String id;
    private String is_down;
    private String is_zan;
    private String nickname;
    /**
     * zan_count and zan_num are separate fields. Setting one leaves the other as it was, so code
     * that changes one must set the other itself if the two should match.
     */
    private String zan_count;
    private String zan_num;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getDown_num() {
        return down_num;
    }

    public void setDown_num(String down_num) {
        this.down_num = down_num;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIs_down() {
        return is_down;
    }

    public void setIs_down(String is_down) {
        this.is_down = is_down;
    }

    public String getIs_zan() {
        return is_zan;
    }

    public void setIs_zan(String is_zan) {
        // Stores the flag text as given, with no check against allowed values.
        this.is_zan = is_zan;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getZan_count() {
        return zan_count;
    }

    public void setZan_count(String zan_count) {
        this.zan_count = zan_count;
    }

    public String getZan_num() {
        return zan_num;
    }

    public void setZan_num(String zan_num) {
        this.zan_num = zan_num;
    }
}
