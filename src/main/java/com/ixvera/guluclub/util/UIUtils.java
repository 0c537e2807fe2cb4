/*
 * Static shortcuts that inflate layouts, read strings, colors and drawables, and show short toasts
 * through the application-wide MyApplication.mContext, so callers need no Context of their own;
 * that context must be set before any call.
 */
package com.ixvera.guluclub.util;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.ixvera.guluclub.MyApplication;

public class UIUtils {

    public static View inflate(int layout){

        // With a null parent, the root view's layout_ attributes are not applied.
        return LayoutInflater.from(MyApplication.mContext).inflate(layout,null);


    }

    public static String getString(int id){

        return MyApplication.mContext.getString(id);
    }

    public static int getColor(int id){
        return ContextCompat.getColor(MyApplication.mContext,id);
    }

    public static Drawable getDrawable(int id){
        return ContextCompat.getDrawable(MyApplication.mContext,id);
    }

    public static void showToast(String content){
        Toast.makeText(MyApplication.mContext,content, Toast.LENGTH_SHORT).show();
    }


    public static void showToast(int id){
        Toast.makeText(MyApplication.mContext,id, Toast.LENGTH_SHORT).show();
    }

}
