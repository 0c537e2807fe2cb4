/*
 * Opens the PictureSelector gallery or camera from an Activity with fixed settings: images load
 * through GlideEngine, compression is on with files under 100 KB left as they are, and GIFs are
 * off. The methods differ only in media type, grid columns, single or multiple choice, cropping
 * and request code. Each call returns at once; the chosen media come back through the Activity's
 * onActivityResult under the request code, so the caller must handle that code there. Items passed
 * in the list are shown as already selected.
 */
package com.ixvera.guluclub.util;

import android.app.Activity;

import com.ixvera.guluclub.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册选择及拍照工具类
 */
public class PhotoSelectSingleUtile {
    /**
     * Public and mutable: every gallery method reads it at call time, so changing it alters the
     * cap for all later calls; the camera method uses its own cap of 1.
     */
    public static int mMaxSelectNum = 9;

    /**
     * The only overload taking a media type, so it may also list videos; it uses three columns,
     * records up to 30 seconds, lists videos between 3 and 30 seconds, and returns under
     * PictureConfig.CHOOSE_REQUEST.
     */
    public static void selectPhoto(Activity activity, int mimeType, List<LocalMedia> selectPictures) {
        // A null list is replaced with an empty one so selectionMedia always receives a list; the
        // caller's own variable stays null, and results arrive only through onActivityResult.
        if (selectPictures == null) {
            selectPictures = new ArrayList<LocalMedia>();
        }
        // 进入相册
        PictureSelector.create(activity)
                .openGallery(mimeType)
                .theme(R.style.picture_default_style)
                .maxSelectNum(mMaxSelectNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .imageEngine(GlideEngine.createGlideEngine())
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .selectionMedia(selectPictures)// 是否传入已选图片
                .minimumCompressSize(100)//小于100kb的图片不压缩
                .videoQuality(1)// 视频录制质量 0 or 1
                .videoMaxSecond(30)// 显示多少秒以内的视频or音频也可适用
                .videoMinSecond(3)// 显示多少秒以内的视频or音频也可适用
                .recordVideoSecond(30)//录制视频秒数
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code

    }

    /**
     * Image-only multi-select with four columns and no video limits; the result comes back under
     * PictureConfig.CHOOSE_REQUEST, like the mime-type overload, so the two cannot be told apart
     * by code.
     */
    public static void selectPhoto(Activity activity, List<LocalMedia> selectPictures) {
        if (null == selectPictures) {
            selectPictures = new ArrayList<>();
        }
        // 进入相册
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(mMaxSelectNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .imageEngine(GlideEngine.createGlideEngine())
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .selectionMedia(selectPictures)// 是否传入已选图片
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code

    }

    /**
     * Same picker as the two-argument overload, but the caller chooses the request code, which
     * lets one Activity tell several pickers apart in onActivityResult; compression is set through
     * isCompress here rather than compress.
     */
    public static void selectPhoto(Activity activity, List<LocalMedia> selectPictures, int code) {
        if (null == selectPictures) {
            selectPictures = new ArrayList<LocalMedia>();
        }
        // 进入相册
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(mMaxSelectNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .imageEngine(GlideEngine.createGlideEngine())
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .enableCrop(false)// 是否裁剪
                .isCompress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .selectionMedia(selectPictures)// 是否传入已选图片
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(code);//结果回调onActivityResult code

    }

    /**
     * 只能选择一张头像
     */
    public static void selectSinglePhoto(Activity activity, List<LocalMedia> selectPictures, int code) {
        // SINGLE selection mode returns one image, with cropping off, under the caller's request
        // code; an existing selection passed in is still shown as chosen.
        if (null == selectPictures) {
            selectPictures = new ArrayList<LocalMedia>();
        }
        // 进入相册
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(mMaxSelectNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .imageEngine(GlideEngine.createGlideEngine())
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .selectionMedia(selectPictures)// 是否传入已选图片
                .minimumCompressSize(100)//小于100kb的图片不压缩
                .forResult(code);//结果回调onActivityResult code

    }

    /**
     * 只能选择一张照片
     */
    public static void selectSinglePhoto(Activity activity, List<LocalMedia> selectPictures,
                                         boolean isCrop,int code) {
        // Like the other single-image picker, but isCrop decides whether the chosen image goes to
        // the cropper; when cropping, the frame can be resized freely and the uCrop bottom toolbar
        // is hidden.
        if (null == selectPictures) {
            selectPictures = new ArrayList<LocalMedia>();
        }
        // 进入相册
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(mMaxSelectNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .imageEngine(GlideEngine.createGlideEngine())
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .enableCrop(isCrop)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .selectionMedia(selectPictures)// 是否传入已选图片
                .minimumCompressSize(100)//小于100kb的图片不压缩
                .forResult(code);//结果回调onActivityResult code

    }

    /**
     * Skips the gallery and opens the camera directly, capped at one image, and returns the photo
     * under the caller's code; unlike the gallery methods, it passes no previously selected media.
     */
    public static void cameraPhoto(Activity activity, int code) {
        // 直接打开相机拍照
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .imageEngine(GlideEngine.createGlideEngine())
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .openClickSound(false)
                .previewEggs(false)
                .minimumCompressSize(100)//小于100kb的图片不压缩
                .videoMaxSecond(15)
                .videoMinSecond(1)
                .forResult(code);//结果回调onActivityResult code

    }
}
