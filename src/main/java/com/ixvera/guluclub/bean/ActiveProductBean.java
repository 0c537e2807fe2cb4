/*
 * Holds one activity product row. Every value is a String, prices and counts included, so callers
 * must parse numbers themselves and must handle null where no value was filled in. Only is_full
 * and sales_sum have setters, so these are the only two fields the class's own methods let callers
 * change after the object is filled.
 */
package com.ixvera.guluclub.bean;

public class ActiveProductBean {

    private String activity_id;
    private String activity_price;
    private String commission;
    private String goods_id;
    private String have_sum;
    private String is_full;
    private String market_price;
    private String name;
    private String rate;
    private String sales_sum;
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

    public String getGoods_id() {
        return goods_id;
    }

    public String getHave_sum() {
        return have_sum;
    }

    public String getIs_full() {
        return is_full;
    }

    /**
     * Replaces the stored flag text as given. Nothing here limits it to a fixed set of values.
     */
    public void setIs_full(String is_full) {
        this.is_full = is_full;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getName() {
        return name;
    }

    public String getRate() {
        return rate;
    }

    public String getSales_sum() {
        return sales_sum;
    }

    /**
     * Overwrites the sales text unchanged. To add to it, parse the current value, add, and set the
     * result back.
     */
    public void setSales_sum(String sales_sum) {
        this.sales_sum = sales_sum;
    }

    public String getThumb() {
        return thumb;
    }
}
