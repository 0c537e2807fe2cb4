/*
 * Confirms a finished payment, showing the payment method and amount from the launching intent and
 * offering two exits. The left button clears the activity stack down to MainActivity and resets
 * its check selection to 0. The right button opens the detail screen for the order id, and type
 * decides which one.
 */
package com.ixvera.guluclub.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.AppManager;
import com.ixvera.guluclub.MainActivity;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.ui.order.MineOrderDetailActivity;
import com.ixvera.guluclub.ui.person.MineSpellingDetailActivity;

/**
 * 描述: 支付成功
 */
public class PaymentSuccessActivity extends BaseActivity {

  @BindView(R.id.iv_picture)
  ImageView mIvPicture;
  @BindView(R.id.tv_pay_type)
  TextView mTvPayType;
  @BindView(R.id.tv_money)
  TextView mTvMoney;
  @BindView(R.id.tv_left)
  TextView mTvLeft;
  @BindView(R.id.tv_right)
  TextView mTvRight;

  /**
   * Set only from the "type" extra: 2 sends the right button to the spelling detail, 3 to the
   * order detail, and any other value makes it do nothing.
   */
  private int type = 0;
  //支付方式:1-支付宝支付、其他-微信支付
  private int payType = 1;
  private double money = 0.00;
  private String orderId = "";

  @Override
  protected int getLayoutId() {
    return R.layout.activity_payment_success;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void initData() {
    initTitle("支付成功");
    type = getIntent().getIntExtra("type", 0);
    // This overwrites the field's default of 1; a missing extra gives 0, which shows the WeChat
    // label.
    payType = getIntent().getIntExtra("payType", 0);
    // Must be a numeric string; a missing or non-numeric "money" extra makes Double.valueOf throw.
    money = Double.valueOf(getIntent().getStringExtra("money"));

    orderId = getIntent().getStringExtra("id");
    if(payType==1){
      mTvPayType.setText("支付方式：支付宝支付");
    }else {
      mTvPayType.setText("支付方式：微信支付");
    }
    mTvMoney.setText("支付金额：¥" + money);
  }

  @OnClick({R.id.tv_left, R.id.tv_right})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_left:
        AppManager.getInstance().popAllActivityExceptOne(MainActivity.class);
        MainActivity.check = 0;
        finish();
        break;
      case R.id.tv_right:
        if (type == 2) {
          Intent intent = new Intent(mContext, MineSpellingDetailActivity.class);
          // The two detail screens take the id under different keys: "orderId" here and "id"
          // below.
          intent.putExtra("orderId", orderId);
          startActivity(intent);
          finish();
        } else if (type == 3) {
          Intent intent = new Intent(mContext, MineOrderDetailActivity.class);
          intent.putExtra("id", orderId);
          startActivity(intent);
          finish();
        }
        break;
    }
  }
}
