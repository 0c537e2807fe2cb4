/*
 * Shows each SpecificationsBean as a name label above a nested RecyclerView of its options. The
 * options use FlowLayoutManager and a new PinSpecificationsSecondAdapter on each bind. Tapping an
 * option stores its position in that child adapter and redraws it, so each group keeps its own
 * single highlighted choice. The choice lives in the child adapter rather than in the beans, so
 * rebinding a group row resets it to no highlight.
 */
package com.ixvera.guluclub.ui.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.guluclub.R;
import com.ixvera.guluclub.ui.Bean.SpecificationsBean;
import com.ixvera.guluclub.util.FlowLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PinSpecificationsAdapter extends BaseQuickAdapter<SpecificationsBean, BaseViewHolder> {

    /**
     * Starts empty and is never read or filled.
     */
    private List<SpecificationsBean.SpecificationsSecondBean> beans = new ArrayList<>();

    public PinSpecificationsAdapter(int layoutResId, List<SpecificationsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SpecificationsBean item) {
        TextView tvSpecifications = helper.getView(R.id.tv_pin_adapter_specifications);
        tvSpecifications.setText(item.getName());
        RecyclerView recyclerView = helper.getView(R.id.recycler_pin_adapter_specifications);
        // The child adapter is built from item.getBeanList() on every bind, replacing any one set
        // on this recycled RecyclerView before.
        PinSpecificationsSecondAdapter adapter = new PinSpecificationsSecondAdapter(R.layout.adapter_pin_specifications_second, item.getBeanList());
        recyclerView.setLayoutManager(new FlowLayoutManager());
        recyclerView.setAdapter(adapter);
        // The position is stored before the redraw, so convert compares rows against the new
        // choice.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            adapter.setItemPosition(position);
            adapter.notifyDataSetChanged();
        });


    }
}
