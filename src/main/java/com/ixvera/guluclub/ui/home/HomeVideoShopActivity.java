/*
 * Lists video products by category. After setting the title and status bar, it requests the
 * top-level categories of type "video". When they arrive, it builds one tab name and one
 * HomeVideoShopFragment per category, hands both lists to a pager adapter and links the tab strip
 * to the pager. The "isSelect" intent extra, 0 when absent, is passed unchanged to every fragment.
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
 * 视频商店列表
 */
public class HomeVideoShopActivity extends BaseActivity {

    /**
     * Tab titles, kept parallel to mFragmentList: entry i names fragment i.
     */
    private List<String> mTabNames = new ArrayList<>();
    ArrayList<LazyBaseFragments> mFragmentList = new ArrayList<>();
    @BindView(R.id.tab_layout_bao)
    XTabLayout tabLayoutBao;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    /**
     * Read from the launching intent; here it is only forwarded to the fragments.
     */
    private int isSelect = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_video_shop;
    }

    @Override
    protected void initData() {
        initTitle(getString(R.string.home_video_shop));
        StatusBarUtils.setAndroidNativeLightStatusBar(mContext, true);
        isSelect = getIntent().getIntExtra("isSelect", 0);
        initRequest();

    }

    //一级分类
    private void initRequest() {
        // Only the success path builds tabs. On error or failure the pager gets no adapter, and
        // only a toast is shown.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.HOME_CLASSIFICATION)
                .addParam("type", "video")
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        List<ClassificationBean> classificationBeanList = JSONUtils.jsonString2Beans(data, ClassificationBean.class);
                        // Categories keep the server's order; an empty list gives a pager with no
                        // pages.
                        for (int i = 0; i < classificationBeanList.size(); i++) {
                            mTabNames.add(classificationBeanList.get(i).getName());
                            HomeVideoShopFragment homeShopFragment = new HomeVideoShopFragment();
                            // Each fragment gets its category id, the fixed type "video" and
                            // isSelect before it is added to the list.
                            homeShopFragment.setClassificationId(classificationBeanList.get(i).getId(), "video", isSelect);
                            mFragmentList.add(homeShopFragment);
                        }
                        vpContent.setAdapter(new HomeTabViewPagerAdapter(getSupportFragmentManager(), mTabNames, mFragmentList));
                        // Linked after the adapter is set, so the tabs are made from the pages
                        // just built.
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
