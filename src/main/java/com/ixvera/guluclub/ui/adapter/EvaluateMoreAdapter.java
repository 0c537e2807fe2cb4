/*
 * Binds each ProductCommentBean to a review row with the same layout and photo handling as
 * EvaluateDetailsAdapter. It differs in that the avatar comes from the avatar field and the
 * nickname is always shown, with no anonymous branch. Tapping a grid photo opens the image browser
 * at that index.
 */
package com.ixvera.guluclub.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.bean.ProductCommentBean;
import com.ixvera.guluclub.gridview.MultiImageView;
import com.ixvera.guluclub.util.CommonUtil;
import com.ixvera.guluclub.widge.CustomRatingBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.maning.imagebrowserlibrary.MNImageBrowser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

//评价列表
public class EvaluateMoreAdapter extends BaseQuickAdapter<ProductCommentBean, BaseViewHolder> {

    /**
     * The constructor points this at the caller's data list, which the superclass also displays.
     */
    private List<ProductCommentBean> list = new ArrayList<>();

    public EvaluateMoreAdapter(int layoutResId, List<ProductCommentBean> data) {
        super(layoutResId, data);
        list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ProductCommentBean item) {
        RoundedImageView iv_img = helper.getView(R.id.image_adapter_evaluate);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_content = helper.getView(R.id.tv_content);
        TextView tv_time = helper.getView(R.id.tv_time);
        CustomRatingBar rating_bar = helper.getView(R.id.rating_bar);
        MultiImageView mv_photos = helper.getView(R.id.multiImagView);
        // Clicks are switched off on the rating bar every time a row is bound.
        rating_bar.setClickable(false);
        // The grid uses CommonUtil.getPhoto on the thumb field, and the click handler below builds
        // its list with CommonUtil.getPhotoUrl from the same field.
        mv_photos.setList(CommonUtil.getPhoto(item.getThumb()));
        mv_photos.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int index) {
                String[] share = new String[]{"保存图片"};
                List<String> shares = new ArrayList<>();
                shares.addAll(Arrays.asList(share));
                // The tapped index is passed directly into the URL list that the image browser
                // opens.
                MNImageBrowser.showImageBrowser(mContext, v, index, CommonUtil.getPhotoUrl(item.getThumb()));
            }
        });
        // The avatar field is run through CommonUtil.getUrl before it is loaded.
        ImageUtils.getPic(CommonUtil.getUrl(item.getAvatar()), iv_img, mContext);
        tv_name.setText(item.getNickname());
        tv_content.setText(item.getContent());
        tv_time.setText(item.getCreate_time());
        // Float.valueOf turns a star value such as "3" into 3.0f, and a value that is not a number
        // throws NumberFormatException.
        rating_bar.setStar(Float.valueOf(item.getStar()));
    }
}
