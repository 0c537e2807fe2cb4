/*
 * Acts as a single-choice list of CompanyBean rows, where each row shows the company name and a
 * checked or unchecked icon taken from its check flag. Tapping an unchecked row clears the flag on
 * every item, marks the tapped item and redraws all rows. Tapping a row that is already checked
 * does nothing, so a tap cannot remove the selection.
 */
package com.ixvera.guluclub.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.guluclub.R;
import com.ixvera.guluclub.bean.CompanyBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ChooseCompanyAdapter extends BaseQuickAdapter<CompanyBean, BaseViewHolder> {

    /**
     * This is the same list object the superclass displays, so resetting flags through it changes
     * what the redrawn rows show.
     */
    private List<CompanyBean> list = new ArrayList<>();

    public ChooseCompanyAdapter(int layoutResId, List<CompanyBean> data) {
        super(layoutResId, data);
        this.list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CompanyBean item) {
        TextView tv_refund_case = helper.getView(R.id.tv_refund_case);
        ImageView iv_choose = helper.getView(R.id.iv_check);

        tv_refund_case.setText(item.getName());
        // A check value of 0 means unchecked, and any other value shows the checked icon.
        if (item.getCheck() == 0) {
            iv_choose.setImageResource(R.mipmap.icon_choose_wu);
        } else {
            iv_choose.setImageResource(R.mipmap.icon_xuan_ok);
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with flags [1,0,0], tapping the third row sets all flags to 0 and then
                // sets the third to 1, giving [0,0,1]. notifyDataSetChanged then rebinds every
                // row.
                if (item.getCheck() == 0) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setCheck(0);
                    }
                    item.setCheck(1);
                    notifyDataSetChanged();
                }
            }
        });
    }
}
