package com.ixvera.guluclub.bean;

public class CopyGoodsBean {

    private int is_identify;

    public int getIs_identify() {
        return is_identify;
    }
}
