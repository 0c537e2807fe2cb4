/*
 * Loads a URL into an ImageView through Glide: plain, with a placeholder, circle-cropped, or
 * centre-cropped with rounded corners.
 */
package com.ixvera.commoncore.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading through Glide.
 */
public class ImageUtils {

    public static void getPic(String url, ImageView imageView, Context context) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Loads with a placeholder shown while loading and on failure.
     */
    public static void getPic(String url, ImageView imageView, Context context, int placeholder) {
        // One resource serves as both placeholder and error image, so a failed load keeps showing
        // it.
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    /**
     * Loads cropped to a circle.
     */
    public static void getCircularPic(String url, ImageView imageView, Context context, int placeholder) {
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    /**
     * Loads centre-cropped with corners rounded by radiusDp.
     */
    public static void getCircularPic(String url, ImageView imageView, Context context, int radiusDp, int placeholder) {
        // dip2px can give 0 (for example radiusDp 0), and Glide's RoundedCorners rejects a radius
        // that is not positive, so the radius is kept at least 1 px.
        int radius = Math.max(1, DensityUtil.dip2px(context, radiusDp));
        // CenterCrop runs first, so the corners are rounded on the image already cropped to the
        // view's size.
        Glide.with(context).load(url)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius))
                        .placeholder(placeholder).error(placeholder))
                .into(imageView);
    }
}
