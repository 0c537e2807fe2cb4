/*
 * Draws a logistics timeline from LogisticsBean entries. Each row shows a date and time cut from
 * acceptTime, the station text, a status icon, and lines that join it to the rows above and below.
 * The row's adapter position, compared with the size of the list kept from the constructor, picks
 * the icon and which line to hide. That list must therefore be the same one the adapter displays.
 */
package com.ixvera.guluclub.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvera.guluclub.R;
import com.ixvera.guluclub.bean.LogisticsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrderMessageDetailsAdapter extends BaseQuickAdapter<LogisticsBean, BaseViewHolder> {
    /**
     * Used only for its size when placing each row in the timeline.
     */
    private List<LogisticsBean> list;

    public OrderMessageDetailsAdapter(int layoutResId, List<LogisticsBean> data) {
        super(layoutResId, data);
        this.list = data;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LogisticsBean item) {
        TextView tvMonth = helper.itemView.findViewById(R.id.tv_order_details_month);
        TextView tvTime = helper.itemView.findViewById(R.id.tv_order_details_time);
        ImageView ivStatus = helper.itemView.findViewById(R.id.iv_status);
        ImageView ivTopLine = helper.itemView.findViewById(R.id.iv_top_line);
        ImageView ivBottomLine = helper.itemView.findViewById(R.id.iv_bottom_line);
        TextView tvStatusContent = helper.itemView.findViewById(R.id.tv_order_details_status_content);
        TextView tvContent = helper.itemView.findViewById(R.id.tv_order_details_content);
        // Takes characters 5–9 for the date and 11–15 for the time. For a "yyyy-MM-dd HH:mm:ss"
        // string these are "MM-dd" and "HH:mm". A shorter string throws
        // StringIndexOutOfBoundsException.
        tvMonth.setText(item.getAcceptTime().substring(5, 10));
        tvTime.setText(item.getAcceptTime().substring(11, 16));
        tvContent.setText(item.getAcceptStation());
        // Both lines are reset to visible first because rows are recycled. Without this, a line
        // hidden for the first or last position would stay hidden on other rows.
        ivTopLine.setVisibility(View.VISIBLE);
        ivBottomLine.setVisibility(View.VISIBLE);
        // Position 0 gets the transport icon and no top line. The last two positions get the drive
        // icon, and only the very last hides its bottom line. For example, with 5 entries
        // positions 3 and 4 use the drive icon and only 4 loses its bottom line. With a single
        // entry the first branch wins, so its bottom line stays visible.
        if (helper.getAdapterPosition() == 0) {
            ivTopLine.setVisibility(View.GONE);
            ivStatus.setImageResource(R.mipmap.order_details_transport);
        } else if (helper.getAdapterPosition() == list.size() - 1 || helper.getAdapterPosition() == list.size() - 2) {
            if (helper.getAdapterPosition() == list.size() - 1) {
                ivBottomLine.setVisibility(View.GONE);
            }
            ivStatus.setImageResource(R.mipmap.order_details_drive);
        } else {
            ivStatus.setImageResource(R.drawable.shape_order_oval_gray_round);
        }


    }
}
