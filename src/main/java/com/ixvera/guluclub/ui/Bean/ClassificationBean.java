/*
 * Read-only holder of an int id and a name; nothing in the class sets them.
 */
package com.ixvera.guluclub.ui.Bean;

public class ClassificationBean {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
