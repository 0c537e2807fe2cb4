/*
 * Lists goods records from the USER_FOOT_COLLECT endpoint page by page and lets the user check
 * several and delete them together. getData fetches ten records per page into mList, which
 * MineFootAdapter renders; mPage is the next page to request. An edit toggle in the title bar
 * shows the bottom bar, where rows are checked one by one (reported through listener) or all at
 * once via llyt_all. Deleting goes through a confirmation dialog, sends the checked ids in one
 * request and, on success, drops those rows locally.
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
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.bean.FootBean;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.ui.adapter.MineFootAdapter;
import com.ixvera.guluclub.ui.home.OptimizationDetailsActivity;
import com.ixvera.guluclub.ui.home.TaoBaoDetailsActivity;
import com.ixvera.guluclub.widge.StatusBarHeightView;
import com.kongzue.dialog.v3.CustomDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 我的足迹
 */
public class MineFootActivity extends BaseActivity {


    @BindView(R.id.sbv_top)
    StatusBarHeightView mSbvTop;
    @BindView(R.id.rlv_foot)
    RecyclerView mRlvFoot;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_check)
    ImageView mIvCheck;
    @BindView(R.id.llyt_all)
    LinearLayout mLlytAll;
    @BindView(R.id.tv_bottom_right)
    TextView mTvBottomRight;
    @BindView(R.id.llyt_bottom)
    LinearLayout mLlytBottom;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.llyt_no_data)
    LinearLayout mLlytNoData;
    /**
     * Next page to request, starting at 1; a successful page advances it, while refresh or a
     * successful delete resets it.
     */
    private int mPage = 1;

    private List<FootBean> mList = new ArrayList<>();
    /**
     * Copy of mList taken before a later page is appended, used only to compute where the inserted
     * range starts.
     */
    private List<FootBean> mListYuan = new ArrayList<>();
    private MineFootAdapter mineFootAdapter;

    /**
     * True while the select-all box shows checked; the llyt_all click flips it and setChoose
     * recomputes it.
     */
    private boolean currentCheck = false;
    /**
     * Adapter callbacks: footChange, sent after a row's check changes, recomputes the select-all
     * state, and detail opens a goods page.
     */
    MineFootAdapter.FootChangeListener listener = new MineFootAdapter.FootChangeListener() {
        @Override
        public void footChange() {
            setChoose();
        }

        @Override
        public void detail(FootBean b) {
            Intent intent;
            // Type "1" records open one detail screen and every other type the other; both are
            // sent the goods id as the "id" extra.
            if (b.getType().equals("1")) {
                intent = new Intent(mContext, OptimizationDetailsActivity.class);
            } else {
                intent = new Intent(mContext, TaoBaoDetailsActivity.class);
            }
            intent.putExtra("id", b.getGoods_id());
            startActivity(intent);
        }
    };

    /**
     * Edit mode flag; the bottom select-and-delete bar is visible only while it is true.
     */
    private boolean isEdit = false;
    /**
     * Title-bar text view, found by id rather than bound, switched between the edit and done
     * labels.
     */
    private TextView tvRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle("我的足迹");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_foot;
    }

    @Override
    protected void initData() {
        mLlytBottom.setVisibility(View.GONE);

        tvRight = findViewById(R.id.tv_right_text);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("编辑");

        initRefreshLayout();
        getData(true, false);

        mRlvFoot.setLayoutManager(new LinearLayoutManager(mContext));
        mineFootAdapter = new MineFootAdapter(R.layout.item_mine_foot, mList, listener);
        mRlvFoot.setAdapter(mineFootAdapter);
    }

    /**
     * Checks the select-all box only when no row has check 0. With an empty list the loop finds
     * nothing unchecked, so the box shows checked.
     */
    private void setChoose() {
        boolean flag = true;
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getCheck() == 0) {
                flag = false;
                break;
            }
        }
        if (flag) {
            mIvCheck.setImageResource(R.mipmap.icon_xuan_ok);
            currentCheck = true;
        } else {
            mIvCheck.setImageResource(R.mipmap.icon_choose_wu);
            currentCheck = false;
        }

    }

    private void initRefreshLayout() {
        // Refresh restarts at page 1 so onSuccess replaces the list rather than appending to it.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            getData(false, true);
        });
        // Load-more requests the current mPage, already advanced past the last loaded page; both
        // gestures pass isRefresh true so their animation gets ended.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            getData(false, true);
        });
    }

    private void setDialogShow(boolean isDialogShow) {
        if (isDialogShow) {
            StyledDialogUtils.getInstance().loading(mContext);
        }
    }

    /**
     * Runs before onSuccess increments mPage, so mPage is still the page just requested. On page 1
     * both animations end, because either a refresh or a load-more after a delete reset may be
     * running.
     */
    private void setDialogDismiss(boolean isDialogShow, boolean isRefresh, boolean isError) {
        if (isDialogShow) {
            StyledDialogUtils.getInstance().dismissLoading();
        }
        if (isRefresh) {
            if (mPage == 1) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }
        // An error on the first page with no rows shown reveals the empty view; errors on later
        // pages keep the loaded rows.
        if (isError) {
            if (mPage == 1 && mList.isEmpty())
                mLlytNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The empty view follows the list, so it reappears when refresh or deletion leaves no rows.
     */
    private void setDataChange() {
        if (mList.size() > 0) {
            mLlytNoData.setVisibility(View.GONE);
        } else {
            mLlytNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests page mPage of type "1" records, ten per page, and merges them into mList.
     */
    private void getData(final boolean isDialogShow, final boolean isRefresh) {
        setDialogShow(isDialogShow);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.USER_FOOT_COLLECT)
                .addParam("type", "1")
                .addParam("page", mPage + "")
                .addParam("page_size", "10")
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        setDialogDismiss(isDialogShow, isRefresh, false);
                        List<FootBean> list = JSONUtils.jsonString2Beans(data, FootBean.class);
                        // A short page means nothing follows: 7 rows on a page of 10 turns
                        // load-more off.
                        if (list != null && list.size() < 10)
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        // Any non-null list, even an empty one, is merged and advances mPage; a
                        // null parse result leaves the rows and mPage unchanged.
                        if (list != null && list.size() >= 0) {
                            if (mPage == 1) {
                                mList.clear();
                                mList.addAll(list);
                                mineFootAdapter.notifyDataSetChanged();
                            } else {
                                // Example: with 10 rows shown and 4 arriving, mListYuan holds 10
                                // and the adapter is told of 4 rows inserted at position 10.
                                mListYuan.clear();
                                mListYuan.addAll(mList);
                                mList.addAll(list);
                                mineFootAdapter.notifyItemRangeInserted(mListYuan.size(), mList.size() - mListYuan.size());
                            }
                            mPage++;
                        }
                        setDataChange();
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

    @OnClick({R.id.llyt_all, R.id.tv_bottom_right, R.id.tv_right_text})
    public void onClick(View view) {
        boolean flag = false;
        switch (view.getId()) {
            case R.id.llyt_all:
                // Select-all sets every row to the opposite of currentCheck and redraws the whole
                // list.
                if (currentCheck) {
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).setCheck(0);
                    }
                    mIvCheck.setImageResource(R.mipmap.icon_choose_wu);
                    mineFootAdapter.notifyDataSetChanged();
                    currentCheck = false;
                } else {
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).setCheck(1);
                    }
                    mIvCheck.setImageResource(R.mipmap.icon_xuan_ok);
                    mineFootAdapter.notifyDataSetChanged();
                    currentCheck = true;
                }

                break;
            case R.id.tv_bottom_right:
                //删除
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).getCheck() == 1) {
                        flag = true;
                        break;
                    }
                }
                // The confirmation dialog opens only when at least one row is checked; otherwise a
                // toast asks the user to pick goods.
                if (!flag) {
                    toast("请选择要删除的商品");
                    return;
                }
                showCancelDialog();
                break;
            case R.id.tv_right_text:
                if (!isEdit) {
                    isEdit = true;
                    mLlytBottom.setVisibility(View.VISIBLE);
                    tvRight.setText("完成");
                    // Entering edit mode clears every row's check so selection starts empty;
                    // leaving it only resets the select-all box.
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).setCheck(0);
                    }
                } else {
                    isEdit = false;
                    mLlytBottom.setVisibility(View.GONE);
                    tvRight.setText("编辑");
                    mIvCheck.setImageResource(R.mipmap.icon_choose_wu);
                    currentCheck = false;
                }
                // The adapter is told the new mode in both directions.
                mineFootAdapter.setEdit(isEdit);
                break;
        }
    }

    /**
     * Confirm runs setDeleteData before closing the dialog; cancel only closes it and leaves the
     * checks as they are.
     */
    private void showCancelDialog() {
        CustomDialog.show(MineFootActivity.this, R.layout.common_dialog, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                TextView tvTitle = v.findViewById(R.id.tv_dialog_title);
                TextView btnCancel = v.findViewById(R.id.tv_cancel);
                TextView btnSubmit = v.findViewById(R.id.tv_certain);
                tvTitle.setText("确认删除吗？");

                btnSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setDeleteData();
                        dialog.doDismiss();
                    }
                });
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });
            }
        });
    }


    /**
     * Rows sent in the last delete request; onSuccess removes exactly these, even if checks change
     * while the request is pending.
     */
    private List<FootBean> listDelete = new ArrayList<>();


    /**
     * Collects checked rows into listDelete and joins their ids with commas: ids 5 and 9 build
     * "5,9," and the trailing comma is cut to give "5,9".
     */
    private void setDeleteData() {
        listDelete.clear();
        StringBuffer stringBuffer = new StringBuffer("");
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getCheck() == 1) {
                listDelete.add(mList.get(i));
                stringBuffer.append(mList.get(i).getId());
                stringBuffer.append(",");
            }
        }
        // The length guard skips trimming when nothing is checked, leaving an empty id string.
        if (stringBuffer.length() > 0)
            stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());

        delete(stringBuffer.toString());

    }

    /**
     * Posts the id list under the loading dialog; error and failure only toast, leaving rows and
     * checks untouched.
     */
    private void delete(String s) {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.DELETE_COLLECT_FOOT)
                .addParam("ids", s)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        toast(msg);
                        // The rows are dropped locally instead of reloading, and setDataChange
                        // then shows the empty view if none are left.
                        mList.removeAll(listDelete);
                        mineFootAdapter.notifyDataSetChanged();
                        setDataChange();
                        // The deleted rows shift the server's pages, so the next load starts again
                        // at page 1 instead of skipping rows.
                        mPage = 1;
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
}
