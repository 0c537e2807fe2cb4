/*
 * Holds start_time and end_time as read-only text plus a check int that only setCheck changes, 0
 * at first.
 */
package com.ixvera.guluclub.bean;

public class TimeBean {

    private int check;
    private String end_time;
    private String start_time;

    public int getCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getStart_time() {
        return start_time;
    }
}
