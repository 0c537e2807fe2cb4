/*
 * Builds a tabbed screen whose tabs come from the server. initData sets the title and requests the
 * classification list of type "group"; on success each entry becomes one tab name and one
 * CollageFragment set up with that entry's id. Names and fragments are added in the same loop, so
 * mTabNames and mFragmentList stay aligned by index when passed together to
 * HomeTabViewPagerAdapter. The ViewPager gets its adapter, and the tab layout is attached, only
 * after the response arrives. The loading dialog is dismissed on every outcome.
 */
package com.ixvera.guluclub.ui.home;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.ixvera.commoncore.utils.JSONUtils;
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

public class CollageActivity extends BaseActivity {

    @BindView(R.id.tab_layout_collage)
    XTabLayout tabLayoutCollage;
    @BindView(R.id.vp_content_collage)
    ViewPager vpContentCollage;

    /**
     * Parallel to mFragmentList: the name at index i titles the fragment at index i.
     */
    private List<String> mTabNames = new ArrayList<>();
    ArrayList<LazyBaseFragments> mFragmentList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collage;
    }

    @Override
    protected void initData() {
        initTitle(getString(R.string.collage_good));
        initAdapter();

    }

    private void initAdapter() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.HOME_CLASSIFICATION)
                .addParam("type", "group")
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // Dismissed before parsing so a parse error does not leave the dialog on screen.
                StyledDialogUtils.getInstance().dismissLoading();
                try {
                    List<ClassificationBean> list = JSONUtils.jsonString2Beans(data, ClassificationBean.class);
                    // If parsing yields null or throws, the exception is caught and printed, and
                    // the pager is left with no adapter and no tabs.
                    for (int i = 0; i < list.size(); i++) {
                        mTabNames.add(list.get(i).getName());
                        CollageFragment noteInfoFragment = new CollageFragment();
                        noteInfoFragment.setClassificationId(list.get(i).getId(), "group ");
                        mFragmentList.add(noteInfoFragment);
                    }
                    HomeTabViewPagerAdapter adapter = new HomeTabViewPagerAdapter(getSupportFragmentManager(), mTabNames, mFragmentList);
                    vpContentCollage.setAdapter(adapter);
                    // Called after setAdapter so the tabs can be built from the adapter just set.
                    tabLayoutCollage.setupWithViewPager(vpContentCollage);
                } catch (
                        Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // A server error shows the server's own message, while a transport failure below
                // shows a generic service-error text.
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
