/*
 * Binds each ProductEvaluateBean to one review row: product picture, name, spec and price, a star
 * rating, an anonymity toggle, the review text and a three-column photo grid. User edits are
 * written straight back into the bean (star, check flag, content, media list and the comma-joined
 * imgs string), so the adapter's data list holds what the user entered. Adding photos is handed to
 * the OnSelectPhotoCallback with the bean's media list and row position. Deleting a photo removes
 * it from both the media list and imgs and rebinds the row. Tapping a photo opens a
 * PictureSelector preview chosen by its mime type.
 */
package com.ixvera.guluclub.ui.adapter;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.base.AFinalRecyclerViewAdapter;
import com.ixvera.guluclub.base.BaseRecyclerViewHolder;
import com.ixvera.guluclub.bean.ProductEvaluateBean;
import com.ixvera.guluclub.ui.layoutmanager.FullyGridLayoutManager;
import com.ixvera.guluclub.ui.order.adapter.GridImageAdapter;
import com.ixvera.guluclub.util.GlideEngine;
import com.ixvera.guluclub.widge.CustomRatingBar;
import com.ixvera.guluclub.widge.CustomRecyclerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnItemClickListener;

import java.util.List;

public class EvaluateOrderListAdapter extends AFinalRecyclerViewAdapter<ProductEvaluateBean> {

    private int mDescribe = 0;
    /**
     * Set through setmSelectPhotoCallback; while it is null, tapping the grid's add cell does
     * nothing.
     */
    private OnSelectPhotoCallback mSelectPhotoCallback;

    public EvaluateOrderListAdapter(Activity context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup p, int viewType) {
        // Inflated against the parent for layout params but not attached, because the RecyclerView
        // attaches the row itself.
        return new EvaluateViewHolder(m_Inflater.inflate(R.layout.item_evaluate_product, p, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((EvaluateViewHolder) holder).setContent(getItem(position), position);
    }

    /**
     * Looks up its views once in the constructor, but setContent replaces every listener on each
     * bind, because a recycled holder must stop writing into the bean it showed before.
     */
    protected class EvaluateViewHolder extends BaseRecyclerViewHolder {
        ImageView ivPhoto;
        TextView tvName;
        TextView tvProductSpecification;
        TextView tvMoney;
        EditText etContent;
        LinearLayout llytAnonymity;
        ImageView ivCheck;
        CustomRecyclerView rlvPhoto;
        private GridImageAdapter mPhotoAdapter;
        CustomRatingBar ratingBar;


        public EvaluateViewHolder(View itemView) {
            super(itemView);

            ivPhoto = itemView.findViewById(R.id.iv_mine_goods_image);
            tvName = itemView.findViewById(R.id.tv_mine_goods_name);
            tvProductSpecification = itemView.findViewById(R.id.tv_product_specification);
            tvMoney = itemView.findViewById(R.id.tv_money);
            etContent = itemView.findViewById(R.id.et_content);
            llytAnonymity = itemView.findViewById(R.id.llyt_anonymity);
            ivCheck = itemView.findViewById(R.id.iv_check);
            rlvPhoto = itemView.findViewById(R.id.rv_photo);
            ratingBar = itemView.findViewById(R.id.rating_bar);
        }


        /**
         * The listeners created here capture this bind's mBean and position, so every edit goes to
         * the bean now on screen.
         */
        private void setContent(ProductEvaluateBean mBean, int position) {
            ImageUtils.getPic(mBean.getGoods_thumb(), ivPhoto, m_Activity);
            ratingBar.setStar(mBean.getStar());
            ratingBar.setOnRatingChangeListener(new CustomRatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(float ratingCount) {
                    // The rating is stored as an int, so a fractional value is truncated, e.g. 3.5
                    // becomes 3.
                    mBean.setStar((int) ratingCount);
                }
            });
            // An empty or null content still clears the field, so a recycled row never keeps
            // another product's text.
            if (!TextUtils.isEmpty(mBean.getContent())) {
                etContent.setText(mBean.getContent());
            } else {
                etContent.setText("");
            }
            tvName.setText(mBean.getGoods_name());
            tvProductSpecification.setText(mBean.getSku_name() == null ? "" : mBean.getSku_name());
            tvMoney.setText(mBean.getGoods_money());

            llytAnonymity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips check between 0 and 1, and any value other than 0 becomes 0;
                    // notifyItemChanged then rebinds the row so the icon below is redrawn from the
                    // new flag.
                    if (mBean.getCheck() == 0) {
                        mBean.setCheck(1);
                    } else {
                        mBean.setCheck(0);
                    }
                    notifyItemChanged(position);
                }
            });
            // Only a check of exactly 1 shows the selected icon.
            if (mBean.getCheck() == 1) {
                ivCheck.setImageResource(R.mipmap.icon_xuan_ok);
            } else {
                ivCheck.setImageResource(R.mipmap.icon_choose_wu);
            }

            // 3 columns, vertical orientation
            FullyGridLayoutManager manager = new FullyGridLayoutManager(m_Activity,
                    3, 1, false);
            rlvPhoto.setLayoutManager(manager);
            rlvPhoto.setFocusable(false);
            //多张照片
            mPhotoAdapter = new GridImageAdapter(m_Activity, new GridImageAdapter.onAddPicClickListener() {
                @Override
                public void onAddPicClick() {
                    if (mSelectPhotoCallback != null) {
                        // The callback gets the bean's own list and row index, so the caller can
                        // add picked media to the right product.
                        mSelectPhotoCallback.onSelect(mBean.getmSelectList(), position);
                    }
                }

            });

            mPhotoAdapter.setList(mBean.getmSelectList());
            // Limits the grid to 9 media items.
            mPhotoAdapter.setSelectMax(9);

            // Saved because the delete callback's own parameter, also named position, is the photo
            // index and hides the row position.
            final int rowPosition = position;
            mPhotoAdapter.setmPhotoDeleteCallback(new GridImageAdapter.PhotoDeleteCallback() {
                @Override
                public void setDelete(int position) {
                    try {
                        // The LocalMedia list and imgs are kept aligned by index, so the same
                        // index is dropped from both. For example, with imgs "a,b,c" and position
                        // 1, the loop below rebuilds "a,c". When imgs is empty, only the list is
                        // changed.
                        mBean.getmSelectList().remove(position);
                        if (!StringUtils.isEmpty(mBean.getImgs())) {
                            try {
                                String[] photo = mBean.getImgs().split(",");
                                String setImgs = "";
                                for (int i = 0; i < photo.length; i++) {
                                    if (i != position) {
                                        // The first kept entry starts the string, so the result
                                        // has no leading comma.
                                        if (StringUtils.isEmpty(setImgs)) {
                                            setImgs = photo[i];
                                        } else {
                                            setImgs = setImgs + "," + photo[i];
                                        }
                                    }
                                }
                                mBean.setImgs(setImgs);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        // Rebinds the whole row so the grid is rebuilt from the shortened list.
                        notifyItemChanged(rowPosition);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            rlvPhoto.setAdapter(mPhotoAdapter);
            // Here position is the index of the tapped photo, not the row.
            mPhotoAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    if (mBean.getmSelectList().size() > 0) {
                        LocalMedia media = mBean.getmSelectList().get(position);
                        String pictureType = media.getMimeType();
                        int mediaType = PictureMimeType.getMimeType(pictureType);
                        // Video plays from the Android Q copy path when there is one, else from
                        // the original path. Audio uses the Q path only when the original path is
                        // a content URI. Anything else opens the image preview.
                        switch (mediaType) {
                            case PictureConfig.TYPE_VIDEO:
                                // 视频
                                PictureSelector.create(m_Activity).themeStyle(R.style.picture_default_style).externalPictureVideo(TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath());
                                break;
                            case PictureConfig.TYPE_AUDIO:
                                // 音频
                                PictureSelector.create(m_Activity).externalPictureAudio(PictureMimeType.isContent(media.getPath()) ? media.getAndroidQToPath() : media.getPath());
                                break;
                            default:
                                // 图片
                                PictureSelector.create(m_Activity)
                                        .themeStyle(R.style.picture_default_style) // xml设置主题
                                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 使用默认screenOrientation
                                        .isNotPreviewDownload(true)// 预览图片长按保存
                                        .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                                        .openExternalPreview(position, mBean.getmSelectList());
                                break;
                        }
                    }

                }
            });

            // When the text is longer than its max lines, the parent is told not to intercept
            // touches, so a drag scrolls the EditText rather than the list. The request is
            // released on ACTION_UP. Returning false lets the EditText still handle the touch.
            etContent.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if (view.getId() == R.id.et_content) {
                        if (canVerticalScroll(etContent)) {
                            view.getParent().requestDisallowInterceptTouchEvent(true);
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                view.getParent().requestDisallowInterceptTouchEvent(false);
                            }
                        }
                    }
                    return false;
                }
            });

            // 内容输入
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Stores the trimmed text, so leading and trailing spaces never reach the
                    // bean.
                    mBean.setContent(s.toString().trim() + "");
                }
            };
            // The watcher is attached only while the field has focus, so the setText call during
            // binding does not write into the bean while the field is unfocused.
            etContent.setOnFocusChangeListener((view, hasFocus) -> {
                if (hasFocus) {
                    etContent.addTextChangedListener(watcher);
                } else {
                    etContent.removeTextChangedListener(watcher);
                }
            });
        }

        private boolean canVerticalScroll(EditText editText) {
            // True when the text needs more lines than the field shows, e.g. 8 lines with maxLines
            // 5.
            return editText.getLineCount() > editText.getMaxLines();
        }
    }

    public void setmSelectPhotoCallback(OnSelectPhotoCallback mSelectPhotoCallback) {
        this.mSelectPhotoCallback = mSelectPhotoCallback;
    }

    /**
     * Gets the bean's current media list and its row position so the caller can open a picker and
     * rebind that row.
     */
    public interface OnSelectPhotoCallback {
        void onSelect(List<LocalMedia> selectList, int position);
    }



}
