package com.ixvera.guluclub.bean;

/**
 * Read-only pair of an id and a thumbnail String, with no setters.
 */
public class ImageBean {

    private String id;
    private String thumb;

    public String getId() {
        return id;
    }

    public String getThumb() {
        return thumb;
    }
}
