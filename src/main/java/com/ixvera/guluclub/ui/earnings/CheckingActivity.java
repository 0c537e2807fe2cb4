/*
 * Shows a review-pending screen whose only action returns the user to the user centre. Tapping it
 * sets MainActivity.check to 4, pops this screen together with ApplyWithdrawActivity and
 * EatimateAmountActivity through AppManager, posts a Back_User_Center event and finishes. EventBus
 * registration lasts from onCreate to onDestroy.
 */
package com.ixvera.guluclub.ui.earnings;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.AppManager;
import com.ixvera.guluclub.MainActivity;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.Const;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.bean.MessageEvent;
import com.ixvera.guluclub.widge.StatusBarHeightView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CheckingActivity extends BaseActivity {


    @BindView(R.id.sbv_top)
    StatusBarHeightView mSbvTop;
    @BindView(R.id.tv_back_user)
    TextView mTvBackUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initTitle("审核");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_checking;
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.tv_back_user)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back_user:
                // This is set before the event is posted, so any handler that reads it during the
                // post sees 4.
                MainActivity.check = 4;
                AppManager
                        .getInstance()
                        .popActivities(
                                CheckingActivity.class,
                                ApplyWithdrawActivity.class,
                                EatimateAmountActivity.class);
                // Posted after the screens are popped, so receivers handle it with this screen and
                // the two named screens already popped.
                EventBus.getDefault().post(new MessageEvent(Const.Back_User_Center));
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe
    public void onMessageEvent(MessageEvent messageEvent) {
    }


}
