package com.ixvera.guluclub.bean;

/**
 * Read-only product row of ten String fields: commission, coupon money, coupon url, id, market
 * price, name, price, sales, thumbnail and type. With no setters or constructor, only reflection
 * fills them. Prices and counts are text, so callers parse them before comparing or computing, and
 * they must handle null where no value was set.
 */
public class HomeRecommendBean {

    private String commission;
    private String coupon_money;
    private String coupon_url;
    private String id;
    private String market_price;
    private String name;
    private String price;
    private String sales;
    private String thumb;
    private String type;

    public String getCommission() {
        return commission;
    }

    public String getCoupon_money() {
        return coupon_money;
    }

    public String getCoupon_url() {
        return coupon_url;
    }

    public String getId() {
        return id;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getSales() {
        return sales;
    }

    public String getThumb() {
        return thumb;
    }

    public String getType() {
        return type;
    }
}
