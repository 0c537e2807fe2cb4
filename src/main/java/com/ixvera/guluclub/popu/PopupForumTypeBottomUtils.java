/*
 * Shows a bottom dialog for picking a forum category in two levels and reports the pick through a
 * callback. getShareDialog stores the context, callback and big-type list on the shared instance.
 * It then fills smallTypeBeans from the big type already marked checked and shows the dialog. The
 * dialog's view creation builds two adapters over those shared lists. Tapping a big type refills
 * the small-type list in place, and tapping a small type records its name and id. Confirm passes
 * the stored big and small names and ids to the callback. Dismissing the current dialog drops the
 * context, callback, dialog and adapters.
 */
package com.ixvera.guluclub.popu;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.guluclub.R;
import com.ixvera.guluclub.bean.BigTypeBean;
import com.ixvera.guluclub.bean.ForumSmallType;
import com.ixvera.guluclub.util.CommonUtil;
import com.flyco.dialog.widget.base.BottomBaseDialog;

import java.util.ArrayList;
import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

public class PopupForumTypeBottomUtils {
    private Context activity;

    CustomAppShareDialog dialog;
    private static PopupForumTypeBottomUtils instance;

    /**
     * Lazily creates one shared instance, so every caller reuses the same fields, including the
     * selected names and ids left from an earlier dialog.
     */
    public static synchronized PopupForumTypeBottomUtils getInstance() {
        if (instance == null) {
            instance = new PopupForumTypeBottomUtils();
        }
        return instance;
    }

    private PopupYearWindowCallBack callBack;
    private SlimAdapter slimAdapter;
    private SlimAdapter slimAdapter2;

    /**
     * Check flags on these beans drive both the selection state and the text colour. 1 marks the
     * selected entry and 0 any other.
     */
    private List<BigTypeBean> datas = new ArrayList<>();
    private List<ForumSmallType> smallTypeBeans = new ArrayList<>();
    private int type;
    private String bigName = "";
    private String bigId = "";
    private String smallName = "";
    private String smallId = "";

    /**
     * setSmallData must run before the dialog is built, because onCreateView hands smallTypeBeans
     * to the right-hand adapter.
     */
    public void getShareDialog(Context activity, List<BigTypeBean> datas, PopupYearWindowCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        this.datas = datas;
        setSmallData();
        this.dialog = new CustomAppShareDialog(this.activity);
        this.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Only clears state when the dismissed dialog is still the current one. A newer
                // dialog opened meanwhile keeps its callback and adapters.
                if (PopupForumTypeBottomUtils.this.dialog == dialogInterface) {
                    PopupForumTypeBottomUtils.this.activity = null;
                    PopupForumTypeBottomUtils.this.callBack = null;
                    PopupForumTypeBottomUtils.this.dialog = null;
                    slimAdapter = null;
                    slimAdapter2 = null;
                }
            }
        });
        this.dialog.show();
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Scans every big type, so if several are checked the last one wins. If none is checked,
     * smallTypeBeans, bigName and bigId keep the values they already held.
     */
    private void setSmallData() {

        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getCheck() == 1) {
                // The list is cleared and refilled rather than reassigned, so the same list object
                // the right adapter was given shows the new entries.
                smallTypeBeans.clear();
                smallTypeBeans.addAll(datas.get(i).getTypeBeanList());
                bigName = datas.get(i).getTypeName();
                bigId = datas.get(i).getId();
            }
        }

    }

    public interface PopupYearWindowCallBack {

        void doWork(String bigType, String bigId, String smallType, String smallId);

        void doBack();

    }

    class CustomAppShareDialog extends BottomBaseDialog<CustomAppShareDialog> {
        RecyclerView rlvLeft;
        RecyclerView rlvRight;
        TextView tvCancel;
        TextView tvCertain;

        public CustomAppShareDialog(Context context) {
            super(context);
        }

        @Override
        public View onCreateView() {
            View view = View.inflate(mContext, R.layout.popu_forum_type_bottom, null);
            rlvLeft = view.findViewById(R.id.rlv_left);
            rlvRight = view.findViewById(R.id.rlv_Right);
            tvCancel = view.findViewById(R.id.tv_cancel);
            tvCertain = view.findViewById(R.id.tv_certain);
            rlvLeft.setLayoutManager(new LinearLayoutManager(mContext));
            rlvRight.setLayoutManager(new LinearLayoutManager(mContext));


            // Left list of big types. Each bind sets the label, the click handling and the colour
            // from the bean's check flag.
            slimAdapter = SlimAdapter.create()
                    .register(R.layout.item_type_left_right, new SlimInjector<BigTypeBean>() {
                        @Override
                        public void onInject(BigTypeBean data, IViewInjector injector) {
                            injector.text(R.id.tv_type, data.getTypeName());
                            injector.clicked(R.id.tv_type, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Tapping the already-selected big type does nothing, which
                                    // keeps the current small-type choice intact.
                                    if (data.getCheck() == 1) {
                                        return;
                                    }
                                    for (BigTypeBean bigTypeBean : datas) {
                                        bigTypeBean.setCheck(0);
                                    }
                                    data.setCheck(1);
                                    slimAdapter.notifyDataSetChanged();
                                    bigName=data.getTypeName();
                                    bigId=data.getId();
                                    // Clearing smallName makes confirm refuse until a small type
                                    // is picked under the new big type. smallId is left as is, but
                                    // confirm only tests smallName.
                                    smallName="";
                                    smallTypeBeans.clear();
                                    smallTypeBeans.addAll(data.getTypeBeanList());
                                    if (smallTypeBeans.size()>0){
                                        // Unchecks every small type of the newly chosen big type,
                                        // so none shows as selected after the switch.
                                        for (int i = 0; i <smallTypeBeans.size(); i++) {
                                            smallTypeBeans.get(i).setCheck(0);
                                        }
                                    }
                                    // slimAdapter2 is created later in onCreateView, but this
                                    // handler only runs on a tap after view creation, so it is set
                                    // by then.
                                    slimAdapter2.notifyDataSetChanged();


                                }
                            });
                            injector.with(R.id.tv_type, new IViewInjector.Action<TextView>() {
                                @Override
                                public void action(TextView textView) {
                                    // Runs on every bind, so notifyDataSetChanged after a
                                    // selection change recolours all rows: red for the checked
                                    // entry, dark grey for the rest.
                                    if (data.getCheck() == 1) {
                                        textView.setTextColor(mContext.getResources().getColor(R.color.item_order_redE9));
                                    } else textView.setTextColor(mContext.getResources().getColor(R.color.color_333));
                                }
                            });
                        }
                    }).attachTo(rlvLeft);


            slimAdapter.updateData(datas).notifyDataSetChanged();


            slimAdapter2 = SlimAdapter.create()
                    .register(R.layout.item_type_left_right, new SlimInjector<ForumSmallType>() {
                        @Override
                        public void onInject(ForumSmallType data, IViewInjector injector) {
                            injector.text(R.id.tv_type, data.getName());
                            injector.clicked(R.id.tv_type, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Unchecks all small types before checking the tapped one, so
                                    // at most one is marked at a time.
                                    if (data.getCheck() == 1) {
                                        return;
                                    }
                                    for (ForumSmallType forumSmallType : smallTypeBeans) {
                                        forumSmallType.setCheck(0);
                                    }
                                    data.setCheck(1);
                                    slimAdapter2.notifyDataSetChanged();
                                    smallName = data.getName();
                                    smallId = data.getId();
                                }
                            });
                            injector.with(R.id.tv_type, new IViewInjector.Action<TextView>() {
                                @Override
                                public void action(TextView textView) {
                                    if (data.getCheck() == 1) {
                                        textView.setTextColor(mContext.getResources().getColor(R.color.item_order_redE9));
                                    } else textView.setTextColor(mContext.getResources().getColor(R.color.color_333));
                                }
                            });
                        }
                    }).attachTo(rlvRight);
            slimAdapter2.updateData(smallTypeBeans).notifyDataSetChanged();
            return view;

        }

        @Override
        public void setUiBeforShow() {

            // Confirm needs a small type. For example, right after switching big type smallName is
            // empty, so a toast appears and the dialog stays open.
            tvCertain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TextUtils.isEmpty(smallName)) {
                        CommonUtil.showToask(mContext, "请选择类型");
                        return;
                    }
                    // The callback runs before dismiss because the dismiss listener sets callBack
                    // to null.
                    callBack.doWork(bigName, bigId, smallName, smallId);
                    dismiss();
                }
            });
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

        }


    }


}
