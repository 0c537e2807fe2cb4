// Stand-in for Kongzue Dialog V3's CustomDialog (library not served here).
// Shows the given layout in a plain android.app.Dialog and hands the inflated view to OnBindView.
package com.kongzue.dialog.v3;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.util.BaseDialog;

public class CustomDialog extends BaseDialog {

    public interface OnBindView {
        void onBind(CustomDialog dialog, View v);
    }

    public static CustomDialog show(AppCompatActivity context, int layoutResId, OnBindView onBindView) {
        CustomDialog customDialog = new CustomDialog();
        View view = LayoutInflater.from(context).inflate(layoutResId, null);
        customDialog.dialog = new Dialog(context);
        customDialog.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customDialog.dialog.setContentView(view);
        customDialog.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (onBindView != null) {
            onBindView.onBind(customDialog, view);
        }
        customDialog.dialog.show();
        return customDialog;
    }
}
