/*
 * Read-only record of nine text fields, each exposed by a getter; no constructor or setter assigns
 * them, so every value is null until something outside the class fills the fields.
 */
package com.ixvera.guluclub.bean;

public class LifeRecommendBean {

    private String head_img;
    private String id;
    /**
     * Both prices are held as String, so any arithmetic on them needs a parse first.
     */
    private String market_price;
    private String price;
    private String show_num;
    private String thumb;
    private String title;
    private String user_id;
    private String user_nickname;

    public String getHead_img() {
        return head_img;
    }

    public String getId() {
        return id;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getPrice() {
        return price;
    }

    public String getShow_num() {
        return show_num;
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
