/*
 * Read-only holder of a link, name, thumbnail and type as Strings. With no setters or constructor,
 * its fields can be filled only by reflection.
 */
package com.ixvera.guluclub.bean;

public class AdvBean {

    private String href;
    private String name;
    private String thumb;
    private String type;

    public String getHref() {
        return href;
    }

    public String getName() {
        return name;
    }

    public String getThumb() {
        return thumb;
    }

    public String getType() {
        return type;
    }
}
