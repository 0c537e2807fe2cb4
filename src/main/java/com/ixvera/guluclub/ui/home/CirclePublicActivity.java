/*
 * Offers publish, search and cancel actions from one screen through a single click handler bound
 * to four views. The publish text and the send area both open the forum publish screen for a
 * logged-in user or show the login dialog otherwise; search opens HomeSearchActivity, and cancel
 * acts like back. initData is empty because all behaviour comes from clicks.
 */
package com.ixvera.guluclub.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.guluclub.MyApplication;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.ui.forum.ForumPublishActivity;
import com.ixvera.guluclub.util.LoginCheckUtils;

public class CirclePublicActivity extends BaseActivity {
    @BindView(R.id.tv_public)
    TextView tvPublic;
    @BindView(R.id.iv_send)
    ImageView ivSend;
    @BindView(R.id.rl_send)
    RelativeLayout rlSend;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_public;
    }

    @Override
    protected void initData() {

    }


    @OnClick({R.id.tv_public, R.id.rl_send, R.id.rl_search, R.id.iv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            // tv_public falls through to rl_send, so both entry points share one login check.
            case R.id.tv_public:
            case R.id.rl_send:
                // Login state is read at click time, so a login completed after this screen opened
                // is honoured on the next tap.
                if (MyApplication.mPreferenceProvider.getIsLogin()) {
                    startActivity(new Intent(mContext, ForumPublishActivity.class));
                } else {
                    LoginCheckUtils.showLoginDialog(mContext, false);
                }
                break;
            case R.id.rl_search:
                startActivity(HomeSearchActivity.class);
                break;
            case R.id.iv_cancel:
                onBackPressed();
                break;
        }
    }
}
