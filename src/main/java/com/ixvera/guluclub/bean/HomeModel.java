package com.ixvera.guluclub.bean;

/**
 * Read-only home entry with category flag, name, params and thumbnail Strings. params is kept as
 * raw text and is not parsed here.
 */
public class HomeModel {

    private String is_category;
    private String name;
    private String params;
    private String thumb;

    public String getIs_category() {
        return is_category;
    }

    public String getName() {
        return name;
    }

    public String getParams() {
        return params;
    }

    public String getThumb() {
        return thumb;
    }
}
