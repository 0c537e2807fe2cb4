package com.ixvera.guluclub.popu;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvera.guluclub.R;

/**
 * First-run consent popup. "同意" closes it quietly and calls submit(); "不同意" calls cancel(),
 * which leaves closing (and what follows a close) to the caller.
 */
public class WornPopup extends PopupWindow {

    private TextView tvWornTitle;
    private OnWornCallback mCallback;

    public interface OnWornCallback {
        void submit();

        void cancel();
    }

    public WornPopup(Activity context, OnWornCallback callback) {
        super(context);
        mCallback = callback;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_worn, null);
        tvWornTitle = view.findViewById(R.id.tv_worn_title);
        view.findViewById(R.id.tv_worn_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's dismiss listener is for refusing, so it is dropped before closing.
                setOnDismissListener(null);
                dismiss();
                mCallback.submit();
            }
        });
        view.findViewById(R.id.tv_worn_refuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.cancel();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Only the two buttons close it.
        setFocusable(false);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(0x80000000));
    }

    /**
     * An empty title hides the title line.
     */
    public void setTitle(String title) {
        tvWornTitle.setText(title);
        tvWornTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }
}
