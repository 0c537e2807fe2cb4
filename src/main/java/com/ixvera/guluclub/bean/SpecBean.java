/*
 * Spec record with a name, an is_upload_image value as text and a list of SpecValueBean options,
 * each option having its own settable check int.
 */
package com.ixvera.guluclub.bean;

import java.util.List;

public class SpecBean {

    private String is_upload_image;
    private String name;
    private List<SpecValueBean> spec_value;

    public String getIs_upload_image() {
        return is_upload_image;
    }

    public String getName() {
        return name;
    }

    public List<SpecValueBean> getSpec_value() {
        return spec_value;
    }

    public static class SpecValueBean {

        /**
         * Starts at 0 on each new option; setting it on one option changes nothing on the others
         * in the list.
         */
        private int check;
        private String id;
        private String item;
        private String thumb;

        public int getCheck() {
            return check;
        }

        public void setCheck(int check) {
            this.check = check;
        }

        public String getId() {
            return id;
        }

        public String getItem() {
            return item;
        }

        public String getThumb() {
            return thumb;
        }
    }
}
