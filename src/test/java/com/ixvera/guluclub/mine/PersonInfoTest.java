/*
 * Exercises the profile and feedback screens for a logged-in user whose name, mobile, birthday and
 * region are preset in the preferences. The profile tests edit fields, or hand a picked image back
 * as an activity result, then press the title-bar save. They then inspect the parameters of the
 * last request sent to each URL and the preferences written back. The feedback test walks the
 * screen's local checks in order before a valid submit. Every successful save or submit is
 * expected to finish its activity.
 */
package com.ixvera.guluclub.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.ixvera.guluclub.AppBackend;
import com.ixvera.guluclub.MyApplication;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.ui.person.PersonInfoActivity;
import com.ixvera.guluclub.ui.person.SuggestActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/** The profile (nickname and region) and feedback, with their local checks. */
@RunWith(RobolectricTestRunner.class)
public class PersonInfoTest {

    @Before
    public void setUp() throws Exception {
        Mine.login();
        // The profile screen starts from these values. Left unchanged, the first save only shows
        // the no-update toast, and the birthday is later sent back exactly as preset.
        MyApplication.mPreferenceProvider.setUserName("学长小王");
        MyApplication.mPreferenceProvider.setMobile("13812345678");
        MyApplication.mPreferenceProvider.setBirthday("2004-09-01");
        MyApplication.mPreferenceProvider.setAddress("北京市-北京市-东城区");
    }

    /**
     * Collects every NumberPicker under view in depth-first, child-index order, so the list
     * follows the layout order of the dialog's columns. Views that are neither pickers nor groups
     * are skipped.
     */
    private static void pickers(android.view.View view, List<NumberPicker> found) {
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                pickers(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    @Test
    public void profileSavesNewNicknameAndRegion() throws Exception {
        PersonInfoActivity activity = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        assertEquals("2004-09-01", Mine.text(activity, R.id.tv_permess_birthday));
        Mine.click(activity, R.id.tv_right_text);
        assertEquals("无信息更新", ShadowToast.getTextOfLatestToast());

        // The area row is clicked only once mCityPicker is set, because the dialog read below
        // comes from that picker.
        Mine.waitForCityPicker(activity);
        Mine.click(activity, R.id.llyt_permess_area);
        android.view.View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> columns = new ArrayList<>();
        pickers(picker, columns);
        // Index 2 is the third picker found and needs at least three in the dialog. Setting it to
        // value 1 turns the preset 东城区 into 西城区, as the assertion below checks.
        columns.get(2).setValue(1);
        // assertTrue fails the test here if no view under the dialog shows the confirm text.
        assertTrue(Mine.clickText(picker, "确定"));
        assertEquals("北京市-北京市-西城区", Mine.text(activity, R.id.tv_permess_area));
        Mine.type(activity, R.id.tv_permess_username, "小王同学");
        Mine.click(activity, R.id.tv_right_text);
        AppBackend.waitForReply(NetUrlUtils.UPDATE_USER_INFORMATION);
        assertEquals("小王同学", AppBackend.last(NetUrlUtils.UPDATE_USER_INFORMATION).params.get("user_nickname"));
        assertEquals("北京市-北京市-西城区", AppBackend.last(NetUrlUtils.UPDATE_USER_INFORMATION).params.get("address"));
        // The birthday was not edited, so it goes out as preset, in the same request as the new
        // nickname and region.
        assertEquals("2004-09-01", AppBackend.last(NetUrlUtils.UPDATE_USER_INFORMATION).params.get("birthday"));
        assertEquals("小王同学", MyApplication.mPreferenceProvider.getUserName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pickedAvatarUploadsThenSavesItsId() throws Exception {
        PersonInfoActivity activity = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        Mine.click(activity, R.id.llyt_perdon_photo);
        // The photo row starts a picker for a result. Its intent is kept so that the result below
        // is delivered against that same request.
        android.content.Intent gallery = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        java.io.File photo = java.io.File.createTempFile("avatar", ".png");
        // Only the file's path is handed over, so three bytes are enough. Both the plain path and
        // the Android Q path point at this file.
        java.nio.file.Files.write(photo.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setAndroidQToPath(photo.getPath());
        List<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        org.robolectric.Shadows.shadowOf(activity).receiveResult(gallery, android.app.Activity.RESULT_OK,
                PictureSelector.putIntentResult(picked));
        Mine.click(activity, R.id.tv_right_text);
        // The upload is answered before the profile update. head_img then carries 2088 rather than
        // the local path, and the stored photo ends with img/qrcode.png.
        AppBackend.waitForReply(NetUrlUtils.UPLOAD_PHOTO);
        AppBackend.waitForReply(NetUrlUtils.UPDATE_USER_INFORMATION);
        assertEquals("2088", AppBackend.last(NetUrlUtils.UPDATE_USER_INFORMATION).params.get("head_img"));
        assertTrue(MyApplication.mPreferenceProvider.getPhoto().endsWith("img/qrcode.png"));
    }

    @Test
    public void feedbackChecksThenSendsTypeContactAndText() throws Exception {
        SuggestActivity activity = Robolectric.buildActivity(SuggestActivity.class).setup().get();
        AppBackend.waitForReply(NetUrlUtils.GET_SUGGEST_TYPE_LIST);
        Mine.click(activity, R.id.btn_suggest_subit);
        assertEquals("请选择反馈类型", ShadowToast.getTextOfLatestToast());
        ViewGroup types = activity.findViewById(R.id.flay_type);
        // Exactly three type chips must be in flay_type after the type-list reply. They are
        // matched by their text, not by id.
        assertEquals(3, types.getChildCount());
        assertTrue(Mine.clickText(types, "程序错误"));
        // The checks run in order, type first and contact second, so the contact toast appears
        // only once a type is chosen.
        Mine.click(activity, R.id.btn_suggest_subit);
        assertEquals("请留下您的联系方式", ShadowToast.getTextOfLatestToast());
        Mine.type(activity, R.id.edt_change_old, "13812345678");
        Mine.type(activity, R.id.et_content, "订单页偶尔打不开");
        Mine.click(activity, R.id.btn_suggest_subit);
        AppBackend.waitForReply(NetUrlUtils.SUBMIT_SUGGEST_CONTENT);
        // The chosen chip goes out as type "2", with the typed text as body and the typed number
        // as contact.
        assertEquals("2", AppBackend.last(NetUrlUtils.SUBMIT_SUGGEST_CONTENT).params.get("type"));
        assertEquals("订单页偶尔打不开", AppBackend.last(NetUrlUtils.SUBMIT_SUGGEST_CONTENT).params.get("body"));
        assertEquals("13812345678", AppBackend.last(NetUrlUtils.SUBMIT_SUGGEST_CONTENT).params.get("contact"));
        assertTrue(activity.isFinishing());
    }
}
