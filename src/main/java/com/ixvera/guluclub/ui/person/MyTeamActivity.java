/*
 * Shows the member's team sizes and gives access to the promotion rule. On start it fires two
 * independent POSTs. One reads user_info and writes the total, direct and indirect counts; the
 * other stores the spread_rule value in mRule. The rule link and the recommend-code popup read
 * mRule when tapped, so it is empty until its response arrives. Server errors toast the server
 * message and network failures toast a generic service error, while parse errors are only logged.
 */
package com.ixvera.guluclub.ui.person;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.guluclub.MyApplication;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.bean.UserInfoBean;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.popu.ShareCodePopup;
import com.ixvera.guluclub.ui.web.RuleWebActivity;

import java.io.IOException;

import okhttp3.Call;

/*
 *我的团队
 */
public class MyTeamActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.tv_team_num)
    TextView tvTeamNum;
    @BindView(R.id.tv_direct_num)
    TextView tvDirectNum;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_recommend_code)
    TextView tvRecommendCode;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    @BindView(R.id.tv_indirect_num)
    TextView tvIndirectNum;

    /**
     * Starts empty; getRule overwrites it on success, and both click paths pass the value it holds
     * at tap time.
     */
    private String mRule = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_team;
    }

    @Override
    protected void initData() {
        initTitle("我的团队");

        rightTitle.setText("规则说明");

        getVipInfo();

        // Opens the rule page with mRule as the URL; before the rule arrives, mRule + "" is empty
        // text.
        rightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("url", mRule + "");
                bundle.putString("title", "规则说明");
                MyApplication.openActivity(mContext, RuleWebActivity.class, bundle);
            }
        });
        // Requested after getVipInfo; neither response depends on the other, so they may arrive in
        // either order.
        getRule();

    }

    @OnClick({R.id.tv_recommend_code, R.id.right_title, R.id.rl_back})
    public void onClick(View view) {
        // Only the recommend-code id has a case here; taps on the other two bound ids match
        // nothing in this switch.
        switch (view.getId()) {
            case R.id.tv_recommend_code://推荐码
                // Codes returned through this callback are ignored.
                ShareCodePopup shareCodePopup = new ShareCodePopup(mContext, new ShareCodePopup.OnShareCodeCallback() {
                    @Override
                    public void onCodeCallback(String code) {

                    }
                });
                // Shown centered on screen, with tvDirectNum supplying the window token; the
                // button is hidden and the rule set after the popup appears.
                shareCodePopup.showAtLocation(tvDirectNum, Gravity.CENTER, 0, 0);
                shareCodePopup.setHideButton();
                shareCodePopup.setRule(mRule);
                break;
        }
    }

    private void getRule() {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.GET_MY_FANS_DETAIL).post().build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        try {
                            // Takes the spread_rule entry from the response; if parsing throws,
                            // mRule keeps its previous value.
                            mRule = JSONUtils.getNoteJson(data, "spread_rule");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(int code, String msg) {
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }


    private void getVipInfo() {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.MEMBER_MINE_INFOMATION).post().build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        try {
                            // user_info is mapped to a bean; if team is absent nothing is written,
                            // and any exception is logged and leaves the views unchanged.
                            UserInfoBean userInfoBean = JSONUtils.parserObject(data, "user_info", UserInfoBean.class);
                            if (null != userInfoBean.getTeam()) {
                                // Appending "" turns each count into text, because an int passed
                                // straight to setText would be read as a resource ID. Example: all
                                // 12, direct 5, indirect 7 shows 12, 5, 7 and 5.
                                tvTeamNum.setText(userInfoBean.getTeam().getAll() + "");
                                tvDirectNum.setText(userInfoBean.getTeam().getDirect() + "");
                                tvIndirectNum.setText(userInfoBean.getTeam().getIndirect() + "");
                                // tvNumber repeats the direct count.
                                tvNumber.setText(userInfoBean.getTeam().getDirect() + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }

}
