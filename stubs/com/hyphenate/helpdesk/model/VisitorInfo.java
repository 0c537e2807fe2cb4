// Stand-in for the Hyphenate (Easemob) kefu SDK's com.hyphenate.helpdesk.model.VisitorInfo: who the visitor is.
package com.hyphenate.helpdesk.model;

import java.io.Serializable;

/**
 * Setters store one value each and return this for chaining; toString shows only nickname, name
 * and phone.
 */
public class VisitorInfo implements Serializable {

    private String nickName;
    private String name;
    private String qq;
    private String companyName;
    private String description;
    private String phone;
    private String email;

    public VisitorInfo nickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public VisitorInfo name(String name) {
        this.name = name;
        return this;
    }

    public VisitorInfo qq(String qq) {
        this.qq = qq;
        return this;
    }

    public VisitorInfo companyName(String companyName) {
        this.companyName = companyName;
        return this;
    }

    public VisitorInfo description(String description) {
        this.description = description;
        return this;
    }

    public VisitorInfo phone(String phone) {
        this.phone = phone;
        return this;
    }

    public VisitorInfo email(String email) {
        this.email = email;
        return this;
    }

    @Override
    public String toString() {
        return "visitor " + nickName + " (" + name + ", " + phone + ")";
    }
}
