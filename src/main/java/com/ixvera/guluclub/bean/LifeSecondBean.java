/*
 * Record of fourteen text fields with getters, where status is the only field a caller can change;
 * nothing in the class assigns the other thirteen, so they keep whatever is filled in from
 * outside, or null.
 */
package com.ixvera.guluclub.bean;

public class LifeSecondBean {

    private String create_time;
    private String hand_price;
    private String head_img;
    private String id;
    private String is_pay;
    private String market_price;
    private String order_sn;
    private String price;
    private String show_num;
    private String status;
    private String thumb;
    private String title;
    private String user_id;
    private String user_nickname;

    public String getCreate_time() {
        return create_time;
    }

    public String getHand_price() {
        return hand_price;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getId() {
        return id;
    }

    public String getIs_pay() {
        return is_pay;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getPrice() {
        return price;
    }

    public String getShow_num() {
        return show_num;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Replaces status in place, so every holder of this same instance sees the new value; the
     * string passed in is stored with no check, null included.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }
}
