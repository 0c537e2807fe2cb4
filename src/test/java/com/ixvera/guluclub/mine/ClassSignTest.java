/*
 * Exercises the mentor-class video and article tabs, the daily sign-in calendar and the fans
 * screen for a logged-in user. Screens are built by hand from the intents their parents started.
 * Each test waits on AppBackend for the replies a screen needs before reading its views. The
 * sign-in and fans tests install answers on the shared backend before building the screen, and
 * fansOfFansPages reads the request log to see which pages were asked for. Calendar values come
 * from the current date, because the screen asks for, and signs, the current month.
 */
package com.ixvera.guluclub.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.backend.BackendServer;
import com.ixvera.guluclub.AppBackend;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.ui.fragment.ArticleListFragment;
import com.ixvera.guluclub.ui.person.ArticleDetailActivity;
import com.ixvera.guluclub.ui.person.MentorClassActivity;
import com.ixvera.guluclub.ui.person.MineFansActivity;
import com.ixvera.guluclub.ui.person.SignInActivity;
import com.ixvera.guluclub.ui.person.VideoDetailActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** 学长课堂 videos and articles, the daily sign-in and the fans screen. */
@RunWith(RobolectricTestRunner.class)
public class ClassSignTest {

    @Before
    public void setUp() throws Exception {
        Mine.login();
    }

    @Test
    public void videoTabOpensTheVideoDetail() throws Exception {
        MentorClassActivity activity = Robolectric.buildActivity(MentorClassActivity.class).setup().get();
        AppBackend.waitForReply(NetUrlUtils.GET_VIDEO_ARTICLE_LIST);
        // The video row's inner view, not the row itself, starts the detail screen.
        Mine.row(activity, R.id.rlv_order, 0).findViewById(R.id.llyt_video).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("5", intent.getStringExtra("videoId"));

        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        AppBackend.waitForReply(NetUrlUtils.GET_VIDEO_ARRICLE_DETAIL);
        // The detail screen requests the id it got in the videoId extra.
        assertEquals("5", AppBackend.last(NetUrlUtils.GET_VIDEO_ARRICLE_DETAIL).params.get("id"));
        assertEquals("新生入学购物指南", Mine.text(detail, R.id.tv_title));
        assertEquals("2026-12-17", Mine.text(detail, R.id.tv_date));
        assertEquals("三分钟了解开学必备好物。", Mine.text(detail, R.id.tv_content));

        // A back press through the dispatcher finishes the list screen.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void articleTabOpensTheArticleAndSharesIt() throws Exception {
        // index 1 selects the article tab at start.
        MentorClassActivity activity = Robolectric.buildActivity(MentorClassActivity.class,
                new Intent().putExtra("index", 1)).setup().get();
        // Waits until the latest list request carries type "2", so the reply wait that follows
        // matches the article tab and not an earlier list request. The null check covers the time
        // before any list request is logged.
        AppBackend.waitFor(() -> "2".equals(AppBackend.last(NetUrlUtils.GET_VIDEO_ARTICLE_LIST) == null ? null
                : AppBackend.last(NetUrlUtils.GET_VIDEO_ARTICLE_LIST).params.get("type")));
        AppBackend.waitForReply(NetUrlUtils.GET_VIDEO_ARTICLE_LIST);
        View articles = null;
        // The recycler lives inside the article fragment, so it is found through the fragment
        // manager; if there are several article fragments, the last one wins.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ArticleListFragment) {
                articles = fragment.getView().findViewById(R.id.rlv_order);
            }
        }
        RecyclerView list = (RecyclerView) articles;
        // Without measure and layout the recycler has no child views, and findViewByPosition would
        // return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.getLayoutManager().findViewByPosition(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("6", intent.getStringExtra("articleId"));

        ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        AppBackend.waitForReply(NetUrlUtils.GET_VIDEO_ARRICLE_DETAIL);
        // The detail request carries type "2", matching the article tab it came from.
        assertEquals("2", AppBackend.last(NetUrlUtils.GET_VIDEO_ARRICLE_DETAIL).params.get("type"));
        assertEquals("新生入学购物指南", Mine.text(detail, R.id.tv_title));
        WebView webView = detail.findViewById(R.id.web_view);
        // The article body goes into the WebView as data, so the content check reads the last
        // loadDataWithBaseURL call.
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("宿舍必备清单"));
        Mine.click(detail, R.id.iv_right);
        ShadowDialog.getLatestDialog().findViewById(R.id.lay_circle).performClick();
        // Runs pending main-looper work before the toast is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds a fresh view for every adapter position, reusing none, and counts the cells whose
     * sign mark is visible. With records for the first two days of the month it returns 2.
     */
    private static int signedCells(GridView calendar) {
        int signed = 0;
        for (int i = 0; i < calendar.getAdapter().getCount(); i++) {
            View cell = calendar.getAdapter().getView(i, null, calendar);
            if (cell.findViewById(R.id.iv_sign).getVisibility() == View.VISIBLE) {
                signed++;
            }
        }
        return signed;
    }

    @Test
    public void signingAfterPagingToAnotherMonthSignsToday() throws Exception {
        // An empty record list leaves no day of any month marked as signed.
        AppBackend.get().answer(AppBackend.id(NetUrlUtils.SIGN_ALL_RECORD), "{\"code\":1,\"msg\":\"\",\"data\":[]}");
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        AppBackend.waitForReply(NetUrlUtils.SIGN_ALL_RECORD);
        // Pages back one month, which fetches that month's records again before signing.
        Mine.click(activity, R.id.iv_left);
        AppBackend.waitForReply(NetUrlUtils.SIGN_ALL_RECORD);
        Mine.click(activity, R.id.tv_sign);
        AppBackend.waitForReply(NetUrlUtils.SIGN_SUBMIT);
        Calendar today = Calendar.getInstance();
        // Even with another month shown, the date sent is today's. It has a four-digit year and a
        // month and day each padded to two digits, with Calendar's zero-based month raised by one.
        assertEquals(String.format("%d-%02d-%02d", today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DATE)),
                AppBackend.last(NetUrlUtils.SIGN_SUBMIT).params.get("signDate"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi") // the start runner's phone screen
    public void signInShowsPointsMonthAndSignsToday() throws Exception {
        Calendar today = Calendar.getInstance();
        // Formats the current month the way the screen's month parameter is sent: a four-digit
        // year and a two-digit month.
        String month = String.format("%d-%02d", today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1);
        // Two records, for day 01 and day 02 of the current month, each with a midnight time part,
        // produce the two signed cells counted below.
        AppBackend.get().answer(AppBackend.id(NetUrlUtils.SIGN_ALL_RECORD), "{\"code\":1,\"msg\":\"\",\"data\":"
                + "[{\"day\":\"" + month + "-01 00:00:00\"},{\"day\":\"" + month + "-02 00:00:00\"}]}");
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        // Both the points header and the month records must arrive before the header texts and the
        // calendar are read.
        AppBackend.waitForReply(NetUrlUtils.SIGN_TOP);
        AppBackend.waitForReply(NetUrlUtils.SIGN_ALL_RECORD);
        assertEquals(month, AppBackend.last(NetUrlUtils.SIGN_ALL_RECORD).params.get("month"));
        assertEquals("3260", Mine.text(activity, R.id.tv_integral));
        assertEquals("今日累计签到128人", Mine.text(activity, R.id.tv_day_num));
        assertEquals("预计签到获得5积分", Mine.text(activity, R.id.tv_add_integral));
        assertEquals(2, signedCells(activity.findViewById(R.id.gv_calendar)));

        Mine.click(activity, R.id.tv_rule);
        // The rule text opens in a PopupWindow, which Robolectric tracks on the application. It is
        // dismissed afterwards so it does not cover the sign button.
        PopupWindow rule = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("每日签到可得5积分，连续签到7天额外奖励20积分。",
                ((TextView) rule.getContentView().findViewById(R.id.tv_content)).getText().toString());
        rule.dismiss();

        TextView sign = activity.findViewById(R.id.tv_sign);
        int[] at = new int[2];
        // The sign button must have a height, and its bottom edge must fit inside the decor view
        // at this screen size.
        sign.getLocationInWindow(at);
        assertEquals("签到", sign.getText().toString());
        assertTrue(sign.getHeight() > 0 && at[1] + sign.getHeight() <= activity.getWindow().getDecorView().getHeight());
        Mine.click(activity, R.id.tv_sign);
        AppBackend.waitForReply(NetUrlUtils.SIGN_SUBMIT);
        assertEquals(String.format("%s-%02d", month, today.get(Calendar.DATE)),
                AppBackend.last(NetUrlUtils.SIGN_SUBMIT).params.get("signDate"));
        assertEquals("已签到", Mine.text(activity, R.id.tv_sign));

        // After paging back, the month label is an unpadded year-month, while the month parameter
        // sent keeps two digits.
        Mine.click(activity, R.id.iv_left);
        AppBackend.waitForReply(NetUrlUtils.SIGN_ALL_RECORD);
        // Calendar.add rolls the year back too when the current month is the first.
        today.add(Calendar.MONTH, -1);
        assertEquals(today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1), Mine.text(activity, R.id.tv_month));
        assertEquals(String.format("%d-%02d", today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1),
                AppBackend.last(NetUrlUtils.SIGN_ALL_RECORD).params.get("month"));
    }

    @Test
    public void fansScreenShowsHeaderAndDirectFans() throws Exception {
        MineFansActivity activity = Robolectric.buildActivity(MineFansActivity.class).setup().get();
        AppBackend.waitForReply(NetUrlUtils.GET_MY_FANS_DETAIL);
        AppBackend.waitForReply(NetUrlUtils.GET_USER_STRAIGHT_LIST);
        assertEquals("学长小王", Mine.text(activity, R.id.tv_mine_name));
        assertEquals("12", Mine.text(activity, R.id.tv_fans_num));
        assertEquals("86.40", Mine.text(activity, R.id.tv_team_money));
        RecyclerView fans = activity.findViewById(R.id.rlv_fans);
        assertEquals(2, fans.getAdapter().getItemCount());
    }

    @Test
    public void loadingMoreFansOfFansAsksTheNextPage() throws Exception {
        StringBuilder page = new StringBuilder();
        // Builds ten fan entries with ids 300 to 309, each of type 2, joined by commas into the
        // array used as the answer.
        for (int i = 0; i < 10; i++) {
            page.append(i == 0 ? "" : ",").append("{\"id\":\"30").append(i).append("\",\"nickname\":\"小陈\",\"type\":\"2\"}");
        }
        BackendServer server = AppBackend.get();
        server.answer(AppBackend.id(NetUrlUtils.GET_USER_STRAIGHT_LIST), "{\"code\":1,\"msg\":\"\",\"data\":[" + page + "]}");
        // position 1 opens the fans-of-fans tab, whose list requests carry type 2.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineFansActivity.class).putExtra("position", 1);
        MineFansActivity activity = Robolectric.buildActivity(MineFansActivity.class, intent).setup().get();
        // The first type-2 page request must be logged and answered before load more is triggered.
        AppBackend.waitFor(() -> fansOfFansPages(server).size() == 1);
        AppBackend.waitForReply(NetUrlUtils.GET_USER_STRAIGHT_LIST);
        ((SmartRefreshLayout) activity.findViewById(R.id.refresh_layout)).autoLoadMore();
        AppBackend.waitFor(() -> fansOfFansPages(server).size() == 2);
        // Pages are read from the log in request order, so "[1, 2]" means page 1 followed by page
        // 2.
        assertEquals("[1, 2]", fansOfFansPages(server).toString());
    }

    /** The pages that the fans-of-fans tab (type 2) asked, in order. */
    private static List<String> fansOfFansPages(BackendServer server) {
        // Only list requests with type "2" are kept; requests of any other type are skipped.
        List<String> pages = new ArrayList<>();
        for (BackendServer.Request request : server.requests()) {
            if (request.id.equals(AppBackend.id(NetUrlUtils.GET_USER_STRAIGHT_LIST)) && "2".equals(request.params.get("type"))) {
                pages.add(request.params.get("page"));
            }
        }
        return pages;
    }
}
