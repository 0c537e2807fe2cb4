package com.ixvera.guluclub.bean;

/**
 * Holds a product row with activity id, activity price, market price, commission, id, name and
 * thumbnail, all Strings that must be parsed before any arithmetic. No setters exist, so only
 * reflection fills these fields.
 */
public class CollageBean {

    private String activity_id;
    private String activity_price;
    private String commission;
    private String id;
    private String market_price;
    private String name;
    private String thumb;

    public String getActivity_id() {
        return activity_id;
    }

    public String getActivity_price() {
        return activity_price;
    }

    public String getCommission() {
        return commission;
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

    public String getThumb() {
        return thumb;
    }
}
