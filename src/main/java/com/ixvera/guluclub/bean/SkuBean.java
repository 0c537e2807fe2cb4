/*
 * Read-only record of six text fields, among them price, activity_price and stock.
 */
package com.ixvera.guluclub.bean;

public class SkuBean {

    private String activity_price;
    private String key;
    private String picture;
    private String price;
    private String sku_id;
    /**
     * stock is text, so comparing it with a requested count needs Integer.parseInt first.
     */
    private String stock;

    public String getActivity_price() {
        return activity_price;
    }

    public String getKey() {
        return key;
    }

    public String getPicture() {
        return picture;
    }

    public String getPrice() {
        return price;
    }

    public String getSku_id() {
        return sku_id;
    }

    public String getStock() {
        return stock;
    }
}
