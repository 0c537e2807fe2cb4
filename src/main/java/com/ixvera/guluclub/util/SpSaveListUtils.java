/*
 * Stores a list under a key as one JSON string in a private SharedPreferences file, with Gson
 * converting both ways. One editor is created in the constructor and reused, and every write ends
 * with commit, which saves synchronously.
 */
package com.ixvera.guluclub.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * sharedPreference 保存list类型
 */
public class SpSaveListUtils {

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public SpSaveListUtils(Context ctx, String spName) {
        preferences = ctx.getSharedPreferences(spName, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * 存储list列表
     */
    public <T> void setDataList(String tag, List<T> datalist) {
        // A null list is ignored, so any list already stored under tag stays; pass an empty list
        // to store [].
        if (null == datalist)
            return;

        Gson gson = new Gson();
        //转换成json数据，再保存
        String strJson = gson.toJson(datalist);
        editor.putString(tag, strJson);
        editor.commit();
    }

    /**
     * 取出data
     */
    public <T> List<T> getDataList(String tag) {
        List<T> datalist=new ArrayList<T>();
        String strJson = preferences.getString(tag, null);
        // A missing key gives a new empty list rather than null.
        if (null == strJson) {
            return datalist;
        }
        Gson gson = new Gson();
        datalist = gson.fromJson(strJson, new TypeToken<List<T>>() {}.getType());

        return datalist;

    }

    /**
     * 清除list
     */
    public void clearList(String tag){
        editor.remove(tag);
        editor.commit();
    }


}
