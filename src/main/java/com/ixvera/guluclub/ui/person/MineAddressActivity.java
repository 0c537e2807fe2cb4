/*
 * Shows the user's delivery addresses in a list, loads them from the server, and lets the user
 * add, edit, delete and choose a default address. mList is the one list shared by the adapter, the
 * network callbacks and the EventBus handler, and each change to it is followed by
 * notifyDataSetChanged. Add and edit open AddAddressActivity; onMessageEvent applies AddAddress
 * and EditAddress events to mList, and the edit case relies on currentIndex recorded when the edit
 * began. When the intent carries isFromOrder, tapping an address posts it as Order_Choose_Address
 * and closes the screen, and deleting or editing the address named by the addressId extra also
 * posts that event.
 */
package com.ixvera.guluclub.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.LogUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.Const;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.bean.AddressBean;
import com.ixvera.guluclub.bean.MessageEvent;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.ui.adapter.MineAddressAdapter;
import com.ixvera.guluclub.widge.StatusBarHeightView;
import com.kongzue.dialog.v3.CustomDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MineAddressActivity extends BaseActivity {
    @BindView(R.id.sbv_top)
    StatusBarHeightView mSbvTop;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.llyt_no_data)
    LinearLayout mLlytNoData;
    @BindView(R.id.rlv_address)
    RecyclerView mRlvAddress;
    @BindView(R.id.tv_add)
    TextView mTvAdd;
    private MineAddressAdapter mineAddressAdapter;
    /**
     * The same list object is handed to the adapter in initData, so the code below changes it in
     * place with clear, addAll, add and remove instead of reassigning it.
     */
    private List<AddressBean> mList = new ArrayList<>();

    /**
     * Reused for each launch of AddAddressActivity and cleared in onDestroy.
     */
    private Intent intent = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onMessageEvent receives events only
        // while this screen exists.
        EventBus.getDefault().register(this);
        initTitle("收货地址");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_address;
    }

    @Override
    protected void initData() {
        // The empty-state image and text are set once here; later code only toggles the visibility
        // of mLlytNoData.
        mIvEmpty.setImageResource(R.mipmap.icon_address_no_data);
        mTvNoData.setText("你还没有收货地址哦，添加一个吧~");
        getAddress();

        mRlvAddress.setLayoutManager(new LinearLayoutManager(mContext)); //添加布局管理器
        mineAddressAdapter = new MineAddressAdapter(R.layout.item_mine_address, mList, listener);
        mRlvAddress.setAdapter(mineAddressAdapter); //设置Adapter
    }

    private void getAddress() {
        StyledDialogUtils.getInstance().loading(mContext);
        // Requests only the first page of ten addresses, behind a loading dialog that each of the
        // three callbacks dismisses.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.USER_ADDRESS_LIST)
                .addParam("pageNo", "1")
                .addParam("pageSize", "10")
                .get()
                .build().enqueue(mContext,new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                List<AddressBean> addressBeans = JSONUtils.jsonString2Beans(data, AddressBean.class);
                LogUtils.e("AddressBeans", String.valueOf(addressBeans));
                if (addressBeans != null && addressBeans.size() >= 0) {
                    // Clearing before addAll replaces the contents instead of appending, so a
                    // reload does not duplicate entries.
                    mList.clear();
                    mList.addAll(addressBeans);
                }
                setDataChange();
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
                // On error the list is left as it was and the empty-state layout is shown over it.
                mLlytNoData.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(getString(R.string.toast_service_error));
                mLlytNoData.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The add button is made visible in both branches; only the empty-state layout toggles. With
     * an empty list the adapter is notified and the empty-state layout is shown as well.
     */
    private void setDataChange() {
        if (mList.size() > 0) {
            mTvAdd.setVisibility(View.VISIBLE);
            mLlytNoData.setVisibility(View.GONE);
            mineAddressAdapter.notifyDataSetChanged();
        } else {
            mTvAdd.setVisibility(View.VISIBLE);
            mLlytNoData.setVisibility(View.VISIBLE);
            mineAddressAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.tv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                intent = new Intent(mContext, AddAddressActivity.class);
                intent.putExtra("isEdit", false);
                startActivity(intent);
                break;
        }
    }

    /**
     * Position in mList of the address last passed to editChange or setDefaultAddress; -1 until
     * then, and -1 when indexOf finds no equal element. Read by setDefault's success callback and
     * by the EditAddress branch of onMessageEvent.
     */
    private int currentIndex = -1;

    /**
     * Receives the row actions from the adapter; passed to it in initData.
     */
    MineAddressAdapter.AddressChangeListener listener = new MineAddressAdapter.AddressChangeListener() {

        @Override
        public void editChange(AddressBean bean) {
            currentIndex = mList.indexOf(bean);
            intent = new Intent(mContext, AddAddressActivity.class);
            // isEdit true together with the serialized bean opens AddAddressActivity in edit mode,
            // while the add paths pass isEdit false and no bean.
            intent.putExtra("isEdit", true);
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", bean);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        @Override
        public void deleteAddress(AddressBean bean) {
            showCancelDialog(bean);
        }

        @Override
        public void addAddress() {
            intent = new Intent(mContext, AddAddressActivity.class);
            intent.putExtra("isEdit", false);
            startActivity(intent);
        }

        @Override
        public void setDefaultAddress(AddressBean bean) {
            currentIndex = mList.indexOf(bean);
            // setDefault must run before the flags below are rewritten, because it scans mList for
            // the address still marked "1" and keeps it to restore if the request fails. The list
            // then changes at once, before the server answers: if B is the default and the user
            // picks C, B is recorded, C shows as default right away, and an error or failure puts
            // B back.
            setDefault(bean);
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setIs_default("0");
            }
            bean.setIs_default("1");
            mineAddressAdapter.notifyDataSetChanged();
        }

        @Override
        public void detail(AddressBean bean) {
            // Only a screen opened with isFromOrder treats a tap as a choice: the bean is posted
            // and the activity finishes; otherwise the tap does nothing here.
            if (getIntent().getBooleanExtra("isFromOrder",false)){
                EventBus.getDefault().post(new MessageEvent(Const.Order_Choose_Address,bean));
                finish();
            }
        }
    };

    /**
     * previousDefault ends as the last address in mList whose flag is "1", or null when none is.
     */
    private void setDefault(AddressBean item) {
        AddressBean previousDefault = null;
        for (AddressBean address : mList) {
            if ("1".equals(address.getIs_default())) {
                previousDefault = address;
            }
        }
        // Copied into a final local so the anonymous callback below can capture it.
        final AddressBean oldDefault = previousDefault;
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.USER_SET_DEFAULT_ADDRESS)
                .addParam("address_id", item.getAddress_id())
                .post()
                .build().enqueue(mContext,new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // Success reapplies the local update, setting "1" on both item and the element at
                // currentIndex.
                for (AddressBean address : mList){
                   address.setIs_default("0");
                }
                item.setIs_default("1");
                mList.get(currentIndex).setIs_default("1");
                mineAddressAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
                // Restores the remembered default, undoing the change made in setDefaultAddress.
                restoreDefault(oldDefault);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(getString(R.string.toast_service_error));
                restoreDefault(oldDefault);
            }
        });
    }

    /**
     * Clears every flag and marks previousDefault again; with null, no address is left marked as
     * default.
     */
    private void restoreDefault(AddressBean previousDefault) {
        for (AddressBean address : mList) {
            address.setIs_default("0");
        }
        if (previousDefault != null) {
            previousDefault.setIs_default("1");
        }
        mineAddressAdapter.notifyDataSetChanged();
    }

    //删除地址
    private void showCancelDialog(AddressBean item) {
        // Deletion runs only from the confirm button; cancel just closes the dialog.
        CustomDialog.show(this, R.layout.common_dialog, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                TextView tvDialogTitle = v.findViewById(R.id.tv_dialog_title);
                TextView tvCancel = (v.findViewById(R.id.tv_cancel));
                TextView tvCertain = (v.findViewById(R.id.tv_certain));
                tvDialogTitle.setText("确认删除该地址吗？");
                tvCertain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteAddress(item);
                        dialog.doDismiss();
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });
            }
        });
    }


    private void deleteAddress(AddressBean item) {
        StyledDialogUtils.getInstance().loading(mContext);
        // Sends the same id under both address_ids and address_id.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.USER_ADDRESS_DELETE)
                .addParam("address_ids", item.getAddress_id())
                .addParam("address_id", item.getAddress_id())
                .post()
                .build().enqueue(mContext,new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
                // The item leaves the list only after the server succeeds; on error or failure the
                // list is unchanged.
                mList.remove(item);
                if (getIntent().getBooleanExtra("isFromOrder",false)){
                    // When the deleted address matches the addressId extra, an
                    // Order_Choose_Address event is posted without a bean.
                    if (item.getAddress_id().equals(getIntent().getStringExtra("addressId"))){
                        EventBus.getDefault().post(new MessageEvent(Const.Order_Choose_Address));
                    }
                }
                // Shows the empty-state layout when the last address has just been removed.
                setDataChange();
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
        intent = null;
    }

    /**
     * Both handled event types read event.bean, so each must carry a bean.
     */
    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        if (event.type == Const.AddAddress) {
            mTvAdd.setVisibility(View.VISIBLE);
            // A new default clears all other flags first, so at most one address ends up marked
            // "1".
            if ("1".equals(event.bean.getIs_default())) {
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setIs_default("0");
                }
            }
            // The new address is appended at the end; the list is not reloaded from the server.
            mList.add(event.bean);
            mLlytNoData.setVisibility(View.GONE);
            mineAddressAdapter.notifyDataSetChanged();
        } else if (event.type == Const.EditAddress) {
            mTvAdd.setVisibility(View.VISIBLE);
            if ("1".equals(event.bean.getIs_default())) {
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setIs_default("0");
                }
            }
            // Copies the edited fields, the default flag among them, onto the existing object at
            // currentIndex instead of replacing it, so the adapter keeps the same references.
            for (int i = 0; i < mList.size(); i++) {
                if (i == currentIndex) {
                    mList.get(i).setIs_default(event.bean.getIs_default());
                    mList.get(i).setMobile(event.bean.getMobile());
                    mList.get(i).setName(event.bean.getName());
                    mList.get(i).setAddress(event.bean.getAddress());
                    mList.get(i).setProvince(event.bean.getProvince());
                    mList.get(i).setCity(event.bean.getCity());
                    mList.get(i).setDistrict(event.bean.getDistrict());
                }
            }
            mineAddressAdapter.notifyDataSetChanged();
            // When the edited address is the one the order screen passed as addressId, the updated
            // bean is posted again as Order_Choose_Address.
            if (getIntent().getBooleanExtra("isFromOrder",false)){
                if (event.bean.getAddress_id().equals(getIntent().getStringExtra("addressId"))){
                    EventBus.getDefault().post(new MessageEvent(Const.Order_Choose_Address,event.bean));

                }
            }

        }


    }
}
