/*
 * One photo's url, which MultiImageView hands to Glide to load.
 */
package com.ixvera.guluclub.bean;

public class PhotoInfo {

    public String url;
}
