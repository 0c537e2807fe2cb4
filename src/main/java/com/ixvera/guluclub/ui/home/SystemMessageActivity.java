/*
 * Shows the system message list, fetched from the server ten items per page and paged through a
 * pull-to-refresh and load-more layout. initData issues the first request behind a loading dialog,
 * then wires the refresh listeners and the adapter. mPage is the shared cursor: a refresh resets
 * it to 1, each successful response either replaces or appends items and then advances it, and the
 * dismiss helper reads it to choose which indicator to finish. Tapping an unread item opens its
 * detail screen, marks it read locally and posts an EventBus event; the activity registers with
 * EventBus in onCreate and unregisters in onDestroy.
 */
package com.ixvera.guluclub.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.Const;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.bean.MessageEvent;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.ui.Bean.SystemBean;
import com.ixvera.guluclub.ui.adapter.SystemMessageAdapter;
import com.ixvera.guluclub.util.SpacesItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @Description: 系统消息列表
 */
public class SystemMessageActivity extends BaseActivity {

    @BindView(R.id.recycler_system_message)
    RecyclerView recyclerSystemMessage;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.llyt_no_data)
    LinearLayout mLlytNoData;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Backing list handed to the adapter, so every change to it must be followed by an adapter
     * notify call.
     */
    private List<SystemBean> mList = new ArrayList<>();
    /**
     * Scratch copy used only to remember how many items were held before a page is appended.
     */
    private List<SystemBean> mListYuan = new ArrayList<>();
    private SystemMessageAdapter adapter;

    /**
     * Next page to request, starting at 1; it advances only after a successful response.
     */
    private int mPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is needed for the @Subscribe method to receive events; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_message;
    }

    @Override
    protected void initData() {
        initTitle(getString(R.string.message_system));
        StatusBarUtils.setAndroidNativeLightStatusBar(mContext, true);
        // The first load shows the dialog and passes isRefresh false, because no refresh indicator
        // is running yet.
        getData(true,false);
        initRefreshLayout();
        initAdapter();
    }

    private void initAdapter() {
        adapter = new SystemMessageAdapter(R.layout.adapter_system_message, mList, listener);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // Adds 10dp of spacing between items.
        recyclerSystemMessage.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(10), false, true));
        recyclerSystemMessage.setLayoutManager(manager);
        recyclerSystemMessage.setAdapter(adapter);
    }

    private void initRefreshLayout() {
        // A pull-to-refresh goes back to page 1, so the response replaces the list instead of
        // appending to it.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            getData(false,true);
        });
        // Load-more requests the current mPage without resetting it; isRefresh is true so the
        // load-more indicator gets finished.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> getData(false,true));
    }

    /**
     * Only shows the dialog; dismissal happens in setDialogDismiss once the request ends.
     */
    private void setDialogShow(boolean isShow) {
        if (isShow) StyledDialogUtils.getInstance().loading(mContext);
    }

    /**
     * isClean is true only on the error and failure paths, where an empty first page shows the
     * no-data view; the success path leaves that to setDataChange.
     */
    private void setDialogDismiss(boolean isDialog, boolean isRefresh, boolean isClean) {
        if (isDialog) StyledDialogUtils.getInstance().dismissLoading();
        if (isRefresh) {
            // mPage is still the page just requested, because it advances only later in onSuccess,
            // so 1 means a refresh, or a load-more that retried page 1, has finished.
            if (mPage == 1) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }
        if (isClean && mPage == 1 && mList.isEmpty())
            mLlytNoData.setVisibility(View.VISIBLE);
    }

    /**
     *  判断有无数据，显示隐藏无数据提示图片
     */
    private void setDataChange() {
        if (mList.size()>0){
            mLlytNoData.setVisibility(View.GONE);
        }else{
            mLlytNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取我的消息列表
     *
     * @param isDialogShow 是否显示等待框
     * @param isRefresh  是否刷新
     */
    private void getData(boolean isDialogShow, boolean isRefresh) {
        // The page_size of 10 must match the 10 checked in onSuccess, which treats a shorter page
        // as the end of the data.
        setDialogShow(isDialogShow);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.HOME_GET_SYSTEM_MESSAGE_LIST)
                .addParam("page", mPage+"")
                .addParam("page_size", "10")
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        try {
                            // Indicators are finished before parsing, so a parsing exception still
                            // leaves no spinner running.
                            setDialogDismiss(isDialogShow, isRefresh, false);
                            // A null parse result is replaced by an empty list, so the page logic
                            // below still runs.
                            List<SystemBean> systemBeans = JSONUtils.jsonString2Beans(data, SystemBean.class);
                            if (systemBeans == null) {
                                systemBeans = new ArrayList<>();
                            }
                            if (systemBeans != null) {
                                // For example, 7 items on a page means no further page, so
                                // load-more is switched to its no-more-data state.
                                if (systemBeans.size() < 10) {
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                            if (systemBeans.size() >= 0) {
                                // Page 1 replaces the list. Later pages append: with 10 items held
                                // and 4 arriving, mListYuan records 10, and the insert notice
                                // covers positions 10 to 13 (count 14 − 10 = 4).
                                if (mPage == 1) {
                                    mList.clear();
                                    mList.addAll(systemBeans);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    mListYuan.clear();
                                    mListYuan.addAll(mList);
                                    mList.addAll(systemBeans);
                                    adapter.notifyItemRangeInserted(mListYuan.size(), mList.size() - mListYuan.size());
                                }
                                // Advancing only here means a failed page is requested again on
                                // the next load-more.
                                mPage++;
                            }
                            setDataChange();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // isClean is true, so a failed first load with nothing shown brings up the
                        // no-data view.
                        setDialogDismiss(isDialogShow, isRefresh, true);
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        setDialogDismiss(isDialogShow, isRefresh, true);
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }

    @Subscribe
    public void onMessageEvent(MessageEvent messageEvent) {

    }

    private SystemMessageAdapter.SystemMessageAdapterListener listener=new SystemMessageAdapter.SystemMessageAdapterListener() {
        @Override
        public void itemClick(SystemBean bean) {
            Intent intent = new Intent(mContext, SystemMessageDetailsActivity.class);
            intent.putExtra("id", bean.getId());
            startActivity(intent);
            // indexOf locates the tapped bean in mList so its read flag and row can be updated in
            // place.
            int index = mList.indexOf(bean);
            // A read flag of "0" marks an unread item: it is flipped to "1", only that row is
            // redrawn, and Const.isReadMessage is posted so subscribers elsewhere can react.
            if (mList.get(index).getIs_read().equals("0")) {
                mList.get(index).setIs_read("1");
                adapter.notifyItemChanged(index);
                EventBus.getDefault().post(new MessageEvent(Const.isReadMessage));
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so EventBus no longer holds this finished activity.
        EventBus.getDefault().unregister(this);
    }
}
