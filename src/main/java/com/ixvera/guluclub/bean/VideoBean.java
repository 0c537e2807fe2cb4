/*
 * Read-only record of six text fields, among them videoUrl and videoTime, returned as stored.
 */
package com.ixvera.guluclub.bean;

public class VideoBean {

    private String id;
    private String show_num;
    private String thumb;
    private String title;
    /**
     * videoTime is text, so the class does no conversion to seconds or any other unit.
     */
    private String videoTime;
    private String videoUrl;

    public String getId() {
        return id;
    }

    public String getShow_num() {
        return show_num;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
