/*
 * Shows each search-history string in tv_adapter_search, with one row for each entry of the list
 * given to the constructor.
 */
package com.ixvera.guluclub.ui.adapter;

import android.widget.TextView;

import com.ixvera.guluclub.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter< String, BaseViewHolder> {

    public SearchHistoryAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The string is shown exactly as stored, so an empty entry gives a blank row.
        TextView tvSearch = helper.getView(R.id.tv_adapter_search);
        tvSearch.setText(item);
    }

}
