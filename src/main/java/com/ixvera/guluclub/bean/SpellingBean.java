/*
 * Record of ten text fields where g_status is the only one with a setter and the rest are
 * read-only.
 */
package com.ixvera.guluclub.bean;

public class SpellingBean {

    private String expire_time;
    private String g_status;
    /**
     * goods_money and shop_price are both text; nothing in the class relates them to each other or
     * to goods_num.
     */
    private String goods_money;
    private String goods_name;
    private String goods_num;
    private String goods_thumb;
    private String gu_status;
    private String order_sn;
    private String shop_price;
    private String sku_name;

    public String getExpire_time() {
        return expire_time;
    }

    public String getG_status() {
        return g_status;
    }

    /**
     * Overwrites g_status on this instance only; gu_status is a separate field and is left as it
     * was.
     */
    public void setG_status(String g_status) {
        this.g_status = g_status;
    }

    public String getGoods_money() {
        return goods_money;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public String getGoods_thumb() {
        return goods_thumb;
    }

    public String getGu_status() {
        return gu_status;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getShop_price() {
        return shop_price;
    }

    public String getSku_name() {
        return sku_name;
    }
}
