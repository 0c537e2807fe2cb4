/*
 * Lets the user write an evaluation for each product of one order and submit them together. The
 * product list and order id arrive in the launching intent; the adapter shows the rows and reports
 * which row wants photos, and that row is remembered in mIndex before the photo picker opens. A
 * picker result arriving in onActivityResult is uploaded, and the returned image ids are written
 * into that row's bean. Submit checks that every row has text, serialises all rows to a JSON array
 * and posts it, then posts an EventBus message and closes.
 */
package com.ixvera.guluclub.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import com.ixvera.guluclub.bean.ProductEvaluateBean;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.ui.adapter.EvaluateOrderListAdapter;
import com.ixvera.guluclub.util.PhotoSelectSingleUtile;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderEvaluateActivity extends BaseActivity {

    @BindView(R.id.rv_evaluate)
    RecyclerView mRvEvaluate;
    @BindView(R.id.btn_subit)
    Button mBtnSubit;

    /**
     * One bean per product row; submit and getEvaluates read it in order, and the upload callback
     * updates one entry by index.
     */
    private List<ProductEvaluateBean> mListBeans = new ArrayList<>();
    private EvaluateOrderListAdapter mEvaluateAdapter;
    Map<String, Object> map = new HashMap<>();
    private int mPage = 1;

    private String orderId;
    /**
     * Row whose photos are being picked; -1 until the adapter's photo callback sets it, and the
     * upload callback indexes mListBeans with it.
     */
    private int mIndex = -1;
    /**
     * Latest picker result; each result replaces it wholesale rather than merging with earlier
     * picks.
     */
    private List<LocalMedia> mSelect = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy; EventBus requires a registered object to
        // have at least one @Subscribe method, which the empty onMessageEvent supplies.
        EventBus.getDefault().register(this);
        initTitle("评价");

        }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_evaluate;
    }

    @Override
    protected void initData() {
        // The intent's list replaces the empty default only when present, so a launch without
        // beanList shows no rows and submit then sends an empty JSON array.
        if ((ArrayList) getIntent().getParcelableArrayListExtra("beanList") != null) {
            mListBeans = getIntent().getParcelableArrayListExtra("beanList");
        }
        orderId = getIntent().getStringExtra("id");

        mRvEvaluate.setLayoutManager(new LinearLayoutManager(mContext));
        mEvaluateAdapter = new EvaluateOrderListAdapter(mContext);
        mRvEvaluate.setAdapter(mEvaluateAdapter);
        mEvaluateAdapter.refreshList(mListBeans);

        mEvaluateAdapter.setmSelectPhotoCallback(new EvaluateOrderListAdapter.OnSelectPhotoCallback() {
            @Override
            public void onSelect(List<LocalMedia> selectList, int position) {
                // A row with no earlier picks passes null; an empty list is substituted so the
                // picker utility always gets a list to start from.
                if (selectList == null) {
                    selectList = new ArrayList<>();
                }
                mIndex = position;
                PhotoSelectSingleUtile.selectPhoto(mContext, selectList);


            }
        });

        mBtnSubit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops at the first row with null or empty content, so no request is sent unless
                // every row has text; stars and photos are not checked.
                for (int i = 0; i < mListBeans.size(); i++) {
                    if (TextUtils.isEmpty(mListBeans.get(i).getContent())) {
                        toast("评论内容不能为空");
                        return;
                    }
                }
                evaluateOrder();
            }
        });

    }

    private void evaluateOrder() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.ORDER_EVALUATE);
        // A stored user id of "0" is sent as an empty user_id.
        builder.addParam("order_sn", orderId)
                .addParam("user_id", MyApplication.mPreferenceProvider.getUId().equals("0") ?
                        "" : MyApplication.mPreferenceProvider.getUId())
                .addParam("evaluates", getEvaluates());

        // Only the success path posts the evaluate event and finishes; on error or failure the
        // dialog closes and the screen stays open with the entered text.
        builder.post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String response, String msg) {
                try {
                    StyledDialogUtils.getInstance().dismissLoading();
                    toast(msg);
                    EventBus.getDefault().post(new MessageEvent(Const.isOrderEvaluate));
                    finish();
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
     * 获取评论消息的JsonString
     */
    private String getEvaluates() {
        // For a row with content "ok", check 1, star 5 and imgs "3,4", the element is {"id":<goods
        // id>,"content":"ok","type":"1","star":"5","thumb":"3,4"}; any check other than 1 gives
        // type "0", and type and star are sent as strings.
        JsonArray array = new JsonArray();
        for(int i=0;i<mListBeans.size();i++){
            JsonObject evaluate = new JsonObject();
            evaluate.addProperty("id",mListBeans.get(i).getGoods_id());
            evaluate.addProperty("content",mListBeans.get(i).getContent());
            if(mListBeans.get(i).getCheck() == 1){
                evaluate.addProperty("type",1+"");
            }else{
                evaluate.addProperty("type",0+"");
            }
            evaluate.addProperty("star",mListBeans.get(i).getStar()+"");
            evaluate.addProperty("thumb",mListBeans.get(i).getImgs());
            array.add(evaluate);
        }
        return array.toString();
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored, leaving the row's photos unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // picture selector result
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    // Read twice from the same intent: images is only logged, while mSelect is
                    // what upLoadImage sends.
                    mSelect = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : images) {
                        Log.e("TAG", "裁剪---->" + JSONUtils.toJsonString(images));
                    }
                    upLoadImage();
                    break;
            }

        }
    }

    private void upLoadImage() {
        StyledDialogUtils.getInstance().loading(this);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.UPLOAD_PHOTO);

        // Every selected photo is attached under the same repeated part name file[], in selection
        // order, with its file name taken from the resolved path.
        for (int i = 0; i < mSelect.size(); i++) {
            File file = new File(MyApplication.selectPhotoShow(mContext,mSelect.get(i)));
            builder.addFile("file[]", file.getName()+"",
                    new File(MyApplication.selectPhotoShow(mContext,mSelect.get(i))));
            LogUtils.e("TAG","getName="+file.getName());
        }

        builder.post().build().enqueue(this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String response, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // Joins the returned ids with commas: ids 7, 8 and 9 give "7,8,9" after the
                // trailing comma is removed, and no ids give an empty string.
                List<ImageBean> list = JSONUtils.jsonString2Beans(response, ImageBean.class);
                StringBuffer imageId = new StringBuffer("");
                String id;
                for (int i = 0; i < list.size(); i++) {
                    id = list.get(i).getId();
                    imageId.append(id).append(",");
                }
                if (imageId.toString().length() > 0) {
                    imageId.delete(imageId.length() - 1, imageId.length());
                }
                String imgs = imageId.toString();
                // The row chosen before the picker opened receives both the id string, later sent
                // as thumb, and the local media list; notifyDataSetChanged then redraws every row.
                mListBeans.get(mIndex).setImgs(imgs);
                mListBeans.get(mIndex).setmSelectList(mSelect);
                mEvaluateAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only closes the dialog; the row keeps its previous photos and
                // ids.
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
