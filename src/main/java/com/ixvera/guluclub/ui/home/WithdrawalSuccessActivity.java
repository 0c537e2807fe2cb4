/*
 * Shows a result screen whose title, message and right-button label depend on the integer type
 * extra. The same type later decides what the right button does. Payment types 2, 3, 4 and 7 also
 * read an id extra, which the right button passes to the order detail screen for types 2, 3 and 7.
 * initData writes to the bound views, so binding must already have happened when it runs.
 */
package com.ixvera.guluclub.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.AppManager;
import com.ixvera.guluclub.MainActivity;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.ui.life.MyReleaseActivity;
import com.ixvera.guluclub.ui.order.MineOrderDetailActivity;

public class WithdrawalSuccessActivity extends BaseActivity {

    @BindView(R.id.iv_show)
    ImageView mIvShow;
    @BindView(R.id.tv_show)
    TextView mTvShow;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    /**
     * Defaults to 0, which, like any value not listed, selects the withdrawal branch. onClick
     * reads it too, so initData must set it before any tap.
     */
    private int type = 0;
    /**
     * Stays empty for type 1 and the withdrawal case. For the payment types it takes the id extra,
     * which is null if the sender left it out.
     */
    private String orderId = "";

    @Override
    protected void initData() {
        //type 1 发布成功  2/3/4/7 在线支付  其他 提现成功
        type = getIntent().getIntExtra("type", 0);
        // Example: type 3 sets the online-payment title, the payment message and the view-order
        // label, and stores the id extra. Type 5 falls through to the else branch.
        if (type == 1) {
            //发布成功
            initTitle("发布成功");
            mTvShow.setText("发布成功");
            mTvRight.setText("查看已发布");
        } else if (type == 2) {
            orderId = getIntent().getStringExtra("id");
            initTitle("在线支付");
            mTvShow.setText("支付成功");
            mTvRight.setText("查看订单");
        } else if (type == 3) {
            orderId = getIntent().getStringExtra("id");
            initTitle("在线支付");
            mTvShow.setText("支付成功");
            mTvRight.setText("查看订单");
        } else if (type == 4) {
            orderId = getIntent().getStringExtra("id");
            initTitle("在线支付");
            mTvShow.setText("支付成功");
            mTvRight.setText("查看订单");
        } else if (type == 7) {
            orderId = getIntent().getStringExtra("id");
            initTitle("在线支付");
            mTvShow.setText("支付成功");
            mTvRight.setText("查看订单");
        } else {
            // The right button's text is not set in this branch, so it keeps the layout's text,
            // and tapping it does nothing for these types.
            initTitle("提现成功");
            mTvShow.setText("提现成功");
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.tv_left, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                // check is set to 0 before AppManager pops every activity except MainActivity.
                MainActivity.check = 0;
                AppManager.getInstance().popAllActivityExceptOne(MainActivity.class);
                break;
            case R.id.tv_right:
                if (type == 1) {
                    // Type 1 opens the release list without calling finish, so this screen stays
                    // behind it.
                    startActivity(new Intent(mContext, MyReleaseActivity.class));
                } else if (type == 2) {
                    Intent intent = new Intent(mContext, MineOrderDetailActivity.class);
                    intent.putExtra("id", orderId);
                    startActivity(intent);
                    finish();
                } else if (type == 3) {
                    Intent intent = new Intent(mContext, MineOrderDetailActivity.class);
                    intent.putExtra("id", orderId);
                    startActivity(intent);
                    finish();
                } else if (type == 7) {
                    Intent intent = new Intent(mContext, MineOrderDetailActivity.class);
                    intent.putExtra("id", orderId);
                    startActivity(intent);
                    finish();
                } else if (type == 4) {
                    // Type 4 only closes this screen and passes no order id on.
                    finish();
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawal_success;
    }
}
