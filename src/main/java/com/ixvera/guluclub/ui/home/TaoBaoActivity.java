/*
 * Builds a tabbed view of Taobao categories. One request fetches the category list with type
 * "taobao", and for each category the code adds a tab name and a HomeCommonFragment given that
 * category's id and type. Only after the loop are the pager adapter and the tab layout set up, so
 * the name list and the fragment list match index by index. An error or failure dismisses the
 * loading dialog and shows a toast, and the pager is left without an adapter.
 */
package com.ixvera.guluclub.ui.home;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.base.LazyBaseFragments;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.ui.Bean.ClassificationBean;
import com.ixvera.guluclub.ui.adapter.HomeTabViewPagerAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * @Description: 淘宝分类
 */
public class TaoBaoActivity extends BaseActivity {

	@BindView(R.id.tab_layout_bao)
	XTabLayout tabLayoutBao;
	@BindView(R.id.vp_content)
	ViewPager vpContent;
	/**
	 * Tab titles, filled in step with mFragmentList, so index i of each list belongs to the same
	 * category.
	 */
	private List<String> mTabNames = new ArrayList<>();
	ArrayList<LazyBaseFragments> mFragmentList = new ArrayList<>();

	@Override
	protected int getLayoutId() {
		return R.layout.activity_tao_bao;
	}

	@Override
	protected void initData() {
		initTitle(getString(R.string.home_head_bao));
		StatusBarUtils.setAndroidNativeLightStatusBar(mContext, true);
		initRequest();
	}

	private void initRequest() {
		StyledDialogUtils.getInstance().loading(mContext);
		BaseOkHttpClient.newBuilder().url(NetUrlUtils.HOME_CLASSIFICATION)
		                .addParam("type", "taobao")
		                .post()
		                .build()
		                .enqueue(mContext, new BaseCallBack<String>() {
			                @Override
			                public void onSuccess(String data, String msg) {
				                StyledDialogUtils.getInstance().dismissLoading();
				                List<ClassificationBean> classificationBeans =
						                JSONUtils.jsonString2Beans(data, ClassificationBean.class);
				                // For example, three categories give three tabs: tab 0 takes bean
				                // 0's name and shows a fragment loaded with bean 0's id.
				                for (int i = 0; i < classificationBeans.size(); i++) {
					                mTabNames.add(classificationBeans.get(i).getName());
					                HomeCommonFragment homeCommonFragment = new HomeCommonFragment();
					                homeCommonFragment.setClassificationId(classificationBeans.get(i).getId(), "taobao");
					                mFragmentList.add(homeCommonFragment);
				                }
				                vpContent.setAdapter(new HomeTabViewPagerAdapter(getSupportFragmentManager(), mTabNames,
				                                                                 mFragmentList));
				                // Runs after the adapter is set, so the tabs are built from the
				                // filled pager.
				                tabLayoutBao.setupWithViewPager(vpContent);
			                }

			                @Override
			                public void onError(int code, String msg) {
				                StyledDialogUtils.getInstance().dismissLoading();
				                ToastUtils.show(mContext, msg);
			                }

			                @Override
			                public void onFailure(Call call, IOException e) {
				                StyledDialogUtils.getInstance().dismissLoading();
				                ToastUtils.show(mContext, mContext.getString(R.string.toast_service_error));
			                }
		                });
	}

}
