// Stand-in for NCalendar's BaseCalendar (library not served here).
// A ViewPager of month grids (1901 to 2100), opening at today's month with today selected.
// Tapping a day selects it; turning the page selects the same day of the new month (or its last
// day); each change is reported to the OnCalendarChangedListener, and setting the listener
// reports the current selection once.
package com.necer.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;

import org.joda.time.LocalDate;
import org.joda.time.Months;

public class BaseCalendar extends ViewPager {

    private static final LocalDate FIRST_MONTH = new LocalDate(1901, 1, 1);
    private static final int MONTH_COUNT = 200 * 12;
    private static final int SELECTED_COLOR = Color.parseColor("#FA0300");

    private final SparseArray<LinearLayout> pages = new SparseArray<>();
    private LocalDate selectedDate = new LocalDate();
    private OnCalendarChangedListener onCalendarChangedListener;

    public BaseCalendar(Context context) {
        this(context, null);
    }

    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new MonthAdapter());
        setCurrentItem(Months.monthsBetween(FIRST_MONTH, selectedDate.withDayOfMonth(1)).getMonths(), false);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                LocalDate month = FIRST_MONTH.plusMonths(position);
                int day = Math.min(selectedDate.getDayOfMonth(), month.dayOfMonth().getMaximumValue());
                select(month.withDayOfMonth(day), DateChangeBehavior.PAGE);
            }
        });
    }

    /**
     * A ViewPager does not size itself from its pages, so without an exact height the calendar
     * takes six rows of cells about as tall as they are wide.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = MeasureSpec.getSize(widthMeasureSpec) * 6 / 7;
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        onCalendarChangedListener = listener;
        notifyChange(DateChangeBehavior.INITIALIZE);
    }

    public void toLastPager() {
        setCurrentItem(getCurrentItem() - 1, true);
    }

    public void toNextPager() {
        setCurrentItem(getCurrentItem() + 1, true);
    }

    private void select(LocalDate date, DateChangeBehavior behavior) {
        selectedDate = date;
        for (int i = 0; i < pages.size(); i++) {
            bindMonth(pages.valueAt(i), pages.keyAt(i));
        }
        notifyChange(behavior);
    }

    private void notifyChange(DateChangeBehavior behavior) {
        if (onCalendarChangedListener != null) {
            onCalendarChangedListener.onCalendarChange(this, selectedDate.getYear(),
                    selectedDate.getMonthOfYear(), selectedDate, behavior);
        }
    }

    /**
     * Six week rows of seven day cells, Monday first; cells outside the month stay empty.
     */
    private LinearLayout createMonth() {
        LinearLayout month = new LinearLayout(getContext());
        month.setOrientation(LinearLayout.VERTICAL);
        for (int row = 0; row < 6; row++) {
            LinearLayout week = new LinearLayout(getContext());
            for (int column = 0; column < 7; column++) {
                TextView cell = new TextView(getContext());
                cell.setGravity(Gravity.CENTER);
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        select((LocalDate) v.getTag(), DateChangeBehavior.CLICK);
                    }
                });
                week.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            month.addView(week, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
        return month;
    }

    private void bindMonth(LinearLayout month, int position) {
        LocalDate first = FIRST_MONTH.plusMonths(position);
        int offset = first.getDayOfWeek() - 1;
        int length = first.dayOfMonth().getMaximumValue();
        LocalDate today = new LocalDate();
        for (int i = 0; i < 42; i++) {
            TextView cell = (TextView) ((LinearLayout) month.getChildAt(i / 7)).getChildAt(i % 7);
            int day = i - offset + 1;
            if (day < 1 || day > length) {
                cell.setText("");
                cell.setTag(null);
                cell.setClickable(false);
                cell.setBackgroundColor(Color.TRANSPARENT);
                continue;
            }
            LocalDate date = first.withDayOfMonth(day);
            boolean selected = date.equals(selectedDate);
            cell.setText(String.valueOf(day));
            cell.setTag(date);
            cell.setClickable(true);
            cell.setBackgroundColor(selected ? SELECTED_COLOR : Color.TRANSPARENT);
            cell.setTextColor(selected ? Color.WHITE : date.equals(today) ? SELECTED_COLOR : Color.DKGRAY);
        }
    }

    private class MonthAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return MONTH_COUNT;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            LinearLayout month = createMonth();
            bindMonth(month, position);
            pages.put(position, month);
            container.addView(month);
            return month;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            pages.remove(position);
            container.removeView((View) object);
        }
    }
}
