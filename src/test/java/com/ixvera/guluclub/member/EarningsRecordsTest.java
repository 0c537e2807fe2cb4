/*
 * Robolectric tests of the commission records pager and the daily report, both loading from the
 * fake backend kept in the backend field. The records test reads every recorded request to check
 * that each pager page asked for its own type with page "1". It then lays out the third page's
 * list to read a row. The report test checks today's report and swaps the canned reply with
 * backend.answer. It then picks the first of the month in the calendar dialog and checks that the
 * new date and figures are shown.
 */
package com.ixvera.guluclub.member;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvera.backend.BackendServer;
import com.ixvera.guluclub.AppBackend;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.ui.earnings.DetailedMoreActivity;
import com.ixvera.guluclub.ui.earnings.IntegralDetailActivity;
import com.necer.calendar.MonthCalendar;

import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The commission records pages and the daily report. */
@RunWith(RobolectricTestRunner.class)
public class EarningsRecordsTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppBackend.get();
    }

    @Test
    public void recordsPagesLoadTheRecordsOfTheirType() throws Exception {
        IntegralDetailActivity activity = Robolectric.buildActivity(IntegralDetailActivity.class).setup().get();
        AppBackend.waitForReply(NetUrlUtils.USER_COMMISSION_DETAIL);
        ViewPager pager = activity.findViewById(R.id.vp_content);
        assertEquals(0, pager.getCurrentItem());
        // swiping to "支出记录" loads the third page with type 3
        pager.setCurrentItem(2);
        // Selecting index 2 should lead to a request with type "3". Waiting until the latest
        // recorded request has that type, and then for its reply, makes sure the third page's data
        // has arrived.
        AppBackend.waitFor(() -> "3".equals(AppBackend.last(NetUrlUtils.USER_COMMISSION_DETAIL).params.get("type")));
        AppBackend.waitForReply(NetUrlUtils.USER_COMMISSION_DETAIL);

        // Each page makes its own request, so all recorded requests are scanned instead of only
        // the last one. Sorted, their types must be exactly "1", "2", "3", and each must ask for
        // page "1".
        List<String> types = new ArrayList<>();
        for (BackendServer.Request request : backend.requests()) {
            if (request.id.equals(AppBackend.id(NetUrlUtils.USER_COMMISSION_DETAIL))) {
                types.add(request.params.get("type"));
                assertEquals("1", request.params.get("page"));
            }
        }
        Collections.sort(types);
        assertEquals(Arrays.asList("1", "2", "3"), types);
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            // The page whose index argument is 3 is the third page, and its list holds three
            // records.
            if (page.getArguments().getInt("index") == 3) {
                RecyclerView list = page.getView().findViewById(R.id.rlv_order);
                assertEquals(3, list.getAdapter().getItemCount());
                // A RecyclerView creates its row views only during layout, so it is measured and
                // laid out at 1080 by 1920 before getChildAt(2), the third row, is read.
                list.measure(0, 0);
                list.layout(0, 0, 1080, 1920);
                TextView title = list.getChildAt(2).findViewById(R.id.tv_integral_title);
                assertEquals("积分抵扣-纸巾12包", title.getText().toString());
            }
        }
    }

    @Test
    public void dailyReportShowsTodayThenThePickedDay() throws Exception {
        DetailedMoreActivity activity = Robolectric.buildActivity(DetailedMoreActivity.class).setup().get();
        AppBackend.waitForReply(NetUrlUtils.USER_GET_DAY_REPORT);
        // today is taken once and reused, so the first request's date and the first-of-month below
        // come from the same day.
        LocalDate today = new LocalDate();
        assertEquals(today.toString("yyyy-MM-dd"), AppBackend.last(NetUrlUtils.USER_GET_DAY_REPORT).params.get("date"));
        assertEquals("120", ((TextView) activity.findViewById(R.id.tv_order_commission)).getText().toString());
        assertEquals("5.60", ((TextView) activity.findViewById(R.id.tv_order_reward)).getText().toString());

        // The next USER_GET_DAY_REPORT reply is replaced before a date is picked. The "88" shown
        // afterwards therefore shows the page reloaded instead of keeping today's "120".
        backend.answer(AppBackend.id(NetUrlUtils.USER_GET_DAY_REPORT),
                "{\"code\":1,\"msg\":\"获取成功\",\"data\":{\"integral\":\"88\",\"cash\":\"2.10\"}}");
        activity.findViewById(R.id.tv_select_date).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        MonthCalendar calendar = dialog.findViewById(R.id.month_calendar);
        // Idling lets the calendar inside the dialog build its day views, which findViewWithTag
        // then looks up by a LocalDate tag.
        shadowOf(getMainLooper()).idle();
        // Worked case: any day of a month gives the 1st of that month. It is sent as yyyy-MM-dd
        // and shown as the two-digit month followed by "月01日  日报".
        LocalDate first = today.withDayOfMonth(1);
        calendar.findViewWithTag(first).performClick();
        AppBackend.waitForReply(NetUrlUtils.USER_GET_DAY_REPORT);

        assertEquals(first.toString("yyyy-MM-dd"), AppBackend.last(NetUrlUtils.USER_GET_DAY_REPORT).params.get("date"));
        assertEquals(first.toString("MM") + "月01日  日报", ((TextView) activity.findViewById(R.id.tv_date_daily)).getText().toString());
        assertEquals("88", ((TextView) activity.findViewById(R.id.tv_order_commission)).getText().toString());
        // Picking a day also closes the dialog.
        assertTrue(!dialog.isShowing());
    }
}
