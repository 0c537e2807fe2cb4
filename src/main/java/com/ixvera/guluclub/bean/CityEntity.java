/*
 * City entry for an indexable list whose index field is the name itself. getFieldIndexBy returns
 * the name and setFieldIndexBy overwrites it, while setFieldPinyinIndexBy stores the pinyin text
 * the list hands in.
 */
package com.ixvera.guluclub.bean;

import me.yokeyword.indexablerv.IndexableEntity;

public class CityEntity implements IndexableEntity {

    private String name;
    private String pinyin;

    public CityEntity() {
    }

    public CityEntity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getFieldIndexBy() {
        return name;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        // Writes straight into name, so a later getName returns this index string.
        this.name = indexField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        this.pinyin = pinyin;
    }
}
