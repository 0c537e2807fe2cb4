/*
 * Shows a static screen from activity_equity_rules, with its title set to 权益规则.
 */
package com.ixvera.guluclub.ui.home;

import com.ixvera.guluclub.R;
import com.ixvera.guluclub.base.BaseActivity;

public class EquityRulesActivity extends BaseActivity {

  @Override
  protected void initData() {
    initTitle("权益规则");
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_equity_rules;
  }
}
