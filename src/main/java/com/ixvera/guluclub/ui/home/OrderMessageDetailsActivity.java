/*
 * Shows the logistics of one order. The order number arrives as the "id" extra and is posted as
 * order_sn to MINE_ORDER_CHECK_LOGISTICS. In the response, the top-level fields fill the logo and
 * four header texts. Its "trace" array fills the list below, in reversed order. The adapter is
 * built before the request so the success callback can notify it.
 */
package com.ixvera.guluclub.ui.home;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.bean.LogisticsBean;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.ui.adapter.OrderMessageDetailsAdapter;
import com.ixvera.guluclub.util.CommonUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

public class OrderMessageDetailsActivity extends BaseActivity {

    @BindView(R.id.recycler_order_details)
    RecyclerView recyclerOrderDetails;

    @BindView(R.id.image_order_message_details_head)
    RoundedImageView ivAvatar;

    @BindView(R.id.tv_order_no)
    TextView mTvOrderNo;
    @BindView(R.id.tv_logistics_company)
    TextView mTvLogisticsCompany;
    @BindView(R.id.tv_logistics_no)
    TextView mTvLogisticsNo;
    @BindView(R.id.tv_address)
    TextView mTvAddress;

    private OrderMessageDetailsAdapter adapter;

    /**
     * Overwritten in initData by the "id" extra; getStringExtra returns null when the extra is
     * absent, so that null is what gets posted.
     */
    private String orderId = "";

    private List<LogisticsBean> mList = new ArrayList<>();

    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("id");
        initTitle("详情");
        recyclerOrderDetails.setFocusable(false);
        initAdapter();
        getData();
    }

    private void initAdapter() {
        adapter = new OrderMessageDetailsAdapter(R.layout.adapter_order_message_details, mList);
        recyclerOrderDetails.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerOrderDetails.setAdapter(adapter);
    }

    private void getData() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MINE_ORDER_CHECK_LOGISTICS)
                .addParam("order_sn", orderId)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String response, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();

                        ImageUtils.getPic(CommonUtil.getUrl(JSONUtils.getNoteJson(response, "logo")), ivAvatar, mContext);

                        // Each header line is a fixed label followed by the matching top-level
                        // value from the response.
                        mTvOrderNo.setText("订单编号：" + JSONUtils.getNoteJson(response, "order_sn"));
                        mTvLogisticsCompany.setText("物流公司：" + JSONUtils.getNoteJson(response, "company_name"));
                        mTvLogisticsNo.setText("物流单号：" + JSONUtils.getNoteJson(response, "express_no"));
                        mTvAddress.setText("[收货地址]" + JSONUtils.getNoteJson(response, "receiver_address"));

                        // A null array leaves the list as it was. Otherwise it replaces the list
                        // and is reversed, e.g. server order A, B, C shows as C, B, A.
                        List<LogisticsBean> list = JSONUtils.parserArray(response, "trace", LogisticsBean.class);
                        if (null != list && list.size() >= 0) {
                            mList.clear();
                            mList.addAll(list);
                            Collections.reverse(mList);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        toast(msg);
                        // Only an error with code 0 closes the screen after the toast; other codes
                        // leave it open with the header empty.
                        if (code == 0) {
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A network failure keeps the screen open after the toast; nothing retries
                        // the request.
                        StyledDialogUtils.getInstance().dismissLoading();
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_message_details;
    }
}
