/*
 * Wraps one UserinfoBean under userinfo. getUserinfo() returns null when nothing has filled that
 * field.
 */
package com.ixvera.guluclub.ui.Bean;

public class LoginBean {

    private UserinfoBean userinfo;

    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    /**
     * Read-only user record: id, names, mobile, address, birthday, head image and user_token, all
     * held as strings with no setters.
     */
    public static class UserinfoBean {

        private String address;
        private String birthday;
        private String head_img;
        private String id;
        private String mobile;
        private String user_name;
        private String user_nickname;
        private String user_token;

        public String getAddress() {
            return address;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getId() {
            return id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getUser_token() {
            return user_token;
        }
    }
}
