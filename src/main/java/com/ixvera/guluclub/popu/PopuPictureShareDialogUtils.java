/*
 * Shows a dialog for sharing a product picture, held by a single shared instance. The dialog
 * displays the sale price, a struck-through market price, the product image and a QR code for the
 * share URL with the launcher icon embedded. getCommonDialog stores its inputs on the shared
 * instance and shows a new CustomCommonDialog, whose onCreateView and click handlers read those
 * stored fields, so they must be assigned before show(). Tapping one of three share rows hands the
 * share container and a target code to the caller's callback and closes the dialog. Closing clears
 * the instance's references to the context, dialog and callback.
 */
package com.ixvera.guluclub.popu;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.util.CommonUtil;
import com.ixvera.guluclub.util.DensityUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.king.zxing.util.CodeUtils;

public class PopuPictureShareDialogUtils {
    CustomCommonDialog dialog;
    private Context activity;
    private String pictureUrl;
    private String price;
    private String masketPrice;
    private PopuCommondDialogCallBack callBack;
    private int type;
    private String shareUrl;

    /**
     * Every caller shares this one instance, so each getCommonDialog call overwrites the fields
     * that the previous dialog read.
     */
    private static PopuPictureShareDialogUtils instance = null;

    public static synchronized PopuPictureShareDialogUtils getInstance() {
        if (instance == null) {
            instance = new PopuPictureShareDialogUtils();
        }
        return instance;
    }


    /**
     * The inputs are stored before show() because the dialog reads them from this object rather
     * than receiving them as arguments. Calling this again while a dialog is open replaces the
     * dialog field with the new one.
     */
    public void getCommonDialog(Context activity, String price, String masketPrice,String shareUrl,String pictureUrl, PopuCommondDialogCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        this.price = price;
        this.masketPrice=masketPrice;
        this.shareUrl=shareUrl;
        this.pictureUrl=pictureUrl;
        Log.i("PopuShareDialog",shareUrl);
        dialog = new CustomCommonDialog(activity);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The listener's parameter shadows the field, so this compares the dismissed
                // dialog with the current one. References are cleared only when they match, so an
                // older dialog that closes late does not wipe a newer call's state.
                if (PopuPictureShareDialogUtils.this.dialog == dialog) {
                    PopuPictureShareDialogUtils.this.dialog = null;
                    PopuPictureShareDialogUtils.this.activity = null;
                    PopuPictureShareDialogUtils.this.callBack = null;
                }

            }
        });

    }


    class CustomCommonDialog extends BaseDialog<CustomCommonDialog> {
        LinearLayout layShare;
        RelativeLayout layWx;
        RelativeLayout layCircle;
        RelativeLayout layLocal;
        TextView tvCancel;
        TextView tvPrice;
        ImageView ivCode;
        TextView tvMasketPrice;
        ImageView ivPicture;


        public CustomCommonDialog(Context context) {
            super(context);
        }

        @Override
        public View onCreateView() {
            View inflate = View.inflate(mContext, R.layout.popu_picture_share, null);
            tvPrice = (TextView) inflate.findViewById(R.id.tv_price);
            tvMasketPrice = (TextView) inflate.findViewById(R.id.tv_market_price);
            ivCode = (ImageView) inflate.findViewById(R.id.iv_code);
            ivPicture = (ImageView) inflate.findViewById(R.id.iv_picture);
            layShare = (LinearLayout) inflate.findViewById(R.id.lay_share);
            layWx = (RelativeLayout) inflate.findViewById(R.id.lay_wx);
            layCircle = (RelativeLayout) inflate.findViewById(R.id.lay_circle);
            layLocal = (RelativeLayout) inflate.findViewById(R.id.lay_local);
            tvCancel = (TextView) inflate.findViewById(R.id.tv_cancel);
            tvPrice.setText(price);
            // Strike-through is added to the existing paint flags.
            tvMasketPrice.setText("原价："+"\u00a5"+masketPrice);
            tvMasketPrice.getPaint().setFlags(tvMasketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            DensityUtils densityUtils=new DensityUtils(mContext);
            // The picture is square, with each side equal to the screen width minus dip2px(100).
            // On a 1080-pixel-wide screen where dip2px(100) returns 300, it is 780 by 780.
            int width=densityUtils.getScreenWidth()-densityUtils.dip2px(100);
            // The QR code's side length is dip2px(100) plus 10, for example 310 when dip2px(100)
            // returns 300.
            int dp=densityUtils.dip2px(100)+10;
            //用zxing生成带图标的二维码
            InputStream logoStream = mContext.getResources().openRawResource(R.mipmap.ic_launcher);
            Bitmap logoBitmap = BitmapFactory.decodeStream(logoStream);//加载
            // The stream is only needed for decoding. If closing it fails, the error is logged and
            // the dialog still builds.
            try {
                logoStream.close();
            } catch (IOException e) {
                Log.w("PopuShareDialog", e);
            }
            Bitmap codeBitmap = CodeUtils.createQRCode(shareUrl,dp,logoBitmap);
            ivCode.setImageBitmap(codeBitmap);

            // The cast requires ivPicture's parent in popu_picture_share to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivPicture.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = width;
            ivPicture.setLayoutParams(layoutParams);

            ImageUtils.getPic(CommonUtil.getUrl(pictureUrl), ivPicture, mContext);
            return inflate;
        }

        @Override
        public void setUiBeforShow() {

            // Each share row calls the callback first, while callBack is still set, because the
            // dismiss listener clears it. The codes are 1 for this row, 2 for layCircle and 3 for
            // layLocal, and each is passed with the layShare container.
            layWx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.doWork(layShare, 1);
                    dismiss();
                }
            });


            layCircle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.doWork(layShare, 2);
                    dismiss();
                }
            });

            layLocal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.doWork(layShare, 3);
                    dismiss();
                }
            });


            // Cancel closes the dialog without notifying the callback.
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

        }
    }

    //这里定义回调接口
    public interface PopuCommondDialogCallBack {
        /**
         * Only doWork is invoked in this file, with the layShare container and share code 1, 2 or
         * 3. doBack and doWord are not called here.
         */
        void doWork(LinearLayout lay_share, int type);

        void doBack();

        void doWord(int type);

    }

}
