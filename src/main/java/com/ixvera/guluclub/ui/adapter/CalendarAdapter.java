/*
 * Supplies day cells to a calendar grid from a list of CalendarListBean.DataBean set through
 * setBean. Each cell shows the day number, and whether a sign mark is shown depends on the item's
 * status. Callers set the list before the grid asks for views. Until then getCount returns 0, so
 * getView is never reached with a null list.
 */
package com.ixvera.guluclub.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvera.guluclub.R;
import com.ixvera.guluclub.ui.Bean.CalendarListBean;

import java.util.List;

public class CalendarAdapter extends BaseAdapter {
    private Context context;
    private int type = 0;
    private int index = 0;
    private List<CalendarListBean.DataBean> bean;

    public CalendarAdapter(Context context) {
        this.context = context;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setBean(List<CalendarListBean.DataBean> bean) {
        this.bean = bean;
    }

    @Override
    public int getCount() {
        // A null list counts as zero cells, so the grid stays empty before setBean is called.
        return bean == null ? 0 : bean.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated on every call, so each branch below sets the visibility of both
        // views from scratch.
        View view = View.inflate(context, R.layout.item_calendar, null);
        TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
        ImageView iv_sign = (ImageView) view.findViewById(R.id.iv_sign);
        RelativeLayout rel_bg=(RelativeLayout)view.findViewById(R.id.rel_bg);
        // Appending "" turns the int day into text, because setText(int) would read the number as
        // a string resource id.
        tv_date.setText(bean.get(position).getDay() + "");

        // A status of -2 hides both the date and the mark with INVISIBLE, which keeps the cell's
        // space so the grid columns stay aligned.
        if (bean.get(position).getStatus() ==-2) {
            tv_date.setVisibility(View.INVISIBLE);
            iv_sign.setVisibility(View.INVISIBLE);
        }else if (bean.get(position).getStatus() == 1)
        {
            iv_sign.setVisibility(View.VISIBLE);
            tv_date.setVisibility(View.VISIBLE);
        }else{
            iv_sign.setVisibility(View.INVISIBLE);
            tv_date.setVisibility(View.VISIBLE);
        }
        return view;
    }
}
