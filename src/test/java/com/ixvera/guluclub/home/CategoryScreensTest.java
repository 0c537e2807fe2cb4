/*
 * Opens the mall, Taobao, Pinduoduo and JD category screens under Robolectric against the local
 * AppBackend server. It checks the shop-list requests their tabs send and where tapping goods
 * leads. open starts a screen with an optional type extra and returns the first tab's view once
 * the categories and the first shop-list reply have arrived. click and nextScreen then wrap a tap
 * and read the next started activity. The activity field is set by open, so nextScreen only works
 * after open.
 */
package com.ixvera.guluclub.home;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.backend.BackendServer;
import com.ixvera.guluclub.AppBackend;
import com.ixvera.guluclub.MyApplication;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.ui.home.OptimizationActivity;
import com.ixvera.guluclub.ui.home.OptimizationDetailsActivity;
import com.ixvera.guluclub.ui.home.PinDuoDuoActivity;
import com.ixvera.guluclub.ui.home.TaoBaoActivity;
import com.ixvera.guluclub.ui.home.TaoBaoDetailsActivity;
import com.ixvera.guluclub.ui.person.MineShopCarBagActivity;
import com.ixvera.guluclub.ui.web.AboutWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Category tabs over HomeCommonFragment for the mall, Taobao, Pinduoduo and JD. */
@RunWith(RobolectricTestRunner.class)
public class CategoryScreensTest {
    private BackendServer server;
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        server = AppBackend.get();
    }

    /** Starts the screen and waits for its tabs and the first tab's goods; returns that tab's view. */
    private View open(Class<? extends FragmentActivity> screen, String type) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // A null type adds no extra, which the mall test relies on to get the default "shop"
        // classification.
        if (type != null) {
            intent.putExtra("type", type);
        }
        activity = Robolectric.buildActivity(screen, intent).setup().get();
        AppBackend.waitForReply(NetUrlUtils.HOME_CLASSIFICATION);
        // the first two tabs load at once
        AppBackend.waitFor(() -> Screens.count(server, NetUrlUtils.HOME_SHOP_LIST) == 2);
        AppBackend.waitForReply(NetUrlUtils.HOME_SHOP_LIST);
        // Fragment 0 is the first tab, whose view holds the list and the sort and search controls
        // the tests use.
        return activity.getSupportFragmentManager().getFragments().get(0).getView();
    }

    /**
     * Returns the params of the HOME_SHOP_LIST request that the click causes.
     */
    private Map<String, String> click(View page, int id) throws Exception {
        return Screens.send(server, NetUrlUtils.HOME_SHOP_LIST, () -> Screens.click(page.findViewById(id)));
    }

    private String nextScreen() {
        Intent next = Screens.next(activity);
        // Returns null when the last action started no activity, as with the logged-out cart
        // click.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void mallTabsSortSwitchSearchAndOpenGoods() throws Exception {
        View page = open(OptimizationActivity.class, null);
        assertEquals("shop", AppBackend.last(NetUrlUtils.HOME_CLASSIFICATION).params.get("type"));
        // Matches against the text of the whole request list, so the exact param order and the
        // empty user_id are part of what is checked.
        assertTrue(server.requests().toString().contains("cid=1, user_id=, sort=1, type=shop, page=1, page_size=10"));
        RecyclerView list = page.findViewById(R.id.recycler_home_common);
        assertEquals(3, list.getAdapter().getItemCount());

        // Price sorting toggles: the first tap sends sort 4 and the second sends 5. The count
        // control sends 2 and the combined control goes back to 1.
        assertEquals("4", click(page, R.id.linear_home_common_type_price).get("sort"));
        assertEquals("5", click(page, R.id.linear_home_common_type_price).get("sort"));
        assertEquals("2", click(page, R.id.linear_home_common_type_count).get("sort"));
        assertEquals("1", click(page, R.id.tv_home_common_type_he).get("sort"));

        // Switches the list to a LinearLayoutManager; the item count stays at 3, so the switch
        // keeps the loaded goods.
        Screens.click(page.findViewById(R.id.img_home_common_type));
        assertTrue(list.getLayoutManager().getClass() == LinearLayoutManager.class);
        assertEquals(3, list.getAdapter().getItemCount());

        // An empty search shows a toast, and only the non-empty keyword below reaches the request,
        // as q.
        Screens.click(page.findViewById(R.id.rl_search));
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        ((EditText) page.findViewById(R.id.edit_search)).setText("保温杯");
        assertEquals("保温杯", click(page, R.id.rl_search).get("q"));

        Screens.tapRow(list, 1);
        Intent next = Screens.next(activity);
        assertEquals(OptimizationDetailsActivity.class.getName(), next.getComponent().getClassName());
        // Row 1 of the canned list carries id "12", which the details screen receives as a string
        // extra.
        assertEquals("12", next.getStringExtra("id"));
    }

    @Test
    public void mallCartNeedsLogin() throws Exception {
        open(OptimizationActivity.class, "youxuan");
        assertEquals("youxuan", AppBackend.last(NetUrlUtils.HOME_CLASSIFICATION).params.get("type"));
        activity.findViewById(R.id.relative_bao_shop_cart).performClick();
        // Logged out, the cart tap starts nothing; setting the login flag directly in the
        // preference provider is enough for the second tap to open the cart.
        assertNull(nextScreen());
        MyApplication.mPreferenceProvider.setIsLogin(true);
        activity.findViewById(R.id.relative_bao_shop_cart).performClick();
        assertEquals(MineShopCarBagActivity.class.getName(), nextScreen());
    }

    @Test
    public void taobaoGoodsOpenTaobaoDetails() throws Exception {
        View page = open(TaoBaoActivity.class, null);
        // With no extra, the Taobao screen sends type taobao on its shop-list requests and opens
        // goods in TaoBaoDetailsActivity.
        assertEquals("taobao", AppBackend.last(NetUrlUtils.HOME_SHOP_LIST).params.get("type"));
        Screens.tapRow(page.findViewById(R.id.recycler_home_common), 0);
        Intent next = Screens.next(activity);
        assertEquals(TaoBaoDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("11", next.getStringExtra("id"));
    }

    @Test
    public void pinduoduoGoodsOpenTheirPromoLink() throws Exception {
        View page = open(PinDuoDuoActivity.class, "pin");
        Screens.tapRow(page.findViewById(R.id.recycler_home_common), 1);
        // Tapping a Pinduoduo good first asks the server for a promo link, sending the good's id
        // and coupon_url, and then opens that link in AboutWebActivity with isPin set.
        AppBackend.waitForReply(NetUrlUtils.USER_GET_PIN_DUO_DUO_JD_URL);
        Map<String, String> sent = AppBackend.last(NetUrlUtils.USER_GET_PIN_DUO_DUO_JD_URL).params;
        assertEquals("pin", sent.get("type"));
        assertEquals("12", sent.get("id"));
        assertEquals("https://uland.taobao.example/coupon/12", sent.get("coupon_url"));
        Intent next = Screens.next(activity);
        assertEquals(AboutWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("拼多多", next.getStringExtra("title"));
        assertEquals("https://mobile.yangkeduo.example/goods.html?goods_id=12", next.getStringExtra("url"));
        assertTrue(next.getBooleanExtra("isPin", false));
    }

    @Test
    public void jdGoodsShowTheLinkWhenTheJdAppIsMissing() throws Exception {
        View page = open(PinDuoDuoActivity.class, "jd");
        Screens.tapRow(page.findViewById(R.id.recycler_home_common), 0);
        AppBackend.waitForReply(NetUrlUtils.USER_GET_PIN_DUO_DUO_JD_URL);
        assertEquals("jd", AppBackend.last(NetUrlUtils.USER_GET_PIN_DUO_DUO_JD_URL).params.get("type"));
        // When the JD app is missing, the JD path is expected to end in a toast that carries the
        // link.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("您未安装京东app，你可以手动打开以下链接地址：https://mobile.yangkeduo.example/"));
    }
}
