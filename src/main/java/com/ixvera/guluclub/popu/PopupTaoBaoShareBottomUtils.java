/*
 * Shows a bottom share sheet that keeps only the share and copy rows visible and hides the other
 * two rows. Each row reports a numeric type to the callback and then dismisses the sheet. One
 * shared instance holds the context and callback for the dialog currently shown. Its dismiss
 * listener clears them only when the dismissed dialog is still the one stored.
 */
package com.ixvera.guluclub.popu;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixvera.guluclub.R;
import com.flyco.dialog.widget.base.BottomBaseDialog;

public class PopupTaoBaoShareBottomUtils {

    private static PopupTaoBaoShareBottomUtils instance;

    public PopupTaoBaoShareBottomUtils() {
    }

    /**
     * Lazily creates the single shared instance; synchronized so that concurrent first calls share
     * one object.
     */
    public static synchronized PopupTaoBaoShareBottomUtils getInstance() {
        if (instance == null) {
            instance = new PopupTaoBaoShareBottomUtils();
        }
        return instance;
    }

    private Context activity;
    private PopupYearWindowCallBack callBack;
    private int type;

    CustomAppShareDialog dialog;

    /**
     * The callback is stored before the dialog is shown, because the row click handlers read
     * callBack when they fire.
     */
    public void getShareDialog(Context activity, final PopupYearWindowCallBack callback
    ) {
        this.activity = activity;
        this.callBack = callback;
        dialog = new CustomAppShareDialog(activity);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Skips the cleanup when a newer getShareDialog call has already replaced dialog,
                // so the newer sheet keeps its callback.
                if (dialog == d) {
                    PopupTaoBaoShareBottomUtils.this.activity = null;
                    callBack = null;
                    dialog = null;
                }
            }
        });
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
    }

    class CustomAppShareDialog extends BottomBaseDialog<CustomAppShareDialog> {
        ImageView ivClose;
        RelativeLayout layWx, layCircle,  layShare, layCopy;

        public CustomAppShareDialog(Context context) {
            super(context);
        }

        @Override
        public View onCreateView() {
            View inflate = View.inflate(mContext, R.layout.popu_share_bottom, null);
            layWx = inflate.findViewById(R.id.lay_wx_friend);
            layCircle = inflate.findViewById(R.id.lay_circle);
            layShare = inflate.findViewById(R.id.lay_share);
            layCopy = inflate.findViewById(R.id.lay_copy);
            ivClose = inflate.findViewById(R.id.imv_share_close);

            // layWx and layCircle are hidden, but setUiBeforShow still attaches listeners to them;
            // while they are GONE they receive no taps.
            layWx.setVisibility(View.GONE);
            layCircle.setVisibility(View.GONE);
            layShare.setVisibility(View.VISIBLE);
            layCopy.setVisibility(View.VISIBLE);
            return inflate;
        }

        @Override
        public void setUiBeforShow() {
            // Type mapping: layWx and layCopy report 1, and layShare and layCircle report 2. With
            // two rows hidden, copy gives 1 and share gives 2.
            layWx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback runs before dismiss, so callBack is still set when it is used.
                    callBack.doWork(1);
                    dismiss();
                }
            });
            layCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.doWork(1);
                    dismiss();
                }
            });
            layShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.doWork(2);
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
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

        }
    }

    /**
     * doWork receives 1 or 2 as mapped in setUiBeforShow; doBack is not called in this file.
     */
    public interface PopupYearWindowCallBack {
        void doWork(int type);

        void doBack();
    }

}
