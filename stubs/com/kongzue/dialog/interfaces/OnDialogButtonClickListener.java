// Stand-in for Kongzue Dialog V3's button listener (library not served here).
// Returning true keeps the dialog open; false lets it close after the click.
package com.kongzue.dialog.interfaces;

import android.view.View;

import com.kongzue.dialog.util.BaseDialog;

public interface OnDialogButtonClickListener {
    boolean onClick(BaseDialog baseDialog, View v);
}
