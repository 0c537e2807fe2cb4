/*
 * Shows a paged list of FansBean entries requested with type "1" and reports its loading state to
 * the host instead of driving a refresh layout of its own. onAttach takes the host context as an
 * IntenactionListener. getData sends tag "1" whenever a request marked as a refresh ends, and tag
 * "2" when a page comes back with fewer than 10 items. On success, page 1 replaces mList, later
 * pages append to it, and mPage advances. The host asks for further pages through getLoadMore.
 */
package com.ixvera.guluclub.ui.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.LazyBaseFragments;
import com.ixvera.guluclub.bean.FansBean;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.ui.adapter.MinePFansAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MineStraightFragment extends LazyBaseFragments {
    private int mType = 0;

    private RecyclerView mRvFans;
    private int mPage = 1;
    private List<FansBean> mList = new ArrayList<>();
    private List<FansBean> list_yuan = new ArrayList<>();
    private MinePFansAdapter mineFansAdapter;
    private LinearLayout mLlytNoData;
    private TextView tvNoData;
    private ImageView ivEmpty;
    /**
     * Set in onAttach from the host context. Every finished refresh and every short page is
     * reported through it.
     */
    public IntenactionListener mInteractionListener;


    @Override
    public View bindLayout(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.fragment_mine_straight, null);
        return mRootView;
    }

    @Override
    public void initView() {
        getData(false, true);

        tvNoData = (TextView) mRootView.findViewById(R.id.tv_no_data);
        ivEmpty = (ImageView) mRootView.findViewById(R.id.iv_empty);
        mLlytNoData = mRootView.findViewById(R.id.llyt_no_data);
        mRvFans = mRootView.findViewById(R.id.rlv_fans);
        mRvFans.setLayoutManager(new LinearLayoutManager(mContext));
        mineFansAdapter = new MinePFansAdapter(R.layout.item_fans, mList);
        mRvFans.setAdapter(mineFansAdapter);

    }

    private void setDialogShow(boolean isShow) {
        if (isShow) {
            StyledDialogUtils.getInstance().loading(mContext);
        }
    }

    /**
     * Here a refresh is ended by sending tag "1" to the host, on success, error and failure alike.
     * The empty view is shown only on page 1 while nothing is loaded.
     */
    private void setDialogDismiss(boolean isDialogShow, boolean isRefresh, boolean isEmpty) {
        if (isDialogShow) {
            StyledDialogUtils.getInstance().dismissLoading();
        }
        if (isRefresh) {
            mInteractionListener.onNotificationListener("1");
        }
        if (isEmpty) {
            if (mPage == 1 && mList.isEmpty()) {
                mLlytNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setDataChange() {
        if (mList.size() > 0) {
            mLlytNoData.setVisibility(View.GONE);
        } else {
            mLlytNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * isRefresh marks calls whose end must be reported to the host, and isDialogShow marks calls
     * that opened the loading dialog. mPage is passed as a number here, not as a string.
     */
    private void getData(boolean isRefresh, boolean isDialogShow) {
        setDialogShow(isDialogShow);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.GET_USER_STRAIGHT_LIST)
                .addParam("type", "1")
                .addParam("page", mPage)
                .addParam("page_size", 10 + "")
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String json, String msg) {
                        try {
                            setDialogDismiss(isDialogShow, isRefresh, false);
                            List<FansBean> list = JSONUtils.jsonString2Beans(json, FansBean.class);
                            // Fewer than 10 items means the last page. For example, a reply of 3
                            // sends tag "2" so the host can stop asking for more.
                            if (list != null && list.size() < 10) {
                                mInteractionListener.onNotificationListener("2");
                            }
                            // A null parse result skips the merge, so mPage stays put and the same
                            // page is requested next time. An empty list still advances mPage.
                            if (list != null && list.size() >= 0) {
                                if (mPage == 1) {
                                    mList.clear();
                                    mList.addAll(list);
                                    mineFansAdapter.notifyDataSetChanged();
                                } else {
                                    list_yuan.clear();
                                    list_yuan.addAll(mList);
                                    mList.addAll(list);
                                    // The inserted range starts at the old size: with 10 shown and
                                    // 10 new, 10 rows are inserted at position 10.
                                    mineFansAdapter.notifyItemRangeInserted(list_yuan.size(), (mList.size() - list_yuan.size()));
                                }
                                mPage++;
                            }
                            setDataChange();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                    @Override
                    public void onError(int code, String msg) {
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

    // Fills the list with placeholder items.
    private void initRefreshLayout() {
        for (int i = 0; i < 100; i++) {
            mList.add(new FansBean());
        }
    }

    /**
     * Lets the host request the next page, passing both flags straight through. mPage is not reset
     * here.
     */
    public void getLoadMore(boolean isRefresh, boolean isDialogShow) {
        getData(isRefresh, isDialogShow);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement IntenactionListener, otherwise this cast throws
        // ClassCastException.
        mInteractionListener = (IntenactionListener) context;
    }

    @Override
    public void initData() {

    }

    /**
     * Host callback. The tags sent are "1" for a finished refresh and "2" for a short last page.
     */
    public interface IntenactionListener {
        void onNotificationListener(String tag);
    }
}
