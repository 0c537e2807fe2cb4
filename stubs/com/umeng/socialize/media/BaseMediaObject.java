// Stand-in base of Umeng U-Share's media (UMWeb, UMVideo, UMImage): what a share carries.
package com.umeng.socialize.media;

/**
 * Only holds the fields; toString builds the text ShareAction logs.
 */
public abstract class BaseMediaObject {

    protected String url;
    protected String title;
    protected String description;
    protected UMImage thumb;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + url + ", title=" + title + ", description=" + description
                + (thumb == null ? "" : ", thumb=" + thumb) + ")";
    }
}
