// Stand-in for the JD Kepler SDK's com.jd.kepler.res.ApkResources: the SDK's own texts by key.
package com.jd.kepler.res;

public class ApkResources {

    private static final ApkResources SINGLETON = new ApkResources();

    public static ApkResources getSingleton() {
        return SINGLETON;
    }

    public String getString(String key) {
        if ("kepler_check_net".equals(key)) {
            return "网络连接失败，请检查网络";
        }
        return key;
    }
}
