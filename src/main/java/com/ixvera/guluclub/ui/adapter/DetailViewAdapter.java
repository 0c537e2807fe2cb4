/*
 * Builds one ImageView per page when the pager asks for it, starts a Glide bitmap load for that
 * page, and writes the page's scaled height into an array the caller owns. The adapter never
 * allocates or resizes that array, so the caller must size it before pages are created, and it
 * reads entries that stay 0 until their picture arrives. Each page view also serves as the pager's
 * key object, which is why isViewFromObject compares identity and destroyItem removes that same
 * view.
 */
package com.ixvera.guluclub.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixvera.guluclub.util.CommonUtil;

import java.util.List;

/**
 * The pictures of a post or listing, one per page at full width. When a picture has loaded, its
 * height at full width (at most the width itself) goes into imgheights[position]; the screen
 * reads those heights to size the pager while it is swiped (0 = not known yet).
 */
public class DetailViewAdapter extends PagerAdapter {
    /**
     * Owned and read by the caller; written here by index as loads finish, which can be out of
     * page order.
     */
    private int[] imgheights;
    private List<String> images;

    public DetailViewAdapter(int[] imgheights, List<String> images) {
        this.imgheights = imgheights;
        this.images = images;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager shows nothing instead of failing.
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // A new ImageView is made on every call; destroyed pages are detached, not reused.
        final ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Heights are scaled to the full screen width in pixels, not to the container's measured
        // width.
        final int screenWidth = container.getResources().getDisplayMetrics().widthPixels;
        Glide.with(container.getContext()).asBitmap().load(CommonUtil.getUrl(images.get(position)))
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Float division keeps the aspect ratio: an 800×1200 bitmap on a
                        // 1080-pixel screen gives 1200 / 800 × 1080 = 1620, where integer division
                        // would give 1 × 1080.
                        int height = (int) ((float) resource.getHeight() / resource.getWidth() * screenWidth);
                        if (position < imgheights.length) {
                            // The cap keeps a page at most square, so 1620 is stored as 1080 while
                            // a 1000×500 picture stores 540; a position past the array's end
                            // stores nothing.
                            imgheights[position] = Math.min(height, screenWidth);
                        }
                        imageView.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        // Glide may reuse the bitmap once the load is cleared, so the view lets go
                        // of it here and shows the placeholder, which may be null.
                        imageView.setImageDrawable(placeholder);
                    }
                });
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
