/*
 * Shows a dialog built from a ProductSpellingBean, with a live countdown to the item's expiry
 * time. The dialog shows the first listed user's name and avatar, an avatar for each further user,
 * and the number of places still open. getCommonDialog stores the item, count, context and
 * callback, starts a one-second countdown, and then shows the inner dialog. The countdown's ticks
 * write into tvTime, which onCreateView assigns. The action button reports the item id through
 * doWork and closes the dialog, while the close icon only closes it. On dismissal the timer is
 * cancelled and the references are cleared when the dialog is still current.
 */
package com.ixvera.guluclub.popu;

import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.bean.ProductSpellingBean;
import com.ixvera.guluclub.util.CommonUtil;
import com.ixvera.guluclub.util.DateUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.makeramen.roundedimageview.RoundedImageView;

public class PopuPersonSpellingDialogUtils {
    private static PopuPersonSpellingDialogUtils instance;
    private Context activity;
    private PopuCommondDialogCallBack callBack;
    CustomCommonDialog dialog;
    private int type;

    private ProductSpellingBean item;
    /**
     * The total number of places; onCreateView subtracts the current user count from it.
     */
    private int num;
    /**
     * Held on the outer instance so that TimeCount can update it on each tick.
     */
    TextView tvTime;

    private TimeCount timeCount = null;

    public static synchronized PopuPersonSpellingDialogUtils getInstance() {
        if (instance == null) {
            instance = new PopuPersonSpellingDialogUtils();
        }
        return instance;
    }

    public void getCommonDialog(Context activity, ProductSpellingBean item, int num, PopuCommondDialogCallBack callBack) {
        this.num = num;
        this.item = item;
        this.activity = activity;
        this.callBack = callBack;

        // The duration is the expiry time in milliseconds minus now. For example, an expiry 90,000
        // ms ahead gives a 90-second countdown that ticks once per second.
        timeCount = new TimeCount(DateUtils.StringToLong(item.getExpire_time()) - System.currentTimeMillis(), 1000);
        timeCount.start();

        dialog = new CustomCommonDialog(this.activity);
        dialog.widthScale(0.8f);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);

        // Cancelling the timer stops further ticks from writing into the dismissed dialog's view.
        // The identity check keeps a dismissal of an older dialog from clearing a newer one's
        // references.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (timeCount != null) {
                    timeCount.cancel();
                    timeCount = null;
                }
                if (PopuPersonSpellingDialogUtils.this.dialog == dialog) {
                    PopuPersonSpellingDialogUtils.this.dialog = null;
                    PopuPersonSpellingDialogUtils.this.activity = null;
                    PopuPersonSpellingDialogUtils.this.callBack = null;
                }
            }
        });
    }

    class CustomCommonDialog extends BaseDialog<CustomCommonDialog> {
        TextView tvSpelling;
        ImageView ivCha;
        LinearLayout layAvatar;

        public CustomCommonDialog(Context context) {
            super(context);
        }

        @Override
        public View onCreateView() {

            View inflate = View.inflate(mContext, R.layout.activity_collage_person, null);
            TextView tv_title = inflate.findViewById(R.id.tv_title);
            TextView tv_num = inflate.findViewById(R.id.tv_num);
            tvTime = inflate.findViewById(R.id.tv_time);
            layAvatar = inflate.findViewById(R.id.lay_avatar);
            RoundedImageView riv_LeftAvatar = inflate.findViewById(R.id.img_collage_person_head);
            RoundedImageView riv_RightAvatar = inflate.findViewById(R.id.iv_avatar);
            tvSpelling = inflate.findViewById(R.id.tv_collage_person);
            ivCha = inflate.findViewById(R.id.img_collage_more_close);

            // Reads index 0 of the user list, so the list must contain at least one user or get(0)
            // throws.
            tv_title.setText("参与" + item.getUser_list().get(0).getUser_name() + "的拼单");
            // Appending "" turns the int into a String, so setText takes it as text rather than as
            // a resource id. For example, num 3 with 2 users shows "1".
            tv_num.setText(num - item.getUser_list().size() + "");

            ImageUtils.getPic(CommonUtil.getUrl(item.getUser_list().get(0).getUser_head()), riv_LeftAvatar, mContext);

            // The loop starts at 1 because index 0 already fills the left avatar. Each further
            // user gets an inflated avatar view appended to layAvatar.
            for (int i = 1; i < item.getUser_list().size(); i++) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.view_avatar, null);
                RoundedImageView riv_AddAvatar = view.findViewById(R.id.iv_avatar);
                ImageUtils.getPic(CommonUtil.getUrl(item.getUser_list().get(i).getUser_head()), riv_AddAvatar, mContext);
                layAvatar.addView(view);
            }

            return inflate;
        }

        @Override
        public void setUiBeforShow() {
            tvSpelling.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // doWork runs before dismiss, because the dismiss listener nulls callBack.
                    callBack.doWork(item.getId());
                    dismiss();
                }
            });


            ivCha.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    public interface PopuCommondDialogCallBack {
        void doBack();

        void doWork(String id);

    }


    /**
     * Ticks about every 1000 ms and rewrites the remaining time. onFinish does nothing, so the
     * text stays at its last tick value.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvTime.setText(getTimeText(millisUntilFinished));
        }

        @Override
        public void onFinish() {
        }
    }

    /**
     * Splits the remaining whole seconds into hours, minutes and seconds. For example, 3,725,400
     * ms gives 3725 s, then h = 1, m = (3725 − 3600) / 60 = 2 and s = 5, which formats as
     * "01:02:05". Hours are not wrapped at 24.
     */
    private String getTimeText(long millisUntilFinished) {
        int timeout = (int) (millisUntilFinished / 1000);
        int h = timeout / 60 / 60;
        int m = (timeout - h * 60 * 60) / 60;
        int s = timeout - h * 60 * 60 - m * 60;
        int ms = (int) ((millisUntilFinished - (h * 60 * 60 + m * 60 + s) * 1000) / 10);
        // Each part below 10 gets a leading zero, and the fixed suffix follows the seconds.
        return (h < 10 ? "0" + h : h + "") + ":" + (m < 10 ? "0" + m : m + "") + ":" + (s < 10 ? "0" + s : s + "") + "后结束";
    }
}
