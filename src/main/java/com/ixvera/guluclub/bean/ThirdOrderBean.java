/*
 * Read-only record of nine text fields, each null until filled from outside the class and returned
 * as stored.
 */
package com.ixvera.guluclub.bean;

public class ThirdOrderBean {

    private String commission;
    private String create_time;
    private String goods_img;
    private String goods_name;
    private String goods_num;
    private String goods_price;
    private String order_status;
    /**
     * pay_money, goods_price and commission are text, so "12.50" stays a string until a caller
     * parses it, and no total is checked here.
     */
    private String pay_money;
    private String shop_name;

    public String getCommission() {
        return commission;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getPay_money() {
        return pay_money;
    }

    public String getShop_name() {
        return shop_name;
    }
}
