/*
 * Holds the data for a life-service preview: a title, two text fields named contect and content,
 * money, an original price, a present price, and two lists of picture strings. Every field has a
 * getter and a setter. It is Serializable, so an instance can be written and read back whole, but
 * the lists serialize only if their runtime list type is serializable too.
 */
package com.ixvera.guluclub.bean;

import java.io.Serializable;
import java.util.List;

public class LifePreviewBean implements Serializable {

    private List<String> bannerPictures;
    private String contect;
    private String content;
    private String money;
    private String originalPrice;
    private String presentPrice;
    private List<String> productPictures;
    private String title;

    public List<String> getBannerPictures() {
        return bannerPictures;
    }

    /**
     * Keeps the caller's list, not a copy, so later edits to that list change the preview's banner
     * pictures too.
     */
    public void setBannerPictures(List<String> bannerPictures) {
        this.bannerPictures = bannerPictures;
    }

    public String getContect() {
        return contect;
    }

    /**
     * contect and content are two separate fields. Setting one does not touch the other.
     */
    public void setContect(String contect) {
        this.contect = contect;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    /**
     * Prices are stored as text, with no format or range check.
     */
    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getPresentPrice() {
        return presentPrice;
    }

    public void setPresentPrice(String presentPrice) {
        this.presentPrice = presentPrice;
    }

    public List<String> getProductPictures() {
        return productPictures;
    }

    /**
     * Stores the given list reference as is. Passing null leaves the preview with no product
     * picture list.
     */
    public void setProductPictures(List<String> productPictures) {
        this.productPictures = productPictures;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
