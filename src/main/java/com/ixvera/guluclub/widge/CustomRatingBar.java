package com.ixvera.guluclub.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of five stars. setStar shows a rating (rounded to whole stars); unless the bar is set
 * not clickable, tapping star n sets the rating to n and tells the listener.
 */
public class CustomRatingBar extends LinearLayout {

    private static final int STAR_COUNT = 5;
    private OnRatingChangeListener onRatingChangeListener;

    public CustomRatingBar(Context context) {
        this(context, null);
    }

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int size = (int) (18 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView star = new ImageView(context);
            star.setScaleType(ImageView.ScaleType.FIT_CENTER);
            final int rating = i + 1;
            star.setOnClickListener(v -> {
                setStar(rating);
                if (onRatingChangeListener != null) {
                    onRatingChangeListener.onRatingChange(rating);
                }
            });
            addView(star, new LayoutParams(size, size));
        }
        setStar(0);
    }

    /**
     * A bar that is not clickable only shows its rating.
     */
    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setClickable(clickable);
        }
    }

    public void setStar(float starCount) {
        int filled = Math.round(Math.max(0, Math.min(STAR_COUNT, starCount)));
        for (int i = 0; i < STAR_COUNT; i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < filled
                    ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }
}
