/*
 * Plays a single video and shows its text details. initData reads the id, URL and duration from
 * the launching Intent, starts an asynchronous details request, and sets up the player at the same
 * time, so playback doesn't wait for the text. The player is released when the activity stops, and
 * back presses go to the player manager first.
 */
package com.ixvera.guluclub.ui.person;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.util.CommonUtil;
import com.ixvera.guluclub.widge.StatusBarHeightView;
import com.bumptech.glide.Glide;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import java.io.IOException;

import okhttp3.Call;

import org.json.JSONObject;

public class VideoDetailActivity extends BaseActivity {

    @BindView(R.id.sbv_top)
    StatusBarHeightView mSbvTop;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.nice_video_player)
    NiceVideoPlayer mNiceVideoPlayer;
    @BindView(R.id.tv_content)
    TextView mTvContent;

    private TxVideoPlayerController controller;
    /**
     * Each field keeps its "" default when the matching Intent extra is missing or empty.
     */
    private String videoUrl = "";//视频
    private String videoId = "";//视频id
    private String videoTime = "";//视频时长

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle("视频详情");
    }

    private void getData() {
        StyledDialogUtils.getInstance().loading(mContext);
        // Asks for the details of item videoId with the fixed type "1". The reply fills the title,
        // the date (formatted by CommonUtil.getDayDate) and the description.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.GET_VIDEO_ARRICLE_DETAIL)
                .addParam("type", "1")
                .addParam("id", videoId)
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String response, String msg) {
                try {
                    StyledDialogUtils.getInstance().dismissLoading();
                    toast(msg);
                    JSONObject jsonObject = new JSONObject(response);
                    // Missing keys default to "", so absent fields show as blank text instead of
                    // failing.
                    String title = jsonObject.optString("title", "");
                    String createTime = jsonObject.optString("create_time", "");
                    String content = jsonObject.optString("videoDescribe", "");
                    mTvTitle.setText(title);
                    mTvDate.setText(CommonUtil.getDayDate(createTime));
                    mTvContent.setText(content);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(getString(R.string.toast_service_error));
            }
        });
    }

    @Override
    protected void initData() {
        if (!(TextUtils.isEmpty(getIntent().getStringExtra("videoId")))) {
            videoId = getIntent().getStringExtra("videoId");
        }
        if (!(TextUtils.isEmpty(getIntent().getStringExtra("videoUrl")))) {
            videoUrl = getIntent().getStringExtra("videoUrl");
        }
        if (!(TextUtils.isEmpty(getIntent().getStringExtra("videoTime")))) {
            videoTime = getIntent().getStringExtra("videoTime");
        }
        getData();
        //视频
        mNiceVideoPlayer.setPlayerType(NiceVideoPlayer.TYPE_NATIVE);
        controller = new TxVideoPlayerController(mContext);
        if (!TextUtils.isEmpty(videoTime)) {
            // Converts the duration from seconds to milliseconds before passing it to the
            // controller; for example, "90" becomes 90000.
            String str = Integer.parseInt(videoTime) * 1000 + "";
            controller.setLenght(Long.parseLong(str));
        }
        controller.setTitle("");
        // The URL goes through CommonUtil.getUrl before it is used for both playback and the cover
        // image.
        videoUrl = CommonUtil.getUrl(videoUrl);
        mNiceVideoPlayer.setUp(videoUrl, null);
        // Loads the video URL itself with Glide as the controller's cover image.
        Glide.with(mContext).load(videoUrl).into(controller.imageView());
        mNiceVideoPlayer.setController(controller);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_detail;
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Releases the current player whenever the activity leaves the foreground, so playback
        // does not continue in the background.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        // If the player manager reports that it handled the back press, the activity stays open.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }
}
