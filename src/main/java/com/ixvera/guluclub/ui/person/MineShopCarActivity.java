/*
 * Shows a shopping cart as one RecyclerView list in which shop header rows and product rows sit
 * side by side, filled with generated sample data at start. Each header and product carries a
 * check flag. Row clicks, the select-all row and the title's right-hand text all change those
 * flags in the shared list, refresh the adapter and then recompute the select-all icon. The isEdit
 * flag switches between a checkout mode, with quantity steppers and a running total, and an edit
 * mode, with delete icons on each row and a bulk delete button. Every deletion waits for a
 * confirmation dialog before it changes the list.
 */
package com.ixvera.guluclub.ui.person;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.guluclub.R;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.bean.ShopCarBean;
import com.ixvera.guluclub.util.CommonUtil;
import com.ixvera.guluclub.widge.StatusBarHeightView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.kongzue.dialog.v3.CustomDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

/**
 * Headers and products are matched by comparing their shopId strings, never by list position. Any
 * new data source must give a shop and each of its products the same shopId.
 */
public class MineShopCarActivity extends BaseActivity {
    @BindView(R.id.sbv_top)
    StatusBarHeightView mSbvTop;
    @BindView(R.id.iv_check)
    ImageView mIvCheck;
    @BindView(R.id.llyt_all)
    LinearLayout mLlytAll;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.llyt_total)
    LinearLayout mLlytTotal;
    @BindView(R.id.tv_right_text)
    TextView mTvRightText;
    @BindView(R.id.llyt_bottom)
    LinearLayout mLlytBottom;
    @BindView(R.id.llyt_no_data)
    LinearLayout mLlytNoData;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.rlv_car)
    RecyclerView mRlvCar;
    @BindView(R.id.tv_earn_money)
    TextView mTvEarnMoney;
    @BindView(R.id.tv_money_integer)
    TextView mTvMoneyInteger;
    @BindView(R.id.tv_money_point)
    TextView mTvMoneyPoint;
    @BindView(R.id.llyt_pay)
    LinearLayout mLlytPay;

    /**
     * Mirrors the select-all icon. The select-all click reads it to choose between selecting and
     * clearing, so every place that swaps the icon sets this too.
     */
    private boolean currentCheck = false;

    /**
     * False means checkout mode and true means edit mode. The item binders read it on every rebind
     * to show either the quantity controls or the delete icon.
     */
    private boolean isEdit = false;

    /**
     * A single list of ShopCarBean headers and CarProductBean products. The adapter picks each
     * row's layout from the element's class, so the list holds only these two types.
     */
    private List<Object> datas = new ArrayList<>();
    public SlimAdapter mAdapter;

    /**
     * Scratch result of setIsAllChange. It starts true and is recomputed before each use.
     */
    boolean isAll = true;

    @Override
    protected void initData() {
        // The sample data has to be in the list before the adapter is attached, or the first
        // layout would be empty.
        setData();

        mLlytNoData.setVisibility(View.GONE);
        mTvRightText.setVisibility(View.VISIBLE);
        mTvRightText.setText("编辑");
        mRlvCar.setLayoutManager(new LinearLayoutManager(mContext));

        // Registers one layout per bean class. Each injector rebinds its views from the bean's
        // current fields, so a flag change appears after the adapter is notified.
        mAdapter = SlimAdapter.create()
                .register(R.layout.item_car_shop, new SlimInjector<ShopCarBean>() {
                    @Override
                    public void onInject(ShopCarBean data, IViewInjector injector) {
                        injector.text(R.id.tv_shop_name, data.getShopName());
                        injector.clicked(R.id.tv_shop_name, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                        injector.with(R.id.iv_shop_avatar, new IViewInjector.Action<RoundedImageView>() {
                            @Override
                            public void action(RoundedImageView view) {
                                // Loads the avatar with the default photo as both placeholder and
                                // error image. The row still shows an image if the load fails.
                                Glide.with((Activity) mContext)
                                        .load(CommonUtil.getUrl(""))
                                        .apply(new RequestOptions().placeholder(R.mipmap.icon_default_photo).error(R.mipmap.icon_default_photo).dontAnimate())
                                        .into(view);
                            }
                        });
                        // Clicking a header flips only its own flag. setProductChange then copies
                        // the new value to every product of that shop and refreshes the select-all
                        // icon.
                        injector.clicked(R.id.rlyt_check, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (data.getCheck() == 0) {
                                    data.setCheck(1);
                                } else {
                                    data.setCheck(0);
                                }

                                setProductChange(data);

                                // The total is recomputed only in checkout mode, because edit mode
                                // hides the total view.
                                if (!isEdit)
                                    jieSuan();
                            }
                        });
                        injector.with(R.id.iv_check, new IViewInjector.Action<ImageView>() {
                            @Override
                            public void action(ImageView view) {
                                // A flag of 1 means selected. Any other value, including the
                                // initial 0, shows the empty circle.
                                if (data.getCheck() == 1)
                                    view.setImageResource(R.mipmap.icon_xuan_ok);
                                else
                                    view.setImageResource(R.mipmap.icon_choose_wu);
                            }
                        });
                    }
                })
                .register(R.layout.item_car_product, new SlimInjector<ShopCarBean.CarProductBean>() {
                    @Override
                    public void onInject(ShopCarBean.CarProductBean data, IViewInjector injector) {
                        injector.text(R.id.tv_mine_goods_name, data.getProductName());
                        injector.text(R.id.tv_product_specification, "规格10*10");
                        injector.text(R.id.tv_shouyi, "约赚\u00a56.8");
                        // Formats the price to two decimals and splits it at the dot into two text
                        // views. For example, "20" becomes "20.00", which is shown as "20" and
                        // ".00".
                        injector.text(R.id.tv_money_integer,
                                String.format(Locale.US, "%.2f", Double.valueOf(data.getPrice())).substring(0, String.format(Locale.US, "%.2f", Double.valueOf(data.getPrice())).indexOf(".")));
                        injector.text(R.id.tv_money_point,
                                String.format(Locale.US, "%.2f", Double.valueOf(data.getPrice())).substring(String.format(Locale.US, "%.2f", Double.valueOf(data.getPrice())).indexOf("."))
                        );
                        TextView tvNum = (TextView) injector.findViewById(R.id.tv_product_num);
                        tvNum.setText(data.getProductNum());
                        injector.clicked(R.id.iv_add, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The quantity is kept as a string and parsed on each click. Only
                                // this row is rebound, and its position is found by looking the
                                // bean up in the list.
                                int num = Integer.valueOf(data.getProductNum()) + 1;
                                data.setProductNum(num + "");
                                mAdapter.notifyItemChanged(datas.indexOf(data));
                                if (!isEdit)
                                    jieSuan();
                            }
                        });
                        injector.clicked(R.id.iv_jian, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                int num = Integer.valueOf(data.getProductNum());
                                // The minus button stops at 1, so this control never drops a
                                // quantity below one.
                                if (num == 1) {
                                    return;
                                }
                                num = num - 1;
                                data.setProductNum(num + "");
                                mAdapter.notifyItemChanged(datas.indexOf(data));
                                if (!isEdit)
                                    jieSuan();
                            }
                        });
                        // The quantity stepper appears only in checkout mode.
                        injector.with(R.id.llyt_num, new IViewInjector.Action<LinearLayout>() {
                            @Override
                            public void action(LinearLayout view) {
                                if (isEdit)
                                    view.setVisibility(View.GONE);
                                else
                                    view.setVisibility(View.VISIBLE);
                            }
                        });
                        // The delete icon is the stepper's opposite and appears only in edit mode.
                        injector.with(R.id.iv_delete, new IViewInjector.Action<ImageView>() {
                            @Override
                            public void action(ImageView view) {
                                if (isEdit)
                                    view.setVisibility(View.VISIBLE);
                                else
                                    view.setVisibility(View.GONE);
                            }
                        });
                        injector.clicked(R.id.iv_delete, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                deleleSingle(data);
                            }
                        });
                        injector.clicked(R.id.rlyt_check, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (data.getCheck() == 0) {
                                    data.setCheck(1);
                                } else {
                                    data.setCheck(0);
                                }

                                // After a product is toggled, setSecondProductChoose brings its
                                // shop header into line and refreshes the select-all icon.
                                setSecondProductChoose(data);

                                if (!isEdit)
                                    jieSuan();
                            }
                        });
                        injector.with(R.id.iv_check, new IViewInjector.Action<ImageView>() {
                            @Override
                            public void action(ImageView view) {
                                if (data.getCheck() == 1)
                                    view.setImageResource(R.mipmap.icon_xuan_ok);
                                else
                                    view.setImageResource(R.mipmap.icon_choose_wu);
                            }
                        });
                    }
                })
                .attachTo(mRlvCar)
                .updateData(datas);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Asks for confirmation, then removes one product. If that product was the last one of its
     * shop, the shop header is removed as well.
     */
    private void deleleSingle(ShopCarBean.CarProductBean carProductBean) {
        CustomDialog.show(this, R.layout.common_dialog, new CustomDialog.OnBindView() {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                TextView tvTitle = (TextView) v.findViewById(R.id.tv_dialog_title);
                TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                TextView tvCertain = (TextView) v.findViewById(R.id.tv_certain);
                tvTitle.setText("确认删除吗？");
                tvCertain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        datas.remove(carProductBean);

                        // Stays true only if no remaining product shares the deleted product's
                        // shopId, which means the shop is now empty.
                        boolean flag = true;
                        for (int i = 0; i < datas.size(); i++) {
                            if (datas.get(i) instanceof ShopCarBean.CarProductBean) {
                                ShopCarBean.CarProductBean bean = (ShopCarBean.CarProductBean) datas.get(i);
                                if (bean.getShopId().equals(carProductBean.getShopId())) {
                                    flag = false;
                                    break;
                                }
                            }
                        }
                        if (flag) {
                            ShopCarBean bean1 = new ShopCarBean();
                            // Walks the headers until the one with the matching shopId is found,
                            // so that header is the one removed.
                            for (int i = 0; i < datas.size(); i++) {
                                if (datas.get(i) instanceof ShopCarBean) {
                                    bean1 = (ShopCarBean) datas.get(i);
                                    if (bean1.getShopId().equals(carProductBean.getShopId())) {
                                        break;
                                    }
                                }
                            }
                            datas.remove(bean1);
                        }

                        // A full refresh is used because up to two rows can disappear at once.
                        mAdapter.notifyDataSetChanged();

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

    /**
     * Asks for confirmation, then removes every checked header and product together.
     */
    private void deleteAll() {
        CustomDialog.show(this, R.layout.common_dialog, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                TextView tvTitle = (TextView) v.findViewById(R.id.tv_dialog_title);
                TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                TextView tvCertain = (TextView) v.findViewById(R.id.tv_certain);
                tvTitle.setText("确认删除吗？");
                tvCertain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();

                        for (int i = 0; i < datas.size(); i++) {
                            // A header is collected on its own check flag. The selection handlers
                            // check a header together with its products, so a fully selected shop
                            // leaves along with its header.
                            if (datas.get(i) instanceof ShopCarBean) {
                                ShopCarBean bean = (ShopCarBean) datas.get(i);
                                if (bean.getCheck() == 1)
                                    list.add(datas.get(i));
                            }

                            if (datas.get(i) instanceof ShopCarBean.CarProductBean) {
                                ShopCarBean.CarProductBean bean = (ShopCarBean.CarProductBean) datas.get(i);
                                if (bean.getCheck() == 1)
                                    list.add(datas.get(i));
                            }
                        }

                        // With nothing selected, the dialog closes with a hint and the list is
                        // left unchanged.
                        if (list.size() == 0) {
                            toast("请选择要删除的产品");
                            dialog.doDismiss();
                            return;
                        }

                        datas.removeAll(list);

                        mAdapter.notifyDataSetChanged();

                        // Once the cart is empty, the select-all icon and currentCheck are reset.
                        // This stops a stale checked state from carrying over.
                        if (datas.size() == 0) {
                            mIvCheck.setImageResource(R.mipmap.icon_choose_wu);
                            currentCheck = false;
                        }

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

    /**
     * Builds sample data: 2 shops with 3 products each. Each shop is appended right before its
     * products, giving 8 entries in the order shop, product, product, product, shop, and so on.
     */
    private void setData() {
        for (int i = 0; i < 2; i++) {
            ShopCarBean bean = new ShopCarBean();
            List<ShopCarBean.CarProductBean> lits = new ArrayList<>();
            bean.setCheck(0);
            bean.setShopName("京东小卖铺" + i);
            // The shop id is the current time in milliseconds plus the loop index. The index keeps
            // the two ids apart even when both are made in the same millisecond.
            String id = (System.currentTimeMillis() + i) + "";
            bean.setShopId(id);
            for (int j = 0; j < 3; j++) {
                ShopCarBean.CarProductBean productBean = new ShopCarBean.CarProductBean();
                // Prices are 20, 40 and 60 for j equal to 0, 1 and 2. Each quantity starts at "1"
                // and each flag at 0.
                productBean.setPrice((j + 1) * 20 + "");
                productBean.setShopId(id);
                productBean.setProductName("小卖铺中的超级好货" + j);
                productBean.setProductNum("1");

                lits.add(productBean);
            }
            bean.setProductBeans(lits);
            datas.add(bean);
            datas.addAll(lits);
        }
    }

    /**
     * Scans the whole list and stops at the first unchecked header or product. The select-all icon
     * shows checked only when nothing is left unchecked. On an empty list the loop finds nothing,
     * so it reports everything as selected.
     */
    private void setIsAllChange() {
        isAll = true;

        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i) instanceof ShopCarBean) {
                ShopCarBean bean = (ShopCarBean) datas.get(i);
                if (bean.getCheck() == 0) {
                    isAll = false;
                    break;
                }
            }
            if (datas.get(i) instanceof ShopCarBean.CarProductBean) {
                ShopCarBean.CarProductBean bean = (ShopCarBean.CarProductBean) datas.get(i);
                if (bean.getCheck() == 0) {
                    isAll = false;
                    break;
                }
            }
        }

        // The icon and currentCheck are set together so the next select-all click toggles the
        // right way.
        if (isAll) {
            mIvCheck.setImageResource(R.mipmap.icon_xuan_ok);
            currentCheck = true;
        } else {
            mIvCheck.setImageResource(R.mipmap.icon_choose_wu);
            currentCheck = false;
        }
    }

    /**
     * Keeps a shop header in line with its products. Unchecking a product always unchecks its
     * shop. Checking a product checks the shop only if every product of that shop is now checked.
     */
    private void setSecondProductChoose(ShopCarBean.CarProductBean bean) {
        if (bean.getCheck() == 0) {
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i) instanceof ShopCarBean) {
                    ShopCarBean bean1 = (ShopCarBean) datas.get(i);
                    if (bean1.getShopId().equals(bean.getShopId())) {
                        bean1.setCheck(0);
                        break;
                    }
                }
            }
        } else {
            // Stays true unless some product of the same shop is still unchecked. The clicked
            // product itself is already 1, so it passes this test.
            boolean flag = true;
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i) instanceof ShopCarBean.CarProductBean) {
                    ShopCarBean.CarProductBean productBean = (ShopCarBean.CarProductBean) datas.get(i);
                    if (productBean.getShopId().equals(bean.getShopId())) {
                        if (productBean.getCheck() == 0) {
                            flag = false;
                            break;
                        }
                    }
                }
            }
            if (flag) {
                for (int i = 0; i < datas.size(); i++) {
                    if (datas.get(i) instanceof ShopCarBean) {
                        ShopCarBean bean1 = (ShopCarBean) datas.get(i);
                        if (bean1.getShopId().equals(bean.getShopId())) {
                            bean1.setCheck(1);
                            break;
                        }
                    }
                }
            }
        }

        mAdapter.notifyDataSetChanged();

        setIsAllChange();
    }

    /**
     * Pushes a header's new flag down to every product that has the same shopId. Products of other
     * shops are left as they are.
     */
    private void setProductChange(ShopCarBean bean) {
        if (bean.getCheck() == 0) {
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i) instanceof ShopCarBean.CarProductBean) {
                    ShopCarBean.CarProductBean bean1 = (ShopCarBean.CarProductBean) datas.get(i);
                    if (bean1.getShopId().equals(bean.getShopId())) {
                        bean1.setCheck(0);
                    }
                }
            }
        } else {
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i) instanceof ShopCarBean.CarProductBean) {
                    ShopCarBean.CarProductBean bean1 = (ShopCarBean.CarProductBean) datas.get(i);
                    if (bean1.getShopId().equals(bean.getShopId())) {
                        bean1.setCheck(1);
                    }
                }
            }
        }

        // The refresh comes before setIsAllChange, so the rows and the select-all icon both show
        // the new flags.
        mAdapter.notifyDataSetChanged();

        setIsAllChange();

    }

    /**
     * Clears every check flag without refreshing the adapter. The caller has to notify afterwards.
     */
    private void setInitData() {
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i) instanceof ShopCarBean) {
                ShopCarBean bean = (ShopCarBean) datas.get(i);
                bean.setCheck(0);
            }
            if (datas.get(i) instanceof ShopCarBean.CarProductBean) {
                ShopCarBean.CarProductBean bean = (ShopCarBean.CarProductBean) datas.get(i);
                bean.setCheck(0);
            }
        }
    }

    /**
     * Adds price times quantity over the checked products only. For example, with 20 at quantity 1
     * and 40 at quantity 2 checked, the total is 20 + 80 = 100. This is formatted as "100.00" and
     * shown as "100" and ".00". Parsing fails if a price or quantity string is not numeric.
     */
    private void jieSuan() {
        Double price = 0.0;
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i) instanceof ShopCarBean.CarProductBean) {
                ShopCarBean.CarProductBean bean = (ShopCarBean.CarProductBean) datas.get(i);
                if (bean.getCheck() == 1)
                    price += Double.valueOf(bean.getPrice()) * Integer.valueOf(bean.getProductNum());
            }
        }

        // Locale.US makes sure the decimal separator is a dot, which the indexOf split below
        // depends on.
        String substring = String.format(Locale.US, "%.2f", price);
        mTvMoneyInteger.setText(substring.substring(0, substring.indexOf(".")));
        mTvMoneyPoint.setText(substring.substring(substring.indexOf(".")));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle("购物袋");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_shop_car;
    }

    /**
     * One handler serves the select-all row, the mode switch text, the bulk delete button and the
     * no-data text. The no-data text has no case, so clicking it does nothing here.
     */
    @OnClick({R.id.llyt_all, R.id.tv_right_text, R.id.tv_delete,R.id.tv_no_data})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llyt_all:
                // With an empty cart the select-all row does nothing, and its icon is left as it
                // is.
                if (datas.size() == 0) {
                    return;
                }

                // currentCheck decides the direction. When it is true, every header and product is
                // cleared; when it is false, every one is set to 1.
                if (currentCheck) {//全不选

                    for (int i = 0; i < datas.size(); i++) {
                        if (datas.get(i) instanceof ShopCarBean) {
                            ShopCarBean bean = (ShopCarBean) datas.get(i);
                            bean.setCheck(0);
                        }
                        if (datas.get(i) instanceof ShopCarBean.CarProductBean) {
                            ShopCarBean.CarProductBean bean = (ShopCarBean.CarProductBean) datas.get(i);
                            bean.setCheck(0);
                        }
                    }

                    mIvCheck.setImageResource(R.mipmap.icon_choose_wu);
                    currentCheck = false;
                } else {//全选
                    for (int i = 0; i < datas.size(); i++) {
                        if (datas.get(i) instanceof ShopCarBean) {
                            ShopCarBean bean = (ShopCarBean) datas.get(i);
                            bean.setCheck(1);
                        }
                        if (datas.get(i) instanceof ShopCarBean.CarProductBean) {
                            ShopCarBean.CarProductBean bean = (ShopCarBean.CarProductBean) datas.get(i);
                            bean.setCheck(1);
                        }
                    }

                    mIvCheck.setImageResource(R.mipmap.icon_xuan_ok);
                    currentCheck = true;
                }

                mAdapter.notifyDataSetChanged();

                if (!isEdit)
                    jieSuan();
                break;
            case R.id.tv_delete:
                deleteAll();
                break;
            case R.id.tv_right_text:
                if (!isEdit) {
                    // Edit mode can only be entered when the adapter has rows. Leaving edit mode
                    // has no such check.
                    if (mAdapter.getData() == null || mAdapter.getData().size() == 0) {
                        toast("暂无数据");
                        return;
                    }

                    // Entering edit mode hides the total and pay views and shows the delete
                    // button. The title text changes to the label for finishing.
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
                // Both directions clear every selection, so nothing chosen for checkout carries
                // into edit mode or back. The refresh that follows also switches each row between
                // stepper and delete icon.
                setInitData();
                mAdapter.notifyDataSetChanged();
                // After edit mode is left, every flag is 0, so the total shown is "0" and ".00".
                if (!isEdit)
                    jieSuan();
                break;
        }
    }
}
