/*
 * Shows a launch advertisement fetched from the server, then moves on to MainActivity. initData
 * posts the request; on success the first ad's image is shown and a four-second countdown starts,
 * whose ticks write the remaining seconds into the label and whose finish opens MainActivity,
 * while an empty list skips straight there. Tapping the image routes by the ad's type to a web
 * page or a detail screen, and the skip label jumps to MainActivity. The ad and the timer are
 * shared between the network callback, the click handler and onDestroy.
 */
package com.ixvera.guluclub;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.bean.AdvBean;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.ui.home.OptimizationDetailsActivity;
import com.ixvera.guluclub.ui.life.HotDetailActivity;
import com.ixvera.guluclub.ui.life.LifeRecommendDetailActivity;
import com.ixvera.guluclub.ui.life.LifeShopDetailsActivity;
import com.ixvera.guluclub.ui.web.AboutWebActivity;
import com.ixvera.guluclub.util.CommonUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class AdvActivity extends BaseActivity {
    /**
     * Total countdown length in milliseconds, handed to TimeCount together with a 1000 ms tick
     * interval.
     */
    private static int SPLASH_DISPLAY = 4000;

    @BindView(R.id.img_center)
    ImageView mImgCenter;
    @BindView(R.id.tv_adv)
    TextView mTvAdv;
    @BindView(R.id.tv_jump)
    TextView mTvJump;
    private TimeCount timeCount = null;
    /**
     * Stays null until a load succeeds with at least one ad, so image taps before then return
     * early.
     */
    private AdvBean bean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        getAdvData();
    }


    private void getAdvData() {
        // The loading dialog is dismissed again in each of the three callback paths.
        StyledDialogUtils.getInstance().loading(mContext);

        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.USER_GET_ADV_DATA)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String s, String message) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // Only the first entry of the "boot_ads" array is used; a null or empty
                        // result takes the else branch and leaves this screen at once.
                        List<AdvBean> list = JSONUtils.parserArray(s, "boot_ads", AdvBean.class);
                        if (list != null && list.size() > 0) {
                            bean = list.get(0);
                            ImageUtils.getPic(CommonUtil.getUrl(bean.getThumb()), mImgCenter, mContext);
                            // The countdown starts only once an ad has been received.
                            timeCount = new TimeCount(SPLASH_DISPLAY, 1000);
                            timeCount.start();
                        } else {
                            startActivity(MainActivity.class);
                            finish();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // On a server error only a toast is shown; no navigation happens, so the
                        // screen stays until the skip label is tapped.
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
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // 结束定时器
        if (timeCount != null) {
            // Cancelling stops onFinish from opening MainActivity after this activity is gone.
            timeCount.cancel();
            timeCount = null;
        }
    }

    @OnClick({R.id.img_center, R.id.tv_adv, R.id.tv_jump})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_center: //广告
                if (bean == null) return;
                // The type is compared as a string; any value other than "1" to "5" matches no
                // case and the tap does nothing. Type "1" treats href as a web address, the others
                // pass it as an "id" extra.
                switch (bean.getType()) {
                    case "1": //外部链接
                        Intent intent = new Intent(mContext, AboutWebActivity.class);
                        intent.putExtra("title", bean.getName());
                        intent.putExtra("url", bean.getHref());
                        startActivity(intent);

                        // 结束定时器
                        if (timeCount != null) {
                            timeCount.cancel();
                            timeCount = null;
                        }
                        finish();
                        break;
                    case "2": //在线优品
                        Intent intent2 = new Intent(mContext, OptimizationDetailsActivity.class);
                        intent2.putExtra("id", bean.getHref());
                        startActivity(intent2);
                        finish();
                        break;
                    case "3": //生活缴费商品详情
                        Intent intent3 = new Intent(mContext, LifeShopDetailsActivity.class);
                        intent3.putExtra("id", bean.getHref());
                        startActivity(intent3);
                        finish();
                        break;
                    case "4": //生活缴费推荐详情
                        Intent intent4 = new Intent(mContext, LifeRecommendDetailActivity.class);
                        intent4.putExtra("id", bean.getHref());
                        startActivity(intent4);
                        finish();
                        break;
                    case "5": //热点详情
                        Intent intent5 = new Intent(mContext, HotDetailActivity.class);
                        intent5.putExtra("id", bean.getHref());
                        startActivity(intent5);
                        finish();
                        break;
                }
                break;
            // tv_adv is bound to this handler too but has no case, so taps on it do nothing.
            case R.id.tv_jump:
                startActivity(MainActivity.class);
                finish();
                break;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_adv;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.transparent;
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 第一个参数是倒计时的总时间，第二个参数是间隔的时间
        }

        /**
         * 间隔触发
         */
        @Override
        public void onTick(long millisUntilFinished) {//更新tv上的显示时间，每隔countDownInterval毫秒会调用一次
            // 按间隔时间更新显示
            if (mTvAdv == null) return;
            // The cast applies before the division, so 2500 ms left gives 2500 / 1000 = 2 and
            // shows "2s".
            mTvAdv.setText((int) millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {//定时完成
            // Runs only when the countdown was not cancelled first, by onDestroy or a type "1"
            // tap.
            startActivity(MainActivity.class);
            AdvActivity.this.finish();
        }
    }
}
