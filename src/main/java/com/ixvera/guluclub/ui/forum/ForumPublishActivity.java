/*
 * Lets a user compose and publish a forum post with text, a category, one cover image and either
 * up to nine photos or a single video. Media chosen through PictureSelector comes back in
 * onActivityResult, which fills mSelectList and mCoverList for the two grid adapters. Submitting
 * runs a chain of asynchronous requests, each started from the previous success callback: the
 * cover upload, then either the photo upload or temporary OSS credentials followed by the video
 * upload, and finally the publish request built from the fields those steps filled in. The
 * category dialog opens only after two sub-category lists have both loaded.
 */
package com.ixvera.guluclub.ui.forum;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.allen.library.SuperTextView;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.LogUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.guluclub.MyApplication;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.Const;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.bean.BigTypeBean;
import com.ixvera.guluclub.bean.ForumSmallType;
import com.ixvera.guluclub.bean.ImageBean;
import com.ixvera.guluclub.bean.MessageEvent;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.popu.PopupForumTypeBottomUtils;
import com.ixvera.guluclub.ui.layoutmanager.FullyGridLayoutManager;
import com.ixvera.guluclub.ui.order.adapter.GridImageAdapter;
import com.ixvera.guluclub.util.DateUtils;
import com.ixvera.guluclub.util.FileUtil;
import com.ixvera.guluclub.util.GlideEngine;
import com.ixvera.guluclub.util.PhotoSelectSingleUtile;
import com.ixvera.guluclub.widge.StatusBarHeightView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnItemClickListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ForumPublishActivity extends BaseActivity {

    @BindView(R.id.sbv_top)
    StatusBarHeightView mSbvTop;
    @BindView(R.id.lay_picture)
    LinearLayout mLayPicture;
    @BindView(R.id.iv_picture)
    ImageView mIvPicture;
    @BindView(R.id.lay_video)
    LinearLayout mLayVideo;
    @BindView(R.id.iv_video)
    ImageView mIvVideo;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Grid adapter for the main media; it shares the mSelectList reference, so clearing that list
     * and notifying the adapter empties the grid without calling setList again.
     */
    private GridImageAdapter mPhotoAdapter;
    @BindView(R.id.tv_forum_type)
    SuperTextView mTvForumType;
    @BindView(R.id.rv_cover)
    RecyclerView rvCover;
    /**
     * Grid adapter for the single cover image, capped at one item in initCover.
     */
    private GridImageAdapter mCoverAdapter;
    /**
     * Opens the single-photo picker for the cover with request code 1001, which onActivityResult
     * matches to refill mCoverList.
     */
    private GridImageAdapter.onAddPicClickListener onCoverPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PhotoSelectSingleUtile.selectPhoto(mContext,mCoverList,1001);
        }
    };
    /**
     * Post mode: 1 means photos and 2 means video. It picks the picker's mime type and limit, the
     * upload branch after the cover, and the "type" parameter sent on publish.
     */
    private int currentType = 1;
    /**
     * Field holding no value that the shown code reads or writes.
     */
    private String mPhotos = "";
    private List<LocalMedia> mSelectList = new ArrayList<>();
    /**
     * Set from two places: the background thumbnail thread in onActivityResult and the cover
     * re-upload in upLoadImage. It is not sent with the publish request.
     */
    private String videoImageUrl = "";
    /**
     * Video duration as reported by LocalMedia; upLoadStringData divides it by 1000 before
     * sending.
     */
    private Long videoTime = 0L;
    /**
     * OSS object key of the uploaded video, set in uploadVideo's success callback just before
     * publishing.
     */
    private String videoUrl = "";
    /**
     * Comma-joined server ids of the uploaded photos, sent as "banner" in photo mode.
     */
    private String photoUrl = "";
    /**
     * Comma-joined server id(s) of the uploaded cover, sent as "thumb".
     */
    private String mCover = "";
    private List<LocalMedia> mCoverList = new ArrayList<>();

    @BindView(R.id.edt_content)
    EditText mEdtContent;
    @BindView(R.id.btn_forum_subit)
    Button mBtnForumSubit;

    /**
     * Opens the main picker with a limit that depends on the mode. The limit is a static field on
     * PhotoSelectSingleUtile, so it is set again before every pick instead of once.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            if (currentType == 1) {
                // Photo mode allows nine images and uses CHOOSE_REQUEST, so onActivityResult
                // handles the result.
                PhotoSelectSingleUtile.mMaxSelectNum = 9;
                PhotoSelectSingleUtile.selectPhoto(mContext, mSelectList, PictureConfig.CHOOSE_REQUEST);
            } else {
                // Video mode allows one video. This overload takes no request code, so the result
                // is assumed to come back under CHOOSE_REQUEST, where the currentType == 2 branch
                // handles it.
                PhotoSelectSingleUtile.mMaxSelectNum = 1;
                PhotoSelectSingleUtile.selectPhoto(mContext, PictureMimeType.ofVideo(), mSelectList);
            }
        }
    };



    @Override
    protected int getLayoutId() {
        return R.layout.activity_forum_publish;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the subscription lasts for the
        // activity's lifetime.
        EventBus.getDefault().register(this);
        initTitle("我的发布");
    }

    /**
     * Sets up the main media grid with an add tile and a preview on tap, then sets up the cover
     * grid.
     */
    @Override
    protected void initData() {
        // Turning off nested scrolling and using FullyGridLayoutManager let the grid measure its
        // full height inside the page's scrolling parent, three columns wide.
        mRecyclerView.setNestedScrollingEnabled(false);
        PhotoSelectSingleUtile.mMaxSelectNum = 9;
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mPhotoAdapter = new GridImageAdapter(mContext, onAddPicClickListener);
        mPhotoAdapter.setList(mSelectList);
        mPhotoAdapter.setImageRes(R.mipmap.icon_add_banner);
        // Starts at nine because the screen opens in photo mode; onClick changes it to 1 or back
        // to 9 when the mode changes.
        mPhotoAdapter.setSelectMax(PhotoSelectSingleUtile.mMaxSelectNum);
        mRecyclerView.setAdapter(mPhotoAdapter);
        // Tapping a thumbnail opens a preview whose kind follows the item's mime type.
        mPhotoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The guard skips the preview when the list is empty, so mSelectList.get(position)
                // is not called on it.
                if (mSelectList.size() > 0) {
                    LocalMedia media = mSelectList.get(position);
                    int mimeType = PictureMimeType.getMimeType(media.getMimeType());
                    switch (mimeType) {
                        // A video plays from getAndroidQToPath when that is non-empty and
                        // otherwise from the plain path.
                        case PictureConfig.TYPE_VIDEO:
                            // 预览视频
                            PictureSelector.create(ForumPublishActivity.this)
                                    .themeStyle(R.style.picture_default_style)
                                    .externalPictureVideo(TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath());
                            break;
                        case PictureConfig.TYPE_AUDIO:
                            // 预览音频
                            PictureSelector.create(ForumPublishActivity.this)
                                    .externalPictureAudio(PictureMimeType.isContent(media.getPath()) ? media.getAndroidQToPath() : media.getPath());
                            break;
                        // Any other type is treated as an image and opens the full-screen preview
                        // at the tapped position across the whole list.
                        default:
                            // 预览图片
                            PictureSelector.create(ForumPublishActivity.this)
                                    .themeStyle(R.style.picture_default_style) // xml设置主题
                                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED).isNotPreviewDownload(true)// 预览图片长按是否可以下载
                                    .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                                    .openExternalPreview(position, mSelectList);
                            break;
                    }
                }
            }
        });

        // The cover grid is built after the main grid; both use the same layout setup with a
        // different add icon and limit.
        initCover();

    }

    /**
     * Sets up the cover grid: three columns, at most one item, and a tap-to-preview handler that
     * reads from mCoverList.
     */
    private void initCover() {
        rvCover.setNestedScrollingEnabled(false);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        rvCover.setLayoutManager(manager);
        mCoverAdapter = new GridImageAdapter(mContext, onCoverPicClickListener);
        mCoverAdapter.setList(mSelectList);
        mCoverAdapter.setImageRes(R.mipmap.ic_cover);
        // A limit of one makes the adapter hide the add tile once a cover is chosen, so only one
        // cover can be picked.
        mCoverAdapter.setSelectMax(1);
        rvCover.setAdapter(mCoverAdapter);
        mCoverAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (mCoverList.size() > 0) {
                    LocalMedia media = mCoverList.get(position);
                    int mimeType = PictureMimeType.getMimeType(media.getMimeType());
                    switch (mimeType) {
                        case PictureConfig.TYPE_VIDEO:
                            // 预览视频
                            PictureSelector.create(ForumPublishActivity.this)
                                    .themeStyle(R.style.picture_default_style)
                                    .externalPictureVideo(TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath());
                            break;
                        case PictureConfig.TYPE_AUDIO:
                            // 预览音频
                            PictureSelector.create(ForumPublishActivity.this)
                                    .externalPictureAudio(PictureMimeType.isContent(media.getPath()) ? media.getAndroidQToPath() : media.getPath());
                            break;
                        default:
                            // 预览图片
                            PictureSelector.create(ForumPublishActivity.this)
                                    .themeStyle(R.style.picture_default_style) // xml设置主题
                                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED).isNotPreviewDownload(true)// 预览图片长按是否可以下载
                                    .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                                    .openExternalPreview(position, mCoverList);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Results are only handled when resultCode is RESULT_OK; a cancelled picker leaves both lists
     * as they were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request code PictureConfig.CHOOSE_REQUEST returns the main media selection and
                // 1001 returns the cover.
                // Both replace their list with a new one and hand it back to the adapter.
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    mSelectList = PictureSelector.obtainMultipleResult(data);

                    // In video mode, extra data about the single chosen video is taken before the
                    // grid is refreshed.
                    if (currentType == 2){ // 视频
                        // Thumbnail extraction and the file write run on a plain background
                        // thread, so the main thread is not blocked while the frame is decoded.
                        new Thread(){
                            @Override
                            public void run() {
                                // Resolves the readable file path for the item, which
                                // createVideoThumbnail needs instead of a content URI.
                                String url = MyApplication.selectPhotoShow(mContext,mSelectList.get(0));
                                Bitmap image = ThumbnailUtils.createVideoThumbnail(url, MediaStore.Video.Thumbnails.MINI_KIND);
                                // Saves the thumbnail under the "LocalLife" folder name and keeps
                                // the returned value in videoImageUrl.
                                videoImageUrl = FileUtil.saveBitmap(mContext,"LocalLife",image);
                            }
                        }.start();
                        // Read on the main thread straight from the picker result; it does not
                        // depend on the thumbnail thread finishing.
                        videoTime = mSelectList.get(0).getDuration();
                    }
                    // setList is required because the line above replaced mSelectList with a new
                    // list object; the adapter would otherwise keep showing the old one.
                    mPhotoAdapter.setList(mSelectList);
                    mPhotoAdapter.notifyDataSetChanged();
                    break;
                case 1001:
                    // The cover list object is also replaced, so it is handed to the cover adapter
                    // again.
                    mCoverList = PictureSelector.obtainMultipleResult(data);
                    mCoverAdapter.setList(mCoverList);
                    mCoverAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Dispatches taps on the two mode toggles, the category row and the submit button.
     */
    @OnClick({R.id.lay_picture, R.id.lay_video, R.id.tv_forum_type, R.id.btn_forum_subit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_picture:
                // Tapping the active mode does nothing, so the current selection is kept.
                if (currentType == 1){
                    return;
                }
                // Photo mode lets the grid show up to nine items and makes the photo toggle the
                // checked one.
                mPhotoAdapter.setSelectMax(9);
                mIvPicture.setImageResource(R.mipmap.icon_xuan_ok);
                mIvVideo.setImageResource(R.mipmap.icon_choose_wu);
                // Switching modes drops media picked in the other mode, so a post never mixes
                // photos and a video.
                if (currentType == 2 && mSelectList.size() > 0){ // 切换时将之前选择的删除
                    mSelectList.clear();
                    mPhotoAdapter.notifyDataSetChanged();
                }
                currentType = 1;
                break;
            case R.id.lay_video:
                if (currentType == 2){
                    return;
                }
                // Video mode limits the grid to one item, matching the single-video picker limit
                // set in onAddPicClickListener.
                mPhotoAdapter.setSelectMax(1);
                mIvPicture.setImageResource(R.mipmap.icon_choose_wu);
                mIvVideo.setImageResource(R.mipmap.icon_xuan_ok);
                if (currentType == 1 && mSelectList.size() > 0){ // 切换时将之前选择的删除
                    mSelectList.clear();
                    mPhotoAdapter.notifyDataSetChanged();
                }
                currentType = 2;
                break;
            case R.id.tv_forum_type:
                // The category list is built once per screen. Later taps reuse typeBeans, and the
                // first tap starts both sub-category requests, whose callbacks open the dialog.
                if (typeBeans.size() > 0){
                    setTypeDialog();
                }else{
                    getForumLookType();
                    getForumLoveType();
                }
                break;
            // Checks run in order, and the first failure shows a toast and returns: content text,
            // then media, then category, then cover. Only when all pass does the upload chain
            // start.
            case R.id.btn_forum_subit:
                if (TextUtils.isEmpty(mEdtContent.getText().toString())){
                    toast("内容不能为空");
                    return;
                }
                if (mSelectList.size() == 0){
                    toast("请上传图片或者视频");
                    return;
                }

                // sTypeId stays empty until a sub-category is chosen in the dialog callback in
                // setTypeDialog.
                if (TextUtils.isEmpty(sTypeId)){
                    toast("请选择所属分类");
                    return;
                }
                if (mCoverList.size() == 0){
                    toast("请选择封面");
                    return;
                }
                // The first step of the chain: the cover is always uploaded first, because its
                // success callback decides the next step from currentType.
                uploadCover();
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the background thread started in getOOSContent. It builds an OSS client from the
     * temporary credentials, then starts the cover re-upload and the video upload without waiting
     * for the first.
     */
    private void initAliOOS(String domain,String bucket,String accessKeyId,String accessKeySecret,String securityToken) {
        // Temporary STS credentials from the server; the access key id, key secret and security
        // token are passed in the order the provider's constructor expects.
        OSSStsTokenCredentialProvider stsTokenCredentialProvider = new OSSStsTokenCredentialProvider(accessKeyId,accessKeySecret,securityToken
        );

        // 60000 ms connection and socket timeouts, at most five requests at once, and up to three
        // retries on error.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(60000); // 连接超时
        conf.setSocketTimeout(60000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(3);

        // The application context is used so the client does not hold a reference to this
        // activity.
        OSS oss = new OSSClient(getApplicationContext(),domain, stsTokenCredentialProvider, conf);
        upLoadImage();
        // Only the first selected item is uploaded, because video mode limits the selection to
        // one. The last argument is a plain number that uploadVideo does not use.
        uploadVideo(oss,bucket, MyApplication.selectPhotoShow(mContext,mSelectList.get(0)), 1000);
    }

    /**
     * Fetches the OSS endpoint, bucket and temporary credentials from the app server, then
     * continues the video branch off the main thread.
     */
    private void getOOSContent() {
        StyledDialogUtils.getInstance().loading(ForumPublishActivity.this);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.USER_GET_OOS)
                .post().build().enqueue(this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                try {
                    // Each value is read by key from the response JSON; a parse exception is
                    // caught below and only printed, so the chain stops with the loading dialog
                    // still shown.
                    String domain = JSONUtils.getNoteJson(data,"domain");
                    String bucket = JSONUtils.getNoteJson(data,"bucket");
                    String SecurityToken = JSONUtils.getNoteJson(data,"SecurityToken");
                    String AccessKeyId = JSONUtils.getNoteJson(data,"AccessKeyId");
                    String AccessKeySecret = JSONUtils.getNoteJson(data,"AccessKeySecret");
                    // initAliOOS is started on a new thread, and uploadVideo switches back to the
                    // UI thread for its UI work.
                    new Thread(new Runnable(){
                        @Override
                        public void run() {
                            initAliOOS(domain,bucket,AccessKeyId,AccessKeySecret,SecurityToken);
                        }
                    }).start();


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
            }
        });
    }

    /**
     * Uploads the video file to OSS under a date-based key. On success it saves the key in
     * videoUrl and publishes the post on the UI thread.
     */
    private void uploadVideo(OSS oss,String bucket, String path,long vervcode) {
        // The method is reached from a background thread, so the loading dialog has to be shown
        // through runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                StyledDialogUtils.getInstance().loading(mContext);
            }
        });
        // 构造上传请求。
        File file = new File(path);
        // The file name passed here is only a starting key; setObjectKey below replaces it with
        // the generated path.
        PutObjectRequest put = new PutObjectRequest(bucket, file.getName(), path);
        // The suffix keeps the dot: for a path ending "clip.mp4", lastIndexOf finds the last dot
        // and substring gives ".mp4". With no dot in the path, the index is -1 and substring
        // throws.
        int index = file.getPath().lastIndexOf(".");
        String suffix = file.getPath().substring(index);
        // The key is "video/", a date folder from dateToStrLong2, a slash, a name from systemData,
        // and the original extension, so uploads are grouped by date.
        String pathName = "video/" + DateUtils.dateToStrLong2(DateUtils.getNowDate()) + "/" + DateUtils.systemData() + suffix;
        put.setObjectKey(pathName);


        // 异步上传时可以设置进度回调。
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            // Per-request flag, so the loading dialog is opened on the first progress report only
            // and not on every update.
            private boolean shown = false;

            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                if (!shown) {
                    shown = true;
                    StyledDialogUtils.getInstance().loading(mContext);
                }

            }
        });
        // asyncPutObject returns at once; the result arrives in these callbacks on a thread the
        // SDK owns.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.i("videoSuccess", result.toString());
                // The object key, not a full URL, is what the publish request sends as video_url.
                videoUrl = pathName;
                // upLoadStringData reads views and shows dialogs, so it is run on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        upLoadStringData();
                    }
                });

            }
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // On failure the chain stops here and the post is not submitted. The SDK calls
                // back on its own thread, so the toast is shown on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        toast("云视频上传失败");
                        StyledDialogUtils.getInstance().dismissLoading();
                    }
                });

            }
        });


    }

    /**
     * Photo-mode step after the cover upload: sends every selected image in one multipart request,
     * then publishes with the returned ids.
     */
    private void dealPhoto() {
        StyledDialogUtils.getInstance().loading(ForumPublishActivity.this);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder().url(NetUrlUtils.UPLOAD_PHOTO);
        // Each item becomes one "file[]" part named after its resolved file, so the server
        // receives them as an array in selection order.
        for (int i = 0; i < mSelectList.size(); i++) {
            builder.addFile("file[]", "" + new File(MyApplication.selectPhotoShow(mContext,
                    mSelectList.get(i))).getName(),
                    new File(MyApplication.selectPhotoShow(mContext, mSelectList.get(i))));
            LogUtils.e("TAG", "getName=" + new File(MyApplication.selectPhotoShow(mContext, mSelectList.get(i))).getName());
        }
        builder.post().build().enqueue(this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                try {
                    // The response is parsed as a list of ImageBean, and each entry's id is joined
                    // below.
                    List<ImageBean> imgs = JSONUtils.jsonString2Beans(data, ImageBean.class);
                    // Ids are joined with commas and the last comma is then removed: ids 12, 15
                    // and 20 give "12,15,20," and then "12,15,20". An empty response gives an
                    // empty string, and the length check skips the removal.
                    StringBuffer imgsID = new StringBuffer("");
                    for (int i = 0; i < imgs.size(); i++) {
                        imgsID.append(imgs.get(i).getId());
                        imgsID.append(",");
                    }
                    if (imgsID.toString().length() > 0) {
                        imgsID.delete(imgsID.length() - 1, imgsID.length());
                    }
                    photoUrl = imgsID.toString();
                    // Publishing starts only after photoUrl is set, so the banner parameter is
                    // filled.
                    upLoadStringData();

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

    /**封面上传*/
    private void uploadCover() {
        // Uploads the chosen cover through the same photo endpoint, keeps the returned ids in
        // mCover, and picks the next step of the chain by mode.
        StyledDialogUtils.getInstance().loading(ForumPublishActivity.this);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder().url(NetUrlUtils.UPLOAD_PHOTO);
        for (int i = 0; i < mCoverList.size(); i++) {
            builder.addFile("file[]", "" + new File(MyApplication.selectPhotoShow(mContext,
                    mCoverList.get(i))).getName(),
                    new File(MyApplication.selectPhotoShow(mContext, mCoverList.get(i))));
            LogUtils.e("TAG", "getName=" + new File(MyApplication.selectPhotoShow(mContext, mCoverList.get(i))).getName());
        }
        builder.post().build().enqueue(this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                try {
                    // Only one cover can be selected, so this usually yields a single id with no
                    // comma.
                    List<ImageBean> imgs = JSONUtils.jsonString2Beans(data, ImageBean.class);
                    StringBuffer imgsID = new StringBuffer("");
                    for (int i = 0; i < imgs.size(); i++) {
                        imgsID.append(imgs.get(i).getId());
                        imgsID.append(",");
                    }
                    if (imgsID.toString().length() > 0) {
                        imgsID.delete(imgsID.length() - 1, imgsID.length());
                    }
                    mCover = imgsID.toString();
                    // Photo mode goes on to the multipart photo upload; video mode goes on to
                    // fetch OSS credentials for the video upload.
                    if (currentType == 1){
                        dealPhoto();
                    }else {
                        getOOSContent();
                    }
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

    /**
     * Resolves a content URI string to a file path by querying the media store's DATA column and
     * reading it from the first row.
     */
    public static String returnUri(Activity context, String fileUrl) {
        Uri filePathUri = Uri.parse(fileUrl);
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        // managedQuery gives the cursor to the Activity to manage, so it is not closed here.
        Cursor cursor = context.managedQuery(filePathUri, filePathColumn, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        // Moves to the first row before reading, since a new cursor sits before it.
        cursor.moveToFirst();
        // 最后根据索引值获取图片路径
        return cursor.getString(column_index);
    }

    /**
     * Uploads the cover image again through the photo endpoint and keeps the first returned id in
     * videoImageUrl. It is called from the background thread in initAliOOS.
     */
    private void upLoadImage() {
        StyledDialogUtils.getInstance().loading(ForumPublishActivity.this);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder().url(NetUrlUtils.UPLOAD_PHOTO);
        // Only the first cover is sent; submit already required mCoverList to be non-empty.
        String path = MyApplication.selectPhotoShow(mContext,mCoverList.get(0));
        builder.addFile("file[]", "" + new File(
                path).getName(),
                new File(path));
        builder.post().build().enqueue(this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // The response is parsed and get(0) is read directly, with no empty check or try
                // block.
                List<ImageBean> imgs = JSONUtils.jsonString2Beans(data, ImageBean.class);
                videoImageUrl = imgs.get(0).getId();
            }

            @Override
            public void onError(int code, String msg) {
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
            }
        });
    }


    @Subscribe
    public void onMessageEvent(MessageEvent messageEvent) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register call in onCreate, so the bus stops delivering to
        // a destroyed activity.
        EventBus.getDefault().unregister(this);
    }



    /**
     * Last step of both branches: sends the text, cover ids, category and either the photo ids or
     * the video key and length. On success it opens the checking screen and broadcasts the publish
     * event.
     */
    private void upLoadStringData() {
        StyledDialogUtils.getInstance().loading(this);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder();
        // Fields common to both modes; currentType is sent as text, "1" or "2".
        builder.url(NetUrlUtils.FORUM_TIP_PUBLISH)
                // 1图文2视频
                .addParam("type", currentType + "")
                // 内容
                .addParam("content", mEdtContent.getText().toString())
                // 封面
                .addParam("thumb", mCover)
                .addParam("cid", sTypeId);
        if (currentType == 1){ // 图片
            builder.addParam("banner", photoUrl);
        }else{
            // The duration is divided by 1000 and cast to int, which drops the remainder: 15300
            // becomes 15.
            builder.addParam("time", (int)(videoTime / 1000))
                    .addParam("video_url", videoUrl);
        }

        // Uses mContext for the request; the other calls in this class pass the activity itself.
        builder.post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        toast(msg);

                        // The checking screen is started before finish(), so the user moves
                        // straight to it when this screen closes.
                        startActivity(new Intent(mContext,ForumCheckingActivity.class));
                        // The event lets other screens that subscribe to it react to the new post.
                        EventBus.getDefault().post(new MessageEvent(Const.isTipPublish));
                        finish();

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

    /**
     * Opens the bottom category picker over typeBeans. Only the selected sub-category's text and
     * id are kept; the big category values passed to doWork are ignored.
     */
    private void setTypeDialog() {
        PopupForumTypeBottomUtils.getInstance().getShareDialog(mContext,typeBeans,new PopupForumTypeBottomUtils.PopupYearWindowCallBack() {


            @Override
            public void doBack() {

            }

            @Override
            public void doWork(String bigTypeText,String bigTypeID,String smallTypeText,String smallTypeID) {
                // Shows the chosen sub-category on the right side of the category row as
                // confirmation.
                mTvForumType.setRightString(smallTypeText);
                // Setting this is what lets the category check in the submit handler pass.
                sTypeId = smallTypeID;

            }
        });
    }

    //论坛小分类
    private boolean isLookOk = false;
    /**
     * Loads the sub-categories of group "1" into the shared Const.listLook and, if the other list
     * has already arrived, builds the dialog data.
     */
    private void getForumLookType() {
        StyledDialogUtils.getInstance().loading(mContext);
        // pid picks the parent group ("1" here, "2" in getForumLoveType); both requests send type
        // "2".
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.GET_FORUM_SMALL_TYPE)
                .addParam("pid","1").addParam("type","2")
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                try {
                    // The flag is set before parsing, so a parse exception still counts this
                    // request as done.
                    isLookOk = true;
                    List<ForumSmallType> lookBeans = JSONUtils.jsonString2Beans(data, ForumSmallType.class);
                    // The shared list is replaced only when the response has entries; an empty or
                    // null result leaves the previous contents in Const.listLook.
                    if (lookBeans != null && lookBeans.size() > 0){
                        Const.listLook.clear();
                        Const.listLook.addAll(lookBeans);
                    }

                    if (isLoveOk){
                        setBigTypeData();
                    }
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
    //论坛小分类
    private boolean isLoveOk = false;
    /**
     * Same as getForumLookType for parent group "2", filling Const.listNewLove. Whichever of the
     * two requests finishes second calls setBigTypeData.
     */
    private void getForumLoveType() {
        StyledDialogUtils.getInstance().loading(mContext);
        // Both requests show the loading dialog, and each success dismisses it, so the dialog can
        // close before the other request finishes.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.GET_FORUM_SMALL_TYPE)
                .addParam("pid","2").addParam("type","2")
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                try {
                    isLoveOk = true;
                    List<ForumSmallType> loveBeans = JSONUtils.jsonString2Beans(data, ForumSmallType.class);
                    if (loveBeans != null && loveBeans.size() > 0){
                        Const.listNewLove.clear();
                        Const.listNewLove.addAll(loveBeans);
                    }
                    // isLookOk starts false, so this branch runs only after getForumLookType has
                    // also succeeded.
                    if (isLookOk){
                        setBigTypeData();
                    }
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

    /**
     * Top-level groups for the category dialog; it stays empty until both sub-category requests
     * succeed, and onClick checks its size to decide whether to fetch.
     */
    private List<BigTypeBean> typeBeans = new ArrayList<>();

    /**
     * Id of the chosen sub-category, sent as "cid"; an empty value blocks submission.
     */
    private String sTypeId = "";

    /**
     * 设置数据源
     */
    private void setBigTypeData() {
         // Builds exactly two groups in a fixed order: index 0 is the "1" group, checked by
         // default, and index 1 is the "2" group.
         for (int i =0;i < 2 ;i++){
            BigTypeBean bigTypeBean = new BigTypeBean();
            if (i == 0 ){
                bigTypeBean.setTypeName("看一看");
                bigTypeBean.setCheck(1);
                bigTypeBean.setId("1");
                // The group holds the shared Const list itself, so later changes to that list show
                // up in the dialog.
                bigTypeBean.setTypeBeanList(Const.listLook);
            }else{
                bigTypeBean.setTypeName("表白墙");
                bigTypeBean.setCheck(0);
                bigTypeBean.setId("2");
                bigTypeBean.setTypeBeanList(Const.listNewLove);
            }
            // Appends to typeBeans rather than replacing it; the size check in onClick relies on
            // the list being filled here.
            typeBeans.add(bigTypeBean);
        }
        // Opens the dialog straight away, so the tap that started loading ends with the picker
        // shown.
        setTypeDialog();

    }
}
