/*
 * Shows a bottom dialog listing the coupons passed to getShareDialog. Tapping the use button of a
 * usable coupon hands it to the callback and closes the dialog. One shared instance holds the
 * context, callback and list for the dialog being shown. The dismiss listener clears them only
 * when the dismissed dialog is still the current one. The top container is sized to the full
 * screen width and two fifths of the screen height.
 */
package com.ixvera.guluclub.popu;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.guluclub.R;
import com.ixvera.guluclub.bean.CouponBean;
import com.ixvera.guluclub.util.CommonUtil;
import com.ixvera.guluclub.util.DensityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.dialog.widget.base.BottomBaseDialog;

import java.util.ArrayList;
import java.util.List;

public class PopupOrderCouponBottomUtils {
    private Context activity;

    CustomAppShareDialog dialog;
    private static PopupOrderCouponBottomUtils instance;

    /**
     * Synchronized lazy creation of the single shared instance. Each getShareDialog call replaces
     * the list and callback stored on it.
     */
    public static synchronized PopupOrderCouponBottomUtils getInstance() {
        if (instance == null) {
            instance = new PopupOrderCouponBottomUtils();
        }
        return instance;
    }

    private PopupYearWindowCallBack callBack;


    private int type;
    private List<CouponBean> list=new ArrayList<>();

    public void getShareDialog(Context activity, List<CouponBean>list, PopupYearWindowCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        this.list=list;

        // Captured as a final local so the dismiss listener compares against this exact dialog,
        // not whatever the field holds later.
        final CustomAppShareDialog shown = new CustomAppShareDialog(this.activity);
        this.dialog = shown;
        shown.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // A dialog dismissed after a newer one was shown leaves the newer dialog's
                // callback and context in place.
                if (PopupOrderCouponBottomUtils.this.dialog == shown) {
                    PopupOrderCouponBottomUtils.this.dialog = null;
                    PopupOrderCouponBottomUtils.this.activity = null;
                    PopupOrderCouponBottomUtils.this.callBack = null;
                }
            }
        });
        this.dialog.show();
        dialog.setCanceledOnTouchOutside(true);
    }

    public interface PopupYearWindowCallBack {

        void doWork(CouponBean bean);

        void doBack();

    }

    class CustomAppShareDialog extends BottomBaseDialog<CustomAppShareDialog> {

        LinearLayout llytTop;
        RecyclerView rlvLeft;
        ImageView tvCancel;


        public CustomAppShareDialog(Context context) {
            super(context);
        }

        @Override
        public View onCreateView() {
            View view = View.inflate(mContext, R.layout.dialog_place_order_bottom, null);
            llytTop = view.findViewById(R.id.llyt_top);
            DensityUtils densityUtils=new DensityUtils(mContext);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llytTop.getLayoutParams();
            params.width=(densityUtils.getScreenWidth());
            // The height is two fifths of the screen, computed in float and then truncated. For
            // example, 1920 / 5 = 384.0, times 2 = 768.
            params.height=(int) (((float) densityUtils.getScreenHeight()/5)*2);
            llytTop.setLayoutParams(params);
            rlvLeft = view.findViewById(R.id.recycler_place_order_discount);

            tvCancel = view.findViewById(R.id.img_self_bottom_close);

            // The adapter works on the list stored by getShareDialog, so getShareDialog must run
            // before the dialog builds its view.
            PlaceOrderBottomAdapter adapter=new PlaceOrderBottomAdapter(R.layout.item_mine_coupon,list);
            rlvLeft.setLayoutManager(new LinearLayoutManager(mContext));
            rlvLeft.setAdapter(adapter);
            return view;

        }

        @Override
        public void setUiBeforShow() {

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

        }


    }
    /**
     * Keeps its own reference to the data list so convert can look up an item's position with
     * indexOf.
     */
    class PlaceOrderBottomAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {

        private List<CouponBean> list=new ArrayList<>();

        public PlaceOrderBottomAdapter(int layoutResId, List<CouponBean> data) {
            super(layoutResId, data);
            this.list=data;
        }

        @Override
        protected void convert(BaseViewHolder helper, CouponBean item) {
            LinearLayout llytCoupon = helper.getView(R.id.llyt_coupon);
            TextView tvCouponShop = helper.getView(R.id.tv_coupon_shop);
            TextView tvCouponPrice = helper.getView(R.id.tv_coupon_price);
            TextView tvDate = helper.getView(R.id.tv_date);
            Button btnUse = helper.getView(R.id.btn_use);
            View viewTop = helper.getView(R.id.view_top);
            tvCouponShop.setText(item.getCoupon_name());
            tvCouponPrice.setText(""+item.getMoney());
            tvDate.setText("有效期至："+ CommonUtil.getDayDate(item.getEnd_time()));
            // indexOf returns the first element equal to item, so the spacer above the card shows
            // for a row whose coupon equals the list's first element.
            if (list.indexOf(item) == 0) {
                viewTop.setVisibility(View.VISIBLE);
            } else {
                viewTop.setVisibility(View.GONE);
            }
            btnUse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A coupon with isCanUser 0 cannot be chosen, and any other value is passed
                    // on. The callback runs before dismiss, which makes the dismiss listener null
                    // callBack.
                    if (item.getIsCanUser()==0){
                        return;
                    }
                    callBack.doWork(item);
                    dialog.dismiss();

                }
            });




            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            // Value 0 draws the grey card and button, and 1 the white card with a red button. Any
            // other value leaves the backgrounds untouched, keeping whatever a recycled row last
            // had.
            switch (item.getIsCanUser()){
                case 0:{
                    llytCoupon.setBackground(mContext.getResources().getDrawable(R.mipmap.coupon_bg_gray));
                    btnUse.setBackground(mContext.getResources().getDrawable(R.drawable.shape_coupon_gray_use));
                    btnUse.setText("去使用");
                }
                break;
                case 1:{
                    llytCoupon.setBackground(mContext.getResources().getDrawable(R.mipmap.coupon_bg_white));
                    btnUse.setBackground(mContext.getResources().getDrawable(R.drawable.shape_coupon_red_use));
                    btnUse.setText("去使用");
                }
                break;


            }


        }
    }


}
