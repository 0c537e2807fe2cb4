package com.ixvera.guluclub.bean;

/**
 * Read-only product row of id, name, price, thumbnail and type Strings, plus an int is_identify
 * that reads 0 when no value was filled in.
 */
public class CopyGoodsBean {

    private int is_identify;
    private String id;
    private String name;
    private String price;
    private String thumb;
    private String type;

    public int getIs_identify() {
        return is_identify;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getThumb() {
        return thumb;
    }

    public String getType() {
        return type;
    }
}
