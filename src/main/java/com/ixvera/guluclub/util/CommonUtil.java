package com.ixvera.guluclub.util;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.bean.PhotoInfo;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Shared helpers: image addresses, number and time texts, screen size, toasts.
 */
public class CommonUtil {

    private static long lastClickTime;

    /**
     * A full address for an image path from the server: a relative path is put under
     * NetUrlUtils.HTTP, a full address is kept, and null becomes "".
     */
    public static String getUrl(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return NetUrlUtils.HTTP + (path.startsWith("/") ? path.substring(1) : path);
    }

    /**
     * Grid items for the non-empty image paths.
     */
    public static List<PhotoInfo> getPhoto(List<String> paths) {
        List<PhotoInfo> photoList = new ArrayList<>();
        for (String url : getPhotoUrl(paths)) {
            PhotoInfo photoInfo = new PhotoInfo();
            photoInfo.url = url;
            photoList.add(photoInfo);
        }
        return photoList;
    }

    /**
     * Full addresses of the non-empty image paths.
     */
    public static ArrayList<String> getPhotoUrl(List<String> paths) {
        ArrayList<String> urls = new ArrayList<>();
        if (paths == null) {
            return urls;
        }
        for (String path : paths) {
            if (!TextUtils.isEmpty(path)) {
                urls.add(getUrl(path));
            }
        }
        return urls;
    }

    /**
     * The day part "yyyy-MM-dd" of a date-time text or of a unix time in seconds.
     */
    public static String getDayDate(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        if (time.matches("\\d{9,}")) {
            long millis = Long.parseLong(time) * (time.length() > 11 ? 1 : 1000);
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
        }
        return time.length() > 10 ? time.substring(0, 10) : time;
    }

    /**
     * A duration in ms as "HH:mm:ss"; hours are not folded into days.
     */
    public static String getTimeString(long millis) {
        long seconds = Math.max(0, millis / 1000);
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /**
     * A count, with 10000 and more shown in units of 万, e.g. 12345 gives "1.2万".
     */
    public static String getValueNum(Integer num) {
        if (num == null) {
            return "0";
        }
        if (num >= 10000) {
            return new BigDecimal(num).divide(new BigDecimal(10000), 1, RoundingMode.DOWN) + "万";
        }
        return String.valueOf(num);
    }

    public static String getStringOnePrice(String price) {
        return scale(price, 1);
    }

    public static String getStringTwoPrice(String price) {
        return scale(price, 2);
    }

    private static String scale(String price, int digits) {
        try {
            return new BigDecimal(price.trim()).setScale(digits, RoundingMode.HALF_UP).toPlainString();
        } catch (Exception e) {
            return new BigDecimal(0).setScale(digits).toPlainString();
        }
    }

    /**
     * Hides the middle four digits of an 11-digit phone number.
     */
    public static String phoneReplaceWithStar(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * True when called again within 500 ms of the last call.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        boolean fast = time - lastClickTime < 500;
        lastClickTime = time;
        return fast;
    }

    /**
     * Limits the edit text to max characters and shows "count/max" in the count view.
     */
    public static void editChange(Context context, EditText editText, TextView countView, int max) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
        countView.setText(editText.length() + "/" + max);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                countView.setText(s.length() + "/" + max);
            }
        });
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static void showToask(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
