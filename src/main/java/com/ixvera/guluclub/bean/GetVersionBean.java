package com.ixvera.guluclub.bean;

/**
 * Read-only holder of update information: readme text, force flag, update flag, version and
 * version name, all Strings. Deciding whether to update therefore means parsing or comparing these
 * strings in the caller.
 */
public class GetVersionBean {

    private String app_readme;
    private String force;
    private String is_update_apk;
    private String version;
    private String version_name;

    public String getApp_readme() {
        return app_readme;
    }

    public String getForce() {
        return force;
    }

    public String getIs_update_apk() {
        return is_update_apk;
    }

    public String getVersion() {
        return version;
    }

    public String getVersion_name() {
        return version_name;
    }
}
