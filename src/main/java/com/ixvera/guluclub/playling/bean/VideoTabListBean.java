/*
 * Read-only pair of a file name and a video URL string.
 */
package com.ixvera.guluclub.playling.bean;

public class VideoTabListBean {

    private String file_name;
    private String video_url;

    public String getFile_name() {
        return file_name;
    }

    public String getVideo_url() {
        return video_url;
    }
}
