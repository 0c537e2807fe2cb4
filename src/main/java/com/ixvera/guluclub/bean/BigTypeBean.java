package com.ixvera.guluclub.bean;

import java.util.List;

/**
 * Groups a category id and type name with its list of ForumSmallType sub-entries and an int check
 * marker. The marker reads 0 until setCheck is called.
 */
public class BigTypeBean {

    private int check;
    private String id;
    private List<ForumSmallType> typeBeanList;
    private String typeName;

    public int getCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<ForumSmallType> getTypeBeanList() {
        return typeBeanList;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getTypeBeanList.
     */
    public void setTypeBeanList(List<ForumSmallType> typeBeanList) {
        this.typeBeanList = typeBeanList;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
