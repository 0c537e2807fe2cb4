/*
 * Read-only record of an item's id, title, desc, content, thumb, create_time and order_sn, all as
 * strings. is_read alone has a setter, so it is the only field that can change after the object is
 * filled.
 */
package com.ixvera.guluclub.ui.Bean;

public class SystemBean {

    private String content;
    private String create_time;
    private String desc;
    private String id;
    private String is_read;
    private String order_sn;
    private String thumb;
    private String title;

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDesc() {
        return desc;
    }

    public String getId() {
        return id;
    }

    public String getIs_read() {
        return is_read;
    }

    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }
}
