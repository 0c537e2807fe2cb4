/*
 * Shows home-page module banners as wide images and turns a tap on one into an activity launch.
 * Each row's image is sized from the screen width before the thumb is loaded into it. On a tap,
 * the handler first reads is_category. For "1" it picks the target activity by keywords in the
 * module name, and for any other value it opens HotSaleActivity with the module's own name and
 * params.
 */
package com.ixvera.guluclub.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.bean.HomeModel;
import com.ixvera.guluclub.ui.home.CollageActivity;
import com.ixvera.guluclub.ui.home.HomeVideoShopActivity;
import com.ixvera.guluclub.ui.home.HotSaleActivity;
import com.ixvera.guluclub.ui.home.LimitedTimeActivity;
import com.ixvera.guluclub.ui.home.OptimizationActivity;
import com.ixvera.guluclub.ui.home.PinDuoDuoActivity;
import com.ixvera.guluclub.ui.home.TaoBaoActivity;
import com.ixvera.guluclub.util.CommonUtil;
import com.ixvera.guluclub.util.DensityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页模块列表
 */
public class HomeModelAdapter extends BaseQuickAdapter<HomeModel, BaseViewHolder> {
    private List<HomeModel> list = new ArrayList<>();
    /**
     * Shared by every row's click handler and replaced on each tap, so it only ever holds the most
     * recent Intent.
     */
    Intent intent = null;

    public HomeModelAdapter(int layoutResId, @Nullable List<HomeModel> data) {
        super(layoutResId, data);
        this.list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeModel item) {
        RoundedImageView img = helper.getView(R.id.iv_image);
        DensityUtils densityUtils = new DensityUtils(mContext);
        // Example, taking a 1080px screen where dip2px(32f) returns 96: width is 1080 - 96 = 984,
        // and the height below is (int)(984 / 12f * 5f) = 410.
        int width = densityUtils.getScreenWidth() - densityUtils.dip2px(32f);
        ViewGroup.LayoutParams para = img.getLayoutParams();
        para.width = width;
        // 高所占宽的份额 ：5/12
        para.height = (int) ((float) width / 12f * 5f);
        img.setLayoutParams(para);

        ImageUtils.getPic(CommonUtil.getUrl(item.getThumb()), img, mContext, R.mipmap.banner_default);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // getIs_category must not be null, since equals is called on it; any value other
                // than "1", including an empty one, takes the else branch.
                if (item.getIs_category().equals("1")) {
                    // 带有分类
                    if (item.getName().contains("学长优选")) {
                        // The name checks run top to bottom and the first keyword found wins, so a
                        // name containing both 京东 and 拼多多 opens the JD variant. A categorised
                        // module whose name contains none of the keywords starts nothing.
                        intent = new Intent(mContext, OptimizationActivity.class);
                        intent.putExtra("title", item.getName());
                        intent.putExtra("type", item.getParams());
                        mContext.startActivity(intent);
                    } else if (item.getName().contains("淘宝")) {
                        intent = new Intent(mContext, TaoBaoActivity.class);
                        mContext.startActivity(intent);
                    } else if (item.getName().contains("京东")) {
                        // JD and Pinduoduo modules open the same PinDuoDuoActivity, and only the
                        // "type" extra, "jd" or "pin", tells them apart.
                        intent = new Intent(mContext, PinDuoDuoActivity.class);
                        intent.putExtra("type", "jd");
                        mContext.startActivity(intent);
                    } else if (item.getName().contains("拼多多")) {
                        intent = new Intent(mContext, PinDuoDuoActivity.class);
                        intent.putExtra("type", "pin");
                        mContext.startActivity(intent);
                    } else if (item.getName().contains("视频")) {
                        intent = new Intent(mContext, HomeVideoShopActivity.class);
                        intent.putExtra("isSelect", 0);
                        mContext.startActivity(intent);
                    } else if (item.getName().contains("秒杀")) {
                        intent = new Intent(mContext, LimitedTimeActivity.class);
                        mContext.startActivity(intent);
                    } else if (item.getName().contains("拼团")) {
                        intent = new Intent(mContext, CollageActivity.class);
                        mContext.startActivity(intent);
                    } else if (item.getName().contains("热销")) {
                        intent = new Intent(mContext, HotSaleActivity.class);
                        intent.putExtra("title", "实时热销");
                        intent.putExtra("type", "hot");
                        mContext.startActivity(intent);
                    }
                } else {
                    // Every module without categories lands here with its own name and params,
                    // unlike the 热销 keyword above, which sends the fixed pair "实时热销" and "hot".
                    intent = new Intent(mContext, HotSaleActivity.class);
                    intent.putExtra("title", item.getName());
                    intent.putExtra("type", item.getParams());
                    mContext.startActivity(intent);
                }
            }
        });
    }
}
