/*
 * Shows a reusable confirm/cancel dialog whose title, hint line, button labels and colours are
 * picked by an integer type, and reports the user's choice through a two-method callback.
 * getInstance hands out one shared instance, and getCommonDialog stores the type, context and
 * callback in its fields before building and showing the inner dialog. The inner dialog reads
 * those fields while it inflates its view and wires its buttons. Because the fields belong to the
 * shared instance, a second getCommonDialog call while an earlier dialog is still open replaces
 * the type and callback that the earlier dialog's buttons use. When the current dialog leaves its
 * window, the instance drops its dialog, context and callback references.
 */
package com.ixvera.guluclub.popu;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.ixvera.guluclub.R;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;

public class PopuCommonDialogUtils {
    /**
     * Created lazily on the first getInstance call and then reused by every caller.
     */
    private static PopuCommonDialogUtils instance;
    private Context activity;
    private PopuCommondDialogCallBack callBack;
    /**
     * The dialog most recently shown. onDetachedFromWindow compares against it, so it can tell
     * whether the detaching dialog is still the current one.
     */
    CustomCommonDialog dialog;
    /**
     * Selects the dialog's content. onCreateView handles 1 to 13 and 20 to 27. Any other value
     * keeps the layout's default texts and colours.
     */
    private int type;

    /**
     * Synchronized so that two threads making the first call together still end up with a single
     * instance.
     */
    public static synchronized PopuCommonDialogUtils getInstance() {
        if (instance == null) {
            instance = new PopuCommonDialogUtils();
        }
        return instance;
    }

    /**
     * @param type     1清理缓存  2退出登录
     */
    public void getCommonDialog(Context activity, int type, PopuCommondDialogCallBack callBack) {
        // These must be assigned before the dialog is created, because the inner dialog reads
        // type, activity and callBack when it builds its view and click listeners.
        this.type = type;
        this.activity = activity;
        this.callBack = callBack;

        dialog = new CustomCommonDialog(this.activity);
        // Width is set as a fraction of the screen width before show, so the first layout already
        // uses it.
        dialog.widthScale(0.7f);
        dialog.show();
        // Touching outside the dialog no longer closes it, so the user has to choose one of the
        // buttons.
        dialog.setCanceledOnTouchOutside(false);


    }


    /**
     * Non-static inner class, so it reads and clears the outer instance's type, activity, callBack
     * and dialog fields directly.
     */
    class CustomCommonDialog extends BaseDialog<CustomCommonDialog> {
        TextView tv_Certain;
        TextView tv_Title;
        TextView tv_Cancel;
        TextView tv_TiShi;


        public CustomCommonDialog(Context context) {
            super(context);
        }

        @Override
        public void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            // Shared state is cleared only if this dialog is still the current one. If a newer
            // getCommonDialog call has already replaced dialog, clearing here would null the newer
            // dialog's callback and context.
            if (dialog == this) {
                dialog = null;
                activity = null;
                callBack = null;
            }
        }

        @Override
        public View onCreateView() {

            View inflate = View.inflate(mContext, R.layout.common_dialog, null);
            // Gives the view a white background with corners rounded by 5dp.
            inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));

            tv_Certain = inflate.findViewById(R.id.tv_certain);
            tv_Title = inflate.findViewById(R.id.tv_dialog_title);
            tv_Cancel = inflate.findViewById(R.id.tv_cancel);
            tv_TiShi = inflate.findViewById(R.id.tv_dialog_tishi);

            // Only the title changes for most types. Some types also show the hint line, recolour
            // the buttons, or relabel or hide them.
            if (type == 1) {
                tv_Title.setText("是否确定清理缓存？");
            } else if (type == 2) {
                tv_Title.setText("是否确定退出登录？");
            } else if (type == 3) {
                tv_Title.setText("是否要拨打电话？");
                tv_TiShi.setVisibility(View.VISIBLE);
                // Type 3 makes the hint line visible but leaves it empty.
                tv_TiShi.setText("");
            } else if (type == 4) {
                tv_Title.setText("确认取消餐盘吗？");
                tv_TiShi.setVisibility(View.VISIBLE);
                tv_TiShi.setText("如果确认请将餐盘归还原处");
                // Colours are resolved through the stored activity context, which getCommonDialog
                // sets before show. The view is therefore built while activity is still non-null.
                tv_Certain.setTextColor(activity.getResources().getColor(R.color.color_333));
                tv_Cancel.setTextColor(activity.getResources().getColor(R.color.color_999));
            } else if (type == 5) {
                tv_Title.setText("确定清空搜索历史?");
            }else if (type == 6) {
                tv_Title.setText("您还没有绑定支付宝和微信账号，是否去绑定");
            }else if (type == 7) {
                tv_Title.setText("是否确定要收工");
                tv_Certain.setTextColor(activity.getResources().getColor(R.color.color_333));
                tv_Certain.setText("继续听单");
                tv_Cancel.setText("收工");
                tv_Cancel.setTextColor(activity.getResources().getColor(R.color.color_333));
            }else if (type == 8) {
                tv_Title.setText("温馨提示");
                tv_TiShi.setVisibility(View.VISIBLE);
                tv_TiShi.setText("您的账号已在其他设备登录？");
                tv_TiShi.setTextColor(activity.getResources().getColor(R.color.color_333));
                // Type 8 hides the cancel button, leaving confirm as the only choice.
                tv_Cancel.setVisibility(View.GONE);
            }else if (type == 9) {
                tv_Title.setText("温馨提示");
                tv_TiShi.setVisibility(View.VISIBLE);
                tv_TiShi.setText("确定要举报该条动态吗？");
                tv_TiShi.setTextColor(activity.getResources().getColor(R.color.color_333));
                tv_Certain.setTextColor(activity.getResources().getColor(R.color.color_333));
                tv_Cancel.setTextColor(activity.getResources().getColor(R.color.color_333));
            }else if (type == 10) {
                tv_Title.setText("温馨提示");
                tv_TiShi.setVisibility(View.VISIBLE);
                tv_TiShi.setText("您的入驻申请已被拒绝，拒绝原因：");
                tv_TiShi.setTextColor(activity.getResources().getColor(R.color.color_333));
                tv_Certain.setTextColor(activity.getResources().getColor(R.color.color_333));
                tv_Cancel.setTextColor(activity.getResources().getColor(R.color.color_333));
            }else if (type == 11) {
                tv_Title.setText("温馨提示");
                tv_TiShi.setVisibility(View.VISIBLE);
                tv_TiShi.setText("您当前在老板队列中，确定要退出吗？");
                tv_TiShi.setTextColor(activity.getResources().getColor(R.color.color_333));
                tv_Certain.setTextColor(activity.getResources().getColor(R.color.color_333));
                tv_Cancel.setTextColor(activity.getResources().getColor(R.color.color_333));
            }else if (type == 12) {
                tv_Title.setText("温馨提示");
                tv_TiShi.setVisibility(View.VISIBLE);
                tv_TiShi.setText("您当前在座位上，确定要退出吗？");
                tv_TiShi.setTextColor(activity.getResources().getColor(R.color.color_333));
                tv_Certain.setTextColor(activity.getResources().getColor(R.color.color_333));
                tv_Cancel.setTextColor(activity.getResources().getColor(R.color.black));
            }else if (type == 13) {
                tv_Title.setText("温馨提示");
                tv_TiShi.setVisibility(View.VISIBLE);
                tv_TiShi.setText("您当前在队列中，确定要退出吗？");
                tv_TiShi.setTextColor(activity.getResources().getColor(R.color.color_333));
                tv_Certain.setTextColor(activity.getResources().getColor(R.color.color_333));
                tv_Cancel.setTextColor(activity.getResources().getColor(R.color.black));
            }else if (type == 20) {
                tv_Title.setText("温馨提示");
                tv_TiShi.setVisibility(View.VISIBLE);
                tv_TiShi.setText("是否查看小跟班说明？");
                tv_Certain.setText("查看说明");
                tv_Cancel.setText("直接申请");
                tv_TiShi.setTextColor(activity.getResources().getColor(R.color.color_333));
                tv_Certain.setTextColor(activity.getResources().getColor(R.color.color_333));
                tv_Cancel.setTextColor(activity.getResources().getColor(R.color.black));
            }else if (type == 21) {
                tv_Title.setText("确认取消订单吗？");
            }else if (type == 22) {
                tv_Title.setText("确认删除订单吗？");
            }else if (type == 23) {
                tv_Title.setText("确认收货吗？");
            }else if (type == 24) {
                tv_Title.setText("请先绑定提现账号");
            }
            else if (type == 25) {
                tv_Title.setText("确认取消售后吗？");
            }
            else if (type == 26) {
                tv_Title.setText("确认要删除吗？");
            }
            else if (type == 27) {
                tv_Title.setText("确认要注销用户吗？");
            }
            return inflate;
        }

        @Override
        public void setUiBeforShow() {
            // Type 7 swaps the button roles. Here its confirm button only closes the dialog
            // without any callback. Every other type reports doWork and then closes.
            tv_Certain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(type == 7){
                        dismiss();
                    }else{
                        // The callback runs before dismiss, because dismissing leads to
                        // onDetachedFromWindow, which clears callBack.
                        callBack.doWork();
                        dismiss();
                    }
                }
            });



            // For type 7 the cancel button reports doWork and leaves the dialog open. For every
            // other type it reports doBack and then closes.
            tv_Cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(type == 7){
                        callBack.doWork();
                    }else{
                        callBack.doBack();
                        dismiss();
                    }

                }
            });
        }
    }

    /**
     * Implemented by callers. doWork receives the affirmative action and doBack receives the
     * cancel action; type 7 routes them as described on the listeners.
     */
    public interface PopuCommondDialogCallBack {
        void doBack();

        void doWork();

    }
}
