/*
 * Shows the options of one specification group. The option whose adapter position equals
 * itemPosition gets a red-stroke background and color_FCCE09 text; every other option gets a
 * gray-stroke background and color_333 text.
 */
package com.ixvera.guluclub.ui.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvera.guluclub.R;
import com.ixvera.guluclub.ui.Bean.SpecificationsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PinSpecificationsSecondAdapter extends BaseQuickAdapter<SpecificationsBean.SpecificationsSecondBean, BaseViewHolder> {

    /**
     * Starts at -1 so no option is highlighted until setItemPosition is called.
     */
    private int itemPosition = -1;

    public int getItemPosition() {
        return itemPosition;
    }

    /**
     * Only stores the value. The caller must redraw the list, as PinSpecificationsAdapter does
     * with notifyDataSetChanged.
     */
    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    public PinSpecificationsSecondAdapter(int layoutResId, List<SpecificationsBean.SpecificationsSecondBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SpecificationsBean.SpecificationsSecondBean item) {
        TextView tvName = helper.getView(R.id.tv_pin_adapter_specifications_second);
        tvName.setText(item.getName());

        // Both branches set the background and the text color, so a recycled row never keeps the
        // previous row's highlight.
        if (helper.getAdapterPosition() == getItemPosition()) {
            tvName.setBackground(mContext.getResources().getDrawable(R.drawable.shape_details_dialog_red_stoke_4round));
            tvName.setTextColor(mContext.getResources().getColor(R.color.color_FCCE09));
        } else {
            tvName.setBackground(mContext.getResources().getDrawable(R.drawable.shape_details_dialog_gray_stoke_4round));
            tvName.setTextColor(mContext.getResources().getColor(R.color.color_333));
        }

    }
}
