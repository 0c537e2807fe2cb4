/*
 * Read-only pair of text fields, id and title, with getters only.
 */
package com.ixvera.guluclub.bean;

public class SuggestBean {

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
