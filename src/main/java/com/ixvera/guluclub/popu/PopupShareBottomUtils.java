/*
 * Shows a bottom sheet with two share targets and passes the tapped one to a callback as 1 or 2.
 * getShareDialog keeps the activity and callback on the shared singleton and shows the dialog; its
 * dismiss listener clears them again, but only for the dialog that is still current. The close
 * icon dismisses without calling back.
 */
package com.ixvera.guluclub.popu;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixvera.guluclub.R;
import com.flyco.dialog.widget.base.BottomBaseDialog;

public class PopupShareBottomUtils {
    private static PopupShareBottomUtils instance;
    private Context activity;
    CustomAppShareDialog dialog;
    private int type;
    private PopupYearWindowCallBack callBack;

    public interface PopupYearWindowCallBack {
        void doBack();

        /**
         * 回调
         */
        void doWork(int type);
    }

    public static synchronized PopupShareBottomUtils getInstance() {
        if (instance == null) {
            instance = new PopupShareBottomUtils();
        }
        return instance;
    }


    /**
     * Each call replaces the stored callback, so only the latest dialog's taps reach a callback.
     */
    public void getShareDialog(Context activity, PopupYearWindowCallBack callBacks) {
        this.activity = activity;
        this.callBack = callBacks;
        dialog = new CustomAppShareDialog(activity);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // An older dialog dismissed after a newer one was shown fails this check and
                // leaves the newer callback in place.
                if (dialog == d) {
                    PopupShareBottomUtils.this.activity = null;
                    PopupShareBottomUtils.this.callBack = null;
                    dialog = null;
                }
            }
        });
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
    }

    class CustomAppShareDialog extends BottomBaseDialog<CustomAppShareDialog> {
        RelativeLayout layWx, layCircle;
        ImageView ivClose;

        public CustomAppShareDialog(Context context) {
            super(context);
        }

        @Override
        public View onCreateView() {
            View inflate = View.inflate(mContext, R.layout.popu_share_bottom, null);
            layWx = inflate.findViewById(R.id.lay_wx_friend);
            layCircle = inflate.findViewById(R.id.lay_circle);
            ivClose = inflate.findViewById(R.id.imv_share_close);
            return inflate;
        }

        @Override
        public void setUiBeforShow() {
            layWx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Calls back before dismissing, so the dismiss listener has not yet cleared
                    // callBack.
                    callBack.doWork(1);
                    dismiss();
                }
            });
            layCircle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.doWork(2);
                    dismiss();
                }
            });
            // Closing sends no code; the callback only sees the dismissal through the cleared
            // state.
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }
}
