// Stand-in for the JD Kepler SDK's com.kepler.jd.Listener.OpenAppAction: the status callback of opening a JD page.
package com.kepler.jd.Listener;

public interface OpenAppAction {

    void onStatus(int status, String url);
}
