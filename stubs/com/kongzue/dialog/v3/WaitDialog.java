// Stand-in for Kongzue Dialog V3's WaitDialog (library not served here).
// One loading dialog at a time: a spinning ProgressBar with a message in an android.app.Dialog.
package com.kongzue.dialog.v3;

import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.util.BaseDialog;

public class WaitDialog extends BaseDialog {

    private static WaitDialog current;

    public static WaitDialog show(AppCompatActivity context, String message) {
        dismiss();
        WaitDialog waitDialog = new WaitDialog();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        content.addView(text);
        waitDialog.dialog = new Dialog(context);
        waitDialog.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        waitDialog.dialog.setContentView(content);
        waitDialog.dialog.show();
        current = waitDialog;
        return waitDialog;
    }

    /**
     * 0 keeps the dialog's default background; any other value is a drawable resource.
     */
    public WaitDialog setBackgroundResId(int resId) {
        if (resId != 0) {
            dialog.getWindow().setBackgroundDrawableResource(resId);
        }
        return this;
    }

    public WaitDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public static void dismiss() {
        if (current != null) {
            current.doDismiss();
            current = null;
        }
    }
}
