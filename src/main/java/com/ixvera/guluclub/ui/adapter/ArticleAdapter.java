/*
 * Binds each ArticleBean to a row with a rounded thumbnail, title and creation time, and opens
 * ArticleDetailActivity with the article id when the row is tapped. The background and spacer
 * views of each row depend on where the item sits in the list. The first row gets rounded top
 * corners, the last gets rounded bottom corners and middle rows get square corners, so consecutive
 * rows read as one card.
 */
package com.ixvera.guluclub.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.bean.ArticleBean;
import com.ixvera.guluclub.ui.person.ArticleDetailActivity;
import com.ixvera.guluclub.util.CommonUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class ArticleAdapter extends BaseQuickAdapter<ArticleBean, BaseViewHolder> {

    /**
     * The constructor sets this to the same list the superclass shows, so the indexOf lookups in
     * convert see the current rows.
     */
    private List<ArticleBean> list = new ArrayList<>();

    public ArticleAdapter(int layoutResId, List<ArticleBean> data) {
        super(layoutResId, data);
        this.list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ArticleBean item) {
        LinearLayout llyt_top = helper.getView(R.id.llyt_top);
        RoundedImageView iv_image = helper.getView(R.id.iv_image);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_date = helper.getView(R.id.tv_date);
        View view_top = helper.getView(R.id.view_top);
        View view_bottom = helper.getView(R.id.view_bottom);

        // The thumbnail is drawn with a corner radius of 8 and uses picture_default as its
        // placeholder.
        ImageUtils.getCircularPic(CommonUtil.getUrl(item.getThumb()), iv_image, mContext, 8, R.mipmap.picture_default);
        tv_title.setText(item.getTitle());
        tv_date.setText(item.getCreate_time());

        // The listener is set again on every bind, which replaces any listener left on a recycled
        // row and captures this row's item.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ArticleDetailActivity.class);
                // The detail screen receives the id under the "articleId" extra key.
                intent.putExtra("articleId", item.getId());
                mContext.startActivity(intent);
            }
        });

        // A list with one item has index 0 equal to size - 1, so that single row gets the top
        // shape with only the top spacer visible.
        if (list.indexOf(item) == 0 && list.indexOf(item) == list.size() - 1) {
            view_top.setVisibility(View.VISIBLE);
            view_bottom.setVisibility(View.GONE);
            llyt_top.setBackground(mContext.getResources().getDrawable(R.drawable.shape_white_top_raduis));
        } else if (list.indexOf(item) == 0 && list.indexOf(item) != list.size() - 1) {
            view_top.setVisibility(View.VISIBLE);
            view_bottom.setVisibility(View.GONE);
            llyt_top.setBackground(mContext.getResources().getDrawable(R.drawable.shape_white_top_raduis));
        } else if (list.indexOf(item) == list.size() - 1) {
            view_top.setVisibility(View.GONE);
            view_bottom.setVisibility(View.VISIBLE);
            llyt_top.setBackground(mContext.getResources().getDrawable(R.drawable.shape_white_bottom_raduis));
        } else {
            view_top.setVisibility(View.GONE);
            view_bottom.setVisibility(View.GONE);
            llyt_top.setBackground(mContext.getResources().getDrawable(R.drawable.shape_white_no_raduis));
        }
    }
}
