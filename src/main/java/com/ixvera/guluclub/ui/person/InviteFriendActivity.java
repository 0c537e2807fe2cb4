/*
 * Shows the user's invite code, rule text and a horizontal row of poster templates, and lets the
 * user copy the code, share a link, or share or save a poster image. initData queues getCode,
 * whose single POST response fills the rule, the code, the share fields and the template list that
 * CodeAdapter draws. Each poster row renders a QR code of inviteUrl and the code text, so rows
 * bound before the response show empty values until notifyDataSetChanged rebinds them. CodeAdapter
 * and onClick share two pieces of state: the check flags in list, and the viewCut field that the
 * poster share path turns into a bitmap.
 */
package com.ixvera.guluclub.ui.person;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.BitmapUtils;
import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.ScreenUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.base.SystemDir;
import com.ixvera.guluclub.bean.CodeBean;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.popu.PopupShareBottomUtils;
import com.ixvera.guluclub.popu.PopupShareInviteBottomUtils;
import com.ixvera.guluclub.popu.ShareCodePopup;
import com.ixvera.guluclub.util.CommonUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.king.zxing.util.CodeUtils;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class InviteFriendActivity extends BaseActivity {

    @BindView(R.id.view_top)
    View mViewTop;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.tv_copy)
    TextView mTvCopy;
    @BindView(R.id.tv_detail_show)
    TextView mTvDetailShow;
    @BindView(R.id.lay_rule)
    LinearLayout mLayRule;
    @BindView(R.id.tv_rule)
    TextView mTvRule;
    @BindView(R.id.rlv_code)
    RecyclerView mRlvCode;
    @BindView(R.id.lay_url)
    RelativeLayout mLayUrl;
    @BindView(R.id.lay_share)
    RelativeLayout mLayShare;

    /**
     * Row view drawn into the poster image. It is set by a check-icon tap in CodeAdapter and on
     * each bind of the checked row, and is cleared when that row view is bound to another template.
     */
    private View viewCut;

    // 模板数据
    List<CodeBean> list = new ArrayList<>();
    /**
     * Built in initData over the same list instance, so getCode's clear and addAll on list reach
     * it through notifyDataSetChanged.
     */
    CodeAdapter adapter;
    // 邀请码
    String inviteCode;

    /**
     * Empty until getCode succeeds; the link share and the QR code in every poster row read the
     * current value at use time.
     */
    private String inviteUrl = "";
    private String shareTitle = "";
    private String shareDescribe = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_friend;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTransparentForWindow(mContext);
    }

    @Override
    protected void initData() {
        // The request is queued before adapter is assigned below, and onSuccess calls
        // adapter.notifyDataSetChanged.
        getInternetData();
        // 模板列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // Horizontal orientation puts the posters side by side; each one is sized to half the
        // screen width in CodeAdapter.convert.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRlvCode.setLayoutManager(linearLayoutManager);
        adapter = new CodeAdapter(R.layout.item_code, list);
        mRlvCode.setAdapter(adapter);
    }

    private void getInternetData() {
        // Each of getCode's three callback paths dismisses this loading dialog.
        StyledDialogUtils.getInstance().loading(mContext);
        getCode();
    }

    /**
     * Posts to GET_INVITE_CODE_SHARE with no parameters and reads each field from the response
     * JSON by key. If parsing throws, the exception is only printed, and fields assigned before
     * the throw keep their new values.
     */
    private void getCode() {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.GET_INVITE_CODE_SHARE)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String json, String msg) {
                        try {
                            // Dismissed before any parsing, so the dialog closes even when the
                            // code below throws.
                            StyledDialogUtils.getInstance().dismissLoading();
                            String rule = JSONUtils.getNoteJson(json, "rule");
                            inviteCode = JSONUtils.getNoteJson(json, "invite_code");
                            inviteUrl = JSONUtils.getNoteJson(json, "invite_url");
                            shareTitle = JSONUtils.getNoteJson(json, "share_title");
                            shareDescribe = JSONUtils.getNoteJson(json, "share_desc");

                            // 写入规则和邀请码
                            mTvRule.setText(rule);
                            mTvCode.setText(inviteCode);

                            // A null or empty array leaves the current templates in place rather
                            // than clearing them.
                            List lists = JSONUtils.parserArray(json, "list", CodeBean.class);
                            if (lists != null && lists.size() > 0) {
                                list.clear();
                                list.addAll(lists);
                                // Rebinding every row also redraws each QR code and invite-code
                                // label with the new inviteUrl and inviteCode.
                                adapter.notifyDataSetChanged();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // Shows the message that came with the error response.
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }

    /**
     * One handler serves five views, and the view id picks the action;
     * InviteFriendActivity_ViewBinding routes each of these ids here.
     */
    @OnClick({R.id.iv_back, R.id.tv_copy, R.id.tv_img_code, R.id.lay_share, R.id.lay_url})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back: {
                onBackPressed();
                break;
            }
            case R.id.tv_copy: {
                // Copies whatever mTvCode currently shows, which is the layout's own text until
                // getCode sets the code.
                copy(mTvCode.getText().toString());
                break;
            }
            case R.id.tv_img_code: {//展示二维码
                // The callback body is empty, so this popup only displays and reports nothing
                // back.
                ShareCodePopup mDelectDialog = new ShareCodePopup(mContext, new ShareCodePopup.OnShareCodeCallback() {
                    @Override
                    public void onCodeCallback(String code) {

                    }
                });
                // mIvBack serves only as the anchor view; Gravity.CENTER with zero offsets centers
                // the popup in the window.
                mDelectDialog.showAtLocation(mIvBack, Gravity.CENTER, 0, 0);
                break;
            }
            case R.id.lay_share: {
                // A poster can be shared only after one template has check == 1 and its row is
                // bound. Otherwise the share popup is not shown.
                boolean isCheck = false;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getCheck() == 1) {
                        isCheck = true;
                        break;
                    }
                }
                if (!isCheck || viewCut == null) {
                    toast("请选择模板");
                    return;
                }

                // In the callback, positions 1 and 2 share the poster image and position 3 saves
                // it to a file; any other position does nothing.
                PopupShareInviteBottomUtils.getInstance().getShareDialog(mContext, new PopupShareInviteBottomUtils.PopupYearWindowCallBack() {
                    @Override
                    public void doWork(int position) {
                        if (position == 1) { // 微信好友
                            // createBitmapFromView copies the checked row's drawing cache at tap
                            // time, so the shared image matches what the row currently shows.
                            ShareAction shareAction = new ShareAction(mContext);//自定义传入你的Activity
                            //监听回调
                            shareAction.setPlatform(SHARE_MEDIA.WEIXIN)
                                    .withMedia(new UMImage(mContext, createBitmapFromView(viewCut))).setCallback(listener).share();

                        } else if (position == 2) {// 朋友圈
                            ShareAction shareAction = new ShareAction(mContext);//自定义传入你的Activity
                            //监听回调
                            shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                    .withMedia(new UMImage(mContext, createBitmapFromView(viewCut))).setCallback(listener).share();

                        } else if (position == 3) {// 保存本地
                            // The file name is the current time in milliseconds, so each save
                            // writes a new file under SystemDir.DIR_IMAGE.
                            String dirName = SystemDir.DIR_IMAGE + "/" + System.currentTimeMillis() + ".png";
                            // Saving draws the view with loadBitmapFromView into an ARGB_4444
                            // bitmap, while the share branches use the drawing-cache copy from
                            // createBitmapFromView.
                            BitmapUtils.saveBitmap2(loadBitmapFromView(viewCut), dirName);
                            ToastUtils.show(mContext, "保存成功");
                            // 最后通知图库更新
                            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(dirName)));
                            // The scan broadcast makes the media scanner index the new file so it
                            // appears in the gallery.
                            mContext.sendBroadcast(scanIntent);
                        }
                    }

                    @Override
                    public void doBack() {

                    }
                });
                break;
            }
            case R.id.lay_url:
                // Builds a web card from inviteUrl, shareTitle and shareDescribe with the launcher
                // icon as thumbnail; only positions 1 and 2 send it.
                PopupShareBottomUtils.getInstance().getShareDialog(mContext, new PopupShareBottomUtils.PopupYearWindowCallBack() {
                    @Override
                    public void doWork(int position) {
                        UMWeb web = new UMWeb(inviteUrl);
                        web.setTitle(shareTitle);
                        web.setThumb(new UMImage(mContext, R.mipmap.ic_launcher));
                        web.setDescription(shareDescribe);
                        if (position == 1) { // 微信好友
                            ShareAction shareAction = new ShareAction(mContext);//自定义传入你的Activity
                            //监听回调
                            shareAction.setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(listener).share();

                        } else if (position == 2) {// 朋友圈
                            ShareAction shareAction = new ShareAction(mContext);//自定义传入你的Activity
                            //监听回调
                            shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).setCallback(listener).share();
                        }
                    }

                    @Override
                    public void doBack() {

                    }
                });
                break;
        }
    }

    /**
     * One listener serves all four share actions; it toasts on result, error and cancel and does
     * nothing on start.
     */
    UMShareListener listener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            toast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            toast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            toast("分享取消");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result of the share platform's activity to UMShareAPI so the share SDK can
        // finish and call listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns null for a null view. Otherwise it draws the view onto a canvas shifted by the
     * view's scroll offsets, so the scrolled content lands at the bitmap origin. ARGB_4444 stores
     * 2 bytes per pixel, so a 462 by 706 view takes 462 × 706 × 2 = 652,344 bytes.
     */
    public static Bitmap loadBitmapFromView(View view) {
        if (null == view) {
            return null;
        }
        Bitmap screenshot;
        screenshot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(screenshot);
        canvas.translate(-view.getScrollX(), -view.getScrollY());
        view.draw(canvas);
        return screenshot;
    }

    /**
     * 创建Bitmap对象
     *
     * @param v 需要转换的view
     * @return 转换完成的Bitmap对象
     */
    public static Bitmap createBitmapFromView(View v) {
        // The cache is turned on only for this call and turned off again below, so the view keeps
        // no cached bitmap afterwards.
        v.setDrawingCacheEnabled(true);
        v.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        Bitmap bitmap = v.getDrawingCache();
        // A null or recycled cache makes the method return null instead of a bitmap.
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = null;
        } else {
            // Bitmap.createBitmap makes a separate bitmap from the cache before
            // destroyDrawingCache releases the cache below.
            bitmap = Bitmap.createBitmap(bitmap);
        }
        v.destroyDrawingCache();
        v.setDrawingCacheEnabled(false);
        return bitmap;
    }

    private void copy(String content) {
        ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is plain text under a fixed label; only the text matters for pasting.
        ClipData clipData = ClipData.newPlainText("Label", content);
        clipboardManager.setPrimaryClip(clipData);
        toast("复制成功");
    }


    /**
     * Binds each template as a poster: a background image sized to half the screen width, a QR
     * code of inviteUrl and the invite-code text. Tapping a row's check icon leaves only that
     * template checked and records its view in viewCut.
     */
    class CodeAdapter extends BaseQuickAdapter<CodeBean, BaseViewHolder> {
        private List<CodeBean> mList = new ArrayList<>();

        public CodeAdapter(int layoutResId, List<CodeBean> data) {
            super(layoutResId, data);
            // mList is the activity's list itself, so the check flags changed here are the same
            // ones onClick scans before sharing.
            mList = data;
        }

        @Override
        protected void convert(BaseViewHolder helper, CodeBean item) {
            ImageView iv_unquality = helper.getView(R.id.iv_picture);
            ImageView ivCheck = helper.getView(R.id.iv_check);
            ImageView ivCode = helper.getView(R.id.iv_code);
            TextView tvInviteCode = helper.getView(R.id.tv_invite_code);

            FrameLayout framelayout = helper.getView(R.id.lay_top);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) framelayout.getLayoutParams();
            // indexOf compares with equals; only the item at index 0 gets the extra 9dp left
            // margin, and every row gets a 12dp right margin.
            if (mList.indexOf(item) == 0) {
                params.setMargins(DensityUtil.dp2px(9), 0, DensityUtil.dp2px(12), 0);
            } else {
                params.setMargins(0, 0, DensityUtil.dp2px(12), 0);
            }
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) iv_unquality.getLayoutParams();
            // On a 1080px screen at density 3, dp2px(52) is 156, so width = (1080 − 156) / 2 = 462
            // and height = 462 / 17 × 26 = 706.58, truncated to 706.
            int width = (ScreenUtils.getScreenWidth(mContext) - DensityUtil.dp2px(52)) / 2;
            int height = (int) ((Float.valueOf(width) / 17) * 26); // 背景图宽高比17:26
            layoutParams.width = width;
            layoutParams.height = height;
            iv_unquality.setLayoutParams(layoutParams);
            ImageUtils.getPic(CommonUtil.getUrl(item.getImg()), iv_unquality, mContext);

            // A 100dp QR code of inviteUrl with the launcher icon as logo, rebuilt on every bind.
            ivCode.setImageBitmap(CodeUtils.createQRCode(inviteUrl, DensityUtil.dp2px(100), BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher)));
            tvInviteCode.setText("邀请码：" + inviteCode);

            if (item.getCheck() == 1) {
                ivCheck.setImageResource(R.mipmap.icon_kuang_you);
                // With several checked items, viewCut ends up as the last checked row that was
                // bound.
                viewCut = framelayout;
            } else {
                ivCheck.setImageResource(R.mipmap.icon_kuang_wu);
                // A recycled row view now showing an unchecked template must stop being the poster
                // source; views of other rows are left alone.
                if (viewCut == framelayout) {
                    viewCut = null;
                }
            }
            // A new listener is set on each bind, capturing the current item and holder.
            ivCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).setCheck(0);
                    }
                    item.setCheck(1);
                    // This finds the same lay_top view as framelayout. Setting it here lets
                    // lay_share work at once, and the full rebind then updates every check icon.
                    viewCut = helper.itemView.findViewById(R.id.lay_top);
                    notifyDataSetChanged();
                }
            });
        }
    }

}
