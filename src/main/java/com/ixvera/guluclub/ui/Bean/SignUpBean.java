/*
 * Holds one day value as a string, with a getter only.
 */
package com.ixvera.guluclub.ui.Bean;

public class SignUpBean {

    private String day;

    public String getDay() {
        return day;
    }
}
