/*
 * Shows a bottom sheet of report actions and passes the tapped one to a callback as a number.
 * getShareDialog keeps the activity and callback on the shared singleton and shows the dialog,
 * whose dismiss listener clears them again. Only the report row stays visible, so codes 2 and 3
 * cannot be tapped in this layout.
 */
package com.ixvera.guluclub.popu;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixvera.guluclub.R;
import com.flyco.dialog.widget.base.BottomBaseDialog;

public class PopupReportBottomUtils {
    private static PopupReportBottomUtils instance;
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

    public static synchronized PopupReportBottomUtils getInstance() {
        if (instance == null) {
            instance = new PopupReportBottomUtils();
        }
        return instance;
    }


    /**
     * Each call replaces activity, callback and dialog, so only the latest dialog's taps reach a
     * callback.
     */
    public void getShareDialog(Context activity, PopupYearWindowCallBack callBacks) {
        this.activity = activity;
        this.callBack = callBacks;
        dialog = new CustomAppShareDialog(activity);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Clears state only when the dismissed dialog is still the current one, so an
                // older dialog closing after a newer one was shown leaves the newer callback in
                // place.
                if (dialog == d) {
                    PopupReportBottomUtils.this.activity = null;
                    PopupReportBottomUtils.this.callBack = null;
                    dialog = null;
                }
            }
        });
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
    }

    class CustomAppShareDialog extends BottomBaseDialog<CustomAppShareDialog> {
        RelativeLayout layReport, layBlack, layShield;

        public CustomAppShareDialog(Context context) {
            super(context);
        }

        @Override
        public View onCreateView() {
            View inflate = View.inflate(mContext, R.layout.popu_report_bottom, null);
            layReport = inflate.findViewById(R.id.lay_report);
            layBlack = inflate.findViewById(R.id.lay_black);
            layShield = inflate.findViewById(R.id.lay_shield);
            // The block and shield rows are hidden, leaving report as the only tappable action.
            layBlack.setVisibility(View.GONE);
            layShield.setVisibility(View.GONE);
            return inflate;
        }

        @Override
        public void setUiBeforShow() {
            layReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback runs before dismiss, so it is invoked before the dismiss
                    // listener clears callBack.
                    callBack.doWork(1);
                    dismiss();
                }
            });
            layBlack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.doWork(2);
                    dismiss();
                }
            });
            layShield.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.doWork(3);
                    dismiss();
                }
            });
        }
    }
}
