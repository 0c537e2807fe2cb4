/*
 * Profile-editing screen for photo, nickname, birthday and area, saved to the server. It fills the
 * views from the stored preferences. A save with a newly picked photo uploads the photo first and
 * then sends the text fields along with the returned image id. Without a new photo, a save goes
 * out only if isChange was set by an edit, the birthday picker or the area picker. A successful
 * save writes the values back to preferences, posts a User_Information_Change event and closes.
 * mProvince, mCity and mDistrict hold the current area; they start from Const defaults, are
 * replaced by the stored address and are then updated by the area picker.
 */
package com.ixvera.guluclub.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import com.ixvera.guluclub.repository.observer.RxBaseObserver;
import com.ixvera.guluclub.util.CommonUtil;
import com.ixvera.guluclub.util.DateUtils;
import com.ixvera.guluclub.util.PhotoSelectSingleUtile;
import com.ixvera.guluclub.util.UIUtils;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * description : 个人信息页面
 */
public class PersonInfoActivity extends BaseActivity {

    @BindView(R.id.iv_photo)
    RoundedImageView mIvPhoto;
    @BindView(R.id.llyt_perdon_photo)
    LinearLayout mLlytPerdonPhoto;
    @BindView(R.id.tv_permess_username)
    EditText mTvPermessUsername;
    @BindView(R.id.llyt_permess_username)
    LinearLayout mLlytPermessUsername;
    @BindView(R.id.tv_permess_birthday)
    TextView mTvPermessBirthday;
    @BindView(R.id.llyt_permess_birthday)
    LinearLayout mLlytPermessBirthday;
    @BindView(R.id.tv_permess_area)
    TextView mTvPermessArea;
    @BindView(R.id.llyt_permess_area)
    LinearLayout mLlytPermessArea;
    @BindView(R.id.tv_right_text)
    TextView mTvRightText;

    /**
     * Built by loadCityData, either from the delayed timer in initData or on the first tap on the
     * area row.
     */
    private CityPickerView mCityPicker;
    /**
     * Const defaults apply until setData finds a stored address with exactly three parts or the
     * picker sets new ones.
     */
    private String mProvince = Const.province;
    private String mCity = Const.city;
    private String mDistrict = Const.district;

    /**
     * A non-empty list makes save take the photo-upload path; onActivityResult replaces the whole
     * list.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();
    /**
     * Image id from the upload; it stays empty unless an upload succeeded, and only a non-empty id
     * is sent as head_img.
     */
    private String photoUrl = "";

    //是否做了数据改变
    private boolean isChange = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the subscriber lives exactly as long
        // as the activity.
        EventBus.getDefault().register(this);
        initTitle("个人信息");
    }

    @Override
    protected void initData() {
        setData();
        mTvRightText.setText("保存");
        mTvRightText.setVisibility(View.VISIBLE);
        mTvRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A picked photo takes priority, and its success handler calls upLoadStringData,
                // which sends all non-empty fields whether or not isChange is set.
                if (mSelectList.size() > 0) {
                    upLoadImage();
                } else if (isChange) {
                    upLoadStringData();
                } else {
                    toast("无信息更新");
                }
            }
        });

        //延迟加载
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .subscribe(new RxBaseObserver<Long>() {
                    @Override
                    protected void success(Long value) {
                        // Runs even if a tap already built the picker during the delay, in which
                        // case the picker is replaced by a new one.
                        loadCityData();
                    }
                });

        // Added after setData, so putting the stored nickname into the field does not count as a
        // change.
        mTvPermessUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isChange = true;
            }
        });
    }

    private void setData() {

        // Each view is filled only when its stored value is non-empty; an empty value leaves the
        // layout's default in place.
        if (!TextUtils.isEmpty(MyApplication.mPreferenceProvider.getPhoto())) {
            ImageUtils.getPic(CommonUtil.getUrl(MyApplication.mPreferenceProvider.getPhoto()), mIvPhoto, mContext, R.mipmap.icon_default_photo);
        }

        if (!TextUtils.isEmpty(MyApplication.mPreferenceProvider.getUserName())) {
            mTvPermessUsername.setText(MyApplication.mPreferenceProvider.getUserName());
        }
        if (!TextUtils.isEmpty(MyApplication.mPreferenceProvider.getBirthday())) {
            mTvPermessBirthday.setText(MyApplication.mPreferenceProvider.getBirthday());
        }
        String address = "";
        //默认展示地址
        if (!TextUtils.isEmpty(MyApplication.mPreferenceProvider.getAddress())) {
            address = MyApplication.mPreferenceProvider.getAddress();
            mTvPermessArea.setText(address);
        }

        //默认地址
        if (!TextUtils.isEmpty(address)) {
            // A stored value such as "A-B-C" gives province A, city B, district C; a value like
            // "A-B" keeps the Const defaults for all three.
            String[] add = address.split("-");
            if (add.length == 3) {
                mProvince = add[0];
                mCity = add[1];
                mDistrict = add[2];
            }
        }

    }

    /**
     * Both helpers use the shared dialog instance, so a show here is closed by any later dismiss.
     */
    private void showDialog() {
        StyledDialogUtils.getInstance().loading(this);
    }

    private void dismissDialog() {
        StyledDialogUtils.getInstance().dismissLoading();
    }

    /**
     * 保存数据
     */
    private void upLoadStringData() {

        // The photo path already opened the dialog in upLoadImage, so it is opened here only when
        // there is no photo id.
        if (TextUtils.isEmpty(photoUrl)) {
            showDialog();
        }
        BaseOkHttpClient.Builder paramsBuilder = BaseOkHttpClient.newBuilder();
        paramsBuilder.url(NetUrlUtils.UPDATE_USER_INFORMATION);
        if (!TextUtils.isEmpty(photoUrl)) {
            paramsBuilder.addParam("head_img", photoUrl);
        }
        if (!TextUtils.isEmpty(mTvPermessUsername.getText().toString())) {
            paramsBuilder.addParam("user_nickname", mTvPermessUsername.getText().toString());
        }
        if (!TextUtils.isEmpty(mTvPermessArea.getText().toString())) {
            // Sends the three stored parts rather than the text view; the view's text only decides
            // whether address is sent at all.
            paramsBuilder.addParam("address", mProvince + "-" + mCity + "-" + mDistrict);
        }
        if (!TextUtils.isEmpty(mTvPermessBirthday.getText().toString())) {
            paramsBuilder.addParam("birthday", mTvPermessBirthday.getText().toString());
        }

        paramsBuilder.post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        dismissDialog();
                        toast(msg);
                        // Preferences are written from the current views and area parts whether or
                        // not each field was sent, so an unsent area still stores the three parts.
                        MyApplication.mPreferenceProvider.setUserName(mTvPermessUsername.getText().toString());
                        MyApplication.mPreferenceProvider.setAddress(mProvince + "-" + mCity + "-" + mDistrict);
                        MyApplication.mPreferenceProvider.setBirthday(mTvPermessBirthday.getText().toString());

                        // Tells other subscribers that the user's info changed before the screen
                        // closes.
                        EventBus.getDefault().post(new MessageEvent(Const.User_Information_Change));
                        finish();

                    }

                    @Override
                    public void onError(int code, String msg) {
                        dismissDialog();
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        dismissDialog();
                        toast(getString(R.string.toast_service_error));
                    }
                });


    }

    /**
     * 上传头像
     */
    private void upLoadImage() {

        // This dialog stays open through the following upLoadStringData call and is closed by its
        // callbacks or by the error branches here.
        showDialog();

        BaseOkHttpClient.Builder paramsBuilder = BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.UPLOAD_PHOTO);
        for (int i = 0; i < mSelectList.size(); i++) {
            // Each selected item becomes a part named "file[]", using the file at the path
            // returned by MyApplication.selectPhotoShow and that file's name.
            paramsBuilder.addFile("file" + "[]", "" + new File(MyApplication.selectPhotoShow(mContext, mSelectList.get(i))).getName()
                    , new File(MyApplication.selectPhotoShow(mContext, mSelectList.get(i))));
            LogUtils.e("TAG", "getName=" + new File(MyApplication.selectPhotoShow(mContext, mSelectList.get(i))).getName());

        }

        paramsBuilder.post().build()
                .enqueue(this
                        , new BaseCallBack<String>() {
                            @Override
                            public void onSuccess(String data, String msg) {

                                // Assumes the response holds at least one image and uses only the
                                // first: its id goes into photoUrl and its thumb into the stored
                                // photo.
                                List<ImageBean> imageBeans = JSONUtils.jsonString2Beans(data, ImageBean.class);
                                photoUrl = imageBeans.get(0).getId();
                                if (!TextUtils.isEmpty(photoUrl)) {
                                    MyApplication.mPreferenceProvider.setPhoto(imageBeans.get(0).getThumb());
                                }
                                // Goes on to the text save, which adds head_img only when the id
                                // above is non-empty.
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

    @OnClick({R.id.llyt_perdon_photo, R.id.llyt_permess_birthday, R.id.llyt_permess_area})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llyt_perdon_photo://头像
                // Request code 101 is the one onActivityResult checks to pick up the chosen photo.
                PhotoSelectSingleUtile.selectSinglePhoto(mContext,mSelectList, 101);
                break;
            case R.id.llyt_permess_birthday:
                selectBirthday();
                break;
            case R.id.llyt_permess_area:
                //地址
                if (mCityPicker == null) {
                    // Builds the picker on demand if the delayed build has not run yet, so the
                    // line below never sees null.
                    loadCityData();
                }
                mCityPicker.showCityPicker();
                break;
        }
    }

    /**
     * 加载城市信息
     */
    private void loadCityData() {
        mCityPicker = new CityPickerView();
        mCityPicker.init(mContext);
        // Preselects the current province, city and district so the wheel opens on the present
        // area.
        CityConfig cityConfig = new CityConfig.Builder().title("选择区域").province(mProvince).city(mCity).district(mDistrict)
                .provinceCyclic(false).cityCyclic(false).districtCyclic(false)
                .cancelTextColor("#999999").confirTextColor("#FA0300")
                .titleBackgroundColor("#FFFFFF").build();
        mCityPicker.setConfig(cityConfig);

        mCityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city,
                                   DistrictBean district) {
                // Uses the same "-" separator that setData splits on, so a saved value can be read
                // back into three parts.
                String area = String.format("%s-%s-%s",
                        province.getName(), city.getName(), district.getName());

                mTvPermessArea.setText(area);

                //判断城市是否变化
                if (!mDistrict.equals(district.getName())) {
                    isChange = true;
                }
                mProvince = province.getName();
                mCity = city.getName();
                mDistrict = district.getName();
            }

        });
    }

    /**
     * 选择生日
     */
    private void selectBirthday() {
        // The picker shows only year, month and day, as set by the boolean array passed to
        // setType.
        new TimePickerBuilder(mContext, (date, v) -> {//选中事件回调

            String birthday = DateUtils.dateToStrLong(date);

            //判断是否修改
            if (!mTvPermessBirthday.getText().toString().equals(birthday)) {
                isChange = true;
            }

            mTvPermessBirthday.setText(birthday);

        }).setType(new boolean[]{true, true, true, false, false, false})
                //设置确认取消按钮背景色
                .setTitleBgColor(UIUtils.getColor(R.color.white))
                .setSubmitColor(UIUtils.getColor(R.color.change_pass_red_subit))
                .setCancelColor(UIUtils.getColor(R.color.color_999))
                .isCenterLabel(true)
                .build()
                .show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_info;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; a cancelled pick leaves the previous selection in place.
        if (resultCode == -1 && requestCode == 101) {
            // The new result replaces the list; if it is empty, the preview is not updated and
            // save no longer uploads a photo.
            mSelectList = PictureSelector.obtainMultipleResult(data);
            if (mSelectList.size() > 0) {
                ImageUtils.getPic(MyApplication.selectPhotoShow(mContext, mSelectList.get(0)), mIvPhoto, mContext, R.mipmap.icon_default_photo);
            }
        }
    }

    @Subscribe
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.type == Const.Back_User_Center) {
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

}
