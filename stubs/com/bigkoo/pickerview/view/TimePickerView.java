// Stand-in for Android-PickerView's TimePickerView (library not served here).
// A bottom dialog with a cancel/confirm title bar and one NumberPicker column per picked unit
// (year, month, day, hour, minute, second), starting at now; confirm reports the chosen Date.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final Dialog dialog;
    private final Calendar calendar = Calendar.getInstance();
    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];

    public TimePickerView(Context context, final OnTimeSelectListener listener, boolean[] type,
                          int titleBgColor, int submitColor, int cancelColor) {
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);
        calendar.set(Calendar.MILLISECOND, 0);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setBackgroundColor(titleBgColor);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setTextColor(cancelColor);
        cancel.setPadding(padding, padding, padding, padding);
        TextView submit = new TextView(context);
        submit.setText("确定");
        submit.setTextColor(submitColor);
        submit.setPadding(padding, padding, padding, padding);
        titleBar.addView(cancel);
        titleBar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        titleBar.addView(submit);
        root.addView(titleBar);

        LinearLayout columns = new LinearLayout(context);
        columns.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            if (i >= type.length || !type[i]) {
                continue;
            }
            NumberPicker picker = new NumberPicker(context);
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            int offset = FIELDS[i] == Calendar.MONTH ? 1 : 0;
            if (FIELDS[i] == Calendar.YEAR) {
                // The year column is fixed to 1900–2100 here; the library's builder also lets that
                // range be set, which this stub's builder does not offer.
                picker.setMinValue(1900);
                picker.setMaxValue(2100);
            } else {
                picker.setMinValue(calendar.getActualMinimum(FIELDS[i]) + offset);
                picker.setMaxValue(calendar.getActualMaximum(FIELDS[i]) + offset);
            }
            picker.setValue(calendar.get(FIELDS[i]) + offset);
            final int field = FIELDS[i];
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                    setField(field, newVal);
                }
            });
            pickers[i] = picker;
            columns.addView(picker);
            TextView label = new TextView(context);
            label.setText(LABELS[i]);
            label.setPadding(0, 0, padding, 0);
            columns.addView(label);
        }
        root.addView(columns);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    // The stub always passes null as the view, while the library passes the view
                    // given to show(View), a method this stub lacks.
                    listener.onTimeSelect(calendar.getTime(), null);
                }
            }
        });
    }

    /**
     * Sets one unit; a year or month change keeps the day within the new month's length.
     */
    private void setField(int field, int value) {
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(field, field == Calendar.MONTH ? value - 1 : value);
            int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, maxDay));
            NumberPicker dayPicker = pickers[2];
            if (dayPicker != null) {
                dayPicker.setMaxValue(maxDay);
                dayPicker.setValue(calendar.get(Calendar.DAY_OF_MONTH));
            }
        } else {
            calendar.set(field, value);
        }
    }

    public void show() {
        dialog.show();
    }
}
