/*
 * A named group with a list of SpecificationsSecondBean entries, each holding only a name. Both
 * levels have setters, so groups can be built in code, and beanList stays null until setBeanList
 * is called.
 */
package com.ixvera.guluclub.ui.Bean;

import java.util.List;

public class SpecificationsBean {

    private List<SpecificationsSecondBean> beanList;
    private String name;

    public List<SpecificationsSecondBean> getBeanList() {
        return beanList;
    }

    public void setBeanList(List<SpecificationsSecondBean> beanList) {
        this.beanList = beanList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static class SpecificationsSecondBean {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
