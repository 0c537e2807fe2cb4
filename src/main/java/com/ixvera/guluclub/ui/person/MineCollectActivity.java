/*
 * Shows the user's collected goods as a paged list loaded from the server, with an edit mode for
 * selecting and deleting entries. onResume and pull-to-refresh reset mPage to 1 and reload, while
 * load-more requests whatever page mPage already points at. getData's callback either replaces or
 * appends to mList, which the adapter shares, and then advances mPage. Selection lives on each
 * CollectBean's check flag (0 or 1). The adapter listener and the select-all row keep currentCheck
 * and the select-all icon in step with those flags. Deletion collects the checked beans, sends
 * their ids comma-joined, and removes them from mList on success.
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
import com.ixvera.guluclub.bean.CollectBean;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.ui.adapter.MineCollectAdapter;
import com.ixvera.guluclub.ui.home.OptimizationActivity;
import com.ixvera.guluclub.ui.home.OptimizationDetailsActivity;
import com.ixvera.guluclub.ui.home.TaoBaoDetailsActivity;
import com.ixvera.guluclub.widge.StatusBarHeightView;
import com.kongzue.dialog.v3.CustomDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MineCollectActivity extends BaseActivity {
    @BindView(R.id.sbv_top)
    StatusBarHeightView mSbvTop;
    /**
     * Title-bar text that toggles edit mode; it is looked up by id in initData rather than bound
     * with the other views.
     */
    private TextView tvRight;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.llyt_no_data)
    LinearLayout mLlytNoData;
    @BindView(R.id.rlv_order)
    RecyclerView mRlvOrder;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_check)
    ImageView mIvCheck;
    @BindView(R.id.llyt_all)
    LinearLayout mLlytAll;
    @BindView(R.id.llyt_bottom)
    LinearLayout llytBottom;
    @BindView(R.id.tv_bottom_right)
    TextView mTvBottomRight;

    @BindView(R.id.tv_collect_show)
    TextView mTvCollectShow;

    private MineCollectAdapter mMineCollectAdapter;
    /**
     * Next page to request, starting at 1; advanced after each successful load and reset to 1 on
     * resume, refresh and after a deletion.
     */
    private int mPage = 1;
    /**
     * The same list instance the adapter holds, so in-place clear/addAll/removeAll followed by a
     * notify call is what updates the rows.
     */
    private List<CollectBean> mList = new ArrayList<>();
    /**
     * Snapshot of mList taken before an append, used only to work out where the inserted range
     * starts and how long it is.
     */
    private List<CollectBean> mListYuan = new ArrayList<>();
    /**
     * True when every item is checked; it decides whether a tap on the select-all row checks or
     * unchecks all items.
     */
    private boolean currentCheck = false;

    //true为编辑状态
    private boolean isEdit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle("我的收藏");
    }

    @Override
    protected void initData() {
        mTvNoData.setText("购物袋空空如也");
        mTvCollectShow.setVisibility(View.VISIBLE);
        llytBottom.setVisibility(View.GONE);
        tvRight = findViewById(R.id.tv_right_text);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("编辑");
        initRefreshLayout();
        mRlvOrder.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter gets mList itself, not a copy, which is why later changes only need a notify
        // call.
        mMineCollectAdapter = new MineCollectAdapter(R.layout.item_mine_collect, mList, listener);
        mRlvOrder.setAdapter(mMineCollectAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen reloads from page 1 with the loading dialog (isShow true)
        // and no refresh indicator to finish (isFinish false).
        mPage = 1;
        getData(true, false);
    }

    /**
     * Adapter callbacks: collectChange runs after an item's check flag changes and recomputes
     * select-all, and detail opens the item's page.
     */
    MineCollectAdapter.CollectChangeListener listener = new MineCollectAdapter.CollectChangeListener() {
        @Override
        public void collectChange() {
            setChoose();
        }

        @Override
        public void detail(CollectBean bean) {
            Intent intent;
            // Type "1" opens OptimizationDetailsActivity and any other type opens
            // TaoBaoDetailsActivity; a null type would throw here.
            if (bean.getType().equals("1")) {
                intent = new Intent(mContext, OptimizationDetailsActivity.class);
            } else {
                intent = new Intent(mContext, TaoBaoDetailsActivity.class);
            }
            intent.putExtra("id", bean.getGoods_id());
            startActivity(intent);
        }
    };

    /**
     * Stops at the first unchecked bean, so checks [1, 0, 1] give false at index 1. On an empty
     * list the loop never runs, so check stays true and the icon shows all selected.
     */
    private void setChoose() {
        boolean check = true;
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getCheck() == 0) {
                check = false;
                break;
            }
        }
        if (check) {
            mIvCheck.setImageResource(R.mipmap.icon_xuan_ok);
            currentCheck = true;
        } else {
            mIvCheck.setImageResource(R.mipmap.icon_choose_wu);
            currentCheck = false;
        }
    }



    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Refresh restarts at page 1 without the dialog and with isFinish true, so the pull
            // indicator is closed when the reply arrives.
            mPage = 1;
            getData(false, true);
        });
        // Load-more leaves mPage alone because it already names the next page after the last
        // success.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> getData(false, true));
    }

    /**
     * Only opens a dialog when isShow is true; setDialogDismiss uses the same flag to close it.
     */
    private void setDialogShow(boolean isShow) {
        if (isShow) {
            StyledDialogUtils.getInstance().loading(mContext);
        }
    }

    /**
     * mPage decides which indicator to finish: 1 means a refresh, or a load-more that starts again
     * at page 1, anything higher means a load-more. This only holds if it is called before mPage
     * is incremented.
     */
    private void setDialogDismiss(boolean isShow, boolean isFinish, boolean isError) {
        if (isShow) {
            StyledDialogUtils.getInstance().dismissLoading();
        }
        if (isFinish) {
            if (mPage == 1) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }
        if (isError) {
            // An error only shows the empty state when the first page failed and nothing is on
            // screen; a failed later page leaves the loaded rows visible.
            if (mPage == 1 && mList.isEmpty()) {
                mLlytNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设置数据是否为空
     */
    private void setDataChange() {
        if (mList.size() > 0) {
            mLlytNoData.setVisibility(View.GONE);
        } else {
            mLlytNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取收藏列表信息
     */
    private void getData(boolean isShow, boolean isFinish) {
        setDialogShow(isShow);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.USER_FOOT_COLLECT).addParam("type", "2")
                .addParam("page", mPage + "")
                .addParam("page_size", "10")
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        try {
                            // Runs before parsing, with mPage not yet advanced, so the dialog and
                            // indicators close even if parsing throws.
                            setDialogDismiss(isShow, isFinish, false);
                            List<CollectBean> list = JSONUtils.jsonString2Beans(data, CollectBean.class);
                            // A null parse result is handled as an empty page.
                            if (list == null) {
                                list = new ArrayList<>();
                            }

                            // Fewer than the 10 requested rows marks the last page, for example 7
                            // rows stops further load-more. Exactly 10 rows leaves load-more
                            // enabled, so the next request may return nothing.
                            if (list != null && list.size() < 10) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }

                            if (list.size() >= 0) {
                                // Page 1 replaces the whole list while later pages append. For
                                // example, with 10 rows shown and 4 more arriving, the snapshot
                                // size is 10, so rows 10 to 13 are reported as inserted.
                                if (mPage == 1) {
                                    mList.clear();
                                    mList.addAll(list);
                                    mMineCollectAdapter.notifyDataSetChanged();
                                } else {
                                    mListYuan.clear();
                                    mListYuan.addAll(mList);
                                    mList.addAll(list);
                                    mMineCollectAdapter.notifyItemRangeInserted(mListYuan.size(), mList.size() - mListYuan.size());
                                }
                                // Only advances on success, so after an error the next load-more
                                // asks for the same page again.
                                mPage++;
                            }
                                setDataChange();
                        } catch (Exception e) {
                            // A parse failure only prints the trace, and mList and mPage keep
                            // their values.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Error and failure both close the dialog and indicators and may show the
                        // empty state, but only success advances mPage.
                        setDialogDismiss(isShow, isFinish, true);
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        setDialogDismiss(isShow, isFinish, true);
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_collect;
    }

    @OnClick({R.id.llyt_all, R.id.tv_bottom_right, R.id.tv_right_text, R.id.tv_collect_show})
    public void onClick(View view) {
        // Handles the four bound clicks: select-all, delete, edit toggle and the collect_show
        // link.
        switch (view.getId()) {
            case R.id.llyt_all:
                // Flips every bean to the opposite of currentCheck and redraws the whole list so
                // each checkbox updates.
                if (currentCheck) {
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).setCheck(0);
                    }
                    mIvCheck.setImageResource(R.mipmap.icon_choose_wu);
                    mMineCollectAdapter.notifyDataSetChanged();
                    currentCheck = false;
                } else {
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).setCheck(1);
                    }
                    mIvCheck.setImageResource(R.mipmap.icon_xuan_ok);
                    mMineCollectAdapter.notifyDataSetChanged();
                    currentCheck = true;
                }
                break;
            case R.id.tv_bottom_right:
                // At least one bean must have check 1 before the confirmation dialog is shown.
                boolean isChoose = false;
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).getCheck() == 1) {
                        isChoose = true;
                        break;
                    }
                }
                if (!isChoose) {
                    toast("请选择要删除的商品");
                    return;
                }
                showCancelDialog();
                break;
            case R.id.tv_right_text:
                // Entering edit mode clears every check flag and shows the bottom bar. Leaving it
                // hides the bar and resets the icon and currentCheck but keeps the beans' flags,
                // which are cleared on the next entry.
                if (!isEdit) {
                    isEdit = true;
                    llytBottom.setVisibility(View.VISIBLE);
                    tvRight.setText("完成");
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).setCheck(0);
                    }
                } else {
                    isEdit = false;
                    llytBottom.setVisibility(View.GONE);
                    tvRight.setText("编辑");
                    mIvCheck.setImageResource(R.mipmap.icon_choose_wu);
                    currentCheck = false;
                }
                // The adapter is told the new mode after either branch.
                mMineCollectAdapter.setEdit(isEdit);
                break;

            case R.id.tv_collect_show:
                startActivity(new Intent(mContext, OptimizationActivity.class));
                break;
        }
    }

    /**
     * 删除确认提示框
     */
    private void showCancelDialog() {
        // Only the confirm button goes on to deletion; cancel just closes the dialog.
        CustomDialog.show(this, R.layout.common_dialog, new CustomDialog.OnBindView() {

            @Override
            public void onBind(CustomDialog dialog, View v) {
                TextView tvTitle = v.findViewById(R.id.tv_dialog_title);
                TextView tvCancel = v.findViewById(R.id.tv_cancel);
                TextView tvCertain = v.findViewById(R.id.tv_certain);
                tvTitle.setText("确认删除吗？");
                tvCertain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog is closed before the delete request starts its own loading
                        // dialog.
                        dialog.doDismiss();
                        setDeleteData();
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

    /**
     * Bean objects sent in the last delete request, kept so that onSuccess removes exactly those
     * from mList.
     */
    private List<CollectBean> listDelete = new ArrayList<>();

    private void setDeleteData() {
        listDelete.clear();
        // Joins the checked ids with commas; for example, ids 5 and 9 build "5,9," and the
        // trailing comma is trimmed to "5,9".
        StringBuffer sb = new StringBuffer("");
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getCheck() == 1) {
                listDelete.add(mList.get(i));
                sb.append(mList.get(i).getId());
                sb.append(",");
            }
        }
        // Guards the trim when nothing is checked, so the buffer is not cut below zero length.
        if (sb.length() > 0) {
            sb.delete(sb.length() - 1, sb.length());
        }
        delete(sb.toString());
    }

    /**
     * 删除收藏/足迹
     */
    private void delete(String ids) {
        // The loading dialog is shown on every delete and closed in each of the three callbacks.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.DELETE_COLLECT_FOOT).addParam("ids", ids).post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
                //移除已删除的商品
                mList.removeAll(listDelete);
                mMineCollectAdapter.notifyDataSetChanged();
                // Shows the empty state if the deletion removed every row.
                setDataChange();
                // The deleted rows shift the server's pages, so the next load starts again at
                // page 1 instead of skipping rows.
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
