package com.ixvera.guluclub.popu;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import com.ixvera.guluclub.R;

/**
 * Bottom comment input used by forum, life and video comments. "发送" hands the typed text to the
 * OnTextSendListener, then clears the box and closes; empty text is not sent.
 */
public class InputTextMsgDialog extends Dialog {

    private EditText editInputMsg;
    private OnTextSendListener mOnTextSendListener;

    public interface OnTextSendListener {
        void onTextSend(String msg);
    }

    public InputTextMsgDialog(Activity context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        onCreateView();
    }

    /**
     * Builds the input row; calling it again starts from an empty box.
     */
    public void onCreateView() {
        setContentView(R.layout.dialog_input_text_msg);
        editInputMsg = findViewById(R.id.edit_input_msg);
        findViewById(R.id.tv_input_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = editInputMsg.getText().toString().trim();
                if (TextUtils.isEmpty(msg)) {
                    return;
                }
                if (mOnTextSendListener != null) {
                    mOnTextSendListener.onTextSend(msg);
                }
                editInputMsg.setText("");
                dismiss();
            }
        });
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setHint(String hint) {
        editInputMsg.setHint(hint);
    }

    public void setmOnTextSendListener(OnTextSendListener onTextSendListener) {
        this.mOnTextSendListener = onTextSendListener;
    }
}
