// Stand-in for BasePopup v2's razerdp.basepopup.BasePopupWindow (v2 not served here).
// A full-screen android.widget.PopupWindow with a dimmed backdrop; the subclass's content view
// (built in the constructor through onCreateContentView) sits at the popup gravity, plays the
// subclass's show and dismiss animations, and a tap on the backdrop dismisses when allowed.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {

    private final Context mContext;
    private final FrameLayout mBackdrop;
    private final View mContentView;
    private final PopupWindow mPopupWindow;
    private boolean mOutSideDismiss = true;
    private boolean mDismissing;

    public BasePopupWindow(Context context) {
        mContext = context;
        mBackdrop = new FrameLayout(context);
        mBackdrop.setBackgroundColor(0x80000000);
        mBackdrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOutSideDismiss) {
                    dismiss();
                }
            }
        });
        mContentView = onCreateContentView();
        // Taps on the content itself must not reach the backdrop.
        mContentView.setClickable(true);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        mBackdrop.addView(mContentView, params);
        mPopupWindow = new PopupWindow(mBackdrop, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public abstract View onCreateContentView();

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, mBackdrop, false);
    }

    public View getContentView() {
        return mContentView;
    }

    public void setPopupGravity(int gravity) {
        ((FrameLayout.LayoutParams) mContentView.getLayoutParams()).gravity = gravity;
    }

    public void setOutSideDismiss(boolean outSideDismiss) {
        mOutSideDismiss = outSideDismiss;
    }

    public void showPopupWindow() {
        View anchor = ((Activity) mContext).getWindow().getDecorView();
        mDismissing = false;
        mPopupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
        Animation showAnimation = onCreateShowAnimation();
        if (showAnimation != null) {
            mContentView.startAnimation(showAnimation);
        }
    }

    public void dismiss() {
        if (!mPopupWindow.isShowing() || mDismissing) {
            return;
        }
        Animation dismissAnimation = onCreateDismissAnimation();
        if (dismissAnimation == null) {
            mPopupWindow.dismiss();
            return;
        }
        mDismissing = true;
        mContentView.startAnimation(dismissAnimation);
        // Closes once the animation has had its time, whether or not it was drawn.
        mContentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mDismissing = false;
                mPopupWindow.dismiss();
            }
        }, dismissAnimation.getDuration());
    }
}
