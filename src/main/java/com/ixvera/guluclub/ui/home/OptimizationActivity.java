/*
 * Builds a tabbed category screen whose tabs come from the server. `initData` sets the title,
 * choosing the intent's non-empty "title" extra over a string resource. It likewise takes a
 * non-empty "type" extra over the default "shop", then calls `initRequest`. That request posts the
 * type to the classification URL. On success, each returned category becomes one tab name plus one
 * `HomeCommonFragment`, and both are handed to the pager adapter. A cart button opens the cart
 * screen only for logged-in users. A loading dialog is shown before the request and dismissed in
 * whichever callback ends it.
 */
package com.ixvera.guluclub.ui.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.guluclub.MyApplication;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.base.LazyBaseFragments;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.ui.Bean.ClassificationBean;
import com.ixvera.guluclub.ui.adapter.HomeTabViewPagerAdapter;
import com.ixvera.guluclub.ui.person.MineShopCarBagActivity;
import com.ixvera.guluclub.util.LoginCheckUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class OptimizationActivity extends BaseActivity {

    @BindView(R.id.tab_layout_bao)
    XTabLayout tabLayoutBao;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    /**
     * `mTabNames` and `mFragmentList` run in parallel: index i of each describes the same
     * category. Both are only appended to, in `onSuccess`.
     */
    private List<String> mTabNames = new ArrayList<>();
    ArrayList<LazyBaseFragments> mFragmentList = new ArrayList<>();

    @BindView(R.id.relative_bao_shop_cart)
    RelativeLayout relativeBaoShopCart;
    /**
     * Sent as the "type" request parameter and passed to every fragment; stays "shop" unless the
     * intent carries a non-empty "type" extra.
     */
    private String type = "shop";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_tao_bao;
    }

    @Override
    protected void initData() {
        initTitle(getString(R.string.home_head_optimization));
        // The resource title is set first and then replaced, so an intent with title "Deals" shows
        // "Deals", while a missing or empty extra keeps the resource text.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            initTitle(getIntent().getStringExtra("title"));
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("type"))) {
            // Must be assigned before `initRequest` runs, because the request parameter and the
            // fragments both read this field.
            type = getIntent().getStringExtra("type");
        }

        StatusBarUtils.setAndroidNativeLightStatusBar(mContext, true);
        initRequest();
        relativeBaoShopCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guests get the login dialog and nothing else; the cart screen opens only when
                // the stored preference reports a login.
                if (!MyApplication.mPreferenceProvider.getIsLogin()) {
                    LoginCheckUtils.showLoginDialog(mContext, false);
                    return;
                }
                startActivity(MineShopCarBagActivity.class);
            }
        });
    }

    private void initRequest() {
        // The dialog opened here has no timeout of its own; each of the three callbacks below
        // dismisses it.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.HOME_CLASSIFICATION)
                .addParam("type", type)
                .post()
                .build().enqueue(mContext, new BaseCallBack<String>() {

            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // The response data is parsed into a list, and position i supplies both the tab's
                // name and the fragment's category id, keeping tabs and pages aligned.
                List<ClassificationBean> list = JSONUtils.jsonString2Beans(data, ClassificationBean.class);
                for (int i = 0; i < list.size(); i++) {
                    mTabNames.add(list.get(i).getName());
                    HomeCommonFragment fragment = new HomeCommonFragment();
                    // Each page receives its own category id plus the screen's type, so three
                    // categories produce three fragments, each configured for one category.
                    fragment.setClassificationId(list.get(i).getId(), type);
                    mFragmentList.add(fragment);
                }
                // The adapter is set only after both lists are filled, and the tab layout is
                // linked afterwards so its tabs are built from the pager's pages.
                vpContent.setAdapter(new HomeTabViewPagerAdapter(getSupportFragmentManager(), mTabNames, mFragmentList));
                tabLayoutBao.setupWithViewPager(vpContent);
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // A server-reported error shows the server's message.
                ToastUtils.show(mContext, msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                // A transport failure shows a fixed service-error string instead, since no server
                // message exists.
                ToastUtils.show(mContext, mContext.getString(R.string.toast_service_error));
            }
        });
    }
}
