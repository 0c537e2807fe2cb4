/*
 * Shows group members' avatars in square cells whose size comes from the screen width, and shows
 * the tv_spelling_master label on the first member only. Every bind recomputes the size and writes
 * it into the avatar's FrameLayout params.
 */
package com.ixvera.guluclub.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.bean.SpellingDetailBean;
import com.ixvera.guluclub.util.CommonUtil;
import com.ixvera.guluclub.util.DensityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class MineSpellingPeopleAdapter extends BaseQuickAdapter<SpellingDetailBean.SpellingUserBean, BaseViewHolder> {

    /**
     * Holds the same list that is given to super, so convert can find each item's index.
     */
    private List<SpellingDetailBean.SpellingUserBean> list = new ArrayList<>();

    public MineSpellingPeopleAdapter(int layoutResId, @Nullable List<SpellingDetailBean.SpellingUserBean> data) {
        super(layoutResId, data);
        this.list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, SpellingDetailBean.SpellingUserBean item) {
        RoundedImageView ivAvatar = helper.getView(R.id.iv_avatar);
        TextView tvMaster = helper.getView(R.id.tv_spelling_master);

        DensityUtils densityUtils = new DensityUtils(mContext);
        // Five cells share the width left after 116 dp. On a 1080 px screen, if dip2px(116)
        // returns 348, each side is (1080 - 348) / 5 = 146 px, with integer division dropping the
        // .4.
        int imageWidth = (densityUtils.getScreenWidth() - densityUtils.dip2px(116)) / 5;
        // The cast requires the avatar's parent in the item layout to be a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivAvatar.getLayoutParams();
        layoutParams.width = imageWidth;
        layoutParams.height = imageWidth;
        ivAvatar.setLayoutParams(layoutParams);
        ImageUtils.getPic(CommonUtil.getUrl(item.getUser_head()), ivAvatar, mContext);
        // indexOf uses equals to find the item. Only index 0 shows the label, and every other row
        // hides it, which also clears it on recycled rows.
        if (list.indexOf(item) == 0) {
            tvMaster.setVisibility(View.VISIBLE);
        } else {
            tvMaster.setVisibility(View.GONE);
        }
    }
}
