package com.ixvera.guluclub.bean;

/**
 * Holds one cart line: commission, goods name, thumbnail, id, price and sku name as Strings, plus
 * an int num and an int check. Only check and num have setters, so they are the fields callers can
 * change, and both start at 0.
 */
public class CarBean {

    private int check;
    private String commission;
    private String goods_name;
    private String goods_thumb;
    private String id;
    private int num;
    private String price;
    private String sku_name;

    public int getCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
    }

    public String getCommission() {
        return commission;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_thumb() {
        return goods_thumb;
    }

    public String getId() {
        return id;
    }

    public int getNum() {
        return num;
    }

    /**
     * Takes any int, including zero or negatives. No bounds are enforced here.
     */
    public void setNum(int num) {
        this.num = num;
    }

    public String getPrice() {
        return price;
    }

    public String getSku_name() {
        return sku_name;
    }
}
