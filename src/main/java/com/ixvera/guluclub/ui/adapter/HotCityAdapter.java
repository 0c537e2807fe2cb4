/*
 * Supplies one TextView row per CityEntity to a grid, reusing row views the grid hands back and
 * using positions as item ids.
 */
package com.ixvera.guluclub.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvera.guluclub.R;
import com.ixvera.guluclub.bean.CityEntity;

import java.util.List;

/**
 * The city names of the 热门城市 / 最近访问 grids on the city picker; the screen handles the taps.
 */
public class HotCityAdapter extends BaseAdapter {
    private Context mContext;
    private List<CityEntity> mList;

    public HotCityAdapter(Context context, List<CityEntity> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list gives a count of 0, so getItem is never called on it.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public CityEntity getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when there is none to reuse; the city name is set on every
        // call either way.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_hot_city, parent, false);
        }
        TextView tvCity = convertView.findViewById(R.id.tv_hot_city);
        tvCity.setText(getItem(position).getName());
        return convertView;
    }
}
