/*
 * Shows logistics companies fetched from the server and hands back the one the user checked.
 * initData enqueues the request and then attaches the adapter over mList, and the success callback
 * refills mList and refreshes the adapter. The submit button looks for the first entry whose check
 * flag is 1, posts a User_Choose_Logistics_Company MessageEvent carrying its name and id, and
 * finishes. When no entry is checked, it shows a toast and the screen stays open.
 */
package com.ixvera.guluclub.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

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
import com.ixvera.guluclub.bean.CompanyBean;
import com.ixvera.guluclub.bean.MessageEvent;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.ui.adapter.ChooseCompanyAdapter;
import com.ixvera.guluclub.widge.StatusBarHeightView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChooseLogisticsCompanyActivity extends BaseActivity {


    @BindView(R.id.sbv_top)
    StatusBarHeightView mSbvTop;
    @BindView(R.id.rv_company)
    RecyclerView mRvCompany;
    @BindView(R.id.btn_company_subit)
    Button mBtnCompanySubit;
    ChooseCompanyAdapter mChooseAdapter;
    /**
     * Refilled in place by getData and never reassigned. The submit loop reads the check flags
     * from this list.
     */
    private List<CompanyBean> mList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_logistics_company;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy. The empty onMessageEvent gives the class the
        // @Subscribe method that EventBus registration requires.
        EventBus.getDefault().register(this);
        initTitle("选择物流公司");

    }

    @Override
    protected void initData() {

        // The request is only enqueued here. Its success handler uses mChooseAdapter, which the
        // next lines create.
        getData();
        mRvCompany.setLayoutManager(new LinearLayoutManager(this));
        mChooseAdapter = new ChooseCompanyAdapter(R.layout.item_refund_case, mList);
        mRvCompany.setAdapter(mChooseAdapter);
    }

    private void getData() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.USER_GET_LOGISTICS_COMPANY)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        List<CompanyBean> addressBeans = JSONUtils.jsonString2Beans(data, CompanyBean.class);
                        LogUtils.e("AddressBeans", String.valueOf(addressBeans));
                        // A null or empty result leaves the current list as it was and shows no
                        // message. Otherwise the list is cleared before new entries are added, so
                        // a repeat fetch does not duplicate them.
                        if (addressBeans != null && addressBeans.size() > 0) {
                            mList.clear();
                            mList.addAll(addressBeans);
                            mChooseAdapter.notifyDataSetChanged();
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

    @OnClick({R.id.btn_company_subit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_company_subit:
                int index = -1;
                boolean flag = false;
                // Only each entry's check flag is read, and the first entry equal to 1 wins. For
                // example, flags 0, 1, 1 select index 1.
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).getCheck() == 1) {
                        flag = true;
                        index = i;
                        break;
                    }
                }
                if (flag) {
                    // The choice goes back over EventBus rather than as an activity result, so the
                    // caller must be registered and must handle User_Choose_Logistics_Company to
                    // get the name and id.
                    EventBus.getDefault().post(new MessageEvent(Const.User_Choose_Logistics_Company, mList.get(index).getName(), mList.get(index).getId()));

                    finish();
                } else {
                    toast("请先选择一项");

                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration made in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onMessageEvent(MessageEvent messageEvent) {
    }
}
