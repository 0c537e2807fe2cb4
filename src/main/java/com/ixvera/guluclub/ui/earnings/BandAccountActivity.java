/*
 * Collects a real name, a payment-code image and a default flag, then binds a withdrawal account
 * through two chained requests. initData reads the account type from the "type" extra and sets the
 * title and code label to match. choosePhoto and onActivityResult fill mSelectList. Submitting
 * checks the name and the image, then upLoadImage uploads the image, and its success callback
 * starts upLoadString with the returned image id. The loading dialog opened in upLoadImage stays
 * up across both requests and is dismissed by whichever callback ends the chain. After a
 * successful bind it posts a Band_Wx or Band_ZFB MessageEvent and finishes.
 */
package com.ixvera.guluclub.ui.earnings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.LogUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.guluclub.MyApplication;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.Const;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.bean.ImageBean;
import com.ixvera.guluclub.bean.MessageEvent;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.util.PhotoSelectSingleUtile;
import com.ixvera.guluclub.widge.StatusBarHeightView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BandAccountActivity extends BaseActivity {


    @BindView(R.id.sbv_top)
    StatusBarHeightView mSbvTop;
    @BindView(R.id.edt_true_name)
    EditText mEdtTrueName;
    @BindView(R.id.edt_account)
    EditText mEdtAccount;
    @BindView(R.id.llyt_zfb)
    LinearLayout mLlytZfb;
    @BindView(R.id.edt_code)
    EditText mEdtCode;
    @BindView(R.id.tv_input)
    TextView mTvInput;
    @BindView(R.id.llyt_wx)
    LinearLayout mLlytWx;
    @BindView(R.id.btn_subit)
    Button mBtnSubit;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_code_type)
    TextView tvCodeType;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.llyt_set_default)
    LinearLayout llytSetDefault;
    @BindView(R.id.iv_check)
    ImageView ivCheck;

    /**
     * Comes from the "type" extra. Any value other than 2, including the -1 fallback, gets the
     * type-1 title and label. The raw value is still sent as account_type and decides which event
     * upLoadString posts.
     */
    private int bandType = 0;   //绑定类型  1 微信 2 支付宝

    /**
     * onActivityResult replaces this list with the picker's result. Submission is refused while
     * the list is empty.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();
    /**
     * Holds the id of the first uploaded image, which upLoadString sends as the qrcode parameter.
     */
    private String photoUrl = "";
    /**
     * Toggled by the set-default row and sent as is_default "1" or "0".
     */
    private boolean isCheck = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_band_account;
    }

    @Override
    protected void initData() {
        // -1 is used when the caller omits the extra, and it takes the else branch below.
        bandType = getIntent().getIntExtra("type", -1);
        if (bandType == 2) {
            initTitle("绑定支付宝");
            tvCodeType.setText("支付宝二维码");
        } else {
            initTitle("绑定微信");
            tvCodeType.setText("微信二维码");
        }
        // Registered here and unregistered in onDestroy. EventBus rejects registering an object
        // with no @Subscribe method, so the empty handler below keeps this call valid.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onMessageEvent(MessageEvent messageEvent) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.tv_input, R.id.btn_subit, R.id.iv_code, R.id.llyt_set_default})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_input:
                break;
            case R.id.btn_subit:
                // 提交,绑定
                if (TextUtils.isEmpty(mEdtTrueName.getText().toString().trim())) {
                    toast("请输入您的真实姓名");
                    return;
                }
                if (mSelectList.size() == 0) {
                    toast("请上传您的收款码");
                    return;
                }
                // Starts the two-step chain. If the upload does not succeed, the bind request is
                // never sent.
                upLoadImage();
                break;
            case R.id.iv_code:
                // 选择二维码
                choosePhoto();
                break;
            case R.id.llyt_set_default:
                if (isCheck) {
                    isCheck = false;
                    ivCheck.setImageResource(R.mipmap.icon_choose_wu);
                } else {
                    isCheck = true;
                    ivCheck.setImageResource(R.mipmap.icon_xuan_ok);
                }
                break;
        }
    }

    /**
     * Opens the loading dialog, then adds each selected entry as a file part under the repeated
     * name "file[]". The entry's resolved file name is used as the part's filename.
     */
    private void upLoadImage() {
        StyledDialogUtils.getInstance().loading(this);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.UPLOAD_PHOTO);

        for (int i = 0; i < mSelectList.size(); i++) {
            builder.addFile("file[]", ""
                    + new File(MyApplication.selectPhotoShow(mContext, mSelectList.get(i))).getName(), new File(MyApplication.selectPhotoShow(mContext, mSelectList.get(i))));
            LogUtils.e("TAG", "getName=" + new File(MyApplication.selectPhotoShow(mContext, mSelectList.get(i))).getName());
        }

        // The request runs asynchronously, and exactly one of the three callbacks below handles
        // its outcome.
        builder.post().build()
                .enqueue(this, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String message) {
                        // Only the first bean's id is kept. The bind request is started from this
                        // callback so the dialog stays open until it finishes.
                        List<ImageBean> imageBeans = JSONUtils.jsonString2Beans(data, ImageBean.class);
                        photoUrl = imageBeans.get(0).getId();
                        upLoadString();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        toast(msg);
                    }

                    // On a network failure the dialog is closed without a message. On a server
                    // error (onError above) the server's message is shown as a toast.
                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                    }
                });

    }

    /**
     * Posts the binding form. The token parameter falls back to "" when none is stored, and
     * account_type is the raw bandType.
     */
    private void upLoadString() {
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.BAND_WITHDRAW_ACCOUNT);
        builder
                .addParam("token", MyApplication.mPreferenceProvider.getToken() == null ? "" : MyApplication.mPreferenceProvider.getToken())
                .addParam("true_name", mEdtTrueName.getText().toString())
                .addParam("account_type", bandType)
                .addParam("qrcode", photoUrl)
                .addParam("is_default", isCheck ? "1" : "0");
        builder.post().build()
                .enqueue(this, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String message) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        toast(message);
                        // Only type 1 posts Band_Wx. Any other value, including 2, posts Band_ZFB,
                        // which BandWithdrawAccountActivity uses to mark the matching row as
                        // bound.
                        if (bandType == 1) {
                            EventBus.getDefault().post(new MessageEvent(Const.Band_Wx));
                        } else {
                            EventBus.getDefault().post(new MessageEvent(Const.Band_ZFB));
                        }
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
                    }
                });

    }

    /**
     * Opens the single-photo picker with request code 101, which onActivityResult matches. The
     * current list is passed in along with the flag true.
     */
    private void choosePhoto() {
        PhotoSelectSingleUtile.selectSinglePhoto(mContext, mSelectList, true, 101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes leave the previous selection and preview
        // unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            // A non-empty result updates the preview from its first entry. An empty result clears
            // the selection, so a later submit is refused.
            mSelectList = PictureSelector.obtainMultipleResult(data);
            if (mSelectList.size() > 0) {
                String url = MyApplication.selectPhotoShow(mContext, mSelectList.get(0));
                ImageUtils.getPic(url, ivCode, mContext);
            }
        }
    }
}
