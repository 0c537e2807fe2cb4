/*
 * Builds and submits a shop order from a SubOrderBean passed in the intent. initData reads the
 * bean and order type, and setData fills the address, goods, freight, coupon and points views.
 * getTotal recomputes the payable amount whenever points or the coupon change. Taps open the
 * address picker, fetch and show the coupon sheet, or submit through payOrder, which sends the
 * current totals and routes to the payment screen for order types 3, 5 and 6. Address choices come
 * back through EventBus, registered in onCreate and unregistered in onDestroy.
 */
package com.ixvera.guluclub.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.Const;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.bean.CouponBean;
import com.ixvera.guluclub.bean.MessageEvent;
import com.ixvera.guluclub.bean.SubOrderBean;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.popu.PopupOrderCouponBottomUtils;
import com.ixvera.guluclub.ui.adapter.PlaceOrderShopAdapter;
import com.ixvera.guluclub.ui.person.MineAddressActivity;
import com.ixvera.guluclub.util.CommonUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 商城下单
 */
@SuppressWarnings("FieldCanBeLocal")
public class PlaceOrderActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.recycler_place_order_shop)
    RecyclerView recyclerPlaceOrderShop;
    @BindView(R.id.et_integral)
    EditText etIntegral;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.edt_remark)
    EditText mEdtRemark;
    @BindView(R.id.tv_integral_balance)
    TextView tvIntegralBalance;
    @BindView(R.id.tv_dikou)
    TextView tvDikou;
    @BindView(R.id.tv_deduction)
    TextView tvDeduction;
    @BindView(R.id.tv_place_order_bottom)
    TextView tvPlaceOrderBottom;
    @BindView(R.id.tv_place_order_name)
    TextView tvPlaceOrderName;
    @BindView(R.id.tv_place_order_address_phone)
    TextView tvPlaceOrderAddressPhone;
    @BindView(R.id.image_place_order_address)
    ImageView imagePlaceOrderAddress;
    @BindView(R.id.tv_place_order_address)
    TextView tvPlaceOrderAddress;
    @BindView(R.id.relative_place_order_address)
    RelativeLayout relativePlaceOrderAddress;
    @BindView(R.id.relative_place_order_no_address)
    RelativeLayout relativePlaceOrderNoAddress;
    @BindView(R.id.tv_place_order_original_price)
    TextView tvPlaceOrderOriginalPrice;
    @BindView(R.id.tv_place_order_freight)
    TextView tvPlaceOrderFreight;
    @BindView(R.id.tv_place_order_price)
    TextView tvPlaceOrderPrice;
    @BindView(R.id.tv_place_order_coupon)
    TextView tvPlaceOrderCoupon;
    @BindView(R.id.relative_place_order_price)
    RelativeLayout relativePlaceOrderPrice;
    @BindView(R.id.relative_place_order_discount)
    RelativeLayout relativePlaceOrderDiscount;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    private PlaceOrderShopAdapter adapter;
    private SubOrderBean bean;
    /**
     * This is the same list instance handed to the adapter in initAdapter; setData refills it in
     * place with the bean's goods.
     */
    private List<SubOrderBean.GoodsBean> videoBeanList = new ArrayList<>();
    //地址ID
    private String addressId = "";
    private Intent intent = null;
    //是否拿到地址信息
    private boolean isHaveAddress = false;
    //优惠券ID
    private String couponId = "";
    //运费优惠券ID
    private String frightId = "";
    //优惠券金额
    private String couponMoney = "0.00";
    //运费
    private String frightMoney = "0.00";
    //订单类型
    private String orderType = "";
    //拼团id
    private String groupId = "";
    //积分比例
    private int mRatio = 0;
    //总金额
    private double totalMoney = 0.00;
    /**
     * Holds the coupons fetched by getCouponList after setChooseList filters them. When the list
     * is empty, tapping the discount row fetches again instead of showing the sheet.
     */
    private List<CouponBean> mList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy, so address events reach onMessageEvent only
        // while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_place_order;
    }

    @Override
    protected void initData() {
        initTitle("提交订单");
        // The bean is required, because setData reads it directly.
        if (getIntent().getSerializableExtra("bean") != null) {
            bean = (SubOrderBean) getIntent().getSerializableExtra("bean");
        }
        // orderType decides whether a group id is read here and which payment screen type is used
        // after submitting.
        orderType = getIntent().getStringExtra("orderType");

        // Only order type 5 takes a group_id extra; payOrder sends group_id only when it is
        // non-empty.
        if (orderType.equals("5")) {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("group_id"))) {
                groupId = getIntent().getStringExtra("group_id");
            }
        }

        // setData runs before initAdapter, so videoBeanList already holds the goods when the
        // adapter is created.
        setData();
        initAdapter();
    }

    /**
     * 设置数据
     */
    private void setData() {

        // With an address, its id is kept so the order can be submitted at once. Without one, the
        // no-address row is shown and submitting is blocked until an address event arrives.
        if (bean.getAddress() != null) {
            isHaveAddress = true;
            addressId = bean.getAddress().getAddress_id();
            tvPlaceOrderName.setText(bean.getAddress().getName());
            tvPlaceOrderAddressPhone.setText(CommonUtil.phoneReplaceWithStar(bean.getAddress().getMobile()));
            tvPlaceOrderAddress.setText(bean.getAddress().getProvince() + " " + bean.getAddress().getCity() + " " + bean.getAddress().getDistrict() + " " + bean.getAddress().getAddress());
        } else {
            relativePlaceOrderNoAddress.setVisibility(View.VISIBLE);
            relativePlaceOrderAddress.setVisibility(View.GONE);
        }


        videoBeanList.clear();
        videoBeanList.addAll(bean.getGoods());
        tvPlaceOrderOriginalPrice.setText("¥" + bean.getGoods_money());

        //运费优惠券
        frightMoney = bean.getExpress_price();
        if (!TextUtils.isEmpty(bean.getShipping_coupon()))
            frightId = bean.getShipping_coupon();
        // Zero in either text form, or an empty value, is shown as the free-shipping label rather
        // than a price.
        if ("0.00".equals(bean.getExpress_price()) || "0".equals(bean.getExpress_price()) || "".equals(bean.getExpress_price())) {
            tvPlaceOrderFreight.setText("包邮");
        } else {
            tvPlaceOrderFreight.setText("¥" + bean.getExpress_price());
        }

        //优惠券金额
        if (bean.getCoupon().getMoney() != null) {
            couponMoney = bean.getCoupon().getMoney();
            couponId = bean.getCoupon().getId();
            tvPlaceOrderCoupon.setText("¥" + bean.getCoupon().getMoney());
        }

        //积分
        if (bean.getIntegral_info() != null) {
            mRatio = bean.getIntegral_info().getYuan_integral();
            tvDeduction.setText("可用" + bean.getIntegral_info().getIntegral() + "积分抵扣" + bean.getIntegral_info().getIntegralMoney() + "元");
            tvIntegralBalance.setText("积分余额：" + bean.getIntegral_info().getIntegral());
        }

        etIntegral.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Clearing the field recalculates the total without any points.
                    if (StringUtils.isEmpty(s.toString().trim())) {
                        getTotal();
                        return;
                    }
                    // An entry up to the available points recalculates. A larger entry is replaced
                    // by the maximum, and that setText fires this listener again, which then
                    // passes the check and recalculates. Example: with 500 available, typing 800
                    // sets the text to 500 and shows a toast.
                    if (Double.parseDouble(bean.getIntegral_info().getIntegral()) >= Double.parseDouble(s.toString().trim())) {
                        getTotal();
                    } else {
                        etIntegral.setText(bean.getIntegral_info().getIntegral());
                        toast("超出最大积分");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Computes the initial total before any points are entered.
        getTotal();
    }

    /**
     * 计算价格
     */
    private void getTotal() {
        // The total is goods money plus freight minus the coupon amount, less the entered points
        // converted to money.
        double freight = TextUtils.isEmpty(frightMoney) ? 0 : Double.valueOf(frightMoney);
        if (!StringUtils.isEmpty(etIntegral.getText().toString().trim())) {
            //有积分的总金额
            totalMoney = (Double.valueOf(bean.getGoods_money()) + freight) - Double.valueOf(couponMoney);
            // Points convert to money by dividing by mRatio. Example: goods 100, freight 10,
            // coupon 5 and 200 points at ratio 100 gives 105 - 2 = 103.00.
            totalMoney = totalMoney - Double.parseDouble(etIntegral.getText().toString().trim()) / mRatio;
        } else {
            //没积分的总金额
            totalMoney = (Double.valueOf(bean.getGoods_money()) + freight) - Double.valueOf(couponMoney);
        }
        // The total is shown with two decimals, and payOrder formats totalMoney the same way for
        // payable_money.
        tvPlaceOrderPrice.setText(String.format("%.2f", totalMoney));
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        adapter = new PlaceOrderShopAdapter(R.layout.adapter_place_order_shop, videoBeanList);
        recyclerPlaceOrderShop.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerPlaceOrderShop.setAdapter(adapter);
        // Nested scrolling is turned off, so the list scrolls with the enclosing page rather than
        // on its own.
        recyclerPlaceOrderShop.setNestedScrollingEnabled(false);
    }

    @OnClick({R.id.relative_place_order_discount, R.id.relative_place_order_address, R.id.relative_place_order_no_address, R.id.tv_place_order_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_place_order_bottom:
                // Submitting needs the bean and a chosen address; with no address, only a toast is
                // shown.
                if (bean == null) {
                    return;
                }
                if (TextUtils.isEmpty(addressId)) {
                    toast("请选择收货地址");
                    return;
                }
                payOrder();
                break;
            case R.id.relative_place_order_discount:
                // The coupon list is fetched once and cached in mList; after loading,
                // getCouponList shows the sheet itself.
                if (mList.size() == 0) {
                    getCouponList();
                } else {
                    showBottomDialog();
                }
                break;
            case R.id.relative_place_order_no_address:
            case R.id.relative_place_order_address:
                // Both address rows open the address list in order mode with the current id; the
                // chosen address comes back through onMessageEvent.
                intent = new Intent(mContext, MineAddressActivity.class);
                intent.putExtra("isFromOrder", true);
                intent.putExtra("addressId", addressId + "");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 获取商品
     */
    private String getGoods() {
        // Serializes each goods entry as an object with id, sku_id, number and activity_id,
        // writing an empty string when the sku or activity id is empty. The array is returned as a
        // JSON string for the goods parameter.
        JsonArray array = new JsonArray();
        for (int i = 0; i < bean.getGoods().size(); i++) {
            JsonObject object = new JsonObject();
            object.addProperty("id", bean.getGoods().get(i).getId());
            if (TextUtils.isEmpty(bean.getGoods().get(i).getSku_id())) {
                object.addProperty("sku_id", "");
            } else {
                object.addProperty("sku_id", bean.getGoods().get(i).getSku_id());
            }
            object.addProperty("number", bean.getGoods().get(i).getNumber());
            if (TextUtils.isEmpty(bean.getGoods().get(i).getActivity_id())) {
                object.addProperty("activity_id", "");
            } else {
                object.addProperty("activity_id", bean.getGoods().get(i).getActivity_id());
            }
            array.add(object);
        }
        return array.toString();
    }

    /**
     * 下单
     */
    private void payOrder() {
        // The points text is read once here and sent as integral_reduce only when it is non-empty.
        String integralText = etIntegral.getText().toString().trim();

        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder().url(NetUrlUtils.MINE_SHOP_ORDER);
        // payable_money is the client-side total rounded to two decimals, so it reflects whatever
        // getTotal last computed from the points and coupon.
        builder.addParam("order_type", orderType)
                .addParam("payable_money", String.format("%.2f", totalMoney))//总金额
                .addParam("goods", getGoods())//商品信息
                .addParam("express_price", frightMoney);//物流费用


        if (!TextUtils.isEmpty(couponId))
            builder.addParam("coupon_id", couponId);
        if (!TextUtils.isEmpty(frightId))
            builder.addParam("shipping_coupon", frightId);

        if (!TextUtils.isEmpty(groupId))
            builder.addParam("group_id", groupId);

        if (!StringUtils.isEmpty(integralText)) {
            builder
                    .addParam("integral_reduce", integralText);//抵扣积分
        }
        // The remark is sent untrimmed, but only when its trimmed text is non-empty.
        if (!TextUtils.isEmpty(mEdtRemark.getText().toString().trim()))
            builder.addParam("remark", mEdtRemark.getText().toString());//备注
        builder.addParam("address_id", addressId).post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                try {
                    StyledDialogUtils.getInstance().dismissLoading();
                    // When this screen was opened from the cart (isFromCar equal to 1), an event
                    // tells subscribers that the cart contents changed.
                    if (getIntent().getIntExtra("isFromCar", -1) == 1) {
                        EventBus.getDefault().post(new MessageEvent(Const.isCarDataChange));
                    }
                    // Order types 3, 5 and 6 open the payment screen with types 2, 5 and 6, the
                    // returned order_sn and the unrounded total, then close this screen. Any other
                    // order type stays here after success.
                    if (orderType.equals("3")) {
                        Intent intent = new Intent(mContext, PaymentOrderActivity.class);
                        intent.putExtra("type", 2);
                        intent.putExtra("id", JSONUtils.getNoteJson(result, "order_sn"));
                        intent.putExtra("money", totalMoney + "");
                        startActivity(intent);
                        finish();
                    } else if (orderType.equals("5")) {
                        Intent intent = new Intent(mContext, PaymentOrderActivity.class);
                        intent.putExtra("type", 5);
                        intent.putExtra("id", JSONUtils.getNoteJson(result, "order_sn"));
                        intent.putExtra("money", totalMoney + "");
                        startActivity(intent);
                        finish();
                    } else if (orderType.equals("6")) {
                        Intent intent = new Intent(mContext, PaymentOrderActivity.class);
                        intent.putExtra("type", 6);
                        intent.putExtra("id", JSONUtils.getNoteJson(result, "order_sn"));
                        intent.putExtra("money", totalMoney + "");
                        startActivity(intent);
                        // Type 6 also posts a limited-product purchase event before closing.
                        EventBus.getDefault().post(new MessageEvent(Const.isLimetProductBuy));
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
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
     * 获取优惠券列表
     */
    private void getCouponList() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.GET_USER_COUPON_LIST)
                .addParam("type", "1")
                .addParam("page", "1").addParam("page_size", "50").post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                try {
                    StyledDialogUtils.getInstance().dismissLoading();
                    List<CouponBean> list = JSONUtils.jsonString2Beans(result, CouponBean.class);
                    // Any non-null list, even an empty one, replaces mList, is filtered, and opens
                    // the sheet.
                    if (list != null && list.size() >= 0) {
                        mList.clear();
                        mList.addAll(list);
                        setChooseList();
                        showBottomDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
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
     * 重新设置优惠券列表
     */
    private void setChooseList() {
        // Marks a coupon usable only when goods money is strictly above its minimum order money;
        // for example, goods 100 with a minimum of 100 stays unmarked. Coupons whose type is "1"
        // are collected first and removed from mList after the loop, so indexing is not disturbed
        // while it runs.
        List<CouponBean> list = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            if (Double.valueOf(bean.getGoods_money()) > Double.valueOf(mList.get(i).getMin_order_money())) {
                mList.get(i).setIsCanUser(1);
            }
            if (mList.get(i).getType().equals("1")) {
                list.add(mList.get(i));
            }
        }
        mList.removeAll(list);
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // Only address-choice events are handled. A null bean means the selected address was
        // cleared, so the no-address row returns and submitting is blocked.
        if (event.type == Const.Order_Choose_Address) {
            if (event.bean == null) {
                addressId = "";
                isHaveAddress = false;
                relativePlaceOrderNoAddress.setVisibility(View.VISIBLE);
                relativePlaceOrderAddress.setVisibility(View.GONE);
                return;
            }
            // The panels are switched only on the first change from no address to an address.
            if (!isHaveAddress) {
                isHaveAddress = true;
                relativePlaceOrderNoAddress.setVisibility(View.GONE);
                relativePlaceOrderAddress.setVisibility(View.VISIBLE);
            }
            addressId = event.bean.getAddress_id();
            tvPlaceOrderName.setText(event.bean.getName());
            tvPlaceOrderAddressPhone.setText(CommonUtil.phoneReplaceWithStar(event.bean.getMobile()));
            tvPlaceOrderAddress.setText(event.bean.getProvince() + " " + event.bean.getCity() + " " + event.bean.getDistrict() + " " + event.bean.getAddress());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 显示优惠券底部栏
     */
    private void showBottomDialog() {
        PopupOrderCouponBottomUtils.getInstance().getShareDialog(mContext, mList, new PopupOrderCouponBottomUtils.PopupYearWindowCallBack() {

            @Override
            public void doWork(CouponBean bean) {
                // The picked coupon replaces any preselected one; its coupon_id and money are then
                // used by payOrder and getTotal.
                couponId = bean.getCoupon_id();
                couponMoney = bean.getMoney();
                tvPlaceOrderCoupon.setText("¥" + bean.getMoney());
                getTotal();
            }

            @Override
            public void doBack() {

            }
        });
    }
}
