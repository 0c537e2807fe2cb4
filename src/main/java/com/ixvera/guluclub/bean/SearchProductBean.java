/*
 * Read-only record of eight text fields, each returned as stored by its getter.
 */
package com.ixvera.guluclub.bean;

public class SearchProductBean {

    private String commission;
    /**
     * The money fields are text, so Double.parseDouble on them throws when a value is null or
     * blank; check those cases first.
     */
    private String coupon_money;
    private String id;
    private String market_price;
    private String name;
    private String price;
    private String sales;
    private String thumb;

    public String getCommission() {
        return commission;
    }

    public String getCoupon_money() {
        return coupon_money;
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
}
