/*
 * Holds one video item with its URL and thumb, plus the linked goods' name, price, coupon money,
 * commission and thumbnail, all kept as strings, counts included. Only comments_count, is_zan and
 * zan_count have setters, so these three are the fields that can change after the object is
 * filled. The others stay as delivered.
 */
package com.ixvera.guluclub.ui.Bean;

public class HomeVideoBean {

    private String bind_id;
    private String bind_type;
    /**
     * A count kept as text; arithmetic needs parsing first, so "12" must become 12 before adding
     * 1.
     */
    private String comments_count;
    private String goods_commission;
    private String goods_coupon_money;
    private String goods_name;
    private String goods_price;
    private String goods_thumb;
    private String id;
    private String is_zan;
    private String thumb;
    private String video_url;
    private String zan_count;

    public String getBind_id() {
        return bind_id;
    }

    public String getBind_type() {
        return bind_type;
    }

    public String getComments_count() {
        return comments_count;
    }

    public void setComments_count(String comments_count) {
        this.comments_count = comments_count;
    }

    public String getGoods_commission() {
        return goods_commission;
    }

    public String getGoods_coupon_money() {
        return goods_coupon_money;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_thumb() {
        return goods_thumb;
    }

    public String getId() {
        return id;
    }

    public String getIs_zan() {
        return is_zan;
    }

    public void setIs_zan(String is_zan) {
        this.is_zan = is_zan;
    }

    public String getThumb() {
        return thumb;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getZan_count() {
        return zan_count;
    }

    public void setZan_count(String zan_count) {
        this.zan_count = zan_count;
    }
}
