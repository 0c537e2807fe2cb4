// Stand-in for Kongzue Dialog V3's com.kongzue.dialog.util.BaseDialog (library not served here).
// Base of the stand-in's dialogs: holds the android.app.Dialog that really shows on screen.
package com.kongzue.dialog.util;

import android.app.Dialog;

public abstract class BaseDialog {

    protected Dialog dialog;

    public void doDismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
