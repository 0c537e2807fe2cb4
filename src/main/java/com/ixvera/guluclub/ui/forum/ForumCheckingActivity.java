/*
 * Shows a fixed layout with the title 审核 and the light status bar style; it loads and sends
 * nothing.
 */
package com.ixvera.guluclub.ui.forum;

import butterknife.BindView;

import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.widge.StatusBarHeightView;

/**
 * Review-pending notice shown after a forum post was published. Back closes it.
 */
public class ForumCheckingActivity extends BaseActivity {

    @BindView(R.id.sbv_top)
    StatusBarHeightView mSbvTop;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forum_checking;
    }

    @Override
    protected void initData() {
        initTitle("审核");
        // true selects the light status bar style, as the other light screens here also do.
        StatusBarUtils.setAndroidNativeLightStatusBar(mContext, true);
    }
}
