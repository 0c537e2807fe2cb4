/*
 * Shows a dialog with a text field and confirm/cancel buttons, and hands the typed text to the
 * caller on confirm. It uses the same shared-instance pattern as the confirm dialog.
 * getCommonDialog stores the context and callback, creates the inner dialog, registers a dismiss
 * listener, and then shows it. The inner dialog reads the stored callback from its button
 * listeners. The dismiss listener releases the context, callback and dialog, but only when the
 * dismissed dialog is still the current one.
 */
package com.ixvera.guluclub.popu;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvera.guluclub.R;
import com.flyco.dialog.widget.base.BaseDialog;

public class PopuInputCodeDialogUtils {
    private static PopuInputCodeDialogUtils instance;
    private Context activity;
    private PopuCommondDialogCallBack callBack;
    CustomCommonDialog dialog;
    private int type;

    public static synchronized PopuInputCodeDialogUtils getInstance() {
        if (instance == null) {
            instance = new PopuInputCodeDialogUtils();
        }
        return instance;
    }

    public void getCommonDialog(Context activity, int type, PopuCommondDialogCallBack callBack) {
        this.type = type;
        this.activity = activity;
        this.callBack = callBack;

        dialog = new CustomCommonDialog(this.activity);
        // Registered before show, so any later dismissal, whether from a button or a back press,
        // runs it.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // The identity check stops the dismissal of an older dialog from wiping the
                // references that a newer getCommonDialog call has already installed.
                if (dialog == d) {
                    PopuInputCodeDialogUtils.this.activity = null;
                    PopuInputCodeDialogUtils.this.callBack = null;
                    dialog = null;
                }
            }
        });
        dialog.widthScale(0.7f);
        dialog.show();
        // Touching outside the dialog does not close it.
        dialog.setCanceledOnTouchOutside(false);
    }

    class CustomCommonDialog extends BaseDialog<CustomCommonDialog> {
        TextView tv_Certain;
        TextView tv_Title;
        TextView tv_TiShi;

        TextView tv_Cancel;
        EditText etInput;


        public CustomCommonDialog(Context context) {
            super(context);
        }

        @Override
        public View onCreateView() {

            View inflate = View.inflate(mContext, R.layout.input_common_dialog, null);
            tv_Certain = inflate.findViewById(R.id.tv_certain);
            tv_Title = inflate.findViewById(R.id.tv_dialog_title);
            tv_Cancel = inflate.findViewById(R.id.tv_cancel);
            tv_TiShi = inflate.findViewById(R.id.tv_dialog_title);
            etInput = inflate.findViewById(R.id.et_code);

            return inflate;
        }

        @Override
        public void setUiBeforShow() {
            tv_Certain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The text is passed as typed, with no trimming or checks, so it can be an
                    // empty string. The callback runs before dismiss, because the dismiss listener
                    // nulls callBack.
                    callBack.doWork(etInput.getText().toString());
                    dismiss();

                }
            });
            tv_Cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel reports doBack and then closes, in the same order as confirm for the
                    // same reason.
                    callBack.doBack();
                    dismiss();
                }
            });
        }
    }

    public interface PopuCommondDialogCallBack {
        void doBack();

        /**
         * Receives the raw contents of the input field.
         */
        void doWork(String code);
    }
}
