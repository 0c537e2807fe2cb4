/*
 * Read-only record of thirteen fields: twelve text values, from goods and group data to
 * share_title, share_desc and share_url, plus a group_user list whose SpellingUserBean entries
 * each hold one user_head.
 */
package com.ixvera.guluclub.bean;

import java.util.List;

public class SpellingDetailBean {

    private String activity_id;
    /**
     * expire_time is text, so anything timed from it must parse it first; the class does no
     * parsing or check.
     */
    private String expire_time;
    private String goods_id;
    private String goods_name;
    private String goods_thumb;
    private String group_status;
    /**
     * getGroup_user hands back the stored list, which is null, not empty, when nothing filled it.
     */
    private List<SpellingUserBean> group_user;
    private String num;
    private String share_desc;
    private String share_title;
    private String share_url;
    private String shop_price;
    private String sku_name;

    public String getActivity_id() {
        return activity_id;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_thumb() {
        return goods_thumb;
    }

    public String getGroup_status() {
        return group_status;
    }

    public List<SpellingUserBean> getGroup_user() {
        return group_user;
    }

    public String getNum() {
        return num;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getShop_price() {
        return shop_price;
    }

    public String getSku_name() {
        return sku_name;
    }

    public static class SpellingUserBean {

        private String user_head;

        public String getUser_head() {
            return user_head;
        }
    }
}
