package com.ixvera.guluclub.bean;

/**
 * Read-only row of title, integral and create time. integral is text, so totals need parsing
 * first.
 */
public class IntegerBean {

    private String title;
    private String integral;
    private String create_time;

    public String getTitle() {
        return title;
    }

    public String getIntegral() {
        return integral;
    }

    public String getCreate_time() {
        return create_time;
    }
}
