/*
 * Read-only holder of share content, title and URL strings; nothing inside the class sets them.
 */
package com.ixvera.guluclub.playling.bean;

public class ShareInfoBean {

    private String share_content;
    private String share_title;
    private String share_url;

    public String getShare_content() {
        return share_content;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_url() {
        return share_url;
    }
}
