/*
 * Read-only record of seven text fields, all null until filled from outside the class.
 */
package com.ixvera.guluclub.bean;

public class RecommendAroundBean {

    private String address;
    private String category;
    private String id;
    /**
     * per_cost and score are Strings, so sorting them as text puts "10" before "9"; compare them
     * as numbers only after a parse.
     */
    private String per_cost;
    private String score;
    private String thumb;
    private String title;

    public String getAddress() {
        return address;
    }

    public String getCategory() {
        return category;
    }

    public String getId() {
        return id;
    }

    public String getPer_cost() {
        return per_cost;
    }

    public String getScore() {
        return score;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }
}
