// Stand-in for Kongzue Dialog V3's MessageDialog (library not served here).
// A plain android.app.AlertDialog with title, message, OK and cancel buttons.
package com.kongzue.dialog.v3;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

public class MessageDialog extends BaseDialog {

    private OnDialogButtonClickListener onOkButtonClickListener;

    public static MessageDialog show(AppCompatActivity context, String title, String message,
                                     String okText, String cancelText) {
        MessageDialog messageDialog = new MessageDialog();
        // Builds a platform AlertDialog, so none of the library's own dialog styles or layouts
        // apply in this stub.
        messageDialog.dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okText, null)
                .setNegativeButton(cancelText, null)
                .create();
        messageDialog.show();
        return messageDialog;
    }

    public MessageDialog setOnOkButtonClickListener(OnDialogButtonClickListener listener) {
        onOkButtonClickListener = listener;
        return this;
    }

    public void show() {
        AlertDialog alertDialog = (AlertDialog) dialog;
        alertDialog.show();
        // Replaces the button's own auto-dismiss so the listener can keep the dialog open.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOkButtonClickListener == null || !onOkButtonClickListener.onClick(MessageDialog.this, v)) {
                    doDismiss();
                }
            }
        });
    }
}
