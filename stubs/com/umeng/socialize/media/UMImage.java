// Stand-in for Umeng U-Share's com.umeng.socialize.media.UMImage: an image to share (an url, a resource or a
// bitmap), also used as the thumb of a link.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage extends BaseMediaObject {

    private final int resId;
    private final Bitmap bitmap;

    public UMImage(Context context, String url) {
        this.url = url;
        this.resId = 0;
        this.bitmap = null;
    }

    public UMImage(Context context, int resId) {
        this.resId = resId;
        this.bitmap = null;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.resId = 0;
        this.bitmap = bitmap;
    }

    @Override
    public String toString() {
        if (bitmap != null) {
            return "UMImage(bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight() + ")";
        }
        return resId != 0 ? "UMImage(res 0x" + Integer.toHexString(resId) + ")" : "UMImage(" + url + ")";
    }
}
