/*
 * Custom vertical LinearLayout that turns a list of PhotoInfo into rows of ImageView cells loaded
 * by Glide. Each setList call removes every child and rebuilds the rows, keeping the list so
 * createImageView can read each url by index.
 */
package com.ixvera.guluclub.gridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.bean.PhotoInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows up to 9 photos in rows of three square cells (one photo takes two cells' width, four
 * photos stand two by two). A tap on a photo reports its index.
 */
public class MultiImageView extends LinearLayout {
    private static final int MAX_COUNT = 9;
    private static final int SPACING_DP = 4;

    private List<PhotoInfo> mList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public MultiImageView(Context context) {
        this(context, null);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setList(List<PhotoInfo> list) {
        // A null list is treated as empty, so the view is hidden instead of throwing.
        mList = list == null ? new ArrayList<>() : list;
        removeAllViews();
        // Photos past the ninth are dropped: with 12 in the list, count is 9 and indices 9 to 11
        // are never shown.
        int count = Math.min(mList.size(), MAX_COUNT);
        setVisibility(count == 0 ? GONE : VISIBLE);
        // Converts 4 dp to pixels; at density 2.75 that is 11 px, and the int cast truncates any
        // fraction.
        int spacing = (int) (SPACING_DP * getResources().getDisplayMetrics().density);
        // Three cells a row; four photos sit in two rows of two. A lone photo spans two cells.
        int perRow = count == 4 ? 2 : 3;
        // With 5 photos perRow is 3, so rows start at 0 and 3 and hold indices 0-2 and 3-4; with 4
        // photos the rows hold 0-1 and 2-3.
        for (int start = 0; start < count; start += perRow) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            // Weight sum 3 keeps each cell at one third of the row even when a row has fewer
            // photos, so a short last row leaves space at the right instead of stretching.
            row.setWeightSum(3);
            LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            rowParams.topMargin = start == 0 ? 0 : spacing;
            addView(row, rowParams);
            for (int i = start; i < Math.min(start + perRow, count); i++) {
                LayoutParams cellParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, count == 1 ? 2 : 1);
                cellParams.rightMargin = spacing;
                row.addView(createImageView(i), cellParams);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    private ImageView createImageView(final int index) {
        // Each cell is as high as it is wide.
        ImageView imageView = new ImageView(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Reuses the width spec for the height, so whatever width the row weights give
                // also becomes the height.
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            }
        };
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read on each tap, so one set after setList still gets
                // clicks; with none set, taps do nothing.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, index);
                }
            }
        });
        // index is always below count, which is at most mList.size(), so get stays in range.
        Glide.with(getContext()).load(mList.get(index).url).placeholder(R.mipmap.picture_default).into(imageView);
        return imageView;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
