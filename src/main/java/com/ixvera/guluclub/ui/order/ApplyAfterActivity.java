package com.ixvera.guluclub.ui.order;

import android.content.Intent;
import android.view.View;

import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.base.BaseActivity;

/**
 * 申请售后. Lets the user choose between refund only (ApplyRefundActivity) and return and refund
 * (ReturnRefundActivity), handing on the order's money, beanList and id extras. The chosen
 * screen closes this one after a successful submit.
 */
public class ApplyAfterActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_after;
    }

    @Override
    protected void initData() {
        initTitle("申请售后");
        StatusBarUtils.setAndroidNativeLightStatusBar(mContext, true);
        findViewById(R.id.rl_apply_refund).setOnClickListener(this);
        findViewById(R.id.rl_return_refund).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        if (view.getId() == R.id.rl_apply_refund) {
            intent = new Intent(mContext, ApplyRefundActivity.class);
        } else {
            intent = new Intent(mContext, ReturnRefundActivity.class);
        }
        intent.putExtra("money", getIntent().getStringExtra("money"));
        intent.putExtra("beanList", getIntent().getSerializableExtra("beanList"));
        intent.putExtra("id", getIntent().getStringExtra("id"));
        startActivity(intent);
    }
}
