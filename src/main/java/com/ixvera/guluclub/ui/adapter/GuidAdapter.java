/*
 * Supplies the pages of a guide ViewPager, one ImageView per drawable id in img, cropped to fill
 * the page. Pages are built on demand in instantiateItem, which returns the view itself as the
 * page key, and destroyItem removes them again. Only the page at index 2, the third one, responds
 * to a tap: it starts MainActivity and finishes the host activity.
 */
package com.ixvera.guluclub.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.ixvera.guluclub.MainActivity;

import java.util.List;

/**
 * 引导页的Adapter
 */
public class GuidAdapter extends PagerAdapter {
    private List<Integer> img;
    private Activity context;


    public GuidAdapter(Activity context, List<Integer> img) {
        this.context = context;
        this.img = img;
    }

    @Override
    public int getCount() {
        return img.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // An identity check is enough here because instantiateItem returns the ImageView itself as
        // the page object.
        return view == (View) object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView=new ImageView(context);
        imageView.setImageResource(img.get(position));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // With fewer than three images, no page leads on to MainActivity, and pages after the
        // third do nothing on tap.
        if (position == 2) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MainActivity.class);
                    context.startActivity(intent);
                    context.finish();
                }
            });

        }
        container.addView(imageView);
        return imageView;
    }

    /**
     * Older overload that takes a View; the ViewGroup overload below does the actual removal.
     */
    @Override
    public void destroyItem(@NonNull View container, int position, @NonNull Object object) {

    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
