/*
 * Drives the forum publish screen under Robolectric against the local AppBackend server. It checks
 * the order of the form's validation toasts, the category sheet's requests, and the publish
 * request for picture and video posts. Each test starts logged in, with a fresh activity and this
 * object registered on the default EventBus, so events posted during a test land in events.
 * Helpers write temporary media files, feed them back through the picker's activity result, and
 * pick a category from the bottom sheet. The video tests swap in ShadowNumericAddresses and
 * compare the uploaded bytes with the stored object.
 */
package com.ixvera.guluclub.forum;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.InetAddresses;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.backend.BackendServer;
import com.ixvera.guluclub.AppBackend;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.Const;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.bean.MessageEvent;
import com.ixvera.guluclub.ui.forum.ForumCheckingActivity;
import com.ixvera.guluclub.ui.forum.ForumPublishActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Publishing a post with pictures or a video, and the form's checks. */
@RunWith(RobolectricTestRunner.class)
public class ForumPublishTest {
    /**
     * Holds the type of every MessageEvent seen while registered; JUnit makes a new instance per
     * test, so the list holds only the current test's events.
     */
    private final List<Integer> events = new ArrayList<>();
    private ForumPublishActivity publish;
    private BackendServer server;

    /**
     * EventBus calls this on the posting thread by default; only the event type is kept, which is
     * what the picture test checks for Const.isTipPublish.
     */
    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        events.add(event.type);
    }

    /**
     * Order matters: login happens before the activity is built, and registration comes before
     * setup so that events posted while the screen is created are also recorded.
     */
    @Before
    public void setUp() throws Exception {
        server = AppBackend.get();
        ForumLogin.logIn();
        EventBus.getDefault().register(this);
        publish = Robolectric.buildActivity(ForumPublishActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // lets ButterKnife's click debounce re-enable itself, or later tests' clicks are dropped
        shadowOf(getMainLooper()).idle();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Robolectric counts every name that resolves, "localhost" too, as a numeric address, which sends the
     * storage SDK down its IP-endpoint path; on a device only IP literals are numeric.
     */
    @Implements(InetAddresses.class)
    public static class ShadowNumericAddresses {
        @Implementation
        protected static boolean isNumericAddress(String address) {
            return address.matches("[0-9.]+") || address.contains(":");
        }
    }

    /**
     * Writes four bytes to a fresh temp file whose name ends in the given name; the video test
     * later reads the same path back to compare with what the storage holds. The duration is
     * passed through unchanged, 65400 for the video.
     */
    private static LocalMedia media(String name, String mimeType, long duration) throws Exception {
        File file = File.createTempFile("forum", name);
        Files.write(file.toPath(), new byte[]{1, 2, 3, 4});
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setDuration(duration);
        media.setMimeType(mimeType);
        return media;
    }

    /** Taps the add cell of a picture grid and answers the picker with the given media. */
    private void pick(int grid, LocalMedia media) {
        RecyclerView cells = publish.findViewById(grid);
        // Without a measure and layout pass the RecyclerView has no children, so
        // findViewByPosition(0) would return null and the click would throw.
        cells.measure(0, 0);
        cells.layout(0, 0, 1080, 1000);
        AppBackend.forgetEarlierClicks(); // the picker ignores a second open within 800 ms
        cells.getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_picture).performClick();
        // The click is expected to have started the picker for a result; receiveResult then
        // delivers RESULT_OK with a one-item list, as if that media had been chosen.
        Intent picker = shadowOf(publish).getNextStartedActivityForResult().intent;
        shadowOf(publish).receiveResult(picker, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }

    private void chooseCategory() throws Exception {
        // Idles first so that the debounced click handling accepts the next click.
        shadowOf(getMainLooper()).idle();
        publish.findViewById(R.id.tv_forum_type).performClick();
        AppBackend.waitForReply(NetUrlUtils.GET_FORUM_SMALL_TYPE);
        // Checks only the last category request; the request for pid 1 is checked by
        // categorySheetAsksForTheLookTypesAndTheLoveTypes.
        BackendParams.assertSent(NetUrlUtils.GET_FORUM_SMALL_TYPE, "pid", "2", "type", "2");
        // Takes the most recently shown dialog as the sheet, picks row 1 of its right-hand list
        // and then confirms with tv_certain.
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView smallTypes = sheet.findViewById(R.id.rlv_Right);
        smallTypes.measure(0, 0);
        smallTypes.layout(0, 0, 1080, 1000);
        smallTypes.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_type).performClick();
        sheet.findViewById(R.id.tv_certain).performClick();
    }

    @Test
    public void categorySheetAsksForTheLookTypesAndTheLoveTypes() throws Exception {
        chooseCategory();
        List<String> pids = new ArrayList<>();
        // Walks every recorded request rather than the last one, because the sheet makes more than
        // one GET_FORUM_SMALL_TYPE request and they differ only in pid.
        for (BackendServer.Request request : server.requests()) {
            if (request.id.equals(AppBackend.id(NetUrlUtils.GET_FORUM_SMALL_TYPE))) {
                pids.add(request.params.get("pid"));
            }
        }
        assertTrue(pids.toString(), pids.contains("1") && pids.contains("2"));
    }

    /** Clicks bound through ButterKnife take one click per main-looper turn. */
    private void submit() {
        shadowOf(getMainLooper()).idle();
        publish.findViewById(R.id.btn_forum_subit).performClick();
    }

    @Test
    public void formChecksEachFieldInTurn() throws Exception {
        // Each submit is expected to stop at the first empty field: content, then media, then
        // category, then cover. Filling one field moves the toast on to the next.
        submit();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.edt_content)).setText("今天的晚霞");
        submit();
        assertEquals("请上传图片或者视频", ShadowToast.getTextOfLatestToast());
        pick(R.id.recyclerView, media("a.png", "image/png", 0));
        submit();
        assertEquals("请选择所属分类", ShadowToast.getTextOfLatestToast());
        chooseCategory();
        submit();
        assertEquals("请选择封面", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void publishWithPicturesOpensTheReviewNotice() throws Exception {
        ((EditText) publish.findViewById(R.id.edt_content)).setText("学校后街的米线");
        pick(R.id.recyclerView, media("p.png", "image/png", 0));
        chooseCategory();
        // The cover grid is a second picker grid; without a cover the form stops at the cover
        // check.
        pick(R.id.rv_cover, media("c.png", "image/png", 0));
        submit();
        AppBackend.waitForReply(NetUrlUtils.FORUM_TIP_PUBLISH);
        // Picture posts go out as type 1; none of the expected thumb, cid and banner values is
        // typed in this test.
        BackendParams.assertSent(NetUrlUtils.FORUM_TIP_PUBLISH, "type", "1", "content", "学校后街的米线",
                "thumb", "2088", "cid", "12", "banner", "2088");
        assertEquals("发布成功，请等待审核", ShadowToast.getTextOfLatestToast());
        // After a successful post the review screen is started, a Const.isTipPublish event is
        // posted and the publish screen finishes.
        assertEquals(ForumCheckingActivity.class.getName(), shadowOf(publish).getNextStartedActivity().getComponent().getClassName());
        assertTrue(events.contains(Const.isTipPublish));
        assertTrue(publish.isFinishing());
    }

    /** Fills the form of a video post: the video picked in video mode, a category and a cover. */
    private LocalMedia fillVideoPost() throws Exception {
        ((EditText) publish.findViewById(R.id.edt_content)).setText("夜市的烤串");
        shadowOf(getMainLooper()).idle();
        // Switches the media grid to video mode before picking, so the recyclerView pick below
        // adds a video.
        publish.findViewById(R.id.lay_video).performClick();
        LocalMedia video = media("v.mp4", "video/mp4", 65400);
        pick(R.id.recyclerView, video);
        chooseCategory();
        pick(R.id.rv_cover, media("c.png", "image/png", 0));
        return video;
    }

    @Test
    @Config(shadows = ShadowNumericAddresses.class)
    public void publishWithVideoPutsItToTheStorageThenPosts() throws Exception {
        BackendServer backend = AppBackend.get();
        LocalMedia video = fillVideoPost();
        submit();
        AppBackend.waitForReply(NetUrlUtils.FORUM_TIP_PUBLISH);
        // Reads the video's storage key from the publish request itself. It must start with
        // video/, end with .mp4 and name an object whose bytes equal the four written by media.
        String key = AppBackend.last(NetUrlUtils.FORUM_TIP_PUBLISH).params.get("video_url");
        assertTrue(key, key.startsWith("video/") && key.endsWith(".mp4"));
        assertArrayEquals(Files.readAllBytes(new File(video.getPath()).toPath()), backend.object(key));
        // Video posts go out as type 2, and the 65400 duration set by fillVideoPost is expected to
        // arrive as time "65".
        BackendParams.assertSent(NetUrlUtils.FORUM_TIP_PUBLISH, "type", "2", "content", "夜市的烤串",
                "thumb", "2088", "cid", "12", "time", "65");
        // Checks the success toast and the next screen only after pending main-looper work has
        // run.
        shadowOf(getMainLooper()).idle();
        assertEquals("发布成功，请等待审核", ShadowToast.getTextOfLatestToast());
        assertEquals(ForumCheckingActivity.class.getName(), shadowOf(publish).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(shadows = ShadowNumericAddresses.class)
    public void videoUploadFailureIsToldAndNothingIsPosted() throws Exception {
        // Overrides the storage-credentials reply so that its domain points at localhost; the
        // assertions below expect the upload to fail against that domain.
        AppBackend.get().answer(AppBackend.id(NetUrlUtils.USER_GET_OOS), "{\"code\":1,\"msg\":\"\",\"data\":{\"domain\":"
                + "\"http://localhost:9\",\"bucket\":\"b\",\"AccessKeyId\":\"k\",\"AccessKeySecret\":\"s\",\"SecurityToken\":\"t\"}}");
        fillVideoPost();
        submit();
        // The failure is reported asynchronously, so the test waits for the toast before
        // asserting.
        AppBackend.waitFor(() -> "云视频上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("云视频上传失败", ShadowToast.getTextOfLatestToast());
        // No publish request was recorded, which shows a failed upload never reaches the post
        // step.
        assertNull(AppBackend.last(NetUrlUtils.FORUM_TIP_PUBLISH));
    }
}
