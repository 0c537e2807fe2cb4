/*
 * Shows a form for adding a new shipping address or editing an existing one, and posts it to the
 * server. initData picks the mode from the intent and pre-fills the form when editing. After a 100
 * ms timer it builds the region picker, seeded with the current province, city and district.
 * Clicks on the region text, the default toggle and the submit button all go through onClick, and
 * submit validates the fields before calling AddEditAddress. On a successful reply the saved
 * address is rebuilt from the form and posted on EventBus as an add or edit event, then the screen
 * closes.
 */
package com.ixvera.guluclub.ui.person;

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

import com.ixvera.commoncore.utils.InputCheckUtil;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.Const;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.bean.AddressBean;
import com.ixvera.guluclub.bean.MessageEvent;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.repository.observer.RxBaseObserver;
import com.ixvera.guluclub.widge.StatusBarHeightView;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收货地址
 */
public class AddAddressActivity extends BaseActivity {
    @BindView(R.id.sbv_top)
    StatusBarHeightView mSbvTop;
    @BindView(R.id.edt_name)
    EditText mEdtName;
    @BindView(R.id.edt_phone)
    EditText mEdtPhone;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.edt_address)
    EditText mEdtAddress;
    @BindView(R.id.llyt_set_default)
    LinearLayout mLlytSetDefault;
    @BindView(R.id.iv_check)
    ImageView mIvCheck;
    @BindView(R.id.btn_address_subit)
    Button mBtnAddressSubit;
    private CityPickerView mCityPicker;
    /**
     * Province, city and district that are actually submitted. They start from the Const defaults,
     * are replaced by the edited address in initData and by every picker selection, and are sent
     * as they are, whatever format the area text shows.
     */
    private String mProvince = Const.province;
    private String mCity = Const.city;
    private String mDistrict = Const.district;
    /**
     * Whether the address is marked as default. The toggle row flips it, and it is sent as
     * is_default 1 or 0.
     */
    private boolean isDefault = false;
    /**
     * The address being edited, taken from the intent. It is set only in edit mode, where its
     * address_id is reused for both the request and the posted event.
     */
    private AddressBean bean;
    /**
     * Taken from the boolean extra isEdit, false when absent. It selects the URL, whether
     * address_id is sent, and which event is posted.
     */
    private boolean isEdit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the activity is on the bus only while
        // it exists.
        EventBus.getDefault().register(this);
        initTitle("收货地址");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void initData() {
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        if (isEdit) {
            // In edit mode the Serializable extra bean must be present, because its fields are
            // read right away.
            bean = (AddressBean) getIntent().getSerializableExtra("bean");
            mProvince = bean.getProvince();
            mCity = bean.getCity();
            mDistrict = bean.getDistrict();
            mEdtName.setText(bean.getName());
            mEdtPhone.setText(bean.getMobile());
            // Edit mode joins the three names with no separator, so A, B and C show as ABC. A
            // picker selection shows A-B-C instead.
            mTvArea.setText(bean.getProvince() + bean.getCity() + bean.getDistrict());
            mEdtAddress.setText(bean.getAddress());
            // Only the string 1 counts as default. Any other value leaves the toggle off, which is
            // its starting state.
            if (bean.getIs_default().equals("1")){
                isDefault = true;
                mIvCheck.setImageResource(R.mipmap.icon_xuan_ok);
            }
        }
        // The region fields are set above before this point, so in edit mode the picker built here
        // opens on the edited address.
        Observable.timer(100, TimeUnit.MILLISECONDS)
                .subscribe(new RxBaseObserver<Long>() {
                    @Override
                    protected void success(Long data) {
                        loadCityData();
                    }
                });
    }

    @OnClick({R.id.tv_area, R.id.llyt_set_default, R.id.btn_address_subit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_area:
                mCityPicker.showCityPicker();
                break;
            case R.id.llyt_set_default:
                // Each tap flips the flag and swaps the check icon to match.
                if (!isDefault) {
                    isDefault = true;
                    mIvCheck.setImageResource(R.mipmap.icon_xuan_ok);
                } else {
                    isDefault = false;
                    mIvCheck.setImageResource(R.mipmap.icon_choose_wu);
                }
                break;
            case R.id.btn_address_subit:
                // The checks run in order: name, phone present, phone format, region text,
                // detailed address. The first failure shows its message and stops the submit.
                if (TextUtils.isEmpty(mEdtName.getText().toString())) {
                    toast("收货人姓名不能为空");
                    return;
                }
                if (TextUtils.isEmpty(mEdtPhone.getText().toString())) {
                    toast("联系方式不能为空");
                    return;
                }
                if (!InputCheckUtil.checkPhoneNum(mEdtPhone.getText().toString())) {
                    ToastUtils.show(mContext, "请输入正确的手机号");
                    return;
                }
                // Region is validated through the shown text, not through mProvince, mCity and
                // mDistrict, which are what the request actually sends.
                if (TextUtils.isEmpty(mTvArea.getText().toString())) {
                    toast("省市区不能为空");
                    return;
                }
                if (TextUtils.isEmpty(mEdtAddress.getText().toString())) {
                    toast("详细地址不能为空");
                    return;
                }
                AddEditAddress();
                break;
        }
    }

    /**
     * 添加或编辑收货地址
     */
    private void AddEditAddress() {
        // The loading dialog shown here is dismissed in each of the three callbacks below.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder();
        // Edit mode posts to the edit URL with the existing address_id. Add mode posts to the add
        // URL with no id.
        if (isEdit) {
            builder.url(NetUrlUtils.USER_ADDRESS_Edit)
                    .addParam("address_id", bean.getAddress_id() + "");
        } else {
            builder.url(NetUrlUtils.USER_ADDRESS_ADD);
        }
        // For the region fields, a null value would be sent as the text null because of the
        // appended empty string.
        builder.addParam("address", mEdtAddress.getText().toString() + "")
                .addParam("name", mEdtName.getText().toString() + "")
                .addParam("mobile", mEdtPhone.getText().toString() + "")
                .addParam("province", mProvince + "")
                .addParam("city", mCity + "")
                .addParam("district", mDistrict + "");
        if (isDefault) {
            builder.addParam("is_default", 1 + "");
        } else {
            builder.addParam("is_default", 0 + "");
        }
        builder.post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // The reply message is shown whether or not the JSON below parses.
                        StyledDialogUtils.getInstance().dismissLoading();
                        toast(msg);
                        try {
                            // The saved address is rebuilt from the form, not from the reply. Name
                            // and mobile are trimmed; the detailed address is not.
                            AddressBean bean = new AddressBean();
                            if (isDefault){
                                bean.setIs_default("1");
                            } else {
                                bean.setIs_default("0");
                            }
                            bean.setAddress(mEdtAddress.getText().toString());
                            bean.setName(mEdtName.getText().toString().trim());
                            bean.setMobile(mEdtPhone.getText().toString().trim());
                            bean.setProvince(mProvince);
                            bean.setCity(mCity);
                            bean.setDistrict(mDistrict);
                            if (!isEdit){
                                // For a new address, the reply data is parsed as JSON and
                                // address_id is read with optString, which gives an empty string
                                // when the key is missing. A JSONException skips both the event
                                // and finish, so the form stays open.
                                JSONObject object = new JSONObject(data);
                                bean.setAddress_id(object.optString("address_id"));
                                EventBus.getDefault().post(new MessageEvent(Const.AddAddress,bean));
                            } else {
                                // Editing keeps the id of the address that was passed in. It is
                                // read through the outer field because the local bean shadows it.
                                bean.setAddress_id(AddAddressActivity.this.bean.getAddress_id());
                                EventBus.getDefault().post(new MessageEvent(Const.EditAddress,bean));
                            }
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Server errors and network failures both dismiss the dialog and leave the
                        // form open for another try.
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
     * 加载地址数据
     */
    private void loadCityData() {
        // Each run creates and configures a fresh picker. Its wheels start on mProvince, mCity and
        // mDistrict as they are at this moment.
        mCityPicker = new CityPickerView();
        mCityPicker.init(mContext);
        CityConfig cityConfig = new CityConfig.Builder()
                .title("选择城市")
                .province(mProvince)
                .city(mCity)
                .district(mDistrict)
                .provinceCyclic(false)//省份滚轮是否循环滚动
                .cityCyclic(false)//城市滚轮是否循环滚动
                .districtCyclic(false)//区县滚轮是否循环滚动
                .cancelTextColor("#999999")//取消文字颜色
                .confirTextColor("#FA0300")//确定文字颜色
                .titleBackgroundColor("#FFFFFF")//标题栏和取消按钮、确定按钮背景色
                .build();
        //设置级联参数
        mCityPicker.setConfig(cityConfig);
        //确定点击回调
        mCityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province,
                                   CityBean city, DistrictBean district) {
                // A selection shows the names joined by dashes, so A, B and C give A-B-C, and it
                // overwrites the three submitted fields.
                String format = String.format("%s-%s-%s", province.getName(), city.getName(), district.getName());
                //设置地址
                mTvArea.setText(format);
                mProvince = province.getName();
                mCity = city.getName();
                mDistrict = district.getName();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus register needs at least one method annotated with Subscribe. This one accepts every
     * MessageEvent and does nothing with it.
     */
    @Subscribe
    public void onMessageEvent(MessageEvent messageEvent) {
    }
}
