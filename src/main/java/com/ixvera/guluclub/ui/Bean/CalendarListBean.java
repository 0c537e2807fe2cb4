/*
 * The outer class has no members and only groups DataBean, which pairs an int day with an int
 * status; both can be read and set.
 */
package com.ixvera.guluclub.ui.Bean;

public class CalendarListBean {

    public static class DataBean {

        private int day;
        private int status;

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
