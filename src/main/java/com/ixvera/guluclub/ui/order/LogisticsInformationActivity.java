/*
 * Collects return-shipping details for an after-sale order and posts them to the server. Address,
 * name and phone arrive as intent extras. The carrier arrives as a User_Choose_Logistics_Company
 * EventBus event, which onMessageEvent stores in logisticsName and logisticsId. The waybill number
 * is typed into edt_number, and photos are picked through PictureSelector and returned in
 * onActivityResult. On submit, onClick checks the carrier and number; saveLogistics then posts the
 * request and, on success, broadcasts User_Logistics_Status_Change and closes.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.Const;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.bean.MessageEvent;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.ui.layoutmanager.FullyGridLayoutManager;
import com.ixvera.guluclub.ui.order.adapter.GridImageAdapter;
import com.ixvera.guluclub.util.GlideEngine;
import com.ixvera.guluclub.util.PhotoSelectSingleUtile;
import com.ixvera.guluclub.widge.StatusBarHeightView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnItemClickListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LogisticsInformationActivity extends BaseActivity {


    @BindView(R.id.sbv_top)
    StatusBarHeightView mSbvTop;
    @BindView(R.id.edt_address)
    TextView mEdtAddress;
    @BindView(R.id.edt_name)
    TextView mEdtName;
    @BindView(R.id.edt_phone)
    TextView mEdtPhone;
    @BindView(R.id.tv_company)
    TextView mTvCompany;
    @BindView(R.id.llyt_company)
    LinearLayout mLlytCompany;
    @BindView(R.id.edt_number)
    EditText mEdtNumber;
    @BindView(R.id.edt_explain)
    EditText mEdtExplain;
    @BindView(R.id.rv_photo)
    RecyclerView mRvPhoto;
    @BindView(R.id.btn_infomation_subit)
    Button mBtnInfomationSubit;
    private GridImageAdapter mPhotoAdapter;

    private String mPhotos = "";

    /**
     * Holds the current photo selection. Each picker result replaces it completely, and the
     * preview listener reads it at the moment of a click.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();


    /**
     * Opens the picker with the current selection under CHOOSE_REQUEST; the result is delivered to
     * onActivityResult.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PhotoSelectSingleUtile.selectPhoto(mContext, mSelectList, PictureConfig.CHOOSE_REQUEST);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts until onDestroy, so carrier events posted while another screen is on
        // top are still delivered here.
        EventBus.getDefault().register(this);
        initTitle("填写物流信息");

    }

    /**
     * Both stay empty until onMessageEvent fills them; while logisticsId is empty, onClick refuses
     * to submit.
     */
    private String logisticsId = "";
    private String logisticsName = "";

    @Override
    protected void initData() {
        // A missing extra gives null, and TextView shows null text as empty.
        mEdtAddress.setText(getIntent().getStringExtra("address"));
        mEdtName.setText(getIntent().getStringExtra("name"));
        mEdtPhone.setText(getIntent().getStringExtra("mobile"));
        // Lays out the chosen photos in a three-column vertical grid.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        mRvPhoto.setLayoutManager(manager);
        mPhotoAdapter = new GridImageAdapter(mContext, onAddPicClickListener);
        mPhotoAdapter.setList(mSelectList);
        mPhotoAdapter.setSelectMax(PhotoSelectSingleUtile.mMaxSelectNum);
        mRvPhoto.setAdapter(mPhotoAdapter);
        mPhotoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // preview the tapped item according to its media type
                if (mSelectList.size() > 0) {
                    // position indexes mSelectList directly, so the adapter's positions must line
                    // up with this list. The size check only guards against an empty list.
                    LocalMedia media = mSelectList.get(position);
                    int mimeType = PictureMimeType.getMimeType(media.getMimeType());
                    switch (mimeType) {
                        case 3: // audio
                            // Audio plays from getAndroidQToPath when the stored path is a content
                            // URI, and from the plain path otherwise.
                            PictureSelector.create(LogisticsInformationActivity.this)
                                    .externalPictureAudio(PictureMimeType.isContent(media.getPath()) ? media.getAndroidQToPath() : media.getPath());
                            break;
                        case 2: // video
                            // Video prefers getAndroidQToPath and falls back to the plain path
                            // when that value is empty.
                            PictureSelector.create(LogisticsInformationActivity.this)
                                    .themeStyle(R.style.picture_default_style)
                                    .externalPictureVideo(TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath());
                            break;
                        default:
                            // Any other type opens a preview of the whole selection, starting at
                            // the tapped index and loading images through Glide.
                            PictureSelector.create(LogisticsInformationActivity.this)
                                    .themeStyle(R.style.picture_default_style)
                                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                    .isNotPreviewDownload(true)
                                    .imageEngine(GlideEngine.createGlideEngine())
                                    .openExternalPreview(position, mSelectList);
                            break;
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data); // 图片选择
        // Only a successful CHOOSE_REQUEST result replaces the selection; a cancelled pick keeps
        // the previous photos.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                mSelectList = PictureSelector.obtainMultipleResult(data);
                // The adapter must be handed the new list object, because mSelectList now refers
                // to a different list than the one given in initData.
                mPhotoAdapter.setList(mSelectList);
                mPhotoAdapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick({R.id.llyt_company, R.id.btn_infomation_subit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llyt_company:
                startActivity(new Intent(this, ChooseLogisticsCompanyActivity.class));
                break;
            case R.id.btn_infomation_subit:
                // The checks run in order and stop at the first failure: carrier first, then a
                // non-empty waybill number. The text is not trimmed, so a number made only of
                // spaces passes.
                if (TextUtils.isEmpty(logisticsId)) {
                    toast("请选择物流公司");
                    return;
                }
                if (TextUtils.isEmpty(mEdtNumber.getText().toString())) {
                    toast("请填写运单编号");
                    return;
                }
                saveLogistics();
                break;
        }
    }


    /**
     * Sends the intent's "id" extra as order_sn, along with the carrier name, carrier id and
     * waybill number. The loading dialog shown first is dismissed on each of the three callback
     * paths.
     */
    private void saveLogistics() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.ORDER_AFTER_BACK_GOOD)
                .addParam("order_sn", getIntent().getStringExtra("id"))
                .addParam("shipping_company", logisticsName)
                .addParam("shipping_code", mEdtNumber.getText().toString())
                .addParam("shipping_company_id", logisticsId)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String tsg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        toast(tsg);
                        // The event carries the carrier name, the carrier id and the waybill
                        // number (read again from the field), and is posted before the screen
                        // closes.
                        EventBus.getDefault().post(new MessageEvent(Const.User_Logistics_Status_Change, logisticsName, logisticsId, mEdtNumber.getText().toString()));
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
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onMessageEvent(MessageEvent messageEvent) {
        // Only the carrier-choice event is handled. Its time field holds the carrier name, which
        // is both displayed and sent; its day field holds the carrier id.
        if (messageEvent.type == Const.User_Choose_Logistics_Company) {
            mTvCompany.setText(messageEvent.time);
            logisticsName = messageEvent.time;
            logisticsId = messageEvent.day;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logistics_information;
    }
}
