// Stand-in for the Hyphenate (Easemob) kefu SDK's com.hyphenate.helpdesk.model.VisitorTrack: the product the
// visitor asks about.
package com.hyphenate.helpdesk.model;

/**
 * Setters return this for chaining; toString leaves out desc.
 */
public class VisitorTrack {

    private String title;
    private String price;
    private String desc;
    private String imageUrl;

    public VisitorTrack title(String title) {
        this.title = title;
        return this;
    }

    public VisitorTrack price(String price) {
        this.price = price;
        return this;
    }

    public VisitorTrack desc(String desc) {
        this.desc = desc;
        return this;
    }

    public VisitorTrack imageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    @Override
    public String toString() {
        return "product " + title + " ¥" + price + " " + imageUrl;
    }
}
