package com.ixvera.guluclub.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner pages of the detail screens: full-width square pictures, centre-cropped.
 */
public class GlideImageLoaderHome2 extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(CommonUtil.getUrl(String.valueOf(path))).centerCrop().into(imageView);
    }
}
