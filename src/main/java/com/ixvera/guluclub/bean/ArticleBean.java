/*
 * Read-only article row of create time, id, thumbnail and title Strings. The time stays text, so
 * any date math means parsing it first.
 */
package com.ixvera.guluclub.bean;

public class ArticleBean {

    private String create_time;
    private String id;
    private String thumb;
    private String title;

    public String getCreate_time() {
        return create_time;
    }

    public String getId() {
        return id;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }
}
