/*
 * Lets a user list a second-hand item by collecting a title, a reason, an original and a current
 * price, a phone number and two picture sets (banner and product detail), each shown in its own
 * four-column grid backed by a LocalMedia list. On start it fetches the per-post fee and shows it
 * on the paid-release button. Preview packs the form into a LifePreviewBean for
 * LifePublishPreviewActivity. Paid release uploads both picture sets in parallel, and whichever
 * upload finishes second submits the text fields with both comma-joined id lists. A non-zero fee
 * then opens PaymentOrderActivity with the returned order number, while a zero fee posts a
 * MessageEvent and closes the screen.
 */
package com.ixvera.guluclub.ui.life;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.InputCheckUtil;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.LogUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.guluclub.MyApplication;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.Const;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.bean.ImageBean;
import com.ixvera.guluclub.bean.LifePreviewBean;
import com.ixvera.guluclub.bean.MessageEvent;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.ui.adapter.LifeGridImageAdapter;
import com.ixvera.guluclub.ui.home.PaymentOrderActivity;
import com.ixvera.guluclub.ui.layoutmanager.FullyGridLayoutManager;
import com.ixvera.guluclub.util.CommonUtil;
import com.ixvera.guluclub.util.GlideEngine;
import com.ixvera.guluclub.util.MyWatcher;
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
 * 乐活版 ---- 转手商品发布
 */
public class AddReleaseLifeActivity extends BaseActivity {

    /**
     * Filled in by AddReleaseLifeActivity_ViewBinding from the layout. The two RecyclerViews host
     * the banner grid and the product-detail grid.
     */
    @BindView(R.id.recycler_add_life_banner)
    RecyclerView recyclerAddLifeBanner;
    @BindView(R.id.edit_add_life_title_name)
    EditText editAddLifeTitleName;
    @BindView(R.id.edit_add_life_title_name_count)
    TextView editAddLifeTitleNameCount;
    @BindView(R.id.edit_add_life_reason)
    EditText editAddLifeReason;
    @BindView(R.id.recycler_add_life_details)
    RecyclerView recyclerAddLifeDetails;
    @BindView(R.id.edit_add_life_phone_original_price)
    EditText editAddLifePhoneOriginalPrice;
    @BindView(R.id.edit_add_life_phone_present_price)
    EditText editAddLifePhonePresentPrice;
    @BindView(R.id.edit_add_life_phone)
    EditText editAddLifePhone;
    @BindView(R.id.tv_bottom_preview)
    TextView tvBottomPreview;
    @BindView(R.id.tv_bottom_paid_release)
    TextView tvBottomPaidRelease;

    //banner图集
    private LifeGridImageAdapter mBannerPhotoAdapter;
    /**
     * Banner pictures from the picker. onActivityResult replaces this list object, so the adapter
     * must be handed the new list there as well. checkData refuses to continue while it is empty.
     */
    private List<LocalMedia> mBannerSelectList = new ArrayList<>();

    //商品详情图集
    private LifeGridImageAdapter mProductPhotoAdapter;
    /**
     * Product-detail pictures, filled through request code 909. Like the banner list, it is
     * replaced on each pick and must be non-empty to pass checkData.
     */
    private List<LocalMedia> mProductSelectList = new ArrayList<>();
    /**
     * Per-post fee kept as text. It stays "0" unless the config call returns a non-empty
     * hand_price. It is sent as publish_price and later parsed as a double to choose between
     * payment and a direct finish.
     */
    private String money = "0";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_release_life;
    }

    /**
     * The banner grid's add tile opens the picker with the current banner list. The result comes
     * back to onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    private LifeGridImageAdapter.onAddPicClickListener onAddPicClickListener = new LifeGridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PhotoSelectSingleUtile.selectPhoto(mContext, mBannerSelectList, PictureConfig.CHOOSE_REQUEST);
        }
    };

    /**
     * The product grid's add tile uses request code 909, so onActivityResult can tell the two
     * pickers apart.
     */
    private LifeGridImageAdapter.onAddPicClickListener onProductAddPicClickListener = new LifeGridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PhotoSelectSingleUtile.selectPhoto(mContext, mProductSelectList, 909);
        }
    };


    @Override
    protected void initData() {
        // EventBus registration requires at least one @Subscribe method, which onMessageEvent
        // supplies. It is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        initTitle(getString(R.string.user_detailed_title));
        // The fee request runs in parallel with the rest of the setup. Its result only changes the
        // paid-release button text and the money field.
        getPrice();
        CommonUtil.editChange(mContext, editAddLifeTitleName, editAddLifeTitleNameCount, 30);
        editAddLifePhonePresentPrice.addTextChangedListener(new MyWatcher(5, 2));
        editAddLifePhoneOriginalPrice.addTextChangedListener(new MyWatcher(5, 2));

        // With nested scrolling off, the grids do not handle scroll gestures on their own, so a
        // swipe over them scrolls the surrounding page instead.
        recyclerAddLifeBanner.setNestedScrollingEnabled(false);
        recyclerAddLifeDetails.setNestedScrollingEnabled(false);

        //banner图集适配器
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext,
                4, GridLayoutManager.VERTICAL, false);
        // Four columns, vertical.
        recyclerAddLifeBanner.setLayoutManager(manager);
        mBannerPhotoAdapter = new LifeGridImageAdapter(mContext, onAddPicClickListener);
        // The adapter holds the same list object as mBannerSelectList until onActivityResult swaps
        // in a new list and calls setList again.
        mBannerPhotoAdapter.setList(mBannerSelectList);
        // Both grids share the same selection cap from PhotoSelectSingleUtile.
        mBannerPhotoAdapter.setSelectMax(PhotoSelectSingleUtile.mMaxSelectNum);
        recyclerAddLifeBanner.setAdapter(mBannerPhotoAdapter);
        mBannerPhotoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The empty check guards the get() call. The tapped position is used directly as
                // an index into the list.
                if (mBannerSelectList.size() > 0) {
                    LocalMedia media = mBannerSelectList.get(position);
                    // Videos play in an external player, using getAndroidQToPath when it is
                    // non-empty and getPath otherwise. Audio uses getAndroidQToPath only when
                    // getPath is a content URI. Everything else opens the full-screen image
                    // preview at the tapped position across the whole list.
                    int mediaType = PictureMimeType.getMimeType(media.getMimeType());
                    switch (mediaType) {
                        case PictureConfig.TYPE_VIDEO:
                            // 预览视频
                            PictureSelector.create(AddReleaseLifeActivity.this).themeStyle(R.style.picture_default_style).externalPictureVideo(TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath());
                            break;
                        case PictureConfig.TYPE_AUDIO:
                            // 预览音频
                            PictureSelector.create(AddReleaseLifeActivity.this).externalPictureAudio(PictureMimeType.isContent(media.getPath()) ? media.getAndroidQToPath() : media.getPath());
                            break;
                        default:
                            // 预览图片
                            PictureSelector.create(AddReleaseLifeActivity.this).themeStyle(R.style.picture_default_style).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED).isNotPreviewDownload(true).imageEngine(GlideEngine.createGlideEngine()).openExternalPreview(position, mBannerSelectList);
                            break;
                    }
                }
            }
        });


        //商品详情图集
        FullyGridLayoutManager manager1 = new FullyGridLayoutManager(mContext,
                4, GridLayoutManager.VERTICAL, false);
        recyclerAddLifeDetails.setLayoutManager(manager1);
        mProductPhotoAdapter = new LifeGridImageAdapter(mContext, onProductAddPicClickListener);
        mProductPhotoAdapter.setList(mProductSelectList);
        mProductPhotoAdapter.setSelectMax(PhotoSelectSingleUtile.mMaxSelectNum);
        recyclerAddLifeDetails.setAdapter(mProductPhotoAdapter);
        // Mirrors the banner grid's preview handling, but reads mProductSelectList.
        mProductPhotoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (mProductSelectList.size() > 0) {
                    LocalMedia media = mProductSelectList.get(position);
                    int mediaType = PictureMimeType.getMimeType(media.getMimeType());
                    switch (mediaType) {
                        case PictureConfig.TYPE_VIDEO:
                            // 预览视频
                            PictureSelector.create(AddReleaseLifeActivity.this).themeStyle(R.style.picture_default_style).externalPictureVideo(TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath());
                            break;
                        case PictureConfig.TYPE_AUDIO:
                            // 预览音频
                            PictureSelector.create(AddReleaseLifeActivity.this).externalPictureAudio(PictureMimeType.isContent(media.getPath()) ? media.getAndroidQToPath() : media.getPath());
                            break;
                        default:
                            // 预览图片
                            PictureSelector.create(AddReleaseLifeActivity.this).themeStyle(R.style.picture_default_style).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED).isNotPreviewDownload(true).imageEngine(GlideEngine.createGlideEngine()).openExternalPreview(position, mProductSelectList);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Shows the loading dialog and posts to the config endpoint. Every outcome (success, server
     * error or network failure) dismisses the dialog. Only success updates money and the button
     * label.
     */
    private void getPrice() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.USER_GET_CONFIG_INFO)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String message) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // For example, a response with hand_price "5" sets money to "5" and the
                        // button to 付费发布（5/次）. If the key is missing or empty, money keeps its
                        // current value, "0" at first.
                        if (!TextUtils.isEmpty(JSONUtils.getNoteJson(data, "hand_price"))) {
                            money = JSONUtils.getNoteJson(data, "hand_price");
                        } 
                        tvBottomPaidRelease.setText("付费发布（" + money + "/次）");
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
     * Both buttons run checkData first, so neither the preview nor an upload starts with an empty
     * field, an invalid phone number or an empty picture set.
     */
    @OnClick({R.id.tv_bottom_preview, R.id.tv_bottom_paid_release})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_bottom_preview:
                if (checkData()) {
                    LifePreviewBean bean = new LifePreviewBean();
                    bean.setContect(editAddLifePhone.getText().toString());
                    bean.setContent(editAddLifeReason.getText().toString());
                    bean.setTitle(editAddLifeTitleName.getText().toString());
                    bean.setOriginalPrice(editAddLifePhoneOriginalPrice.getText().toString());
                    bean.setPresentPrice(editAddLifePhonePresentPrice.getText().toString());
                    bean.setMoney(money);
                    // The picture lists hold the same local paths, from
                    // MyApplication.selectPhotoShow, that the uploads send. Preview therefore
                    // shows the files that would be uploaded, without uploading them.
                    bean.setBannerPictures(getBannerPicture());
                    bean.setProductPictures(getProcuctPicture());
                    Intent intent = new Intent(this, LifePublishPreviewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", bean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.tv_bottom_paid_release:
                if (checkData()) {
                    // 重新发布时清除上一次的上传状态，两组图片都上传完成后才提交
                    isBanner = false;
                    isProduct = false;
                    // The two uploads start back to back without waiting for each other. Each
                    // success callback sets its own flag, and only the callback that finds the
                    // other flag already set calls upLoadStringData, so the submit runs once,
                    // after both finish.
                    upLoadBannerPicture();
                    upLoadProductPicture();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Builds one multipart POST with every product picture under the field name "file[]", named
     * after its file. On success, the returned ids become productUrl.
     */
    private void upLoadProductPicture() {
        StyledDialogUtils.getInstance().loading(this);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder().url(NetUrlUtils.UPLOAD_PHOTO);
        for (int i = 0; i < mProductSelectList.size(); i++) {
            // Each item's local path is resolved through MyApplication.selectPhotoShow. The same
            // path serves as both the part's file name and its file.
            builder.addFile("file[]", "" + new File(MyApplication.selectPhotoShow(mContext, mProductSelectList.get(i))).getName(), new File(MyApplication.selectPhotoShow(mContext, mProductSelectList.get(i))));
            LogUtils.e("TAG", "getName=" + new File(MyApplication.selectPhotoShow(mContext, mProductSelectList.get(i))).getName());
        }
        builder.post().build().enqueue(this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String message) {
                // The response is read as a list of ImageBean, and the ids are joined with commas.
                // For example, ids 12 and 15 give "12,15", and an empty list gives "".
                List<ImageBean> list = JSONUtils.jsonString2Beans(data, ImageBean.class);
                StringBuffer buffer = new StringBuffer("");
                for (int i = 0; i < list.size(); i++) {
                    buffer.append(list.get(i).getId());
                    buffer.append(",");
                }
                // Removes the trailing comma left by the loop. The length check skips the delete
                // when no ids were appended.
                if (buffer.toString().length() > 0) {
                    buffer.delete(buffer.length() - 1, buffer.length());
                }
                productUrl = buffer.toString();
                isProduct = true;

                // Submits only when the banner upload has already finished. Otherwise the banner
                // callback triggers the submit when it sets isBanner.
                if (isBanner) {
                    upLoadStringData();
                }
            }

            // On failure isProduct stays false, so this attempt never submits. Pressing paid
            // release again resets both flags and re-uploads both sets.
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
     * Sends the form fields, both uploaded id lists, the fee and the province, city and district
     * held in Const. It depends on bannerUrl and productUrl having been set by the two upload
     * callbacks.
     */
    private void upLoadStringData() {
        StyledDialogUtils.getInstance().loading(this);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.LIFE_PRODUCT_PUBLISH)
                .addParam("banner", bannerUrl)
                .addParam("title", editAddLifeTitleName.getText().toString())
                .addParam("desc", editAddLifeReason.getText().toString())
                .addParam("detail", productUrl)
                .addParam("price", editAddLifePhonePresentPrice.getText().toString())
                .addParam("market_price", editAddLifePhoneOriginalPrice.getText().toString())
                .addParam("mobile", editAddLifePhone.getText().toString())
                .addParam("province", Const.province)
                .addParam("publish_price", money)
                .addParam("city", Const.city)
                .addParam("district", Const.district)
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String message) {
                StyledDialogUtils.getInstance().dismissLoading();
                // money is compared numerically, not as text. "0" and "0.00" both parse to 0.0 and
                // take the free branch, while "5" goes to payment.
                if (Double.valueOf(money) != 0) {
                    Intent intent = new Intent(mContext, PaymentOrderActivity.class);
                    intent.putExtra("type", 1);
                    // The server's order_sn is passed as the order id, with type 1 and the fee, to
                    // the payment screen. The publish screen stays open behind it.
                    intent.putExtra("id", JSONUtils.getNoteJson(data, "order_sn"));
                    intent.putExtra("money", money);
                    startActivity(intent);
                } else {
                    toast(message);
                    // Notifies other EventBus subscribers that a listing was published, then
                    // closes this screen.
                    EventBus.getDefault().post(new MessageEvent(Const.Life_Product_Publish));
                    finish();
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
                toast(getString(R.string.toast_service_error));
            }
        });
    }

    /**
     * Upload completion flags. Both are reset on each paid-release press, and the submit waits
     * until both are true.
     */
    private boolean isBanner = false;
    private boolean isProduct = false;
    /**
     * Comma-joined image ids returned by the upload endpoint, sent as the banner and detail
     * parameters.
     */
    private String bannerUrl = "";
    private String productUrl = "";

    /**
     * Same flow as upLoadProductPicture, but for the banner list. On success it sets bannerUrl and
     * isBanner, and submits if the product upload is already done.
     */
    private void upLoadBannerPicture() {
        StyledDialogUtils.getInstance().loading(this);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder().url(NetUrlUtils.UPLOAD_PHOTO);
        List<File> files = new ArrayList<>();
        for (int i = 0; i < mBannerSelectList.size(); i++) {
            files.add(new File(MyApplication.selectPhotoShow(mContext, mBannerSelectList.get(i))));
            builder.addFile("file[]", "" + new File(MyApplication.selectPhotoShow(mContext, mBannerSelectList.get(i))).getName(), new File(MyApplication.selectPhotoShow(mContext, mBannerSelectList.get(i))));
            LogUtils.e("TAG", "getName=" + new File(MyApplication.selectPhotoShow(mContext, mBannerSelectList.get(i))).getName());
        }
        builder.post().build().enqueue(this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String message) {
                List<ImageBean> list = JSONUtils.jsonString2Beans(data, ImageBean.class);
                StringBuffer buffer = new StringBuffer("");
                for (int i = 0; i < list.size(); i++) {
                    buffer.append(list.get(i).getId());
                    buffer.append(",");
                }
                if (buffer.toString().length() > 0) {
                    buffer.delete(buffer.length() - 1, buffer.length());
                }
                bannerUrl = buffer.toString();
                isBanner = true;
                if (isProduct) {
                    upLoadStringData();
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
                toast(getString(R.string.toast_service_error));
            }
        });
    }

    /**
     * Returns the local display paths of the product pictures for the preview bean. No upload is
     * involved.
     */
    private List<String> getProcuctPicture() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < mProductSelectList.size(); i++) {
            list.add(MyApplication.selectPhotoShow(mContext, mProductSelectList.get(i)));
        }
        return list;
    }

    /**
     * Returns the local display paths of the banner pictures for the preview bean.
     */
    private List<String> getBannerPicture() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < mBannerSelectList.size(); i++) {
            list.add(MyApplication.selectPhotoShow(mContext, mBannerSelectList.get(i)));
        }
        return list;
    }


    /**
     * Checks run in a fixed order and stop at the first failure, showing only that message. For
     * example, an empty title with everything else filled shows only 请输入标题. The phone number must
     * also pass InputCheckUtil.checkPhoneNum, and each picture list needs at least one item.
     */
    private boolean checkData() {
        if (TextUtils.isEmpty(editAddLifeTitleName.getText().toString())) {
            toast("请输入标题");
            return false;
        }
        if (TextUtils.isEmpty(editAddLifeReason.getText().toString())) {
            toast("请描述转手原因");
            return false;
        }

        if (TextUtils.isEmpty(editAddLifePhoneOriginalPrice.getText().toString())) {
            toast("请点击右边输入原购买价");
            return false;
        }

        if (TextUtils.isEmpty(editAddLifePhonePresentPrice.getText().toString())) {
            toast("请点击右边输入商品现出售价");
            return false;
        }

        if (TextUtils.isEmpty(editAddLifePhone.getText().toString())) {
            toast("请点击右边输入联系方式");
            return false;
        }

        if (!InputCheckUtil.checkPhoneNum(editAddLifePhone.getText().toString())) {
            toast("请输入正确的手机号码");
            return false;
        }

        if (mBannerSelectList.size() == 0) {
            toast("请上传缩略图");
            return false;
        }

        if (mProductSelectList.size() == 0) {
            toast("请上传商品详情图");
            return false;
        }

        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
    }


    /**
     * Only RESULT_OK is handled, so a cancelled pick leaves both lists unchanged. A successful
     * pick replaces the whole list with the picker's result instead of appending to it, then
     * rebinds the matching adapter.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    //图片选择
                    case PictureConfig.CHOOSE_REQUEST:
                        mBannerSelectList = PictureSelector.obtainMultipleResult(data);
                        mBannerPhotoAdapter.setList(mBannerSelectList);
                        mBannerPhotoAdapter.notifyDataSetChanged();
                        break;
                    case 909:
                        mProductSelectList = PictureSelector.obtainMultipleResult(data);
                        mProductPhotoAdapter.setList(mProductSelectList);
                        mProductPhotoAdapter.notifyDataSetChanged();
                        break;
                }
                break;
        }
    }

}
