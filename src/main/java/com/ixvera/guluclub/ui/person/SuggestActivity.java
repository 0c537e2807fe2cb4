/*
 * Collects a feedback submission: the user picks exactly one feedback type from a server-loaded
 * tag list, enters a description and contact details, and may attach media picked from the
 * gallery. Types arrive asynchronously into mListType and are drawn by a tag adapter whose
 * highlight depends on mCheck. Submitting validates the form, then either posts the text fields
 * directly or first uploads every selected file, joins the returned image ids into photoUrl and
 * only then posts the text fields. A successful final post closes the screen.
 */
package com.ixvera.guluclub.ui.person;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.LogUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.guluclub.MyApplication;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.bean.ImageBean;
import com.ixvera.guluclub.bean.SuggestBean;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.ui.layoutmanager.FullyGridLayoutManager;
import com.ixvera.guluclub.ui.order.adapter.GridImageAdapter;
import com.ixvera.guluclub.util.GlideEngine;
import com.ixvera.guluclub.util.PhotoSelectSingleUtile;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnItemClickListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SuggestActivity extends BaseActivity {

    @BindView(R.id.flay_type)
    TagFlowLayout mFlayType;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.edt_change_old)
    EditText mEdtChangeOld;
    @BindView(R.id.btn_suggest_subit)
    Button mBtnSuggestSubit;

    private TagAdapter<SuggestBean> mAdapterType;
    /**
     * Backing list shared with mAdapterType; it is refilled in place so the adapter keeps seeing
     * the same list object.
     */
    private List<SuggestBean> mListType = new ArrayList<>();
    /**
     * Ids of the selected feedback types; the tag click handler keeps at most one entry, and the
     * submit check treats an empty list as no selection.
     */
    private List<String> mCheck = new ArrayList<>();
    /**
     * Starts empty, so a submission without attachments sends an empty thumb value.
     */
    private String photoUrl = "";//上传后的图片id，逗号分隔
    private GridImageAdapter mPhotoAdapter;//图片适配器
    /**
     * Replaced with a new list after each gallery pick, and handed to the adapter again each time
     * so both refer to the same list.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();//图片集合

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle("意见反馈");
    }

    @Override
    protected void initData() {
        // Starts the type request before the tag adapter exists; the success callback uses
        // mAdapterType, which is assigned immediately below.
        getSuggestType();
        mAdapterType = new TagAdapter<SuggestBean>(mListType) {
            @Override
            public View getView(FlowLayout parent, int position, SuggestBean suggestBean) {
                // A fresh tag view is inflated for every position on every refresh, so the
                // highlight below is recomputed from mCheck each time.
                View view = LayoutInflater.from(mContext).inflate(R.layout.shape_flowlayout_label, mFlayType, false);
                TextView tvWord = view.findViewById(R.id.tv_name);
                // A tag is drawn as selected only when its id is in mCheck.
                if (mCheck.contains(suggestBean.getId())) {
                    tvWord.setBackgroundResource(R.drawable.shape_login_red_4round);
                    tvWord.setTextColor(getResources().getColor(R.color.color_FCCE09));
                } else {
                    tvWord.setBackgroundResource(R.drawable.ova_gray_bian);
                    tvWord.setTextColor(getResources().getColor(R.color.color_111));
                }
                tvWord.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the tag that is already selected does nothing, so a type can't
                        // be deselected. Tapping another one replaces the selection, making the
                        // tags single-choice.
                        if (mCheck.contains(suggestBean.getId())) {

                        } else {
                            mCheck.clear();
                            mCheck.add(suggestBean.getId());
                            // Redraws every tag so the highlight moves from the old selection to
                            // the new one.
                            mAdapterType.notifyDataChanged();
                        }

                    }
                });
                tvWord.setText(suggestBean.getTitle());
                return view;
            }
        };
        mFlayType.setAdapter(mAdapterType);
        /**
         * 意见反馈添加图片
         */
        mRecyclerView.setNestedScrollingEnabled(false);
        // Shows three columns in a vertical grid; nested scrolling is turned off just above this
        // line so the grid scrolls together with its parent.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext, 3,
                GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mPhotoAdapter = new GridImageAdapter(mContext, onAddPicClickListener);
        mPhotoAdapter.setList(mSelectList);
        // Caps how many items the grid lets the user add, using the shared limit from
        // PhotoSelectSingleUtile.
        mPhotoAdapter.setSelectMax(PhotoSelectSingleUtile.mMaxSelectNum);
        mRecyclerView.setAdapter(mPhotoAdapter);
        mPhotoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Guards against taps when no media has been chosen yet.
                if (mSelectList.size() > 0) {
                    LocalMedia media = mSelectList.get(position);
                    String pictureType = media.getMimeType();
                    // Maps the item's MIME type to a media kind so videos, audio and images each
                    // open in a matching preview.
                    int mediaType = PictureMimeType.getMimeType(pictureType);
                    switch (mediaType) {
                        case PictureConfig.TYPE_VIDEO:
                            // For videos, the Android Q copy path is used when present, and the
                            // original path otherwise.
                            PictureSelector.create(SuggestActivity.this).themeStyle(R.style
                                    .picture_default_style).externalPictureVideo(TextUtils.isEmpty(media.getAndroidQToPath()) ?
                                    media.getPath() : media.getAndroidQToPath());
                            break;
                        case PictureConfig.TYPE_AUDIO:
                            //预览音频
                            PictureSelector.create(SuggestActivity.this).externalPictureAudio(
                                    PictureMimeType.isContent(media.getPath()) ? media.getAndroidQToPath() : media.getPath());
                            break;
                        default:
                            //预览图片
                            PictureSelector.create(SuggestActivity.this)
                                    .themeStyle(R.style.picture_default_style)
                                    .setRequestedOrientation(
                                            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 可随意切换横竖屏
                                    .isNotPreviewDownload(true)//预览图片长按是否可以下载
                                    .imageEngine(GlideEngine.createGlideEngine())
                                    .openExternalPreview(position, mSelectList);
                            break;
                    }
                }
            }
        });

    }

    /**
     * 获取意见反馈类型的列表
     */
    private void getSuggestType() {
        // A loading dialog is shown here and dismissed in all three callbacks.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.GET_SUGGEST_TYPE_LIST)
                .get()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String object, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                List<SuggestBean> list = JSONUtils.jsonString2Beans(object, SuggestBean.class);
                // A null or empty response keeps whatever types are already shown.
                if (list != null && list.size() > 0) {
                    mListType.clear();
                    mListType.addAll(list);
                    mAdapterType.notifyDataChanged();
                }
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });
    }

    /**
     * 选择图片后的回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Only gallery results are handled; cancelled picks (not RESULT_OK) leave the
                // current selection unchanged.
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    mSelectList = PictureSelector.obtainMultipleResult(data);
                    mPhotoAdapter.setList(mSelectList);
                    mPhotoAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * 获取layout
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_suggest;
    }

    /**
     * 添加照片的点击回调事件
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Passes the current selection into the picker so already-chosen items come back
            // marked, and the result returns through onActivityResult with CHOOSE_REQUEST.
            PhotoSelectSingleUtile.selectPhoto(mContext, mSelectList, PictureConfig
                    .CHOOSE_REQUEST);
        }
    };

    /**
     * 提交意见反馈
     */
    @OnClick({R.id.btn_suggest_subit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_suggest_subit:
                // The checks run in a fixed order: type, then contact, then description, and only
                // the first failure is shown. A form that passes all three takes the image path
                // when anything is attached, and the direct text post otherwise.
                if (mCheck.size() == 0) {
                    ToastUtils.show(mContext, "请选择反馈类型");
                } else if (TextUtils.isEmpty(mEdtChangeOld.getText().toString())) {
                    ToastUtils.show(mContext, "请留下您的联系方式");
                } else if (TextUtils.isEmpty(mEtContent.getText().toString())) {
                    ToastUtils.show(mContext, "请填写问题的详细描述");
                } else if (mSelectList.size() > 0) {
                    upLoadImage();
                } else {
                    upLoadStringData();
                }
                break;
        }
    }

    //先上传图片
    private void upLoadImage() {
        StyledDialogUtils.getInstance().loading(this);
        // All selected files go into a single multipart POST.
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder().url(NetUrlUtils.UPLOAD_PHOTO);
        for (int i = 0; i < mSelectList.size(); i++) {
            // Each file is added under the repeated field name "file[]", using the name of the
            // local file whose path MyApplication.selectPhotoShow returns for that item.
            builder.addFile("file[]", "" + new File(MyApplication.selectPhotoShow(mContext,
                    mSelectList.get(i))).getName(), new
                    File(MyApplication.selectPhotoShow(mContext, mSelectList.get(i))));
            LogUtils.e("TAG", "getName=" + new File(MyApplication.selectPhotoShow(mContext,
                    mSelectList.get(i))).getName());
        }
        builder.post().build().enqueue(this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String response, String msg) {
                // Converts the uploaded images into a comma-separated id string. For example, ids
                // 12 and 15 build "12,15," and the trailing comma is removed to give "12,15". An
                // empty list leaves "" and skips the delete.
                List<ImageBean> list = JSONUtils.jsonString2Beans(response, ImageBean.class);
                StringBuffer selectePhoto = new StringBuffer("");
                for (int i = 0; i < list.size(); i++) {
                    selectePhoto.append(list.get(i).getId()).append(",");
                }
                String str = selectePhoto.toString();
                if (str.length() > 0) {
                    selectePhoto.delete(str.length() - 1, str.length());
                }
                photoUrl = selectePhoto.toString();
                // The text post is chained here, so it only runs after the upload succeeds; an
                // upload error ends the flow with a toast and sends nothing.
                upLoadStringData();
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(getString(R.string.toast_service_error));
            }
        });
    }

    //再上传文字等其他
    private void upLoadStringData() {
        StyledDialogUtils.getInstance().loading(this);
        // Sends the single selected type (mCheck.get(0) is safe because submit already checked
        // that the list isn't empty), the description, the joined image ids and the contact text.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.SUBMIT_SUGGEST_CONTENT)
                .addParam("type", mCheck.get(0))
                .addParam("body", mEtContent.getText().toString())
                .addParam("thumb", photoUrl)
                .addParam("contact", mEdtChangeOld.getText().toString())
                .post()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String object, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
                // The screen closes only after the server accepts the feedback; on errors it stays
                // open so the user can retry.
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(getString(R.string.toast_service_error));
            }
        });
    }
}
