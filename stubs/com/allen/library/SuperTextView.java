// Stand-in for SuperTextView (com.allen.library.SuperTextView), which is not served here: a settings
// row with a left label (taken from the layout's android:text) and a right text set by setRightString.
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SuperTextView extends LinearLayout {

    private final TextView mRightText;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView leftText = new TextView(context);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        leftText.setText(a.getText(0));
        a.recycle();
        addView(leftText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mRightText = new TextView(context);
        addView(mRightText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public SuperTextView setRightString(String rightString) {
        mRightText.setText(rightString);
        return this;
    }
}
