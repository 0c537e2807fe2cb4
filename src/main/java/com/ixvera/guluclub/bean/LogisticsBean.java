/*
 * Holds two read-only text values, AcceptStation and AcceptTime, which nothing in the class
 * assigns.
 */
package com.ixvera.guluclub.bean;

public class LogisticsBean {

    private String AcceptStation;
    private String AcceptTime;

    public String getAcceptStation() {
        return AcceptStation;
    }

    public String getAcceptTime() {
        return AcceptTime;
    }
}
