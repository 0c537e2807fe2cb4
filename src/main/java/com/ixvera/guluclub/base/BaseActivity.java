package com.ixvera.guluclub.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixvera.commoncore.utils.AppManager;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.guluclub.R;

/**
 * Base of the app's screens. onCreate shows getLayoutId(), binds the views, colours the status
 * bar and runs initData. Screens with the common title bar (layout_title_bar) fill it with
 * initTitle; its back button closes the screen.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected final String TAG = getClass().getSimpleName();
    protected Activity mContext;
    private Unbinder mUnbinder;

    protected abstract int getLayoutId();

    protected abstract void initData();

    /**
     * Colour resource of the status bar. With a transparent colour the screen is laid out under
     * the status bar.
     */
    protected int getStatusBarColor() {
        return R.color.white;
    }

    protected boolean needStatusBarDarkText() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AppManager.getInstance().addActivity(this);
        setContentView(getLayoutId());
        mUnbinder = ButterKnife.bind(this);
        initStatusBar();
        initData();
    }

    private void initStatusBar() {
        int color = ContextCompat.getColor(this, getStatusBarColor());
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(color);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (color == Color.TRANSPARENT) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        if (needStatusBarDarkText() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * Sets the title of the common title bar and makes its back button close the screen.
     */
    public void initTitle(String title) {
        TextView centerTitle = findViewById(R.id.center_title);
        centerTitle.setText(title);
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * initTitle, plus the bar's right image.
     */
    public void initTitleRightImage(String title, int imageRes) {
        initTitle(title);
        ImageView ivRight = findViewById(R.id.iv_right);
        ivRight.setImageResource(imageRes);
        ivRight.setVisibility(View.VISIBLE);
    }

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * Shows the app's loading dialog when show is true.
     */
    public void dialogShow(boolean show) {
        if (show) {
            StyledDialogUtils.getInstance().loading(this);
        }
    }

    /**
     * Closes the loading dialog when dismiss is true.
     */
    public void dialogDismiss(boolean dismiss) {
        if (dismiss) {
            StyledDialogUtils.getInstance().dismissLoading();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        AppManager.getInstance().removeActivity(this);
    }
}
