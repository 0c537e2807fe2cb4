package com.ixvera.guluclub.bean;

/**
 * Holds a coupon's id, name, end time, minimum order amount, money, status and type as Strings. It
 * also has an int isCanUser, the only settable field, which reads 0 until set. Amounts stay text,
 * so comparing min_order_money with a total requires parsing both first.
 */
public class CouponBean {

    private String coupon_id;
    private String coupon_name;
    private String end_time;
    private int isCanUser;
    private String min_order_money;
    private String money;
    private String status;
    private String type;

    public String getCoupon_id() {
        return coupon_id;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public String getEnd_time() {
        return end_time;
    }

    public int getIsCanUser() {
        return isCanUser;
    }

    /**
     * Accepts any int; no range is checked.
     */
    public void setIsCanUser(int isCanUser) {
        this.isCanUser = isCanUser;
    }

    public String getMin_order_money() {
        return min_order_money;
    }

    public String getMoney() {
        return money;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }
}
