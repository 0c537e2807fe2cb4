/*
 * String.valueOf turns whatever the banner holds for a page into text, and CommonUtil.getUrl turns
 * that into the address Glide loads.
 */
package com.ixvera.guluclub.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner pages of the home and life tabs: centre-cropped with 8dp round corners.
 */
public class GlideImageLoaderHome extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // 8dp at density 2 is 16 px; CenterCrop runs before RoundedCorners so the corners are cut
        // on the cropped picture.
        int radius = new DensityUtils(context).dip2px(8);
        Glide.with(context).load(CommonUtil.getUrl(String.valueOf(path)))
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius)))
                .into(imageView);
    }
}
