/*
 * Fills a full-screen, dimmed popup from one CopyGoodsBean: a thumbnail loaded with Glide, the
 * name, and the price after a ¥ sign. Both buttons dismiss it. The open button first starts a
 * details Activity with the bean's id as the "id" extra.
 */
package com.ixvera.guluclub.popu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.bean.CopyGoodsBean;
import com.ixvera.guluclub.ui.home.OptimizationDetailsActivity;
import com.ixvera.guluclub.ui.home.TaoBaoDetailsActivity;

/**
 * Shows the product recognised in the copied text. "查看详情" opens it the way the home lists do:
 * goods type "1" in OptimizationDetailsActivity, any other in TaoBaoDetailsActivity.
 */
public class CopyGoodsPopup extends PopupWindow {

    public CopyGoodsPopup(Activity context, CopyGoodsBean bean) {
        super(context);
        // Inflated with no parent because PopupWindow supplies its own container.
        View view = LayoutInflater.from(context).inflate(R.layout.pop_copy_goods, null);
        ImageView ivThumb = view.findViewById(R.id.iv_copy_goods_thumb);
        TextView tvName = view.findViewById(R.id.tv_copy_goods_name);
        TextView tvPrice = view.findViewById(R.id.tv_copy_goods_price);
        Glide.with(context).load(bean.getThumb()).into(ivThumb);
        tvName.setText(bean.getName());
        // The price is shown as delivered, so "19.9" reads "¥19.9".
        tvPrice.setText("¥" + bean.getPrice());
        view.findViewById(R.id.tv_copy_goods_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // "1".equals(...) also handles a null type, which goes to the else branch.
                if ("1".equals(bean.getType())) {
                    intent = new Intent(context, OptimizationDetailsActivity.class);
                } else {
                    intent = new Intent(context, TaoBaoDetailsActivity.class);
                }
                intent.putExtra("id", bean.getId());
                context.startActivity(intent);
                // Closed after the Activity starts, so the popup is not left over the screen the
                // user returns to.
                dismiss();
            }
        });
        view.findViewById(R.id.tv_copy_goods_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so that the popup gets key events, including back.
        setFocusable(true);
        // Half-transparent black (alpha 0x80) behind the content.
        setBackgroundDrawable(new ColorDrawable(0x80000000));
    }
}
