/*
 * PopupWindow that shows rule text, set through setContent into both a TextView and a
 * TopProgressWebView. While shown through showAtLocation, it dims the host activity window to 0.7
 * alpha, and dismiss restores it to 1. Views are bound with ButterKnife during construction. The
 * cancel icon or a release above or below ll_pop closes the popup.
 */
package com.ixvera.guluclub.popu;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.commoncore.widget.TopProgressWebView;
import com.ixvera.guluclub.R;

public class RulePopup extends PopupWindow {
    private View view;
    private Activity mContext;

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_pop)
    LinearLayout llPop;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.wv_view)
    TopProgressWebView wvView;

    public RulePopup(final Activity mContext) {
        super(mContext);
        this.mContext = mContext;

        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.pop_rule, null);
        // Binding must come before the listener setup, because ivCancel is null until ButterKnife
        // assigns it.
        ButterKnife.bind(this, view);
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(view);
        // 设置动画效果
        setAnimationStyle(R.style.AppTheme);
        // 设置弹出窗体可点击
        setFocusable(true);
        // 设置弹出窗体的宽和高
        setWidth( ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight( ViewGroup.LayoutParams.WRAP_CONTENT);
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // 点击内容区域以外时关闭
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ll_pop's top and bottom are measured in the root view's coordinates, as is the
                // touch y. With ll_pop spanning 400 to 1200, a release at 300 or 1300 dismisses
                // and one at 800 does not. Returning true consumes every touch on the root.
                int height =v.findViewById(R.id.ll_pop).getTop();
                int y= (int)event.getY();

                int bt =v.findViewById(R.id.ll_pop).getBottom();
                if(event.getAction()== MotionEvent.ACTION_UP){
                    if(y<height){
                        dismiss();
                    }else if (y>bt){
                        dismiss();
                    }
                }
                return true;
            }
        });

    }

    public void setContent(String content){
        // String concatenation turns a null content into the text "null" in the TextView, while
        // the web view receives content unchanged.
        tvContent.setText(""+content);
        wvView.loadTextContent(content);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Dimming happens only through this overload, while dismiss always resets alpha to 1
        // however the popup was shown.
        super.showAtLocation(parent, gravity, x, y);
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();//控制父窗口
        lp.alpha = 0.7f;//控制透明度
        mContext.getWindow().setAttributes(lp);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();//控制父窗口
        lp.alpha = 1f;//控制透明度
        mContext.getWindow().setAttributes(lp);
    }
}
