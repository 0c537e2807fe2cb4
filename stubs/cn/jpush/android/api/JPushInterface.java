// Stand-in for the JPush SDK's cn.jpush.android.api.JPushInterface (push needs JPush's servers): it keeps the
// alias the app sets (the user token, or "" when signed out) in memory and logs every call. No push arrives.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

    private static final String TAG = "JPushInterface";
    private static String alias = "";

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias == null ? "" : newAlias;
        Log.i(TAG, "setAlias #" + sequence + " alias='" + alias + "'");
    }

    public static void resumePush(Context context) {
        Log.i(TAG, "resumePush alias='" + alias + "'");
    }

    public static void onResume(Context context) {
        Log.i(TAG, "onResume alias='" + alias + "'");
    }
}
