/*
 * Sets the screen title in initData and returns the activity_team_failed layout id to
 * BaseActivity.
 */
package com.ixvera.guluclub.ui.home;

import com.ixvera.guluclub.R;
import com.ixvera.guluclub.base.BaseActivity;

public class TeamFailedActivity extends BaseActivity {
    @Override
    protected void initData() {
        initTitle("拼团失败");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_failed;
    }
}
