/*
 * Read-only holder of an int type with a name and a thumb string; nothing in the class sets them.
 */
package com.ixvera.guluclub.ui.Bean;

public class HomeVjraBean {

    private int type;
    private String name;
    private String thumb;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getThumb() {
        return thumb;
    }
}
