/*
 * Names the storage keys under which product search history, forum search history and the selected
 * city are saved, each as a list key paired with a tag key.
 */
package com.ixvera.guluclub.api;

public class Constant {

    //搜索商品 记录
    public static String SEARCH_HISTORY_LIST = "search_history_list";
    //搜索商品 tag
    public static String SEARCH_HISTORY_TAG = "search_history_tag";
    //论坛搜索
    public static String FORUM_SEARCH_HISTORY = "forum_search_history_list";
    public static String FORUM_SEARCH_TAG = "forum_search_history_tag";

    //数据库选择 城市
    public static String SELECT_CITY = "select_city";
    public static String SELECT_CITY_TAG = "select_city_tag";
}
