/*
 * Limits a numeric text field to a set number of digits before and after the decimal point. After
 * each change judge makes at most one edit and returns; because editing the Editable inside
 * afterTextChanged triggers the watcher again, repeated passes bring the text into shape, so ".5"
 * becomes "0.5".
 */
package com.ixvera.guluclub.util;

import android.text.Editable;
import android.text.TextWatcher;

public class MyWatcher implements TextWatcher {
    private int beforeDot;//小数点前面位数
    private int afterDot;//小数点后面位数

    /**
     * @param beforeDot 整数部分位数限制，-1为不限制
     * @param afterDot  小数部分位数限制，-1为不限制
     */
    public MyWatcher(int beforeDot, int afterDot) {
        this.beforeDot = beforeDot;
        this.afterDot = afterDot;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        judge(s);
    }

    /**
     * 判断输入的数据是否符合要求
     */
    private void judge(Editable s) {
        String str = s.toString();
        int len = str.length();
        int dot = str.indexOf(".");
        //是否补0
        if (dot == 0) {
            s.insert(0, "0");
            return;
        }
        //开头0是否比较多
        if (str.equals("00")) {
            s.delete(1, 2);
            return;
        }
        //是否去掉多余0
        if (str.startsWith("0") && str.length() > 1 && (dot == -1 || dot > 1)) {
            s.delete(0, 1);
            return;
        }
        //是否不做任何处理
        if (dot < 0 && beforeDot == -1) {
            return;
        }
        //整数部分超出位数时删除多余数字
        if (dot < 0 && beforeDot != -1) {
            if (str.length() > beforeDot) {
                // Removes the character at index beforeDot; with a limit of 3, typing 1234 leaves
                // 123.
                s.delete(beforeDot, beforeDot + 1);
            }
            return;
        }
        if (beforeDot != -1 && dot > beforeDot) {
            s.delete(beforeDot, beforeDot + 1);
            return;
        }
        // Counts digits after the dot; with afterDot 2, 1.234 gives 3, so index 4 is removed,
        // leaving 1.23.
        int i = len - dot - 1;
        if (i > afterDot && afterDot != -1) {
            s.delete(dot + afterDot + 1, dot + afterDot + 2);
        }
    }
}
