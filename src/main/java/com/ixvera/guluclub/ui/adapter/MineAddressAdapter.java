/*
 * Renders AddressBean rows and forwards every user action to the AddressChangeListener given at
 * construction. Each row shows the name, a phone number masked by CommonUtil.phoneReplaceWithStar,
 * and the address made by joining province, city, district and street text with no separators. An
 * is_default of "1" shows the default markers and hides the set-default control; any other value
 * does the opposite. The adapter changes no data itself: taps on the row and on the set-default,
 * edit, delete and add controls each call one listener method.
 */
package com.ixvera.guluclub.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvera.guluclub.R;
import com.ixvera.guluclub.bean.AddressBean;
import com.ixvera.guluclub.util.CommonUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MineAddressAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {
    private List<AddressBean> list = new ArrayList<>();
    /**
     * Must be non-null by the time any click happens, since each handler calls it without a check.
     */
    private AddressChangeListener listener;

    public MineAddressAdapter(int layoutResId, List<AddressBean> data, AddressChangeListener listener) {
        super(layoutResId, data);
        this.list = data;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AddressBean item) {
        TextView tv_address_name = helper.getView(R.id.tv_address_name);
        TextView tv_phone = helper.getView(R.id.tv_phone);
        TextView tv_default = helper.getView(R.id.tv_default);
        TextView tv_address = helper.getView(R.id.tv_address);

        LinearLayout llyt_default = helper.getView(R.id.llyt_default);
        LinearLayout llyt_set_default = helper.getView(R.id.llyt_set_default);
        LinearLayout llyt_edit = helper.getView(R.id.llyt_edit);
        LinearLayout llyt_delete = helper.getView(R.id.llyt_delete);

        TextView tv_address_add = helper.getView(R.id.tv_address_add);

        tv_address_name.setText(item.getName());
        tv_phone.setText(CommonUtil.phoneReplaceWithStar(item.getMobile()));
        // Example: province "P", city "C", district "D" and address "12 Road" give "PCD12 Road".
        tv_address.setText(item.getProvince() + item.getCity() + item.getDistrict() + item.getAddress());

        // Comparing from the literal keeps a null is_default from throwing and sends it to the
        // non-default branch.
        if ("1".equals(item.getIs_default())) {
            tv_default.setVisibility(View.VISIBLE);
            llyt_default.setVisibility(View.VISIBLE);
            llyt_set_default.setVisibility(View.GONE);
        } else {
            tv_default.setVisibility(View.GONE);
            llyt_default.setVisibility(View.GONE);
            llyt_set_default.setVisibility(View.VISIBLE);
        }

        // Listeners are replaced on every bind, so a recycled row reports the item it now shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.detail(item);
            }
        });

        llyt_set_default.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.setDefaultAddress(item);
            }
        });
        llyt_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.editChange(item);
            }
        });
        llyt_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.deleteAddress(item);
            }
        });
        // The add control passes no item, so the callback cannot tell which row raised it.
        tv_address_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.addAddress();
            }
        });
    }

    /**
     * Callbacks for the host screen. The adapter only reports which item was acted on, and the
     * implementer makes the change and refreshes the list.
     */
    public interface AddressChangeListener {
        void setDefaultAddress(AddressBean bean);

        void editChange(AddressBean bean);

        void deleteAddress(AddressBean bean);

        void addAddress();

        void detail(AddressBean bean);
    }
}
