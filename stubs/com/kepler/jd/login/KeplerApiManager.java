// Stand-in for the JD Kepler SDK's com.kepler.jd.login.KeplerApiManager (opening a JD page needs the JD app):
// its web view service answers every open, through the app's own OpenAppAction, with status 3, "the JD app
// is not installed", and the page's url.
package com.kepler.jd.login;

import android.content.Context;
import android.util.Log;

import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.sdk.bean.KelperTask;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

public class KeplerApiManager {

    private static final int STATUS_APP_NOT_INSTALLED = 3;
    private static final KeplerApiManager WEB_VIEW_SERVICE = new KeplerApiManager();

    public static KeplerApiManager getWebViewService() {
        return WEB_VIEW_SERVICE;
    }

    public KelperTask openAppWebViewPage(Context context, String url, KeplerAttachParameter parameter, OpenAppAction action) {
        Log.i("KeplerApiManager", "open " + url + ": no JD app");
        action.onStatus(STATUS_APP_NOT_INSTALLED, url);
        return new KelperTask();
    }
}
