package com.ixvera.guluclub.bean;

/**
 * Holds an image string plus an int check marker, which starts at 0 and is the only field that can
 * be set.
 */
public class CodeBean {

    private int check;
    private String img;

    public int getCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
    }

    public String getImg() {
        return img;
    }
}
