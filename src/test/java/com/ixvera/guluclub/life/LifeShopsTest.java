/*
 * Robolectric tests for the nearby-shops list and a shop's detail page, run against the AppBackend
 * fake server after Life.login in setUp. Each test builds an activity, waits for the backend reply
 * to the screen's request, then checks two things: the parameters the screen sent, read back with
 * AppBackend.last, and what the views show. openShop and comment are shared helpers. openShop
 * opens shop "501" and waits for its detail reply, and comment finds a row in that page's comment
 * list. The detail tests therefore depend on the canned detail data holding one comment whose id
 * is "801".
 */
package com.ixvera.guluclub.life;

import static com.ixvera.guluclub.life.Life.click;
import static com.ixvera.guluclub.life.Life.next;
import static com.ixvera.guluclub.life.Life.row;
import static com.ixvera.guluclub.life.Life.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.ixvera.guluclub.AppBackend;
import com.ixvera.guluclub.MyApplication;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.ui.life.LifeRecommendDetailActivity;
import com.ixvera.guluclub.ui.life.RecommendAroundActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LifeShopsTest {

    @Before
    public void setUp() throws Exception {
        Life.login();
    }

    /**
     * Waits for the detail reply before returning, so callers can read the filled shop fields and
     * comment rows straight away.
     */
    private static LifeRecommendDetailActivity openShop() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LifeRecommendDetailActivity.class).putExtra("id", "501");
        LifeRecommendDetailActivity shop = Robolectric.buildActivity(LifeRecommendDetailActivity.class, intent).setup().get();
        AppBackend.waitForReply(NetUrlUtils.LIFE_RECOMMEND_AROUND_DETAIL);
        return shop;
    }

    /**
     * Positions count from the top of rlv_comment, so after a new comment is posted the earlier
     * one moves from 0 to 1.
     */
    private static View comment(LifeRecommendDetailActivity shop, int position) {
        return row(shop.getWindow().getDecorView(), R.id.rlv_comment, position);
    }

    @Test
    public void nearbyShopsSearchInTheCityAndOpenAShop() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecommendAroundActivity.class).putExtra("city", "广州");
        RecommendAroundActivity around = Robolectric.buildActivity(RecommendAroundActivity.class, intent).setup().get();
        // The list loads once on opening; that reply is awaited first so that the second wait
        // below matches the search request.
        AppBackend.waitForReply(NetUrlUtils.LIFE_RECOMMEND_AROUND);
        // AppBackend.get() is called again between the opening load and the search, the same call
        // each setUp uses to obtain the backend before a test.
        AppBackend.get();
        ((EditText) around.findViewById(R.id.edit_search)).setText("牛杂");
        click(around.findViewById(R.id.rel_search));
        AppBackend.waitForReply(NetUrlUtils.LIFE_RECOMMEND_AROUND);
        // The search sends the typed text as q, the city extra from the intent as location, and
        // is_recommend "1".
        assertEquals("牛杂", AppBackend.last(NetUrlUtils.LIFE_RECOMMEND_AROUND).params.get("q"));
        assertEquals("广州", AppBackend.last(NetUrlUtils.LIFE_RECOMMEND_AROUND).params.get("location"));
        assertEquals("1", AppBackend.last(NetUrlUtils.LIFE_RECOMMEND_AROUND).params.get("is_recommend"));

        // Row 0 is the first hit. Clicking it should start the detail screen with that shop's id
        // "501", the same id openShop uses.
        View shop = row(around.getWindow().getDecorView(), R.id.recycler_life_recommend, 0);
        assertEquals("阿婆牛杂", text(shop, R.id.tv_adapter_recommend_name));
        click(shop);
        assertEquals("501", next(around).getStringExtra("id"));
    }

    @Test
    public void shopShowsItsDetailsAndComments() throws Exception {
        LifeRecommendDetailActivity shop = openShop();
        // Both the shop id from the intent and the logged-in user's id go out with the detail
        // request.
        assertEquals("501", AppBackend.last(NetUrlUtils.LIFE_RECOMMEND_AROUND_DETAIL).params.get("id"));
        assertEquals("1008", AppBackend.last(NetUrlUtils.LIFE_RECOMMEND_AROUND_DETAIL).params.get("user_id"));
        assertEquals("阿婆牛杂", text(shop, R.id.tv_shop_name));
        assertEquals("地址：天河区五山路12号", text(shop, R.id.tv_address));
        assertEquals("联系方式：020-87110000", text(shop, R.id.tv_contact));
        // The count in brackets matches the single comment row read below.
        assertEquals("商品评价（1）", text(shop, R.id.tv_comment_num));
        assertEquals("萝卜很入味，分量足", text(comment(shop, 0), R.id.tv_comment));
    }

    @Test
    public void commentIsSentAndShownOnTop() throws Exception {
        LifeRecommendDetailActivity shop = openShop();
        click(shop.findViewById(R.id.tv_comment));
        Dialog input = ShadowDialog.getLatestDialog();
        // Sending while the box is still empty must not reach the backend, so no comment-add
        // request is recorded yet.
        click(input.findViewById(R.id.tv_input_send));
        assertNull(AppBackend.last(NetUrlUtils.LIFE_RECOMMEND_SHOP_COMMENT_ADD));
        ((EditText) input.findViewById(R.id.edit_input_msg)).setText("汤底很鲜");
        click(input.findViewById(R.id.tv_input_send));
        // After the send, the new text is expected at position 0 and the old comment at position
        // 1, so the new comment is placed on top.
        AppBackend.waitForReply(NetUrlUtils.LIFE_RECOMMEND_SHOP_COMMENT_ADD);

        assertEquals("501", AppBackend.last(NetUrlUtils.LIFE_RECOMMEND_SHOP_COMMENT_ADD).params.get("info_id"));
        assertEquals("汤底很鲜", AppBackend.last(NetUrlUtils.LIFE_RECOMMEND_SHOP_COMMENT_ADD).params.get("content"));
        assertEquals("汤底很鲜", text(comment(shop, 0), R.id.tv_comment));
        assertEquals("萝卜很入味，分量足", text(comment(shop, 1), R.id.tv_comment));
    }

    @Test
    public void likeAndDownVoteToggleTheCounts() throws Exception {
        LifeRecommendDetailActivity shop = openShop();
        // Tapping the top thumb of comment 0 sends its id "801" with mode "1", and the top count
        // then reads "4". The down-vote below sends mode "0", and the bottom count then reads "1".
        click(comment(shop, 0).findViewById(R.id.llyt_zan_top));
        AppBackend.waitForReply(NetUrlUtils.LIFE_RECOMMEND_SHOP_COMMENT_ZAN_FOOT);
        assertEquals("801", AppBackend.last(NetUrlUtils.LIFE_RECOMMEND_SHOP_COMMENT_ZAN_FOOT).params.get("id"));
        assertEquals("1", AppBackend.last(NetUrlUtils.LIFE_RECOMMEND_SHOP_COMMENT_ZAN_FOOT).params.get("mode"));
        assertEquals("4", text(comment(shop, 0), R.id.tv_zan_num_top));

        // Called between the like and the down-vote, as in the search test, before the second
        // click.
        AppBackend.get();
        click(comment(shop, 0).findViewById(R.id.llyt_zan_bottom));
        AppBackend.waitForReply(NetUrlUtils.LIFE_RECOMMEND_SHOP_COMMENT_ZAN_FOOT);
        assertEquals("0", AppBackend.last(NetUrlUtils.LIFE_RECOMMEND_SHOP_COMMENT_ZAN_FOOT).params.get("mode"));
        assertEquals("1", text(comment(shop, 0), R.id.tv_zan_num_bottom));
    }

    @Test
    public void loggedOutVisitorIsAskedToLogInBeforeCommenting() throws Exception {
        // Clears the login flag after setUp has run and before the page is built.
        MyApplication.mPreferenceProvider.setIsLogin(false);
        LifeRecommendDetailActivity shop = openShop();
        click(shop.findViewById(R.id.tv_comment));
        // Neither tap may reach the backend: no like request is recorded. The dialog left showing
        // has no edit_input_msg, so it is not the comment input box.
        click(comment(shop, 0).findViewById(R.id.llyt_zan_top));
        assertNull(AppBackend.last(NetUrlUtils.LIFE_RECOMMEND_SHOP_COMMENT_ZAN_FOOT));
        assertEquals(true, ShadowDialog.getLatestDialog().isShowing());
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.edit_input_msg));
    }
}
