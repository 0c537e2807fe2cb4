/*
 * Collects a return-and-refund request for an order and submits it to the server. initData fills
 * the product list and the amount from intent extras and sets up a photo grid backed by
 * mSelectList. Tapping the reason row fetches the reasons once and shows them in a popup. Submit
 * checks the reason and explanation; if photos are chosen, upLoadImage sends them first and then
 * calls upLoadStringData with the returned image ids, otherwise upLoadStringData runs directly. On
 * success it posts an EventBus event and closes the screen. EventBus registration in onCreate is
 * paired with unregistration in onDestroy.
 */
package com.ixvera.guluclub.ui.order;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.AppManager;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.LogUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.guluclub.MyApplication;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.Const;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.bean.CaseBean;
import com.ixvera.guluclub.bean.ImageBean;
import com.ixvera.guluclub.bean.MessageEvent;
import com.ixvera.guluclub.bean.ProductBean;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.popu.RefundCasePop;
import com.ixvera.guluclub.ui.adapter.AfterProductAdapter;
import com.ixvera.guluclub.ui.layoutmanager.FullyGridLayoutManager;
import com.ixvera.guluclub.ui.order.adapter.GridImageAdapter;
import com.ixvera.guluclub.util.GlideEngine;
import com.ixvera.guluclub.util.PhotoSelectSingleUtile;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnItemClickListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 类描述：退货退款
 */
public class ReturnRefundActivity extends BaseActivity {

    @BindView(R.id.tv_case)
    TextView mTvCase;
    @BindView(R.id.llyt_case)
    LinearLayout mLlytCase;
    @BindView(R.id.tv_after_money)
    TextView mTvAfterMoney;
    @BindView(R.id.tv_return_style)
    TextView mTvReturnStyle;
    @BindView(R.id.rv_photo)
    RecyclerView mRvPhoto;
    @BindView(R.id.btn_change_subit)
    Button mBtnChangeSubit;
    @BindView(R.id.rlv_product)
    RecyclerView mRlvProduct;
    @BindView(R.id.edit_case)
    EditText mEditCase;

    /**
     * Refund reasons filled by getCase; while empty, a tap on the reason row queries the server,
     * and later taps reuse the cached list.
     */
    private List<CaseBean> cases = new ArrayList<>();
    private String mPhotos = "";
    private GridImageAdapter mPhotoAdapter;
    /**
     * Media picked by the user. onActivityResult replaces this list rather than changing it, and
     * its size decides whether submit uploads images first.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();
    private String totalMoney = "";
    private List<ProductBean> list = new ArrayList<>();
    AfterProductAdapter afterProductAdapter;
    /**
     * Comma-separated image ids returned by upLoadImage, for example "7,9"; it is sent as
     * refund_picture only when photos were selected.
     */
    private String photoUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initTitle("退货退款");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_return_refund;
    }

    @Override
    protected void initData() {
        totalMoney = getIntent().getStringExtra("money");
        mTvAfterMoney.setText("¥" + totalMoney);
        // Unchecked cast: the "beanList" extra must hold a serializable List of ProductBean, or
        // the cast fails.
        list = (List<ProductBean>) getIntent().getSerializableExtra("beanList");
        mRlvProduct.setLayoutManager(new LinearLayoutManager(mContext));
        afterProductAdapter = new AfterProductAdapter(R.layout.item_after_product, list);
        mRlvProduct.setAdapter(afterProductAdapter);

        setCaseData();
        // Three-column vertical grid for the selected photos plus the add tile.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext,
                3, GridLayoutManager.VERTICAL, false);
        mRvPhoto.setLayoutManager(manager);
        // The onAddPicClickListener field is initialised when the activity is constructed, so it
        // is already non-null when this runs.
        mPhotoAdapter = new GridImageAdapter(mContext, onAddPicClickListener);
        mPhotoAdapter.setList(mSelectList);
        // Caps how many items the grid accepts at PhotoSelectSingleUtile.mMaxSelectNum.
        mPhotoAdapter.setSelectMax(PhotoSelectSingleUtile.mMaxSelectNum);
        mRvPhoto.setAdapter(mPhotoAdapter);
        mPhotoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The tapped position indexes mSelectList directly, so nothing is previewed while
                // the list is empty.
                if (mSelectList.size() > 0) {
                    LocalMedia media = mSelectList.get(position);
                    // The media type picks the preview. Video uses the Android Q copy path when it
                    // is non-empty, and the original path otherwise. Audio uses the Android Q path
                    // only for content URIs. Everything else opens the image gallery at the tapped
                    // position.
                    int mimeType = PictureMimeType.getMimeType(media.getMimeType());
                    switch (mimeType) {
                        case PictureConfig.TYPE_VIDEO:
                            // 预览视频
                            PictureSelector.create(ReturnRefundActivity.this).themeStyle(R.style.picture_default_style).externalPictureVideo(TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath());
                            break;
                        case PictureConfig.TYPE_AUDIO:
                            // 预览音频
                            PictureSelector.create(ReturnRefundActivity.this).externalPictureAudio(PictureMimeType.isContent(media.getPath()) ? media.getAndroidQToPath() : media.getPath());
                            break;
                        default:
                            // 预览图片
                            PictureSelector.create(ReturnRefundActivity.this).themeStyle(R.style.picture_default_style).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED).isNotPreviewDownload(true).imageEngine(GlideEngine.createGlideEngine()).openExternalPreview(position, mSelectList);
                            break;
                    }
                }
            }
        });

    }

    private void setCaseData() {

    }

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Passes the current selection and the CHOOSE_REQUEST code, which onActivityResult
            // matches to read the result.
            PhotoSelectSingleUtile.selectPhoto(mContext, mSelectList, PictureConfig.CHOOSE_REQUEST);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the previous selection and grid untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    mSelectList = PictureSelector.obtainMultipleResult(data);
                    mPhotoAdapter.setList(mSelectList);
                    mPhotoAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    private String caseId = "";

    @OnClick({R.id.llyt_case, R.id.btn_change_subit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llyt_case:
                if (cases.size() > 0) {
                    showCase();
                } else {
                    getCase();
                }
                break;

            case R.id.btn_change_subit:
                // The reason text is set by the popup callback in showCase, so an empty label
                // means no reason has been chosen.
                if (TextUtils.isEmpty(mTvCase.getText().toString())) {
                    toast("请选择退款原因");
                    return;
                }
                // Trimming rejects an explanation made only of spaces.
                if (TextUtils.isEmpty(mEditCase.getText().toString().trim())) {
                    toast("申请原因不能为空");
                    return;
                }
                // With photos, the upload runs first and its success callback submits with
                // isString false. Without photos, the submit shows its own loading dialog.
                if (mSelectList.size() > 0) {
                    upLoadImage();
                } else {
                    upLoadStringData(true);
                }
                break;
        }
    }

    /**
     * 查询原因
     */
    private void getCase() {
        // The loading dialog is dismissed in every callback, including network failure, where no
        // message is shown.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.USER_GET_CASE)
                .post()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String json, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                List<CaseBean> caseBeans = JSONUtils.jsonString2Beans(json, CaseBean.class);
                // A null or empty response leaves cases empty and shows no popup, so the next tap
                // queries again.
                if (caseBeans != null && caseBeans.size() > 0) {
                    // Clearing before adding keeps the reasons from being listed twice if a fetch
                    // repeats.
                    cases.clear();
                    cases.addAll(caseBeans);
                    showCase();
                }
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });

    }

    private void showCase() {
        // A new popup is built on every tap over the shared cases list; the choice updates the
        // label and caseId.
        RefundCasePop pop = new RefundCasePop(ReturnRefundActivity.this, cases);
        pop.setOnCaseChooseListener(new RefundCasePop.OnCaseChooseListener() {
            @Override
            public void onChooseCase(String name, String id) {
                mTvCase.setText(name);
                caseId = id;
            }
        });
        pop.showPopupWindow();
    }

    /**
     * 上传图片
     */
    private void upLoadImage() {
        // This dialog stays open through the follow-up submit and is dismissed by
        // upLoadStringData's callbacks, or here on error.
        StyledDialogUtils.getInstance().loading(this);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder().url(NetUrlUtils.UPLOAD_PHOTO);
        // Each selected item is resolved to a local path by MyApplication.selectPhotoShow and
        // added under the repeated field "file[]" with its file name.
        for (int i = 0; i < mSelectList.size(); i++) {
            File sss = new File(MyApplication.selectPhotoShow(mContext, this.mSelectList.get(i)));
            String name = sss.getName();
            File file = new File(MyApplication.selectPhotoShow(mContext, this.mSelectList.get(i)));
            builder.addFile("file[]", "" + name, file);
            LogUtils.e("TAG", "getName=" + new File(MyApplication.selectPhotoShow(mContext, this.mSelectList.get(i))).getName());
        }
        builder.post().build().enqueue(this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String json, String msg) {
                List<ImageBean> imagesList = JSONUtils.jsonString2Beans(json, ImageBean.class);
                // Builds the id list with a trailing comma and then trims it, for example 7 and 9
                // give "7,9," and then "7,9". No ids give "", and the delete is skipped.
                StringBuffer stringBuffer = new StringBuffer("");
                for (int i = 0; i < imagesList.size(); i++) {
                    stringBuffer.append(imagesList.get(i).getId());
                    stringBuffer.append(",");
                }
                if (stringBuffer.toString().length() > 0) {
                    stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
                }
                //上传图片成功后，再带上图片id提交数据
                photoUrl = stringBuffer.toString();
                // false because the loading dialog from upLoadImage is still showing.
                upLoadStringData(false);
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

    /**
     * isString is true only on the no-photo path, where no dialog is open yet.
     */
    private void upLoadStringData(boolean isString) {
        if (isString) {
            StyledDialogUtils.getInstance().loading(this);
        }
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder();
        // refund_type is fixed at "1", and order_sn comes from the "id" extra. The reason is the
        // label text, and the explanation is sent untrimmed.
        builder.url(NetUrlUtils.USER_ORDER_APPLY_RETURN_REFUND)
                .addParam("refund_type", "1")
                .addParam("order_sn", getIntent().getStringExtra("id"))
                .addParam("refund_reason", mTvCase.getText().toString())
                .addParam("refund_explain", mEditCase.getText().toString());
        // Uses the same size check as onClick, so refund_picture is sent exactly when the upload
        // path filled photoUrl.
        if (mSelectList.size() > 0) {
            builder.addParam("refund_picture", photoUrl);
        }
        builder.post().build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String json, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        toast(msg);
                        // Notifies other screens of the submission, asks AppManager to pop
                        // ApplyAfterActivity, and then closes this screen.
                        EventBus.getDefault().post(new MessageEvent(Const.User_Order_Refund_Submit));
                        AppManager.getInstance().popOneActivity(ApplyAfterActivity.class);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus drops its reference to this
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus requires a registered class to declare at least one Subscribe method; this handler
     * ignores every event.
     */
    @Subscribe
    public void onMessageEvent(MessageEvent event) {

    }

}
