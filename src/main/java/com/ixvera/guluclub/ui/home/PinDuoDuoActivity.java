/*
 * Shows a tabbed screen whose tabs come from the server. initData reads the "type" extra and sets
 * the title, then initRequest posts that type to the classification endpoint. Each returned
 * classification becomes a tab name plus a HomeCommonFragment given that entry's id and the same
 * type. The two parallel lists feed a HomeTabViewPagerAdapter that the tab layout mirrors. A
 * loading dialog stays up until one of the three callbacks dismisses it.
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

public class PinDuoDuoActivity extends BaseActivity {

    @BindView(R.id.tab_layout_bao)
    XTabLayout tabLayoutBao;
    @BindView(R.id.vp_content)
    ViewPager vpContent;

    private List<String> mTabNames = new ArrayList<>();
    /**
     * Kept index-aligned with mTabNames: fragment i is the page titled by mTabNames.get(i).
     */
    ArrayList<LazyBaseFragments> mFragmentList = new ArrayList<>();

    private String type = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tao_bao;
    }

    @Override
    protected void initData() {
        // The extra must be present. "pin" selects the string-resource title and any other value
        // gets the fixed literal title; the raw value is also sent with the request and passed to
        // every fragment.
        type = getIntent().getStringExtra("type");
        if(type.equals("pin"))
        {
            initTitle(getString(R.string.home_head_duo));
        }else
        {
            initTitle("京东");
        }

        StatusBarUtils.setAndroidNativeLightStatusBar(mContext, true);
        initRequest();

    }

    private void initRequest() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.HOME_CLASSIFICATION)
                .addParam("type", type)
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                List<ClassificationBean> list = JSONUtils.jsonString2Beans(result, ClassificationBean.class);
                // Appending to both lists in the same iteration keeps tab i and fragment i
                // matched.
                for (int i = 0; i < list.size(); i++) {
                    mTabNames.add(list.get(i).getName());
                    HomeCommonFragment fragment = new HomeCommonFragment();
                    fragment.setClassificationId(list.get(i).getId(),type);
                    mFragmentList.add(fragment);
                }
                vpContent.setAdapter(new HomeTabViewPagerAdapter(getSupportFragmentManager(), mTabNames, mFragmentList));
                // Runs after the adapter is set so the tabs are built from the adapter's pages.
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
