// Stand-in for Umeng U-Share's com.umeng.socialize.media.UMWeb: a link card to share.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {

    public UMWeb(String url) {
        this.url = url;
    }
}
