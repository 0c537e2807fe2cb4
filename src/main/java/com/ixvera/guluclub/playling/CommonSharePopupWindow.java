/*
 * Bottom-anchored share popup that can show a supplied picture and turns a tapped share row into a
 * bitmap for the caller. init inflates the layout, wires the rows, and sets the window size,
 * outside-touch dismissal and background. Each share row dismisses the popup, puts mBitmap back
 * into ivBackground, renders llytSnapShot through loadBitmapFromView and hands that bitmap to the
 * matching OnButtonClickListener method. getShareContent separately measures and lays out
 * llytShareContent to capture it through its drawing cache.
 */
package com.ixvera.guluclub.playling;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.ixvera.guluclub.R;

public class CommonSharePopupWindow extends PopupWindow {

    private Context mContext;
    private View mView;
    private LinearLayout llPop;
    private RelativeLayout rlytAnli;
    private RelativeLayout rlytPeihu;
    private RelativeLayout rlytLive;
    private RelativeLayout rlyt_downlovideo;
    private RelativeLayout rlyt_cancel;
    //保存的大背景
    private LinearLayout llytShareContent;
    // 截图布局
    private LinearLayout llytSnapShot;
    private ImageView ivBackground;
    private ImageView ivQrcode;

    /**
     * Receives the captured bitmap; while it is null, every share row only closes the popup.
     */
    private OnButtonClickListener mOnButtonClickListener;
    /**
     * Picture shown in ivBackground; when null the share content block starts hidden.
     */
    private Bitmap mBitmap;

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.mOnButtonClickListener = onButtonClickListener;
    }

    public interface OnButtonClickListener {
        public void OnClickPengYouQuan(Bitmap bitmap);

        public void OnClickXinLang(Bitmap bitmap);

        public void OnClickWeiXin(Bitmap bitmap);
    }

    /**
     * The whole view is built here, so the bitmap has to be passed now for the first display.
     */
    public CommonSharePopupWindow(Activity context,Bitmap bitmap) {
        super(context);
        mContext = context;
        mBitmap = bitmap;
        init();
    }

    private void init() {
        mView = ((LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.pop_common_share, null);

        llPop = mView.findViewById(R.id.ll_pop);
        rlytAnli = mView.findViewById(R.id.rlyt_anli);
        rlytPeihu = mView.findViewById(R.id.rlyt_peihu);
        rlytLive = mView.findViewById(R.id.rlyt_live);
        llytShareContent = mView.findViewById(R.id.llyt_share_content);
        llytSnapShot = mView.findViewById(R.id.llyt_snap_shot);
        ivBackground = mView.findViewById(R.id.iv_background);
        rlyt_cancel = mView.findViewById(R.id.rlyt_cancel);
        // With a bitmap the content block is shown and filled; without one the block is gone.
        if (mBitmap != null) {
            llytShareContent.setVisibility(View.VISIBLE);
            rlyt_cancel.setVisibility(View.GONE);
            ivBackground.setImageBitmap(mBitmap);
        } else {
            llytShareContent.setVisibility(View.GONE);

        }
        // This runs after the branch above, so the cancel row ends up visible in both cases.
        rlyt_cancel.setVisibility(View.VISIBLE);
        rlyt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Tapping the snapshot area itself also closes the popup.
        llytSnapShot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        ivQrcode = mView.findViewById(R.id.iv_qrcode);
        ivQrcode.setDrawingCacheEnabled(true);
        ivQrcode.buildDrawingCache();
        // Row rlytLive feeds OnClickPengYouQuan. dismiss runs first, and the snapshot is then
        // drawn from llytSnapShot at its current width and height.
        rlytLive.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dismiss();
                if (mOnButtonClickListener == null) {
                    return;
                }

                llytShareContent.setVisibility(View.VISIBLE);
                rlyt_cancel.setVisibility(View.GONE);
                ivBackground.setImageBitmap(mBitmap);
                mOnButtonClickListener.OnClickPengYouQuan(loadBitmapFromView(llytSnapShot));
            }
        });
        // Row rlytPeihu feeds OnClickWeiXin, with the same steps as the row above.
        rlytPeihu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dismiss();
                if (mOnButtonClickListener == null) {
                    return;
                }
                llytShareContent.setVisibility(View.VISIBLE);
                rlyt_cancel.setVisibility(View.GONE);
                ivBackground.setImageBitmap(mBitmap);
                mOnButtonClickListener.OnClickWeiXin(loadBitmapFromView(llytSnapShot));
            }
        });
        // Row rlytAnli feeds OnClickXinLang, with the same steps as the rows above.
        rlytAnli.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dismiss();
                if (mOnButtonClickListener == null) {
                    return;
                }

                llytShareContent.setVisibility(View.VISIBLE);
                rlyt_cancel.setVisibility(View.GONE);
                ivBackground.setImageBitmap(mBitmap);
                mOnButtonClickListener.OnClickXinLang(loadBitmapFromView(llytSnapShot));
            }
        });

        //设置弹出窗体的View
        this.setContentView(mView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //点击外边可消失
        this.setOutsideTouchable(true);
        // Fully transparent background (alpha 0), so only the inflated layout is visible around
        // the popup.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

    }

    /**
     * 显示popupWindow
     */
    public void showWindow(View parent, String targetUserId) {
        // Pins the popup to the bottom edge of the window holding parent, with zero x and y
        // offsets.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public Bitmap getShareContent() {
        llytShareContent.setDrawingCacheEnabled(true);
        // UNSPECIFIED specs let the block take its wanted size regardless of the popup, and layout
        // then applies that size so the drawing cache has real dimensions.
        llytShareContent.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));
        llytShareContent.layout(0, 0, llytShareContent.getMeasuredWidth(), llytShareContent.getMeasuredHeight());
        // Copies the cache into a new bitmap; the cache is then switched off, and the copy stays
        // valid afterwards.
        Bitmap bitmap = Bitmap.createBitmap(llytShareContent.getDrawingCache());
        llytShareContent.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * 将View转换成bitmap
     */
    public static Bitmap loadBitmapFromView(View v) {
        // A null view yields a null bitmap rather than an exception.
        if (null == v) {
            return null;
        }
        Bitmap screenshot;
        // Uses the view's laid-out size, and Bitmap.createBitmap rejects a width or height of 0.
        // ARGB_4444 takes 2 bytes per pixel, so a 1080x1920 view needs about 4.1 MB.
        screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(screenshot);
        // Offsets by the scroll position so the visible part, not the content origin, lands at the
        // bitmap's top-left.
        c.translate(-v.getScrollX(), -v.getScrollY());
        v.draw(c);
        return screenshot;
    }
}
