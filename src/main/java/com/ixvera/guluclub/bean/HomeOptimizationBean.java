package com.ixvera.guluclub.bean;

/**
 * Read-only product row with eight String fields: commission, coupon money, id, name, price,
 * sales, thumbnail and type. Numbers stay text, so any arithmetic on price or coupon_money needs
 * parsing first, and a null field means no value was filled in.
 */
public class HomeOptimizationBean {

    private String commission;
    private String coupon_money;
    private String id;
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

    public String getId() {
        return id;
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
