package com.ixvera.guluclub.bean;

/**
 * Pairs an id and a reason string with an int check marker. The marker starts at 0 and is the only
 * field with a setter.
 */
public class CaseBean {

    private int check;
    private String id;
    private String reason;

    public int getCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
    }

    public String getId() {
        return id;
    }

    public String getReason() {
        return reason;
    }
}
