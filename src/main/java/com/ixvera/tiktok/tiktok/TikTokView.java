package com.ixvera.tiktok.tiktok;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvera.guluclub.R;
import com.ixvera.tiktok.videoplayer.player.VideoView;

/**
 * What lies over one video page of the feed: the cover picture, shown until the video plays, the
 * side buttons and the card of the product the video sells. A tap on the page pauses or resumes
 * the video.
 */
public class TikTokView extends FrameLayout {
    public ImageView ivProductPicture;
    public RelativeLayout relProduct;
    public TextView tvProductName;
    public TextView tvProductPrice;
    public TextView tvCoupon;
    public TextView tvCommission;
    private ImageView mThumb;
    private TikTokController mController;

    public TikTokView(Context context) {
        this(context, null);
    }

    public TikTokView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_tiktok_view, this, true);
        mThumb = findViewById(R.id.iv_thumb);
        ivProductPicture = findViewById(R.id.iv_product_picture);
        relProduct = findViewById(R.id.rel_product);
        tvProductName = findViewById(R.id.tv_product_name);
        tvProductPrice = findViewById(R.id.tv_product_price);
        tvCoupon = findViewById(R.id.tv_coupon);
        tvCommission = findViewById(R.id.tv_commission);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mController != null) {
                    mController.togglePlay();
                }
            }
        });
    }

    void attach(TikTokController controller) {
        mController = controller;
    }

    void onPlayStateChanged(int playState) {
        // The cover stays up until the first frame plays, and comes back when the player is let go.
        switch (playState) {
            case VideoView.STATE_IDLE:
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_ERROR:
                mThumb.setVisibility(VISIBLE);
                break;
            case VideoView.STATE_PLAYING:
            case VideoView.STATE_PAUSED:
                mThumb.setVisibility(GONE);
                break;
        }
    }
}
