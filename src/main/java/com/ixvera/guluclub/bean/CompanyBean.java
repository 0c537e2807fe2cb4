package com.ixvera.guluclub.bean;

/**
 * Holds an id and a name with an int check marker, which is 0 until set and is the only settable
 * field.
 */
public class CompanyBean {

    private int check;
    private String id;
    private String name;

    public int getCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
