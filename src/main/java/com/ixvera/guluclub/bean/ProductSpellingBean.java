/*
 * Read-only record holding an expire time, an id and a list of users, each user having a head and
 * a name as text.
 */
package com.ixvera.guluclub.bean;

import java.util.List;

public class ProductSpellingBean {

    private String expire_time;
    private String id;
    /**
     * Null, not empty, when nothing fills it; getUser_list returns the stored list itself, so a
     * caller's changes show here.
     */
    private List<UserListBean> user_list;
    private boolean spellEnd;

    public String getExpire_time() {
        return expire_time;
    }

    public String getId() {
        return id;
    }

    public List<UserListBean> getUser_list() {
        return user_list;
    }

    public void setSpellEnd(boolean spellEnd) {
        this.spellEnd = spellEnd;
    }

    public static class UserListBean {

        private String user_head;
        private String user_name;

        public String getUser_head() {
            return user_head;
        }

        public String getUser_name() {
            return user_name;
        }
    }
}
