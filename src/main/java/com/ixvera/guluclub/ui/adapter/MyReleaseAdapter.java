package com.ixvera.guluclub.ui.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.bean.LifeSecondBean;
import com.ixvera.guluclub.util.CommonUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyReleaseAdapter extends BaseQuickAdapter<LifeSecondBean, BaseViewHolder> {

    /**
     * Holds the same list reference that is passed to super; convert never reads it.
     */
    private List<LifeSecondBean> list = new ArrayList<>();
    private MyReleaseAdapterListener listener;

    public MyReleaseAdapter(int layoutResId, List<LifeSecondBean> data, MyReleaseAdapterListener listener) {
        super(layoutResId, data);
        this.list = data;
        this.listener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LifeSecondBean item) {
        TextView tvDate = helper.getView(R.id.tv_date);
        TextView tvProductName = helper.getView(R.id.tv_product_name);
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvMarketPrice = helper.getView(R.id.tv_market_price);
        TextView tvDown = helper.getView(R.id.tv_down);
        TextView tvDelete = helper.getView(R.id.tv_adapter_release_delete);
        ImageView imgPicture = helper.getView(R.id.img_adapter_release_picture);
        tvDate.setText(item.getCreate_time());
        tvProductName.setText(item.getTitle());

        tvPrice.setText(item.getPrice());
        tvMarketPrice.setText("¥" + item.getMarket_price());
        // OR-ing in the strike-through flag keeps the paint's other flags. Every bind sets the
        // flag again, so recycled rows always show the market price struck through.
        tvMarketPrice.getPaint().setFlags(tvMarketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        ImageUtils.getPic(CommonUtil.getUrl(item.getThumb()), imgPicture, mContext, R.mipmap.picture_default);

        // A paid item with status "1" gets "下架". A paid item with any other status gets "上架". An
        // unpaid item gets "支付".
        if (item.getIs_pay().equals("1")) {
            if (item.getStatus().equals("1")) {
                tvDown.setText("下架");
            } else {
                tvDown.setText("上架");
            }
        } else {
            tvDown.setText("支付");
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.detail(item);
            }
        });

        tvDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(item.getIs_pay())) {
                    listener.toDown(item);
                } else {
                    listener.payLife(item);
                }

            }
        });

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.deleteProduct(item);
            }
        });

    }

    /**
     * Each callback receives the bound bean. The adapter does not change its own list in response
     * to any of these taps.
     */
    public interface MyReleaseAdapterListener {

        void detail(LifeSecondBean item);

        void toDown(LifeSecondBean item);//下架

        void deleteProduct(LifeSecondBean item);//删除

        void payLife(LifeSecondBean item);//支付

    }
}
