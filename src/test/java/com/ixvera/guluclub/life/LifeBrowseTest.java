/*
 * Browses the life section as a guest: the life tab's recommended goods, the second-hand market,
 * an item's detail page, a seller's page and the hot news list with an article. Each test builds
 * the screen, waits for the reply to its request, checks the params sent and the texts filled from
 * the reply, then taps a row or area and checks the intent it starts. Ids and names expected on
 * the next screen are the ones shown on the screen before, so the tests together follow one item,
 * 301, from the tab through its detail to its seller's page.
 */
package com.ixvera.guluclub.life;

import static com.ixvera.guluclub.life.Life.click;
import static com.ixvera.guluclub.life.Life.next;
import static com.ixvera.guluclub.life.Life.row;
import static com.ixvera.guluclub.life.Life.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.ixvera.guluclub.AppBackend;
import com.ixvera.guluclub.MainActivity;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.ui.life.HotDetailActivity;
import com.ixvera.guluclub.ui.life.HotInfoActivity;
import com.ixvera.guluclub.ui.life.LifeShopDetailsActivity;
import com.ixvera.guluclub.ui.life.SecondHandActivity;
import com.ixvera.guluclub.ui.life.UserDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LifeBrowseTest {

    @Before
    public void setUp() throws Exception {
        // Only obtains the backend; no Life.login call is made here.
        AppBackend.get();
    }

    /**
     * An explicit intent to the screen, to which tests add the extras the screen reads.
     */
    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void lifeTabShowsRecommendedGoodsAndOpensThem() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Checking the life radio button loads the life tab, which sends LIFE_HOME_TOTAL_DATA.
        main.findViewById(R.id.rb_main_life).performClick();
        AppBackend.waitForReply(NetUrlUtils.LIFE_HOME_TOTAL_DATA);

        // row needs a View root, so the activity's decor view is passed; the list belongs to the
        // tab shown inside it.
        View goods = row(main.getWindow().getDecorView(), R.id.recycler_life_recommend, 0);
        assertEquals("九成新山地自行车", text(goods, R.id.tv_product_name));
        assertEquals("骑行的阿杰", text(goods, R.id.tv_recommend_head_name));
        click(goods);
        Intent detail = next(main);
        assertEquals(LifeShopDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The first recommended row opens item detail with its id "301".
        assertEquals("301", detail.getStringExtra("id"));
    }

    @Test
    public void secondHandMarketSearchesTheCityAndOpensAnItem() throws Exception {
        // The "city" extra is what the market sends as location, along with is_recommend "0".
        SecondHandActivity market = Robolectric.buildActivity(SecondHandActivity.class,
                intent(SecondHandActivity.class).putExtra("city", "广州")).setup().get();
        AppBackend.waitForReply(NetUrlUtils.LIFE_SECOND_PRODUCT_LIST);
        assertEquals("广州", AppBackend.last(NetUrlUtils.LIFE_SECOND_PRODUCT_LIST).params.get("location"));
        assertEquals("0", AppBackend.last(NetUrlUtils.LIFE_SECOND_PRODUCT_LIST).params.get("is_recommend"));

        View item = row(market.getWindow().getDecorView(), R.id.recycler_life_second_hand, 1);
        assertEquals("宿舍小冰箱 低价转让", text(item, R.id.tv_product_name));
        click(item);
        // The second row, position 1, opens its detail with id "302".
        assertEquals("302", next(market).getStringExtra("id"));
    }

    @Test
    public void itemDetailShowsTheListingAndOpensTheSeller() throws Exception {
        // The id extra comes back as the id param of the detail request.
        LifeShopDetailsActivity detail = Robolectric.buildActivity(LifeShopDetailsActivity.class,
                intent(LifeShopDetailsActivity.class).putExtra("id", "301")).setup().get();
        AppBackend.waitForReply(NetUrlUtils.LIFE_SECOND_DETAIL);
        assertEquals("301", AppBackend.last(NetUrlUtils.LIFE_SECOND_DETAIL).params.get("id"));
        assertEquals("九成新山地自行车", text(detail, R.id.tv_life_details_shop_name));
        // The price, phone and address texts include the "¥" sign, two decimals, the "电话：" prefix
        // and a space between province and city.
        assertEquals("¥1280.00", text(detail, R.id.tv_life_details_discount_price));
        assertEquals("电话：13800138000", text(detail, R.id.tv_mobile));
        assertEquals("广东省 广州市", text(detail, R.id.tv_address));

        // Tapping the seller area opens the seller page with the seller's id and name as extras.
        click(detail.findViewById(R.id.relative_life_shop));
        Intent seller = next(detail);
        assertEquals(UserDetailsActivity.class.getName(), seller.getComponent().getClassName());
        assertEquals("1015", seller.getStringExtra("id"));
        assertEquals("骑行的阿杰", seller.getStringExtra("name"));
    }

    @Test
    public void sellerPageListsTheSellersItems() throws Exception {
        UserDetailsActivity user = Robolectric.buildActivity(UserDetailsActivity.class,
                intent(UserDetailsActivity.class).putExtra("id", "1015").putExtra("name", "骑行的阿杰")).setup().get();
        // The seller page uses the same product list URL as the market, filtered by user_id from
        // its id extra.
        AppBackend.waitForReply(NetUrlUtils.LIFE_SECOND_PRODUCT_LIST);
        assertEquals("1015", AppBackend.last(NetUrlUtils.LIFE_SECOND_PRODUCT_LIST).params.get("user_id"));
        // The shown name matches the name extra passed in.
        assertEquals("骑行的阿杰", text(user, R.id.tv_user_name));
        click(row(user.getWindow().getDecorView(), R.id.recycler_user, 0));
        assertEquals("301", next(user).getStringExtra("id"));
    }

    @Test
    public void hotNewsListOpensTheArticle() throws Exception {
        HotInfoActivity list = Robolectric.buildActivity(HotInfoActivity.class).setup().get();
        AppBackend.waitForReply(NetUrlUtils.LIFE_HOT_INFO_LIST);
        View news = row(list.getWindow().getDecorView(), R.id.recycler_life_hot_info, 0);
        assertEquals("大学城地铁站周末限流通知", text(news, R.id.tv_hot_info_title));
        click(news);
        Intent open = next(list);
        assertEquals(HotDetailActivity.class.getName(), open.getComponent().getClassName());

        // The article is built from the intent the list row started, so the id "701" it sends came
        // from that row.
        HotDetailActivity article = Robolectric.buildActivity(HotDetailActivity.class, open).setup().get();
        AppBackend.waitForReply(NetUrlUtils.USER_GET_HOT_DETAIL);
        assertEquals("701", AppBackend.last(NetUrlUtils.USER_GET_HOT_DETAIL).params.get("id"));
        assertEquals("大学城地铁站周末限流通知", text(article, R.id.tv_title));
        assertEquals("2026-12-16", text(article, R.id.tv_date));
    }
}
