/*
 * Serializable record of five text fields in which isReceived is the only one a caller can change.
 */
package com.ixvera.guluclub.bean;

import java.io.Serializable;

public class SystemCouponBean implements Serializable {

    private String end_time;
    private String id;
    private String isReceived;
    private String money;
    private String name;

    public String getEnd_time() {
        return end_time;
    }

    public String getId() {
        return id;
    }

    public String getIsReceived() {
        return isReceived;
    }

    /**
     * Stores the value as given with no check on its content; the change travels with the object
     * if it is later serialized.
     */
    public void setIsReceived(String isReceived) {
        this.isReceived = isReceived;
    }

    public String getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }
}
