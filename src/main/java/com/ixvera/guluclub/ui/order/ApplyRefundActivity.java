/*
 * Lets the user file a refund for an order whose amount, product list and order number arrive as
 * intent extras. initData fills the product list and a three-column photo grid. The grid's add
 * action opens the picker, and onActivityResult replaces the selection with the result. Tapping
 * the reason row loads reasons from the server once, keeps them in cases, and shows a popup that
 * writes the chosen text into tvCase. Submitting checks the reason and the explanation, then
 * either uploads the photos and chains into the refund request or sends the refund request
 * directly; on success it posts an event and closes both this screen and ApplyAfterActivity.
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
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.PictureSelector;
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

public class ApplyRefundActivity extends BaseActivity {


    @BindView(R.id.llyt_case)
    LinearLayout mLlytCase;
    @BindView(R.id.tv_after_money)
    TextView mTvAfterMoney;
    @BindView(R.id.btn_change_subit)
    Button mBtnChangeSubit;
    @BindView(R.id.tv_case)
    TextView tvCase;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.rlv_product)
    RecyclerView mRlvProduct;
    @BindView(R.id.edit_case)
    EditText mEditCase;
    /**
     * Reasons fetched by getCase. While this list is empty, tapping the reason row fetches again
     * instead of opening the popup.
     */
    private List<CaseBean> cases = new ArrayList<>();

    private GridImageAdapter mPhotoAdapter;
    private String mPhotos = "";
    /**
     * Media currently shown in the grid. Its size decides whether submit uploads photos first and
     * whether refund_picture is sent. onActivityResult replaces this reference, so the adapter is
     * handed the new list as well.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();
    AfterProductAdapter afterProductAdapter;
    private String totalMoney = "";
    private List<ProductBean> list = new ArrayList<>();
    /**
     * Request code PictureConfig.CHOOSE_REQUEST must match the case in onActivityResult, or picked
     * media is never shown or uploaded. The current selection is passed along with it.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PhotoSelectSingleUtile.selectPhoto(mContext, mSelectList, PictureConfig.CHOOSE_REQUEST);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_refund;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy. EventBus refuses to register a class that has
        // no @Subscribe method, and the empty onMessageEvent supplies one.
        EventBus.getDefault().register(this);
        initTitle("申请退款");

    }

    @Override
    protected void initData() {
        // The "money" extra is only displayed with a ¥ prefix; it is not sent with the refund
        // request.
        totalMoney = getIntent().getStringExtra("money");
        mTvAfterMoney.setText("¥" + totalMoney);
        // The product list comes from the serializable "beanList" extra and is handed straight to
        // AfterProductAdapter for display only.
        list = (List<ProductBean>) getIntent().getSerializableExtra("beanList");
        mRlvProduct.setLayoutManager(new LinearLayoutManager(mContext));
        afterProductAdapter = new AfterProductAdapter(R.layout.item_after_product, list);
        mRlvProduct.setAdapter(afterProductAdapter);
        // The photo grid has three vertical columns, and setSelectMax passes
        // PhotoSelectSingleUtile.mMaxSelectNum to the adapter as its limit.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext,
                3, GridLayoutManager.VERTICAL, false);
        rvPhoto.setLayoutManager(manager);
        mPhotoAdapter = new GridImageAdapter(mContext, onAddPicClickListener);
        mPhotoAdapter.setList(mSelectList);
        mPhotoAdapter.setSelectMax(PhotoSelectSingleUtile.mMaxSelectNum);
        rvPhoto.setAdapter(mPhotoAdapter);
        mPhotoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Tapping a thumbnail previews it according to the media type derived from its
                // MIME string. The empty-selection guard means a tap does nothing until something
                // has been picked.
                if (mSelectList.size() > 0) {
                    LocalMedia media = mSelectList.get(position);
                    String pictureType = media.getMimeType();
                    int mediaType = PictureMimeType.getMimeType(pictureType);
                    switch (mediaType) {
                        case 2:
                            //预览视频
                            PictureSelector.create(ApplyRefundActivity.this).themeStyle(R.style.picture_default_style).externalPictureVideo(TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath());
                            break;
                        case 3:
                            //预览音频
                            PictureSelector.create(ApplyRefundActivity.this).externalPictureAudio(PictureMimeType.isContent(media.getPath()) ? media.getAndroidQToPath() : media.getPath());
                            break;
                        default:
                            //预览图片
                            PictureSelector.create(ApplyRefundActivity.this).themeStyle(R.style.picture_default_style).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED).isNotPreviewDownload(true).imageEngine(GlideEngine.createGlideEngine()).openExternalPreview(position, mSelectList);
                            break;
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<LocalMedia> selectList;
        // A cancelled pick or any other request code leaves the current selection untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片、视频、音频选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // The selection is replaced rather than merged, so the grid and any later
                    // upload reflect exactly the list that the picker returned.
                    mSelectList = selectList;
                    mPhotoAdapter.setList(selectList);
                    mPhotoAdapter.notifyDataSetChanged();

                    break;
            }
        }
    }

    /**
     * A new popup is built from the cached cases on each call. The chosen text, trimmed, becomes
     * the label in tvCase, which submit validates and sends as refund_reason. The chosen id is
     * kept in caseId.
     */
    private void showCase() {
        RefundCasePop pop = new RefundCasePop(this, cases);
        pop.setOnCaseChooseListener(new RefundCasePop.OnCaseChooseListener() {
            @Override
            public void onChooseCase(String content, String id) {
                tvCase.setText(content.trim());
                caseId = id;
            }
        });
        pop.showPopupWindow();
    }

    @OnClick({R.id.llyt_case, R.id.btn_change_subit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llyt_case:
                // A non-empty cases list means an earlier fetch succeeded, so the popup opens
                // without another request.
                if (cases.size() > 0) {
                    showCase();
                } else {
                    getCase();
                }
                break;
            case R.id.btn_change_subit:
                // The reason label and the explanation must both be non-blank after trimming. If
                // either is blank, a toast is shown and nothing is sent.
                if (TextUtils.isEmpty(tvCase.getText().toString().trim())) {
                    toast("请选择退款原因");
                    return;
                }
                if (TextUtils.isEmpty(mEditCase.getText().toString().trim())) {
                    toast("申请原因不能为空");
                    return;
                }
                // With photos selected, upLoadImage opens the loading dialog and later calls
                // upLoadStringData(false). Without photos, upLoadStringData(true) opens the dialog
                // itself.
                if (mSelectList.size() > 0) {
                    upLoadImage();
                } else {
                    upLoadStringData(true);
                }
                break;
        }
    }

    /**
     * 售后原因
     */
    private String caseId = "";

    /**
     * Posts with no parameters. A non-empty result replaces cases and opens the popup. A null or
     * empty result only dismisses the dialog, so the next tap retries. A server error shows its
     * message, and a transport failure closes the dialog without any message.
     */
    private void getCase() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.USER_GET_CASE)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        List<CaseBean> caseBeanList = JSONUtils.jsonString2Beans(data, CaseBean.class);
                        if (caseBeanList != null && caseBeanList.size() > 0) {
                            cases.clear();
                            cases.addAll(caseBeanList);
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

    /**
     * Comma-separated ids of the uploaded images. upLoadImage fills it and upLoadStringData sends
     * it as refund_picture.
     */
    private String photoUrl = "";

    /**
     * 上传图片
     */
    private void upLoadImage() {
        StyledDialogUtils.getInstance().loading(this);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.UPLOAD_PHOTO);
        // Each selected item becomes one multipart part named "file[]". Its file name and content
        // come from the path that MyApplication.selectPhotoShow resolves for that item.
        for (int i = 0; i < mSelectList.size(); i++) {
            builder.addFile("file[]", "" + new File(MyApplication.selectPhotoShow(mContext, mSelectList.get(i))).getName(),
                    new File(MyApplication.selectPhotoShow(mContext, mSelectList.get(i))));
            LogUtils.e("TAG", "getName=" + new File(MyApplication.selectPhotoShow(mContext, mSelectList.get(i))).getName());
        }
        builder
                .post()
                .build()
                .enqueue(this, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // The loading dialog stays open on success because upLoadStringData(false)
                        // continues the same submission and dismisses the dialog in its own
                        // callbacks.
                        List<ImageBean> imageBeans = JSONUtils.jsonString2Beans(data, ImageBean.class);
                        StringBuffer buffer = new StringBuffer("");
                        // Ids are joined with commas and then the trailing comma is cut. For
                        // example, ids 12 and 15 give "12,15," and then "12,15". No images leaves
                        // an empty string.
                        for (int i = 0; i < imageBeans.size(); i++) {
                            buffer.append(imageBeans.get(i).getId()).append(",");
                        }
                        if (buffer.toString().length() > 0) {
                            buffer.delete(buffer.length() - 1, buffer.length());
                        }
                        photoUrl = buffer.toString();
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
     * LoadingData is true when submit calls this directly and false when it follows upLoadImage,
     * which has already shown the dialog. refund_type is always "0". order_sn comes from the "id"
     * extra. refund_reason is the untrimmed tvCase text, and refund_explain is the edit text.
     */
    private void upLoadStringData(boolean LoadingData) {
        if (LoadingData) {
            StyledDialogUtils.getInstance().loading(this);
        }
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder();
        builder.url(NetUrlUtils.USER_ORDER_APPLY_RETURN_REFUND)
                .addParam("refund_type", "0")
                .addParam("order_sn", getIntent().getStringExtra("id"))
                .addParam("refund_reason", tvCase.getText().toString())
                .addParam("refund_explain", mEditCase.getText().toString());
        // refund_picture is attached only when photos were selected, which is the same path on
        // which upLoadImage has set photoUrl.
        if (mSelectList.size() > 0) {
            builder.addParam("refund_picture", photoUrl);
        }
        builder.post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        toast("您的退款申请已成功提交");
                        // Subscribers to MessageEvent receive User_Order_Refund_Submit.
                        // ApplyAfterActivity is then removed from AppManager's stack and this
                        // screen finishes, so the user returns past both screens.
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
        // Balances the registration made in onCreate so EventBus stops holding this activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onMessageEvent(MessageEvent messageEvent) {
    }

    private void setCaseData() {
    }
}
