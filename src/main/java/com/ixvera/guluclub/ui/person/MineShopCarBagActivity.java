/*
 * Shows the user's shopping bag. Cart rows are fetched from the server into mList, shown in a
 * RecyclerView, and the user can change quantities, tick rows, delete rows, or send the ticked
 * rows to create an order. mList is the one list shared by the adapter, the select-all icon
 * (setChoose), the total bar (jieSuan) and the delete and pay paths. Each server callback changes
 * mList first and then calls those helpers, so the bottom bar matches the rows. The isEdit flag
 * swaps the bottom bar between total-and-pay and delete, and swaps each row's quantity controls
 * for a delete icon. Data reloads on every onResume, on pull-to-refresh, and on a MessageEvent of
 * type Const.isCarDataChange; EventBus registration is made in onCreate and undone in onDestroy.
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

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.Const;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.bean.CarBean;
import com.ixvera.guluclub.bean.MessageEvent;
import com.ixvera.guluclub.bean.SubOrderBean;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.ui.home.PlaceOrderActivity;
import com.ixvera.guluclub.util.CommonUtil;
import com.ixvera.guluclub.widge.StatusBarHeightView;
import com.kongzue.dialog.v3.CustomDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 购物袋
 */
public class MineShopCarBagActivity extends BaseActivity {


    @BindView(R.id.sbv_top)
    StatusBarHeightView mSbvTop;
    @BindView(R.id.tv_right_text)
    TextView mTvRightText;
    @BindView(R.id.rlv_car)
    RecyclerView mRlvCar;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_check)
    ImageView mIvCheck;
    @BindView(R.id.tv_all_select)
    TextView tvAllSelect;
    @BindView(R.id.llyt_all)
    LinearLayout mLlytAll;
    @BindView(R.id.tv_money_integer)
    TextView mTvMoneyInteger;
    @BindView(R.id.tv_money_point)
    TextView mTvMoneyPoint;
    @BindView(R.id.tv_earn_money)
    TextView mTvEarnMoney;
    @BindView(R.id.llyt_total)
    LinearLayout mLlytTotal;
    @BindView(R.id.llyt_pay)
    LinearLayout mLlytPay;
    @BindView(R.id.llyt_bottom)
    LinearLayout mLlytBottom;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.llyt_no_data)
    LinearLayout mLlytNoData;


    //全选状态   true 选中 false 未选中
    private boolean currentCheck = false;
    /**
     * True while the screen is in edit mode. In that mode rows show a delete icon instead of
     * quantity buttons, and totals are not recalculated because the total bar is hidden.
     */
    private boolean isEdit = false;
    /**
     * The list the adapter is bound to through updateData(mList). Every change to it is followed
     * by a notify call on mAdapter, so rows and data stay in step.
     */
    private List<CarBean> mList = new ArrayList<>();
    public SlimAdapter mAdapter;
    /**
     * A copy of mList taken just before a later page is appended. Its size gives the start
     * position of the inserted range.
     */
    private List<CarBean> mListYuan = new ArrayList<>();

    /**
     * Page sent to the list request. Pull-to-refresh resets it to 1; page 1 replaces mList, and
     * any other value appends to it.
     */
    private int mPage = 1;
    /**
     * Filled by getIds with the checked rows. After a batch delete succeeds, exactly those rows
     * are removed from mList.
     */
    private List<CarBean> listDelete = new ArrayList<>();
    /**
     * Total price as last formatted by jieSuan, always with two decimals and a '.' separator.
     */
    private String carMoney = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers so onMessageEvent can reload the cart when other screens post a change. It
        // must stay paired with the unregister in onDestroy, or the bus keeps a reference to a
        // destroyed activity.
        EventBus.getDefault().register(this);

        initTitle("购物袋");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen becomes visible, including the first time after onCreate.
        // It shows the loading dialog and leaves the refresh indicators alone.
        getCarData(true, false);
    }

    @Override
    protected void initData() {

        // Only pull-to-refresh is active; load-more is switched off inside initRefreshLayout.
        initRefreshLayout();


        mTvRightText.setVisibility(View.VISIBLE);
        mTvRightText.setText("编辑");

        // Each row is bound by the injector below, which runs on every bind. Click listeners
        // therefore capture the CarBean of the current bind, and visibility follows the current
        // isEdit value whenever rows are rebound.
        mRlvCar.setLayoutManager(new LinearLayoutManager(mContext));
        (mAdapter = SlimAdapter.create().register(R.layout.item_car_product, new SlimInjector<CarBean>() {
            @Override
            public void onInject(CarBean data, IViewInjector injector) {

                injector.with(R.id.iv_mine_goods_image, new IViewInjector.Action<ImageView>() {
                    @Override
                    public void action(ImageView view) {
                        ImageUtils.getPic(CommonUtil.getUrl(data.getGoods_thumb()), view, mContext);
                    }
                });
                injector.text(R.id.tv_mine_goods_name, data.getGoods_name());
                injector.text(R.id.tv_product_specification, data.getSku_name());
                injector.text(R.id.tv_shouyi, "积分" + data.getCommission());
                // Formats the price with two decimals under Locale.US, so the separator is always
                // '.'. The part before the dot goes to one view, and the dot plus decimals to the
                // other. Example: price "12.5" becomes "12.50", shown as "12" and ".50".
                injector.text(R.id.tv_money_integer, String.format(Locale.US, "%.2f", Double.valueOf(data.getPrice())).substring(0, String.format(Locale.US, "%.2f", Double.valueOf(data.getPrice())).indexOf(".")));
                injector.text(R.id.tv_money_point, String.format(Locale.US, "%.2f", Double.valueOf(data.getPrice())).substring(String.format(Locale.US, "%.2f", Double.valueOf(data.getPrice())).indexOf(".")));

                TextView tvProductNum = (TextView) injector.findViewById(R.id.tv_product_num);
                // The number is concatenated to a String because TextView.setText(int) would treat
                // a bare int as a string resource id.
                tvProductNum.setText("" + data.getNum());


                injector.clicked(R.id.iv_add, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //编辑商品数量
                        int num = Integer.valueOf(data.getNum());
                        num++;

                        // The new quantity is posted to the server. The row's count changes
                        // locally only inside onSuccess, so a failed request leaves the displayed
                        // count as it was.
                        int finalNum = num;
                        StyledDialogUtils.getInstance().loading(mContext);
                        BaseOkHttpClient.newBuilder().url(NetUrlUtils.MINE_SHOP_CAR_EDIT_NUM)
                                .addParam("id", data.getId())
                                .addParam("num", finalNum + "")
                                .post()
                                .build()
                                .enqueue(mContext, new BaseCallBack<String>() {
                                    @Override
                                    public void onSuccess(String result, String msg) {
                                        StyledDialogUtils.getInstance().dismissLoading();
                                        data.setNum(finalNum);
                                        // Rebinds only this row. Its position is looked up again
                                        // in mList because the list may have changed while the
                                        // request was in flight.
                                        mAdapter.notifyItemChanged(mList.indexOf(data));
                                        // The total is recomputed only outside edit mode, because
                                        // the total bar is hidden while editing.
                                        if (!isEdit) {
                                            //结算
                                            jieSuan();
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
                });

                injector.clicked(R.id.iv_jian, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //编辑商品数量


                        int num = Integer.valueOf(data.getNum());

                        // The minus button never takes a quantity below 1. A row can leave the bag
                        // only through delete.
                        if (num == 1) {
                            return;
                        }

                        num--;
                        StyledDialogUtils.getInstance().loading(mContext);

                        int finalNum = num;
                        // Same request as the plus button, with the count lowered by one. The row
                        // is updated only after the server accepts it.
                        BaseOkHttpClient.newBuilder().url(NetUrlUtils.MINE_SHOP_CAR_EDIT_NUM)
                                .addParam("id", data.getId())
                                .addParam("num", num + "")
                                .post()
                                .build()
                                .enqueue(mContext, new BaseCallBack<String>() {
                                    @Override
                                    public void onSuccess(String result, String msg) {
                                        StyledDialogUtils.getInstance().dismissLoading();
                                        data.setNum(finalNum);
                                        mAdapter.notifyItemChanged(mList.indexOf(data));
                                        if (!isEdit) {
                                            //结算
                                            jieSuan();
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
                });

                injector.with(R.id.llyt_num, new IViewInjector.Action<LinearLayout>() {
                    @Override
                    public void action(LinearLayout view) {
                        // The quantity controls and the delete icon below are shown in opposite
                        // modes: quantity controls outside edit mode, delete icon inside it.
                        if (isEdit) {
                            view.setVisibility(View.GONE);
                        } else {
                            view.setVisibility(View.VISIBLE);
                        }
                    }
                });

                injector.with(R.id.iv_delete, new IViewInjector.Action<ImageView>() {
                    @Override
                    public void action(ImageView view) {
                        if (isEdit) {
                            view.setVisibility(View.VISIBLE);
                        } else {
                            view.setVisibility(View.GONE);
                        }
                    }
                });

                //单个删除
                injector.clicked(R.id.iv_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Asks for confirmation before the single-row delete request is sent.
                        deleleSingle(data);

                    }
                });

                //单个选择
                injector.clicked(R.id.rlyt_check, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Toggles the row's check flag: 0 becomes 1, and any other value becomes
                        // 0. Only the value 1 counts as checked in the rest of the class.
                        if (data.getCheck() == 0) {
                            data.setCheck(1);
                        } else {
                            data.setCheck(0);
                        }

                        mAdapter.notifyItemChanged(mList.indexOf(data));
                        // Re-derives the select-all icon from all rows. One tap can finish or
                        // break a full selection.
                        setChoose();
                        if (!isEdit) {
                            jieSuan();
                        }
                    }
                });

                injector.with(R.id.iv_check, new IViewInjector.Action<ImageView>() {
                    @Override
                    public void action(ImageView view) {
                        // Check icon: only the value 1 shows the selected image.
                        if (data.getCheck() == 1) {
                            view.setImageResource(R.mipmap.icon_xuan_ok);
                        } else {
                            view.setImageResource(R.mipmap.icon_choose_wu);
                        }
                    }
                });
            }
        }).attachTo(mRlvCar)).updateData(mList).notifyDataSetChanged();

    }


    /**
     * Pull-to-refresh resets to page 1 and reloads without the loading dialog (b=false).
     * isRefresh=true makes the callback stop the pull indicator.
     */
    private void initRefreshLayout() {
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            getCarData(false, true);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            getCarData(false, true);
        });
    }

    /**
     * loading显示
     */
    private void setDialogShow(boolean b) {
        // Shows the loading dialog only when the caller asked for it. setDialogDismiss hides it
        // under the same flag, so the two calls must get the same b.
        if (b) {
            StyledDialogUtils.getInstance().loading(mContext);
        }
    }

    /**
     * loading消失
     */
    private void setDialogDismiss(boolean b, boolean isRefresh, boolean error) {
        // Runs when a list request ends. b closes the dialog, isRefresh stops the pull or
        // load-more indicators, and error is true only for failed requests.
        if (b) {
            StyledDialogUtils.getInstance().dismissLoading();
        }

        if (isRefresh) {
            // The page number decides which indicator to stop: refresh, and a load-more that asked
            // it again, for the first page, load-more for later pages.
            if (mPage == 1) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }
        if (error) {
            // After a failed request, the empty view appears only if the first page had nothing to
            // show. Rows already listed stay visible.
            if (mPage == 1 && mList.isEmpty()) {
                mLlytNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 切换布局样式  是否隐藏emptyView
     */
    private void setDataChange() {

        // With rows present, this hides the empty view, syncs the select-all icon and, outside
        // edit mode, recomputes the totals. An empty list resets the count label, the total ("0"
        // and ".00") and the select-all state, and shows the empty view.
        if (mList.size() > 0) {
            mLlytNoData.setVisibility(View.GONE);

            setChoose();
            if (!isEdit) {
                //结算
                jieSuan();
            }

        } else {
            tvAllSelect.setText("全选");
            mTvMoneyInteger.setText("0");
            mTvMoneyPoint.setText(".00");
            mIvCheck.setImageResource(R.mipmap.icon_choose_wu);
            currentCheck = false;
            mLlytNoData.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 列表
     */
    private void getCarData(boolean b, boolean isRefresh) {

        // b shows the loading dialog and isRefresh tells the callback to stop the refresh
        // indicators. The request always asks for type "2" with 10 rows per page.
        setDialogShow(b);

        BaseOkHttpClient.newBuilder().url(NetUrlUtils.MINE_SHOP_CAR_LIST_DATA)
                .addParam("type", "2")
                .addParam("page", mPage + "")
                .addParam("page_size", "10")
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {

                        try {
                            // The dialog and indicators are closed before parsing. A parse
                            // exception therefore cannot leave the loading dialog on screen.
                            setDialogDismiss(b, isRefresh, false);
                            List<CarBean> retList = JSONUtils.jsonString2Beans(result, CarBean.class);

                            // A page with fewer than 10 rows is taken as the last one, so
                            // load-more is marked as having no more data.
                            if (retList != null && retList.size() < 10) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }

                            if (retList != null) {
                                // Page 1 replaces the list. A later page is appended and only the
                                // new range is notified. Example: 10 rows held and 4 arrive,
                                // giving notifyItemRangeInserted(10, 4).
                                if (mPage == 1) {
                                    mList.clear();
                                    mList.addAll(retList);
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    mListYuan.clear();
                                    mListYuan.addAll(mList);
                                    mList.addAll(retList);
                                    mAdapter.notifyItemRangeInserted(mListYuan.size(), mList.size() - mListYuan.size());
                                }
                            }

                            // Runs even when parsing returned null, so the empty view, check state
                            // and totals always match whatever mList now holds.
                            setDataChange();


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        setDialogDismiss(b, isRefresh, true);
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        setDialogDismiss(b, isRefresh, true);
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }

    /**
     * 确认删除弹窗
     */
    private void deleleSingle(CarBean data) {
        // Confirmation dialog for one row. Confirming sends the delete for that row only, and
        // either button closes the dialog.
        CustomDialog.show(MineShopCarBagActivity.this, R.layout.common_dialog, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog customDialog, View v) {
                TextView mTvDialogTitle = (TextView) v.findViewById(R.id.tv_dialog_title);
                TextView mTvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                TextView mTvCertain = (TextView) v.findViewById(R.id.tv_certain);

                mTvDialogTitle.setText("确认删除吗？");


                mTvCertain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteCar(false, data);
                        customDialog.doDismiss();
                    }
                });

                mTvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customDialog.doDismiss();
                    }
                });


            }
        });
    }

    /**
     * Collects the checked rows into listDelete and joins their ids with commas, then drops the
     * trailing comma. Example: checked ids 3 and 7 give "3,7". Callers first confirm at least one
     * row is checked, because trimming an empty buffer would start at index -1.
     */
    private String getIds() {
        listDelete.clear();
        StringBuffer ids = new StringBuffer("");

        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getCheck() == 1) {
                listDelete.add(mList.get(i));
                ids.append(mList.get(i).getId());
                ids.append(",");
            }
        }
        ids.delete(ids.length() - 1, ids.length());
        return ids.toString();
    }

    /**
     * isDeleAll chooses between the comma-joined ids of all checked rows and the id of the single
     * given row. data may be null only when isDeleAll is true.
     */
    private void deleteCar(boolean isDeleAll, CarBean data) {
        StyledDialogUtils.getInstance().loading(mContext);

        BaseOkHttpClient.Builder url = BaseOkHttpClient.newBuilder().url(NetUrlUtils.MINE_SHOP_CAR_DELETE);
        if (isDeleAll) {
            url.addParam("ids", getIds());
        } else {
            url.addParam("ids", data.getId());
        }
        url.post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String message) {

                        StyledDialogUtils.getInstance().dismissLoading();
                        toast(message);

                        if (isDeleAll) {
                            // A batch delete removes exactly the rows captured by getIds when the
                            // request was built, then redraws the whole list.
                            mList.removeAll(listDelete);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // Single delete: the removal is announced at the row's current
                            // position, and later rows are rebound so their positions match the
                            // shortened list.
                            int postion = mList.indexOf(data);
                            mAdapter.notifyItemRemoved(postion);
                            mList.remove(postion);
                            //刷新后续数据位置
                            mAdapter.notifyItemRangeChanged(postion, mList.size() - postion);
                        }

                        // Refreshes the empty view, select-all icon and totals for the list after
                        // the delete.
                        setDataChange();

                        if (mList.size() == 0) {
                            //重置全选状态
                            mIvCheck.setImageResource(R.mipmap.icon_choose_wu);
                            currentCheck = false;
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
     * Confirmation dialog for deleting all checked rows. It checks the selection again on confirm,
     * so nothing is sent when no row is checked.
     */
    private void deleteAll() {
        //删除选中
        CustomDialog.show(MineShopCarBagActivity.this, R.layout.common_dialog, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog customDialog, View v) {
                TextView mTvDialogTitle = (TextView) v.findViewById(R.id.tv_dialog_title);
                TextView mTvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                TextView mTvCertain = (TextView) v.findViewById(R.id.tv_certain);

                mTvDialogTitle.setText("确认删除吗？");


                mTvCertain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int num = 0;
                        for (int i = 0; i < mList.size(); i++) {
                            if (mList.get(i).getCheck() == 1) {
                                num = 1;
                                break;
                            }
                        }

                        if (num == 0) {
                            toast("请选择要删除的产品");
                            customDialog.doDismiss();
                            return;
                        }
                        deleteCar(true, null);

                        customDialog.doDismiss();
                    }
                });

                mTvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customDialog.doDismiss();
                    }
                });


            }
        });
    }

    /**
     * Select-all counts as on only if no row has check 0. An empty list would also count as all
     * selected, but setDataChange calls this only when rows exist.
     */
    private void setChoose() {
        int num = 1;
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getCheck() == 0) {
                //非选中状态
                num = 0;
                break;
            }
        }

        if (num == 1) {
            mIvCheck.setImageResource(R.mipmap.icon_xuan_ok);
            currentCheck = true;
        } else {
            mIvCheck.setImageResource(R.mipmap.icon_choose_wu);
            currentCheck = false;
        }
    }

    /**
     * Clears every row's check. It is used when switching modes, so a selection made for paying
     * does not carry over into deleting, or the reverse.
     */
    private void setInitData() {
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setCheck(0);
        }
    }


    //结算
    private void jieSuan() {
        // Sums price times quantity and commission times quantity over the checked rows, and
        // counts their quantities. Example: checked rows priced 9.90 with quantity 2 and 5.00 with
        // quantity 1 give 24.80, shown as "24" and ".80", with the label "全选（3）".
        Double carPrice = 0.0;
        Double earnMoney = 0.0;
        int num = 0;
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getCheck() == 1) {
                carPrice += Double.valueOf(mList.get(i).getPrice()) * Integer.valueOf(mList.get(i).getNum());
                earnMoney += Double.valueOf(mList.get(i).getCommission()) * Integer.valueOf(mList.get(i).getNum());
                num += mList.get(i).getNum();
            }
        }

        if (num > 0) {
            tvAllSelect.setText("全选（" + num + "）");
        } else {
            tvAllSelect.setText("全选");
        }

        String m = String.format(Locale.US, "%.2f", carPrice);
        carMoney = m;
        mTvMoneyInteger.setText(m.substring(0, m.indexOf(".")));
        mTvMoneyPoint.setText(m.substring(m.indexOf(".")));

        String e = String.format("%.2f", earnMoney);
        mTvEarnMoney.setText("积分" + e);

    }


    /**
     * One handler for the select-all row, the edit/done title button, pay and delete. num records
     * whether any row is checked for the pay and delete cases.
     */
    @OnClick({R.id.llyt_all, R.id.tv_right_text, R.id.llyt_pay, R.id.tv_delete})
    public void onClick(View view) {
        int num = 0;
        switch (view.getId()) {
            case R.id.llyt_all:
                //全选 取消全选
                if (mList.size() == 0) {
                    return;
                }

                // currentCheck decides the direction: if every row is checked, all are cleared;
                // otherwise all become checked. All rows are then rebound.
                if (currentCheck) {
                    //取消全选
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).setCheck(0);
                    }
                    mIvCheck.setImageResource(R.mipmap.icon_choose_wu);
                    currentCheck = false;
                } else {
                    //全选
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).setCheck(1);
                    }
                    mIvCheck.setImageResource(R.mipmap.icon_xuan_ok);
                    currentCheck = true;
                }
                mAdapter.notifyDataSetChanged();
                if (!isEdit) {
                    //结算
                    jieSuan();
                }
                break;
            case R.id.tv_right_text:
                if (!isEdit) {
                    // Edit mode can be entered only when the adapter holds rows; leaving edit mode
                    // is always allowed.
                    if (mAdapter.getData() == null || mAdapter.getData().size() == 0) {
                        toast("暂无数据");
                        return;
                    }
                    //如果不是编辑状态
                    isEdit = true;
                    mTvDelete.setVisibility(View.VISIBLE);
                    mLlytTotal.setVisibility(View.GONE);
                    mLlytPay.setVisibility(View.GONE);
                    mTvRightText.setText("完成");
                    mIvCheck.setImageResource(R.mipmap.icon_choose_wu);
                    currentCheck = false;


                } else {
                    isEdit = false;
                    mTvDelete.setVisibility(View.GONE);
                    mLlytPay.setVisibility(View.VISIBLE);
                    mLlytTotal.setVisibility(View.VISIBLE);
                    mTvRightText.setText("编辑");
                    mIvCheck.setImageResource(R.mipmap.icon_choose_wu);
                    currentCheck = false;
                }

                // After either mode switch all checks are cleared and every row is rebound, so
                // rows show the controls for the new mode.
                setInitData();
                mAdapter.notifyDataSetChanged();
                if (!isEdit) {
                    //结算
                    jieSuan();
                }

                break;
            case R.id.tv_delete:


                // Delete needs at least one checked row; the confirmation dialog opens only then.
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).getCheck() == 1) {
                        num = 1;
                        break;
                    }
                }

                if (num == 0) {
                    toast("请选择要删除的产品");
                    return;
                }
                deleteAll();
                break;
            case R.id.llyt_pay:
                // Pay needs at least one checked row; otherwise a toast is shown and no request is
                // sent.
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).getCheck() == 1) {
                        num = 1;
                        break;
                    }
                }

                if (num == 0) {
                    //无可结算商品
                    toast("没有可结算商品");
                    return;
                }

                //结算
                payOrder();
                break;


        }
    }

    /**
     * 结算
     */
    private void payOrder() {

        StyledDialogUtils.getInstance().loading(mContext);
        // Sends the comma-joined ids of the checked rows as cart_ids. On success the returned
        // order is parsed into a SubOrderBean and passed to PlaceOrderActivity, with orderType "3"
        // and isFromCar 1 as extras.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.MINE_CAR_ORDER)
                .addParam("cart_ids", getIds())
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String message) {

                        StyledDialogUtils.getInstance().dismissLoading();
                        toast(message);

                        SubOrderBean orderBean = JSONUtils.jsonString2Bean(result, SubOrderBean.class);

                        Intent intent = new Intent(mContext, PlaceOrderActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bean", orderBean);
                        intent.putExtras(bundle);
                        intent.putExtra("orderType", "3");
                        intent.putExtra("isFromCar", 1);
                        startActivity(intent);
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
    protected int getLayoutId() {
        // Layout inflated by BaseActivity for this screen.
        return R.layout.activity_mine_shop_car;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration from onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // Reloads without a dialog or refresh indicators when another screen reports a cart
        // change. The reload uses the current mPage.
        if (event.type == Const.isCarDataChange) {
            getCarData(false, false);
        }

    }

}
