/*
 * Checks how the city for the life tab is chosen. Picking a hot city in SelectCityActivity
 * finishes the picker, reloads the life tab with that city as location and adds the city to the
 * picker's recent grid, which a later picker still shows. A location update passed to MainActivity
 * puts "杭州" on the tab for "杭州市", sends it as location and fills Const.province and
 * Const.district. Const holds these values in static fields, so the second test clears them at its
 * end.
 */
package com.ixvera.guluclub.life;

import static com.ixvera.guluclub.life.Life.click;
import static com.ixvera.guluclub.life.Life.next;
import static com.ixvera.guluclub.life.Life.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.amap.api.location.AMapLocation;
import com.ixvera.guluclub.AppBackend;
import com.ixvera.guluclub.MainActivity;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.Const;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.bean.CityEntity;
import com.ixvera.guluclub.ui.person.SelectCityActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LifeCityTest {

    @Before
    public void setUp() throws Exception {
        AppBackend.get();
    }

    /** The city picker's grid with this id, after the picker's list has been laid out. */
    private static AdapterView<?> grid(SelectCityActivity picker, int id) {
        // The grids live inside rows of the list that is the first child of indexableLayout, so
        // that list is laid out at a fixed size first, so that its rows are laid out before
        // findViewById searches them.
        View list = ((FrameLayout) picker.findViewById(R.id.indexableLayout)).getChildAt(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewById(id);
    }

    @Test
    public void pickedHotCityReloadsTheLifeTabAndIsRemembered() throws Exception {
        // The controller is kept so the test can destroy MainActivity at its end.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.rb_main_life).performClick();
        AppBackend.waitForReply(NetUrlUtils.LIFE_HOME_TOTAL_DATA);
        click(main.findViewById(R.id.lay_location));
        Intent open = next(main);
        assertEquals(SelectCityActivity.class.getName(), open.getComponent().getClassName());

        SelectCityActivity picker = Robolectric.buildActivity(SelectCityActivity.class, open).setup().get();
        AdapterView<?> hot = grid(picker, R.id.grad_hot);
        // Checks that index 5 of the hot grid is 杭州 before tapping it, so the tap below picks a
        // known city.
        assertEquals("杭州", ((CityEntity) hot.getAdapter().getItem(5)).getName());
        AppBackend.get();
        // Calls the grid's item click listener for position 5 with a view made by its adapter, as
        // a tap on that cell would.
        hot.performItemClick(hot.getAdapter().getView(5, null, hot), 5, 5);
        // The pick closes the picker, and MainActivity then reloads the life data for the new
        // city.
        assertTrue(picker.isFinishing());
        AppBackend.waitForReply(NetUrlUtils.LIFE_HOME_TOTAL_DATA);
        assertEquals("杭州", text(main, R.id.tv_city));
        assertEquals("杭州", AppBackend.last(NetUrlUtils.LIFE_HOME_TOTAL_DATA).params.get("location"));

        // A second picker built without the first one's intent still lists 杭州 as the last entry of
        // its recent grid, so the pick was stored.
        SelectCityActivity again = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
        AdapterView<?> recent = grid(again, R.id.grad_location);
        String last = ((CityEntity) recent.getAdapter().getItem(recent.getAdapter().getCount() - 1)).getName();
        assertEquals("杭州", last);
        controller.destroy();
    }

    @Test
    public void locationReachesTheLifeTab() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The location is built by hand with provider "gps" and handed to onLocationChanged
        // directly, without a location service.
        AMapLocation location = new AMapLocation("gps");
        location.setProvince("浙江省");
        location.setCity("杭州市");
        location.setDistrict("西湖区");
        main.onLocationChanged(location);
        main.findViewById(R.id.rb_main_life).performClick();
        AppBackend.waitForReply(NetUrlUtils.LIFE_HOME_TOTAL_DATA);
        // The city arrived as "杭州市" and is shown and sent as "杭州".
        assertEquals("杭州", text(main, R.id.tv_city));
        assertEquals("杭州", AppBackend.last(NetUrlUtils.LIFE_HOME_TOTAL_DATA).params.get("location"));
        assertEquals("浙江省西湖区", Const.province + Const.district);
        controller.destroy();
        // Clears the static Const fields so later tests in the same JVM do not start with this
        // location.
        Const.province = Const.city = Const.district = "";
    }
}
