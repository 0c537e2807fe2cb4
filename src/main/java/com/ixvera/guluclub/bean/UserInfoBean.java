/*
 * Read-only record of twenty-one fields: nineteen text values, the int user_level, and a nested
 * TeamBean holding all, direct and indirect as text.
 */
package com.ixvera.guluclub.bean;

public class UserInfoBean {

    private String address;
    private String bar_show;
    private String birthday;
    private String cash;
    private String head_img;
    private String id;
    /**
     * integral, pre_integral, yesterdayIntegral and integral_money are separate text values; the
     * class keeps no sum or relation among them.
     */
    private String integral;
    private String integral_money;
    private String invite_code;
    private String lastid;
    /**
     * now_num and upgrade_num are text, so comparing them as strings puts "9" after "10"; parse
     * each to a number first.
     */
    private String now_num;
    private String pre_integral;
    private String reward_desc;
    private String reward_to;
    /**
     * team is null when unfilled, so getTeam().getAll() throws NullPointerException in that case;
     * check getTeam first.
     */
    private TeamBean team;
    private String title;
    private String upgrade_num;
    /**
     * The only numeric field: unfilled it reads 0, which cannot be told apart from a real level 0,
     * while user_level_name reads null.
     */
    private int user_level;
    private String user_level_name;
    private String user_nickname;
    private String yesterdayIntegral;

    public String getAddress() {
        return address;
    }

    public String getBar_show() {
        return bar_show;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCash() {
        return cash;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getId() {
        return id;
    }

    public String getIntegral() {
        return integral;
    }

    public String getIntegral_money() {
        return integral_money;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public String getLastid() {
        return lastid;
    }

    public String getNow_num() {
        return now_num;
    }

    public String getPre_integral() {
        return pre_integral;
    }

    public String getReward_desc() {
        return reward_desc;
    }

    public String getReward_to() {
        return reward_to;
    }

    public TeamBean getTeam() {
        return team;
    }

    public String getTitle() {
        return title;
    }

    public String getUpgrade_num() {
        return upgrade_num;
    }

    public int getUser_level() {
        return user_level;
    }

    public String getUser_level_name() {
        return user_level_name;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getYesterdayIntegral() {
        return yesterdayIntegral;
    }

    public static class TeamBean {

        private String all;
        private String direct;
        private String indirect;

        public String getAll() {
            return all;
        }

        public String getDirect() {
            return direct;
        }

        public String getIndirect() {
            return indirect;
        }
    }
}
