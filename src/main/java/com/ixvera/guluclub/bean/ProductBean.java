/*
 * Serializable read-only record of seven text fields, exposed only through getters.
 */
package com.ixvera.guluclub.bean;

import java.io.Serializable;

/**
 * Implementing Serializable lets an instance go into a Bundle or Intent extra, and since every
 * field is a String the whole object serializes with no extra work.
 */
public class ProductBean implements Serializable {

    private String goods_id;
    private String goods_money;
    private String goods_name;
    private String goods_thumb;
    private String num;
    private String shop_price;
    private String sku_name;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_money() {
        return goods_money;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_thumb() {
        return goods_thumb;
    }

    public String getNum() {
        return num;
    }

    public String getShop_price() {
        return shop_price;
    }

    public String getSku_name() {
        return sku_name;
    }
}
