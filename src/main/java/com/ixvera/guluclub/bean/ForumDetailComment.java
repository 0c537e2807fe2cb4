/*
 * Holds one forum comment together with its replies. The top-level comment has nine fields, each
 * with a getter and a setter, and one of them is a list of nested ReplysBean entries. Every value,
 * counts and flags included, is a String, so callers parse zan_count before arithmetic and compare
 * is_zan or is_self as text. The replies list is kept by reference, so the comment and whatever
 * code passed the list share the same list object.
 */
package com.ixvera.guluclub.bean;

import java.util.List;

public class ForumDetailComment {

    private String avatar;
    private String content;
    private String create_time;
    private String id;
    /**
     * A text flag, not a boolean. Its meaning depends on the string value the caller compares
     * against.
     */
    private String is_self;
    private String is_zan;
    private String nickname;
    /**
     * This field is null until something fills it, so code that iterates the replies must handle
     * null.
     */
    private List<ReplysBean> replys;
    private String zan_count;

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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIs_self() {
        return is_self;
    }

    public void setIs_self(String is_self) {
        this.is_self = is_self;
    }

    public String getIs_zan() {
        return is_zan;
    }

    /**
     * Overwrites the flag text unchanged. When a like is toggled, zan_count is not adjusted here
     * and must be set separately through setZan_count.
     */
    public void setIs_zan(String is_zan) {
        this.is_zan = is_zan;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public List<ReplysBean> getReplys() {
        return replys;
    }

    /**
     * Keeps the given list itself, not a copy. Adding to that list later changes this comment's
     * replies too, and passing null clears them.
     */
    public void setReplys(List<ReplysBean> replys) {
        this.replys = replys;
    }

    public String getZan_count() {
        return zan_count;
    }

    /**
     * Stores the new count text as given. To increase the count, the caller parses the old value,
     * adds to it and sets the result, so "4" becomes "5".
     */
    public void setZan_count(String zan_count) {
        this.zan_count = zan_count;
    }

    /**
     * One reply entry. It is static, so it can be created without an outer comment instance, and
     * like the outer class it keeps every value as a String. Its setters store values unchanged
     * and check nothing.
     */
    public static class ReplysBean {

        private String avatar;
        private String content;
        private String create_time;
        private String id;
        private String is_self;
        private String nickname;
        private String p_nickname;
        private String level;
        private String p_avatar;
        private String pid;
        private String status;
        private String update_time;
        private String user_id;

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

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIs_self() {
            return is_self;
        }

        /**
         * Stores the flag text as given. Only string comparison by the caller gives it meaning.
         */
        public void setIs_self(String is_self) {
            this.is_self = is_self;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getP_nickname() {
            return p_nickname;
        }

        public void setP_nickname(String p_nickname) {
            this.p_nickname = p_nickname;
        }

        /**
         * Like the other setters here, this overwrites the field with the given text without
         * validation.
         */
        public void setLevel(String level) {
            this.level = level;
        }

        public void setP_avatar(String p_avatar) {
            this.p_avatar = p_avatar;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}
