package com.ixvera.guluclub.bean;

/**
 * Read-only row of id, title, thumbnail and create time Strings. The time stays text, so date math
 * needs parsing first.
 */
public class HotInfoBean {

    private String id;
    private String title;
    private String thumb;
    private String create_time;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getCreate_time() {
        return create_time;
    }
}
