/*
 * Read-only holder of four strings: href, name, thumb and type. The class has no setters or
 * constructor, so it only exposes values filled in from outside.
 */
package com.ixvera.guluclub.ui.Bean;

public class HomeBannerBean {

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
