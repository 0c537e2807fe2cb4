/*
 * Bottom popup that lists refund reasons as single-choice rows. Tapping a row clears every row's
 * check flag, checks the tapped one, and records its reason and id in the popup's fields. The
 * right button passes the recorded reason and id to the listener and then dismisses. The left
 * button only dismisses. Showing and dismissing use bottom slide animations.
 */
package com.ixvera.guluclub.popu;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.guluclub.R;
import com.ixvera.guluclub.bean.CaseBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class RefundCasePop extends BasePopupWindow {

    private OnCaseChooseListener mListener;
    /**
     * Stays empty until a row is chosen, so confirming without a choice passes two empty strings
     * to the listener.
     */
    private String caseString = "";
    private String caseId = "";
    private Context context;
    private List<CaseBean> cases = new ArrayList<>();

    public RefundCasePop(Context context, List<CaseBean> cases) {
        super(context);
        this.cases = cases;
        this.context = context;
        setPopupGravity(Gravity.BOTTOM);
        setOutSideDismiss(true);
        // initView needs getContentView() to return the pop_refund_case layout supplied by
        // onCreateContentView.
        initView();
    }

    private void initView() {
        View v = getContentView();
        RecyclerView rv_case = v.findViewById(R.id.rv_case);
        TextView btn_case_left = v.findViewById(R.id.btn_case_left);
        TextView btn_case_right = v.findViewById(R.id.btn_case_right);
        rv_case.setLayoutManager(new LinearLayoutManager(context));
        rv_case.setAdapter(new FefundCaseAdapter(R.layout.item_refund_case, cases));
        btn_case_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btn_case_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mListener is not null-checked, so setOnCaseChooseListener must be called before
                // the user can press this button.
                mListener.onChooseCase(caseString, caseId);
                dismiss();
            }
        });
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationUtils.loadAnimation(context, R.anim.anim_bottom_in);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationUtils.loadAnimation(context, R.anim.anim_bottom_out);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_refund_case);
    }

    /**
     * 选择退款原因
     */
    public interface OnCaseChooseListener {
        void onChooseCase(String caseName, String caseId);
    }

    /**
     * Returns this so the listener can be set in the same expression as construction.
     */
    public RefundCasePop setOnCaseChooseListener(OnCaseChooseListener mListener) {
        this.mListener = mListener;
        return this;
    }

    /**
     * 退款原因的适配器
     */
    class FefundCaseAdapter extends BaseQuickAdapter<CaseBean, BaseViewHolder> {
        /**
         * Holds the same list passed to super, so setCheck changes made here are exactly what
         * convert reads when rows redraw.
         */
        private List<CaseBean> list = new ArrayList<>();

        public FefundCaseAdapter(int layoutResId, List<CaseBean> data) {
            super(layoutResId, data);
            list = data;
        }

        @Override
        protected void convert(BaseViewHolder helper, final CaseBean item) {
            TextView tv_refund_case = helper.getView(R.id.tv_refund_case);
            ImageView iv_check = helper.getView(R.id.iv_check);
            tv_refund_case.setText(item.getReason());
            // A check value of 0 shows the empty icon, and any other value shows the ticked icon.
            if (item.getCheck() == 0) {
                iv_check.setImageResource(R.mipmap.icon_choose_wu);
            } else {
                iv_check.setImageResource(R.mipmap.icon_xuan_ok);
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping an already checked row does nothing, so a choice cannot be cleared.
                    // Example: with A checked and B unchecked, tapping B sets A to 0 and B to 1,
                    // redraws every row, and records B's reason and id.
                    if (item.getCheck() == 0) {
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setCheck(0);
                        }
                        item.setCheck(1);
                        notifyDataSetChanged();
                        caseString = item.getReason();
                        caseId = item.getId();
                    }
                }
            });

        }
    }

}
