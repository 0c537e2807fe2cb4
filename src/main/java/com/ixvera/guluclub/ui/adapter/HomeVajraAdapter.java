/*
 * Inflates one icon row per item and fills it from a HomeVjraBean: the thumb goes through
 * CommonUtil.getUrl into ImageUtils.getPic with a default picture, and the name is set as text.
 * The item list, the inflater and the activity come from AFinalRecyclerViewAdapter; this class
 * only creates and binds holders.
 */
package com.ixvera.guluclub.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.base.AFinalRecyclerViewAdapter;
import com.ixvera.guluclub.base.BaseRecyclerViewHolder;
import com.ixvera.guluclub.ui.Bean.HomeVjraBean;
import com.ixvera.guluclub.util.CommonUtil;

/**
 * The home page's nav icons (金刚区): icon over name; the home page opens the target of a tapped
 * icon by its type.
 */
public class HomeVajraAdapter extends AFinalRecyclerViewAdapter<HomeVjraBean> {

    public HomeVajraAdapter(Activity context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the row the parent's layout params;
        // RecyclerView attaches it itself.
        return new VajraViewHolder(m_Inflater.inflate(R.layout.item_home_vajra, parent, false));
    }

    /**
     * The cast holds because onCreateCustomerViewHolder only ever makes VajraViewHolder.
     */
    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((VajraViewHolder) holder).setContent(getItem(position));
    }

    protected class VajraViewHolder extends BaseRecyclerViewHolder {
        ImageView ivIcon;
        TextView tvName;

        public VajraViewHolder(View itemView) {
            super(itemView);
            // Both views are looked up once per holder, not on every bind.
            ivIcon = itemView.findViewById(R.id.iv_vajra_icon);
            tvName = itemView.findViewById(R.id.tv_vajra_name);
        }

        /**
         * Runs on every bind and rewrites both views, so a recycled row never keeps the previous
         * item's icon or name.
         */
        private void setContent(HomeVjraBean bean) {
            ImageUtils.getPic(CommonUtil.getUrl(bean.getThumb()), ivIcon, m_Activity, R.mipmap.picture_default);
            tvName.setText(bean.getName());
        }
    }
}
