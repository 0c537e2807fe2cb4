/*
 * Shows a list of ShopOrderBean items, each with its own check flag, plus a select-all control
 * whose icon follows those flags. When a row changes, the adapter calls OrderChooseListener, which
 * runs setChoose to work out the select-all icon and currentCheck again. Tapping llyt_all works
 * the other way: it writes the check flag on every item and then asks the adapter to redraw. The
 * initial title is set in onCreate, and the list and its adapter are wired up in initData.
 */
package com.ixvera.guluclub.ui.order;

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
import com.ixvera.guluclub.bean.ShopOrderBean;
import com.ixvera.guluclub.ui.adapter.OrderChooseProductAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChooseProductActivity extends BaseActivity {


    @BindView(R.id.rv_product)
    RecyclerView mRvProduct;
    @BindView(R.id.iv_check)
    ImageView mIvCheck;
    @BindView(R.id.llyt_all)
    LinearLayout mLlytAll;
    @BindView(R.id.tv_bottom_right)
    TextView mTvBottomRight;

    private OrderChooseProductAdapter mShopOrderAdapter;

    /**
     * Items carry a check flag where 0 means unchecked; setChoose treats any other value as
     * checked.
     */
    private List<ShopOrderBean> mList = new ArrayList<>();
    /**
     * Tracks the select-all icon; onClick reads it to decide whether a tap on llyt_all clears or
     * fills every flag.
     */
    private boolean currentCheck = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle("选择商品列表");

    }

    @Override
    protected void initData() {
        mRvProduct.setLayoutManager(new LinearLayoutManager(mContext));
        mShopOrderAdapter = new OrderChooseProductAdapter(R.layout.item_order_choose_product, mList,listener);
        mRvProduct.setAdapter(mShopOrderAdapter);

    }

    OrderChooseProductAdapter.OrderChooseListener listener = new OrderChooseProductAdapter.OrderChooseListener() {
        @Override
        public void itemChooseChange() {
            setChoose();
        }
    };

    /**
     * A single item with check 0 makes the whole selection unchecked. For example, flags 1,0,1
     * stop the loop at index 1 and show icon_choose_wu. An empty list leaves isCheck true, so the
     * checked icon is shown.
     */
    private void setChoose() {
        boolean isCheck = true;
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getCheck() == 0) {
                isCheck = false;
                break;
            }
        }
        if (isCheck) {
            mIvCheck.setImageResource(R.mipmap.icon_xuan_ok);
            currentCheck = true;
        } else {
            mIvCheck.setImageResource(R.mipmap.icon_choose_wu);
            currentCheck = false;
        }

    }

    @OnClick({R.id.llyt_all, R.id.tv_bottom_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llyt_all:
                // When everything is checked, every flag is cleared; otherwise every flag is set
                // to 1. So a partial selection becomes a full one, not an empty one.
                if (currentCheck) {
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).setCheck(0);
                    }
                    mIvCheck.setImageResource(R.mipmap.icon_choose_wu);
                    // Redraws all rows so they show the flags just written, since the items were
                    // changed directly rather than through the adapter.
                    mShopOrderAdapter.notifyDataSetChanged();
                    currentCheck = false;
                } else {
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).setCheck(1);
                    }
                    mIvCheck.setImageResource(R.mipmap.icon_xuan_ok);
                    mShopOrderAdapter.notifyDataSetChanged();
                    currentCheck = true;
                }
                break;

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_product;
    }
}
