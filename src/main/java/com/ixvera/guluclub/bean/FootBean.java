package com.ixvera.guluclub.bean;

/**
 * Holds one viewed product row. It has ten String fields (ids, prices, sales, commission, coupon
 * money, name, thumbnail and type) and an int check marker. check is the only field with a setter
 * and reads 0 until it is set.
 */
public class FootBean {

    private int check;
    private String commission;
    private String coupon_money;
    private String goods_id;
    private String id;
    private String market_price;
    private String name;
    private String price;
    private String sales;
    private String thumb;
    private String type;

    public int getCheck() {
        return check;
    }

    /**
     * Any int is accepted. Nothing here restricts check to particular values.
     */
    public void setCheck(int check) {
        this.check = check;
    }

    public String getCommission() {
        return commission;
    }

    public String getCoupon_money() {
        return coupon_money;
    }

    public String getGoods_id() {
        return goods_id;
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
