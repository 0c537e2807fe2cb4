/*
 * Shows one video with its linked product. On setup it posts the video id from the launching
 * intent to the detail endpoint, and the success callback fills the player, the like state, the
 * comment and like counts and the product card. The like flag and both counts live in fields that
 * later handlers change locally instead of reloading, so they match the server only through these
 * callbacks. All taps go through one click handler, which opens the linked product, toggles the
 * like, or shows the comment sheet or the share sheet. The player is released in onStop, and back
 * presses go to the player manager first.
 */
package com.ixvera.guluclub.ui.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.popu.PopupCommentBottomUtils;
import com.ixvera.guluclub.ui.Bean.HomeVideoBean;
import com.ixvera.guluclub.util.CommonUtil;
import com.ixvera.guluclub.util.UIUtils;
import com.bumptech.glide.Glide;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HomeVideoDetailsActivity extends BaseActivity {
    @BindView(R.id.rl_video_details_back)
    RelativeLayout rlVideoDetailsBack;
    @BindView(R.id.video_player_home_details)
    NiceVideoPlayer videoPlayerHomeDetails;
    @BindView(R.id.img_video_details_collection)
    ImageView imgVideoDetailsCollection;
    @BindView(R.id.img_video_details_ping)
    ImageView imgVideoDetailsPing;
    @BindView(R.id.img_video_details_share)
    ImageView imgVideoDetailsShare;
    @BindView(R.id.relative_video_details_content)
    RelativeLayout relativeVideoDetailsContent;
    @BindView(R.id.img_home_details_picture)
    ImageView mImgHomeDetailsPicture;
    @BindView(R.id.tv_home_details_price)
    TextView mTvHomeDetailsPrice;
    @BindView(R.id.tv_home_details_coupon)
    TextView mTvHomeDetailsCoupon;
    @BindView(R.id.tv_commission)
    TextView mTvCommission;
    @BindView(R.id.tv_zan_num)
    TextView mTvZanNum;
    @BindView(R.id.tv_comment_num)
    TextView mTvCommentNum;
    @BindView(R.id.tv_product_name)
    TextView mTvProductName;
    /**
     * Built in initData before the detail request is sent, because the success callback sets its
     * length and cover image and then attaches it to the player.
     */
    private TxVideoPlayerController controller;
    private Dialog alertDialogPing;
    private List<HomeVideoBean> videoBeanList = new ArrayList<>();
    /**
     * Id of the video, read from the "id" intent extra. It is sent with the detail, like and
     * comment requests.
     */
    private String videoId = "";
    /**
     * Mirrors the server's like state. It is set from "is_zan" on load and flipped only after a
     * like request succeeds, so thumbVideo can tell which way the state changed.
     */
    private boolean isZan = false;
    /**
     * Local like count: "zan_num" on load, then +1 or -1 for each successful like request.
     */
    private int zanNum = 0;
    /**
     * Local comment count: it starts from "comment_num" and grows by one for each comment the
     * sheet reports.
     */
    private int commentNum = 0;
    private String videoUrl = "";
    /**
     * Id of the linked product, passed as the "id" extra to whichever detail screen bindType
     * picks.
     */
    private String bindId = "";
    /**
     * Product kind from the server. "1" and "3" open a product screen; any other value, including
     * the empty default before loading finishes, makes the card tap do nothing.
     */
    private String bindType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        videoId = getIntent().getStringExtra("id");
        videoPlayerHomeDetails.setPlayerType(NiceVideoPlayer.TYPE_IJK); // IjkPlayer or MediaPlayer
        controller = new TxVideoPlayerController(mContext);
        controller.setTitle("");

        // Sent last, so the controller already exists when the callback uses it.
        getDetail();
    }

    private void getDetail() {
        // Each of the three callbacks dismisses the loading dialog. The success path does it
        // inside the try block before any parsing, so a parse failure still clears it.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.HOME_VIDEO_DATA_DETAIL)
                .addParam("id", videoId)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // Any exception while parsing or applying fields, such as a non-numeric
                        // duration or count, lands in the catch and shows a service error toast.
                        // Fields set before the failing step stay set.
                        try {
                            StyledDialogUtils.getInstance().dismissLoading();
                            // "video_time" is in seconds; for example "15" becomes 15000 ms for
                            // the controller.
                            controller.setLenght(Integer.valueOf(JSONUtils.getNoteJson(data, "video_time")) * 1000L);
                            videoUrl = CommonUtil.getUrl(JSONUtils.getNoteJson(data, "video_url"));
                            videoPlayerHomeDetails.setUp(videoUrl, null);
                            Glide.with((Activity) mContext).load(JSONUtils.getNoteJson(data, "video_url")).into(controller.imageView());
                            videoPlayerHomeDetails.setController(controller);
                            bindId = JSONUtils.getNoteJson(data, "bind_id");
                            bindType = JSONUtils.getNoteJson(data, "bind_type");
                            //点赞
                            if ("0".equals(JSONUtils.getNoteJson(data, "is_zan"))) {
                                imgVideoDetailsCollection.setImageResource(R.mipmap.icon_white_start);
                                isZan = false;
                            } else {
                                isZan = true;
                                imgVideoDetailsCollection.setImageResource(R.mipmap.icon_red_start);
                            }
                            //评论数量
                            if (!TextUtils.isEmpty(JSONUtils.getNoteJson(data, "comment_num"))) {
                                commentNum = Integer.valueOf(JSONUtils.getNoteJson(data, "comment_num"));
                            } else {
                                commentNum = 0;
                            }
                            mTvCommentNum.setText(getValueNum(commentNum));
                            //点赞数量
                            if (!TextUtils.isEmpty(JSONUtils.getNoteJson(data, "zan_num"))) {
                                zanNum = Integer.valueOf(JSONUtils.getNoteJson(data, "zan_num"));
                            } else {
                                zanNum = 0;
                            }
                            mTvZanNum.setText(getValueNum(zanNum));
                            //商品信息

                            String goodsInfo = JSONUtils.getNoteJson(data, "goods_info");
                            ImageUtils.getPic(JSONUtils.getNoteJson(goodsInfo, "thumb"), mImgHomeDetailsPicture,
                                    mContext, R.mipmap.picture_default);
                            mTvProductName.setText(JSONUtils.getNoteJson(goodsInfo, "name"));
                            mTvHomeDetailsPrice.setText("¥" + JSONUtils.getNoteJson(goodsInfo, "price"));
                            // The coupon label is hidden when "coupon_money" is empty; otherwise
                            // it shows the value after the "券¥" prefix.
                            if (TextUtils.isEmpty(JSONUtils.getNoteJson(goodsInfo, "coupon_money"))) {
                                mTvHomeDetailsCoupon.setVisibility(View.GONE);
                            } else {
                                mTvHomeDetailsCoupon.setVisibility(View.VISIBLE);
                                mTvHomeDetailsCoupon.setText("券¥" + JSONUtils.getNoteJson(goodsInfo, "coupon_money"));
                            }
                            mTvCommission.setText("积分" + JSONUtils.getNoteJson(goodsInfo, "commission"));
                        } catch (Exception e) {
                            e.printStackTrace();
                            UIUtils.showToast(getString(R.string.toast_service_error));
                        }


                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        UIUtils.showToast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        UIUtils.showToast(getString(R.string.toast_service_error));
                    }
                });
    }

    /**
     * Formats a count for display. Below 10000 the number is printed as it is; otherwise it is
     * divided by 10000 and printed with one decimal and a "w" suffix. For example, 9999 gives
     * "9999", 15000 gives "1.5w" and 123456 gives "12.3w". The decimal separator follows the
     * default locale.
     */
    private String getValueNum(int num) {
        String valueNum = "";
        if (num < 10000) {
            valueNum = num + "";
        } else {
            float number = num / 10000f;
            valueNum = String.format("%.1f", number) + "w";
        }
        return valueNum;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_video_details;
    }


    /**
     * One handler serves the five bound views: their click listeners pass in the tapped view, and
     * the switch below picks the action by its id.
     */
    @OnClick({R.id.rl_video_details_back, R.id.img_video_details_collection, R.id.img_video_details_ping,
            R.id.img_video_details_share, R.id.relative_video_details_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_video_details_back:
                finish();
                break;
            case R.id.relative_video_details_content:
                // bindType "1" opens OptimizationDetailsActivity and "3" opens
                // TaoBaoDetailsActivity, each with bindId as the "id" extra. Other values are
                // ignored.
                if (bindType.equals("1")) {
                    Intent intent = new Intent(mContext, OptimizationDetailsActivity.class);
                    intent.putExtra("id", bindId);
                    startActivity(intent);
                } else if (bindType.equals("3")) {
                    Intent intent = new Intent(mContext, TaoBaoDetailsActivity.class);
                    intent.putExtra("id", bindId);
                    startActivity(intent);
                }
                break;
            case R.id.img_video_details_collection:
                thumbVideo();
                break;
            case R.id.img_video_details_ping:
                // Opens the comment sheet for this video with the current count. Only the
                // addComment callback is used: it adds one to the local count and redraws it, so
                // 9999 becomes 10000 and shows as "1.0w".
                PopupCommentBottomUtils.getInstance().getShareDialog(HomeVideoDetailsActivity.this,
                        false, videoId, commentNum, new PopupCommentBottomUtils.PopupYearWindowCallBack() {
                            @Override
                            public void addComment() {
                                commentNum++;
                                mTvCommentNum.setText(getValueNum(commentNum));
                            }

                            @Override
                            public void doBack() {

                            }

                            @Override
                            public void doWork(int position) {

                            }
                        });
                break;
            case R.id.img_video_details_share:
                showShareDialog();
                break;
        }
    }

    //点赞和取消
    private void thumbVideo() {
        // The request carries only the video id and no like or unlike direction. The direction
        // shown locally is taken from isZan when the response arrives.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.HOME_VIDEO_ZAN_AND_CANCEL)
                .addParam("video_id", videoId)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        UIUtils.showToast(msg);
                        // On success the icon and count move away from the current isZan: not
                        // liked becomes liked with the count +1, and liked becomes unliked with
                        // the count -1. On error or failure no local state changes.
                        if (!isZan) {
                            zanNum++;
                            isZan = true;
                            imgVideoDetailsCollection.setImageResource(R.mipmap.icon_red_start);
                        } else {
                            isZan = false;
                            zanNum--;
                            imgVideoDetailsCollection.setImageResource(R.mipmap.icon_white_start);
                        }
                        mTvZanNum.setText(getValueNum(zanNum));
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


    //分享
    private void showShareDialog() {
        // Builds a bottom sheet from item_details_share with the share_anim window animation. It
        // spans the full display width, wraps its content height and can be cancelled.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_details_share, null);
        ImageView iv_details_share_delete = view.findViewById(R.id.iv_details_share_delete);
        TextView tv_share_we_chat = view.findViewById(R.id.tv_share_we_chat);
        TextView tv_share_we_chat_moments = view.findViewById(R.id.tv_share_we_chat_moments);
        TextView tv_share_we_chat_phone = view.findViewById(R.id.tv_share_we_chat_phone);

        Dialog dialog = new Dialog(mContext, R.style.dialog01);
        dialog.setContentView(view);
        final Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.share_anim);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // The default display's width in pixels, so the sheet spans the screen.
        layoutParams.width = mContext.getWindowManager().getDefaultDisplay().getWidth();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.setCancelable(true);
        dialog.show();

        // All four views, the close icon and the three share entries, just cancel the dialog.
        iv_details_share_delete.setOnClickListener(v -> {
            dialog.cancel();
        });
        tv_share_we_chat.setOnClickListener(v -> {
            dialog.cancel();
        });
        tv_share_we_chat_moments.setOnClickListener(v -> {
            dialog.cancel();
        });
        tv_share_we_chat_phone.setOnClickListener(v -> {
            dialog.cancel();
        });

    }


    @Override
    protected void onStop() {
        super.onStop();
        // Releases the player held by the manager each time the screen stops, so playback does not
        // go on in the background.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        // When the player manager reports that it consumed the back press, for example by leaving
        // full screen, the activity stays open. Otherwise normal back handling runs.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }
}
